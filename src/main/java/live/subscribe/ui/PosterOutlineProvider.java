/*
 * Clips a view to a rounded rectangle covering its full current width and height, with corner
 * radius ConfigValues.Value16; both arguments must be non-null.
 */
package live.subscribe.ui;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;


import device.ConfigValues;
import kotlin.jvm.internal.Intrinsics;

public final class PosterOutlineProvider extends ViewOutlineProvider {
    
    @Override
    public final void getOutline(View view, Outline outline) {
        Intrinsics.checkNotNull(outline);
        Intrinsics.checkNotNull(view);
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ConfigValues.Value16);
    }
    
}
