/*
 * Recolours one text view by focus state, using the ninety-percent-alpha black colour when focus
 * arrives and the seventy-percent-alpha white colour when it leaves.
 */
package app.message;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralsadex.waterfall.message.R;

public final class FocusTextColorListener implements View.OnFocusChangeListener {
    public final SubscribeReminderDialog owner;
    public final TextView textView;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Only the text view given at construction changes; the callback's view argument is not
        // used, and the colour resources are looked up through the owner dialog's context on each
        // change.
        Dialog dialog = this.owner;
        TextView textView = this.textView;
        if (hasFocus) {
            textView.setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.ninety_percent_alpha_black));
        } else {
            textView.setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.seventy_percent_alpha_white));
        }
    }

    public FocusTextColorListener(SubscribeReminderDialog owner, TextView textView) {
        this.owner = owner;
        this.textView = textView;
    }
}
