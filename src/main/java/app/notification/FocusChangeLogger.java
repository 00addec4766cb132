/*
 * Focus listener that passes each focus change, with a fixed label and tag, to a shared helper.
 */
package app.notification;

import android.view.View;

public final class FocusChangeLogger implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        androidx.constraintlayout.core.b.a("notification grid focus change : ", hasFocus, "RetentionMediaNotificationView");
    }
}
