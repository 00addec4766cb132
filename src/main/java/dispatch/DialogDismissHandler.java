package dispatch;

import com.ralsadex.waterfall.message.MessageManager;

import playback.MessagePresenter;

/** Tells the MessageManager that the message it shows was dismissed. */
public final class DialogDismissHandler implements MessagePresenter.Listener {
    public final MessageManager manager;

    public DialogDismissHandler(MessageManager manager) {
        this.manager = manager;
    }

    public void onDismissed(MessagePresenter presenter) {
        manager.onDismissed(presenter);
    }
}
