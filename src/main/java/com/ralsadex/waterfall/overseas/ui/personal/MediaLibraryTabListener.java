package com.ralsadex.waterfall.overseas.ui.personal;

/**
 * The media library screen as its pages' tab listener: a page tells it when it leaves delete
 * mode or has nothing left to show, and the screen puts focus back on its page grid.
 */
public final class MediaLibraryTabListener implements BaseLibraryFragment.TabListener {
    public final MediaLibraryActivity activity;

    public MediaLibraryTabListener(MediaLibraryActivity activity) {
        this.activity = activity;
    }

    public void exitDeleteMode() {
        activity.deleteMode = false;
    }

    public void onEmpty() {
        activity.deleteMode = false;
    }
}
