/*
 * Posted by MainActivity after its views are set up: kind 1 loads the home content (consent and
 * global config, then the page adapter) for the current mode. There is no user center to wait for.
 */
package content;

import com.ralsadex.waterfall.overseas.main.MainActivity;

import config2.ActionFlags;

public final class ContentLoadTask implements Runnable {

    public final MainActivity activity;
    public final int kind;

    public ContentLoadTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1 && !activity.isDestroyed()) {
            activity.loadContentAfterUserInfo(ActionFlags.mode);
        }
    }
}
