package live.subscribe.ui;

import android.view.View;
import android.widget.TextView;

/**
 * Used when accessibility is on: the view is marked important before taking focus, so the screen
 * reader announces it.
 */
public final class FocusRequestTask implements Runnable {
    
    public final TextView textView;
    
    /**
     * Constructor for the FocusRequestTask class.
     *
     * @param textView The TextView to be focused.
     */
    public FocusRequestTask(TextView textView) {
        this.textView = textView;
    }
    
    @Override
    public final void run() {
        View v = textView;
        v.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        v.requestFocus();
    }
    
}
