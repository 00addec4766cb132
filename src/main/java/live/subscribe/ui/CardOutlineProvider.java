package live.subscribe.ui;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.gms.internal.ads.o12;

import device.ConfigValues;

/**
 * Clips cards to a rounded rectangle; it needs clipToOutline on the view.
 */
public final class CardOutlineProvider extends ViewOutlineProvider {
    
    @Override
    public final void getOutline(View view, Outline outline) {
        o12.f(outline);
        o12.f(view);
        // Same radius as the poster and thumb outlines, so the corners match.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ConfigValues.Value16);
    }
    
}
