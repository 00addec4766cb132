package lambda;

import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailItemView;

/** The same reset as {@link IndexedRunnable}, posted after the title itself was handed to another app. */
public final class IndexedTask extends IndexedRunnable {
    public IndexedTask(MediaDetailItemView itemView, int kind) {
        super(itemView, kind);
    }
}
