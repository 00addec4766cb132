package historyfav;

import android.content.DialogInterface;

import com.ralsadex.waterfall.overseas.ui.personal.HistoryOrFavFragment;

import live.subscribe.ui.HistoryFavClickListener;

/**
 * Positive button of the clear-all dialog of a history or favourites page: closes the dialog and
 * clears the page's records the way the page's clear click does.
 */
public final class ClearConfirmListener implements DialogInterface.OnClickListener {
    public final HistoryOrFavFragment fragment;

    public ClearConfirmListener(HistoryOrFavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        new HistoryFavClickListener(fragment, 1).onClick(fragment.clearAllButton);
    }
}
