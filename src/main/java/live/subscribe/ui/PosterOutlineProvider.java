package live.subscribe.ui;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.gms.internal.ads.o12;

import device.ConfigValues;

/**
 * Rounds the poster's corners; it only shows once clipToOutline is enabled on the view.
 */
public final class PosterOutlineProvider extends ViewOutlineProvider {
    
    @Override
    public final void getOutline(View view, Outline outline) {
        o12.f(outline);
        o12.f(view);
        // Uses the view's current size, so the outline follows relayouts.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ConfigValues.Value16);
    }
    
}
