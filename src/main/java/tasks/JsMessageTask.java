package tasks;

import com.ralsadex.waterfall.overseas.ui.privacy.PrivacyFragment;

import id.Logger2;

/**
 * A message from the privacy page's script, handled on the main thread: it is logged.
 */
public final class JsMessageTask implements Runnable {
    public final PrivacyFragment fragment;
    public final Object message;
    public final int kind;

    public JsMessageTask(PrivacyFragment fragment, Object message, int kind) {
        this.fragment = fragment;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Logger2.log("PrivacyFragment", "js message: " + message);
    }
}
