/*
 * Clips a view to a rounded rectangle with a fixed radius, optionally extended by widthOffset past
 * one side. In RTL mode the extra width is added on the left, otherwise on the right. Both setters
 * take effect on the next getOutline call.
 */
package com.ralsadex.waterfall.overseas.widget.live;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

public class RoundedOutlineProvider extends ViewOutlineProvider {
    private final float radius;
    private boolean setRtlMode;
    private int widthOffset;

    public RoundedOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        Rect rect;
        // Example: a 200×100 view with an offset of 20 gives the rectangle (-20, 0, 200, 100) in
        // RTL mode and (0, 0, 220, 100) otherwise.
        if (isSetRtlMode()) {
            rect = new Rect(-widthOffset, 0, view.getWidth(), view.getHeight());
        } else {
            rect = new Rect(0, 0, view.getWidth() + widthOffset, view.getHeight());
        }
        outline.setRoundRect(rect, radius);
    }

    private boolean isSetRtlMode() {
        return setRtlMode;
    }

    public void setSetRtlMode(boolean setRtlMode) {
        this.setRtlMode = setRtlMode;
    }

    public void setWidthOffset(int widthOffset) {
        this.widthOffset = widthOffset;
    }
}
