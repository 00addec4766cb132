package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A question with a positive and a negative button. The screens fill the text through either of
 * two field sets (message, confirmText, cancelText or contentText, positiveText, negativeText);
 * the first one set is shown.
 */
public class ConfirmDialog extends Dialog {
    public String message;
    public String confirmText;
    public String cancelText;
    public String contentText;
    public String positiveText;
    public String negativeText;
    public DialogInterface.OnDismissListener dismissListener;
    public Button positiveButton;
    public Button negativeButton;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    public ConfirmDialog(Context context) {
        super(context);
    }

    public void setPositiveBtnClickListener(DialogInterface.OnClickListener listener) {
        positiveListener = listener;
    }

    public void setNegativeBtnClickListener(DialogInterface.OnClickListener listener) {
        negativeListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView content = new TextView(context);
        content.setText(contentText != null ? contentText : message);
        root.addView(content);
        LinearLayout buttons = new LinearLayout(context);
        positiveButton = button(positiveText != null ? positiveText : confirmText, android.R.string.ok, positiveListener, BUTTON_POSITIVE);
        negativeButton = button(negativeText != null ? negativeText : cancelText, android.R.string.cancel, negativeListener, BUTTON_NEGATIVE);
        buttons.addView(positiveButton);
        buttons.addView(negativeButton);
        root.addView(buttons);
        setContentView(root);
        setOnDismissListener(dismissListener);
        positiveButton.requestFocus();
    }

    private Button button(String text, int defaultText, DialogInterface.OnClickListener listener, int which) {
        Button button = new Button(getContext());
        if (text != null) {
            button.setText(text);
        } else {
            button.setText(defaultText);
        }
        button.setOnClickListener((View v) -> {
            if (listener != null) {
                listener.onClick(this, which);
            } else {
                dismiss();
            }
        });
        return button;
    }
}
