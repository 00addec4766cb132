package mediadetail;

import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailItemView;

import app.dralevik.FullScreenGuideManager;

/** The detail row's hook on the full-screen guide's count-down. */
public final class FullScreenTipCallback implements FullScreenGuideManager.CountDownListener {
    public final MediaDetailItemView itemView;

    public FullScreenTipCallback(MediaDetailItemView itemView) {
        this.itemView = itemView;
    }
}
