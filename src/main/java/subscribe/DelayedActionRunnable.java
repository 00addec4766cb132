/*
 * One Runnable type for three delayed actions, chosen by kind. Kind 0 finishes a SubscribeDialog's
 * dismiss, kind 1 calls onDelayedRun on a MediaErrorListener's play fragment, and any other value
 * runs AVLoadingIndicatorView's delayed step. target must have the type its kind expects, or the
 * cast throws.
 */
package subscribe;

import com.ralsadex.waterfall.overseas.widget.live.AVLoadingIndicatorView;

import epg.player.MediaErrorListener;

public final class DelayedActionRunnable implements Runnable {
    // Selects which delayed action run() performs on the target.
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SubscribeDialog.dismissNow((SubscribeDialog) this.target);
                return;
            case 1:
                ((MediaErrorListener) this.target).playFragment.onDelayedRun();
                return;
            default:
                AVLoadingIndicatorView.onDelayedRun((AVLoadingIndicatorView) this.target);
                return;
        }
    }

    public DelayedActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
