/*
 * Runs once the global config is known (kind 1, for the home screen's ConsentPresenter): the
 * config is handed to the home screen, which builds its left bar from it if the bar is still
 * empty.
 */
package app.callback;

import com.ralsadex.waterfall.overseas.main.MainActivity;

import app.browse.ConsentPresenter;
import config2.ConfigCache;

public final class PresenterCallback implements Runnable {

    public final ConsentPresenter presenter;
    public final int kind;

    public PresenterCallback(ConsentPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void run() {
        presenter.consentRequested = true;
        if (kind != 1 || !(presenter.view instanceof MainActivity)) {
            return;
        }
        MainActivity activity = (MainActivity) presenter.view;
        activity.configInfo = ConfigCache.config;
        if (activity.configInfo != null && activity.leftIconContainer != null
                && activity.leftIconContainer.itemContainer.getChildCount() == 0) {
            activity.initSideBar(activity.configInfo);
        }
    }
}
