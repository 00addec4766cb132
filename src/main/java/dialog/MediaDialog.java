package dialog;

import android.app.Dialog;
import android.content.Context;

/** A dialog about one media title; a click on one of its actors opens the actor's page. */
public class MediaDialog extends Dialog {
    public MediaDialog(Context context) {
        super(context);
    }
}
