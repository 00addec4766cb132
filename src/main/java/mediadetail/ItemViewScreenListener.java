package mediadetail;

import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailItemView;

import fullscreen.FullScreenController;

/** Gives focus back to the detail options when the player leaves full screen. */
public final class ItemViewScreenListener implements FullScreenController.Listener {
    public final MediaDetailItemView itemView;

    public ItemViewScreenListener(MediaDetailItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onScreenStateChanged(int state) {
        if (state == 0 && itemView.optionGridView != null) {
            itemView.optionGridView.requestFocus();
        }
    }
}
