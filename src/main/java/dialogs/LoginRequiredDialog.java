package dialogs;

import android.content.Context;
import android.content.DialogInterface;

import dialog.ConfirmDialog;

/**
 * Tells the user that this needs a signed-in account, with a button to sign in.
 */
public final class LoginRequiredDialog extends ConfirmDialog {
    public DialogInterface.OnDismissListener dismissCallback;

    public LoginRequiredDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        dismissListener = dismissCallback;
        super.show();
    }
}
