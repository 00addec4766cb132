/*
 * Chooses and constructs the block view for one BlockInfo, returning a BaseBreathBlockView
 * subclass picked mainly by the info's display type. A first resource in the "Live" category
 * overrides the type and yields BlockViewWithLive, except for three display types that keep their
 * own layouts. Every other case goes through the switch. BlockViewNoTitleOnFocus is the fallback
 * for unknown types and for the two ad types when ads are disabled. The class keeps no state and
 * is used only through its static method.
 */
package com.ralsadex.waterfall.overseas.widget.block;

import android.content.Context;
import android.text.TextUtils;

import com.ralsadex.waterfall.overseas.bean.v3.BlockInfo;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.widget.v3.BannerBlockView;
import com.ralsadex.waterfall.overseas.widget.v3.BaseBreathBlockView;
import com.ralsadex.waterfall.overseas.widget.v3.BlockViewNoTitleOnFocus;
import com.ralsadex.waterfall.overseas.widget.v3.BlockViewShowTitleOnFocus;
import com.ralsadex.waterfall.overseas.widget.v3.BlockViewWithAboveMultipleTitle;
import com.ralsadex.waterfall.overseas.widget.v3.BlockViewWithBgAndFg;
import com.ralsadex.waterfall.overseas.widget.v3.BlockViewWithBottomMultipleTitle;
import com.ralsadex.waterfall.overseas.widget.v3.BlockViewWithBottomTitle;
import com.ralsadex.waterfall.overseas.widget.v3.BlockViewWithLive;
import com.ralsadex.waterfall.overseas.widget.v3.BlockViewWithShadowTitle;
import com.ralsadex.waterfall.overseas.widget.v3.BlockViewWithSubject;
import com.ralsadex.waterfall.overseas.widget.v3.HorizontalGridBlockView;
import com.ralsadex.waterfall.overseas.widget.v3.MediaPagerWithVideoBgBlockView;
import com.ralsadex.waterfall.overseas.widget.v3.MultiTitleBlockView;
import com.ralsadex.waterfall.overseas.widget.v3.WatchNowBlockView;
import com.ralsadex.waterfall.overseas.widget.v3.vastAd.LiveAdvertiseBlockView;
import com.ralsadex.waterfall.overseas.widget.v3.vastAd.VastTagAdvertiseBlockView;

import wb.AdSettingsManager;

public class DisplayViewCreator {
    private static String TAG = DisplayViewCreator.class.getSimpleName();

    public static BaseBreathBlockView createBlockView(Context context, BlockInfo blockInfo) {
        // This starting value is kept when blockInfo is null; no case matches it, so the default
        // view is built with a null blockInfo.
        int displayType = 10000;
        if (blockInfo != null) {
            displayType = blockInfo.getDisplayType();
            // Live resources get the live view unless the type has its own layout
            if (blockInfo.getResources().size() > 0) {
                // Only the first resource decides the live override, and an empty resource list
                // skips it entirely.
                BlockResource blockResource = blockInfo.getResources().get(0);
                if (TextUtils.equals(blockResource.getCategory(), "Live")) {
                    // For example, a block of type 41 whose first resource is "Live" falls through
                    // to the switch and still gets a BannerBlockView; 501 and 503 behave the same
                    // way.
                    if ((displayType != 501) && (displayType != 41) && (displayType != 503)) {
                        return new BlockViewWithLive(context, blockInfo);
                    }
                }
            }
        }
        switch (displayType) {
            case 2:
                return new BlockViewShowTitleOnFocus(context, blockInfo);

            // Cases 3 and 21 have no body, so they fall through to case 22 and share
            // BlockViewWithBgAndFg, the same view that 13 and 14 produce below.
            case 3:

            case 21:

            case 22:
                return new BlockViewWithBgAndFg(context, blockInfo);

            case 11:
                return new BlockViewWithShadowTitle(context, blockInfo);

            case 12:
                return new BlockViewNoTitleOnFocus(context, blockInfo);

            case 13:
            case 14:
                return new BlockViewWithBgAndFg(context, blockInfo);

            case 41:
                return new BannerBlockView(context, blockInfo);

            case 45:
                return new BlockViewWithBottomTitle(context, blockInfo);

            case 501:
                return new HorizontalGridBlockView(context, blockInfo);

            case 503:
                return new WatchNowBlockView(context, blockInfo);
            case 67:
                return new MediaPagerWithVideoBgBlockView(context, blockInfo);
            case 71:
                return new BlockViewWithAboveMultipleTitle(context, blockInfo);
            case 72:
                return new BlockViewWithBottomMultipleTitle(context, blockInfo);
            case 65:
            case 66:
                return new MultiTitleBlockView(context, blockInfo);
            case 74:
                // Types 74 and 75 consult AdSettingsManager on every call, so a block built after
                // ads are switched off renders as a plain BlockViewNoTitleOnFocus instead of an ad
                // view.
                if (AdSettingsManager.getInstance().isAdEnabled()) {
                    return new VastTagAdvertiseBlockView(context, blockInfo);
                }
                return new BlockViewNoTitleOnFocus(context, blockInfo);
            case 75:
                if (AdSettingsManager.getInstance().isAdEnabled()) {
                    return new LiveAdvertiseBlockView(context, blockInfo);
                }
                return new BlockViewNoTitleOnFocus(context, blockInfo);
            case 76:
                return new BlockViewWithSubject(context, blockInfo);
            // This branch covers unrecognised types as well as the 10000 used for a null
            // blockInfo.
            default:
                return new BlockViewNoTitleOnFocus(context, blockInfo);
        }
    }
}
