/*
 * Stores the fragment for a HorizontalMediaView.MediaViewListener; the class adds no methods
 * beyond this constructor.
 */
package history2;

import com.ralsadex.waterfall.overseas.ui.personal.HistoryOrFavFragment;
import com.ralsadex.waterfall.overseas.widget.HorizontalMediaView;

public final class HistoryMediaListener implements HorizontalMediaView.MediaViewListener {
    public final HistoryOrFavFragment fragment;

    public HistoryMediaListener(HistoryOrFavFragment historyOrFavFragment) {
        this.fragment = historyOrFavFragment;
    }

}
