package lambda;

import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailItemView;

/**
 * Posted by the detail row after it handed playback to another app (kind 2 for an episode, 3 for
 * the title): the row is ready for the next play click.
 */
public class IndexedRunnable implements Runnable {
    public final MediaDetailItemView itemView;
    public final int kind;

    public IndexedRunnable(MediaDetailItemView itemView, int kind) {
        this.itemView = itemView;
        this.kind = kind;
    }

    @Override
    public void run() {
        itemView.isStartPlay = false;
    }
}
