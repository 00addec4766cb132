/*
 * The horizontal top-media item view sizes each item from the bound block resource and takes its
 * icon size from the horizontal-arrangement dimension resources. After the base bind, for a
 * resource with media, it makes quitting return accessibility focus to this view.
 */
package com.ralsadex.waterfall.overseas.ui.topMedia;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;

public class HorizontalTopMediaItemView extends BaseTopMediaItemView {
    public static final int ARRANGE_MODE = 0;

    public HorizontalTopMediaItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    public final Point getItemSize(BlockResource blockResource) {
        // Item size is the resource's own width and height with no scaling, so a 320 by 180
        // resource yields Point(320, 180).
        return new Point(blockResource.getWidth(), blockResource.getHeight());
    }

    @Override
    public final Point getIconSize() {
        // Both dimensions are read as whole pixels for the current density on every call, and
        // nothing is cached.
        int width = getContext().getResources().getDimensionPixelSize(R.dimen.top_media_item_view_horizontal_arrange_icon_width);
        int height = getContext().getResources().getDimensionPixelSize(R.dimen.top_media_item_view_horizontal_arrange_icon_height);
        return new Point(width, height);
    }

    public HorizontalTopMediaItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onBind(BlockResource info) {
        super.onBind(info);
        if (hasMedia(info)) {
            // The quit callback is replaced only when the base bind left a quitRunnable and the
            // resource has media.
            if (quitRunnable != null) {
                quitRunnable.onQuit = () -> {
                    ViewCompat.performAccessibilityAction(this, AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null);
                };
            }
        }
    }
}
