/*
 * Deferred action chosen by the kind in f, with j cast to the type that kind expects. Kind 0 hands
 * j to an AutoCloser lambda through LibraryLambdas, kind 1 may stop the home view's full screen,
 * and any other kind focuses the legal tab of a PrivacyTabActivity.
 */
package androidx.room;

import com.ralsadex.waterfall.overseas.HomeViewManager;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.ui.privacy.PrivacyTabActivity;

import id.Logger;
import main.PageChangeListener;

import java.util.Objects;

/**
 * Posted task; {@code f} selects the work done on {@code j}.
 */
public final class a_2 implements Runnable {
    public final int f;
    public final Object j;

    public a_2(Object target, int kind) {
        this.f = kind;
        this.j = target;
    }

    @Override
    public final void run() {
        int kind = this.f;
        if (kind == 0) {
            LibraryLambdas.run(AutoCloser.class, "autoCloser$lambda$3", this.j);
        } else if (kind != 1) {
            ((PrivacyTabActivity) this.j).legalTab.requestFocus();
        } else {
            PageChangeListener pageChangeListener = (PageChangeListener) this.j;
            // Fails with NullPointerException when the listener has no activity, before any
            // home-view check runs.
            Objects.requireNonNull(pageChangeListener.activity);
            // stopFullScreen is called only when a home view manager exists and reports NORMAL
            // state; in any other case this kind does nothing more.
            if (LauncherApp.getInstance().homeViewManager != null && LauncherApp.getInstance().homeViewManager.getScreenState() == HomeViewManager.ScreenState.NORMAL) {
                Logger.d("tag_tab", "1------------------->stopHomeViewFullScreen");
                LauncherApp.getInstance().homeViewManager.stopFullScreen(false);
            }
        }
    }
}
