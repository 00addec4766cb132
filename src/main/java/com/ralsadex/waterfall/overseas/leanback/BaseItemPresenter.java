package com.ralsadex.waterfall.overseas.leanback;

import androidx.leanback.widget.Presenter;

/**
 * A card presenter whose cards report clicks to one listener.
 */
public abstract class BaseItemPresenter extends Presenter {
    public interface OnItemClickListener {
        void onItemClick(Object item);
    }

    /** The click listener of the library pages. */
    public interface ItemClickListener extends OnItemClickListener {
    }

    public interface ItemSelectedListener {
        void onItemSelected(Object item);
    }

    public interface OnMediaItemClickListener {
        void onMediaItemClick(Object item);
    }

    public OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
