package modelisteners;

import android.content.DialogInterface;

/**
 * Not now: closes the dialog.
 */
public final class LoginCancelListener implements DialogInterface.OnClickListener {
    public static final LoginCancelListener INSTANCE = new LoginCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
