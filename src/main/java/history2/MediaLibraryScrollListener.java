/*
 * Scroll listener that asks the media library activity for its next page on each scroll-state
 * change, but only while the last page came back full.
 */
package history2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.waterfall.overseas.ui.personal.MediaLibraryActivity;

public final class MediaLibraryScrollListener extends RecyclerView.OnScrollListener {
    public final MediaLibraryActivity activity;

    public MediaLibraryScrollListener(MediaLibraryActivity mediaLibraryActivity) {
        this.activity = mediaLibraryActivity;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView r, int i) {
        MediaLibraryActivity mediaLibraryActivity = this.activity;
        // A page of exactly 20 counts as full; any other size stops paging. Each state change,
        // such as dragging and then idle, can start a load.
        if (mediaLibraryActivity.lastPageSize == 20) {
            MediaLibraryActivity.loadNextPage(mediaLibraryActivity);
        }
    }
}
