/*
 * Runnable that applies a privacy type in the background: it creates the HTTP client first, then
 * queues an ApplyPrivacyTypeTask on TaskExecutor.
 */
package app.browse;

import com.ralsadex.waterfall.overseas.main.presenter.MainPresenter;

import config2.ActionFlags;
import app.config.ApplyPrivacyTypeTask;
import app.http.HttpClientUtils;
import util.TaskExecutor;

public final class ConsentUpdateTask implements Runnable {
    public final MainPresenter presenter;
    public final int privacyType;

    @Override
    public final void run() {
        int privacyType = this.privacyType;
        HttpClientUtils.createClient();
        // Passes the privacy type captured at construction along with the shared ActionFlags
        // instance.
        TaskExecutor.execute(new ApplyPrivacyTypeTask(ActionFlags.getInstance(), privacyType));
    }

    public ConsentUpdateTask(MainPresenter presenter, int privacyType) {
        super();
        this.presenter = presenter;
        this.privacyType = privacyType;
    }
}
