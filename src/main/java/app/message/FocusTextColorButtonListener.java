/*
 * Switches a text view's colour as its focus changes: the ninety-percent-alpha black colour while
 * focused and the seventy-percent-alpha white colour otherwise.
 */
package app.message;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralsadex.waterfall.message.R;

public final class FocusTextColorButtonListener implements View.OnFocusChangeListener {
    public final SubscribeReminderDialog owner;
    public final TextView textView;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The view passed to the callback is ignored; only the text view given at construction is
        // recoloured, with colours resolved from the owner dialog's context.
        Dialog dialog = this.owner;
        TextView textView = this.textView;
        if (hasFocus) {
            textView.setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.ninety_percent_alpha_black));
        } else {
            textView.setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.seventy_percent_alpha_white));
        }
    }

    public FocusTextColorButtonListener(SubscribeReminderDialog owner, TextView textView) {
        this.owner = owner;
        this.textView = textView;
    }
}
