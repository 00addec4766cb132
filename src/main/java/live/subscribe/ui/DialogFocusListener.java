package live.subscribe.ui;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

/**
 * Applies the conflict dialog's alpha change to whichever button gains or loses focus.
 */
public final class DialogFocusListener implements View.OnFocusChangeListener {
    
    public final SubscribeConflictDialog dialog;
    
    /**
     * Constructor for the DialogFocusListener class.
     *
     * @param dialog The SubscribeConflictDialog instance to be associated with this focus listener.
     */
    public DialogFocusListener(SubscribeConflictDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        SubscribeConflictDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullExpressionValue(v, "v");
        // hasFocus is true when the view gains focus.
        dialog.updateTextAlpha(v, hasFocus);
    }
    
}
