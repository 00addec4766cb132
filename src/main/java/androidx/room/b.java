/*
 * Deferred UI step chosen by the kind in f, with j holding the object it acts on. Kind 0 hands j
 * to an AutoCloser lambda, 1 reports exposure for the channel rows, 2 collapses the left icon bar
 * and may move focus to the left layer, 3 sets up the privacy notice views, and any other kind
 * refreshes a grid block's layout.
 */
package androidx.room;

import android.view.View;

import com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHome;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.ui.privacy.PrivacyNoticeActivity;
import com.ralsadex.waterfall.overseas.widget.v3.HorizontalGridBlockView;

import exposure.Exposable;
import privacy.listeners.PrivacyPolicyCallback;

/**
 * Posted task; {@code f} selects the work done on {@code j}.
 */
public final class b implements Runnable {
    public final int f;
    public final Object j;

    public b(Object target, int kind) {
        this.f = kind;
        this.j = target;
    }

    @Override
    public final void run() {
        switch (this.f) {
            case 0:
                LibraryLambdas.run(AutoCloser.class, "executeAutoCloser$lambda$0", this.j);
                return;
            case 1:
                final EPGLiveFragmentHome ePGLiveFragmentHome = (EPGLiveFragmentHome) this.j;
                if (ePGLiveFragmentHome.getChannelList() != null) {
                    // Walks only the children the channel list currently has attached; children
                    // that are not Exposable are skipped, and a null channel list skips the loop.
                    for (int i = 0; i < ePGLiveFragmentHome.getChannelList().getChildCount(); i++) {
                        View childAt = ePGLiveFragmentHome.getChannelList().getChildAt(i);
                        if (childAt instanceof Exposable) {
                            ((Exposable) childAt).exposure(2);
                        }
                    }
                    return;
                }
                return;
            case 2:
                MainActivity mainActivity = (MainActivity) this.j;
                mainActivity.leftIconContainer.collapse();
                if (mainActivity.drawerLayout.isOpen()) {
                    // 262144 is ViewGroup.FOCUS_AFTER_DESCENDANTS, so the left layer's children
                    // may take focus before the container; this is set only while the drawer is
                    // open.
                    mainActivity.leftLayerContainer.setDescendantFocusability(262144);
                    mainActivity.leftLayerContainer.requestFocus();
                    mainActivity.leftLayerContainer.expand();
                    return;
                }
                return;
            case 3:
                PrivacyNoticeActivity.setupViews(((PrivacyPolicyCallback) this.j).activity);
                return;
            default:
                HorizontalGridBlockView.updateLayout((HorizontalGridBlockView) this.j);
                return;
        }
    }
}
