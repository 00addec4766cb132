package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

/**
 * A notice that the user closes with Back: its layout, with the message (when given) in the
 * layout's text1 view.
 */
public class RemindDialog extends Dialog {
    public static int defaultLayoutId = android.R.layout.simple_list_item_1;
    public int layoutId = defaultLayoutId;
    public String message;

    public RemindDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        TextView text = findViewById(android.R.id.text1);
        if (text != null && message != null) {
            text.setText(message);
        }
    }
}
