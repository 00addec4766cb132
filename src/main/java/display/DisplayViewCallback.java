/*
 * Hands the boot video's player view to the splash screen: the player calls bindView with the
 * view it renders into, and the splash shows it in its player container.
 */
package display;

import android.view.View;
import android.view.ViewGroup;

import com.ralsadex.waterfall.overseas.widget.SplashViewV2;

import view.callback.ViewCallback;

public final class DisplayViewCallback implements ViewCallback {

    public final SplashViewV2 splashView;

    public DisplayViewCallback(SplashViewV2 splashView) {
        this.splashView = splashView;
    }

    @Override
    public void bindView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        splashView.playerContainer.removeAllViews();
        splashView.playerContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
