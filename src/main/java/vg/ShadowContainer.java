package vg;

import android.view.View;

/**
 * A shadow layer of the wallpaper: the view it shows, whether another container is the same
 * shadow, callbacks when it is shown or hidden, and whether it sits in a parent.
 */
public interface ShadowContainer {
    View getShadowView();

    boolean matchesShadow(ShadowContainer shadowContainer);

    void onShadowShow();

    void onShadowHide();

    boolean isAttachedToParent();
}
