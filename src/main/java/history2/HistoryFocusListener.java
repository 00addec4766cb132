/*
 * Focus listener for the fragment's clear-all button. It swaps the button's icon and text color
 * between the focused and unfocused looks. The delete-all icons are used while the fragment is in
 * delete mode, and the delete-media icons otherwise.
 */
package history2;

import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.personal.HistoryOrFavFragment;

public final class HistoryFocusListener implements View.OnFocusChangeListener {
    public final HistoryOrFavFragment fragment;

    public HistoryFocusListener(HistoryOrFavFragment historyOrFavFragment) {
        this.fragment = historyOrFavFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        HistoryOrFavFragment fragment = this.fragment;
        if (hasFocus) {
            // deleteMode is read at every focus change, so the icon follows whatever mode is
            // current at that moment.
            fragment.clearAllButton.setImageResource(fragment.deleteMode ? R.drawable.ic_delete_all_focus : R.drawable.ic_delete_media_focus);
            // Opaque black is used for text on the focused state.
            fragment.clearAllButton.setTextColor(Color.BLACK);
        } else {
            fragment.clearAllButton.setImageResource(fragment.deleteMode ? R.drawable.ic_delete_all_normal : R.drawable.ic_delete_media_normal);
            fragment.clearAllButton.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.sixty_percent_alpha_white));
        }
    }
}
