package app.mediadetail;

import com.ralsadex.waterfall.message.MessageManager;

import app.dralevik.FullScreenGuideManager;

/** Tells the full-screen guide whether a message dialog is over the detail page. */
public final class DialogStateChecker implements FullScreenGuideManager.DialogChecker {

    public boolean isDialogShow() {
        return MessageManager.getInstance().isMessageShow();
    }
}
