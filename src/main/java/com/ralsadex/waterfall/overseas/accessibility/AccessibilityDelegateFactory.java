/*
 * Picks the accessibility delegate for a home item from where it is shown: a block of a row, an
 * item of a lane, or an ad. Banners announce their pages themselves and other places keep the
 * view's own description, so they get no delegate.
 */
package com.ralsadex.waterfall.overseas.accessibility;

import androidx.core.view.AccessibilityDelegateCompat;

import com.ralsadex.waterfall.overseas.bean.v3.BlockInfo;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;

public final class AccessibilityDelegateFactory {

    public enum SITUATION {
        UNSET,
        BLOCK_VIEW,
        BANNER_BLOCK_VIEW,
        HOME_LANE_ITEM,
        HOME_AD_ITEM
    }

    private AccessibilityDelegateFactory() {
    }

    public static AccessibilityDelegateCompat create(Object data, SITUATION situation) {
        switch (situation) {
            case BLOCK_VIEW:
                return data instanceof BlockInfo ? new HomeBlockItemAccessibilityDelegate((BlockInfo) data) : null;
            case HOME_LANE_ITEM:
                return data instanceof BlockResource ? new HomeLaneItemAccessibilityDelegate((BlockResource) data) : null;
            case HOME_AD_ITEM:
                return new HomeAdAccessibilityDelegate(data);
            default:
                return null;
        }
    }
}
