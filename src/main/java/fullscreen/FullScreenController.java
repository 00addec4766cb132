package fullscreen;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches the detail page's player container between the small window (state 0) and full
 * screen (state 1) and tells its listeners.
 */
public class FullScreenController {
    public interface Listener {
        void onScreenStateChanged(int state);
    }

    public final View container;
    public final ScreenLayout fullLayout;
    public final ScreenLayout smallLayout;
    public final List<Listener> listeners = new ArrayList<>();
    public boolean launchFullScreen;
    public int state = -1;
    private ViewGroup.LayoutParams originalParams;
    private float originalElevation;

    public FullScreenController(View container, ScreenLayout fullLayout, ScreenLayout smallLayout) {
        this.container = container;
        this.fullLayout = fullLayout;
        this.smallLayout = smallLayout;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public boolean isSmallScreen() {
        return state != 1;
    }

    public void setScreenState(int newState) {
        if (container != null) {
            if (originalParams == null) {
                originalParams = new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) container.getLayoutParams());
                originalElevation = container.getElevation();
            }
            apply(newState == 1 ? fullLayout : smallLayout);
        }
        state = newState;
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onScreenStateChanged(newState);
        }
    }

    private void apply(ScreenLayout layout) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        if (layout.keepOriginal) {
            ViewGroup.MarginLayoutParams original = (ViewGroup.MarginLayoutParams) originalParams;
            params.width = original.width;
            params.height = original.height;
            params.setMargins(original.leftMargin, original.topMargin, original.rightMargin, original.bottomMargin);
            container.setElevation(originalElevation);
        } else {
            params.width = layout.width;
            params.height = layout.height;
            params.setMargins(layout.margin, layout.margin, layout.margin, layout.margin);
            container.setElevation(layout.elevation);
            if (layout.padding != null) {
                container.setPadding(layout.padding.left, layout.padding.top, layout.padding.right, layout.padding.bottom);
            }
        }
        container.setLayoutParams(params);
    }
}
