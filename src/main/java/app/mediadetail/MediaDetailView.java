package app.mediadetail;

import androidx.leanback.widget.Presenter;

/** The detail page as its presenter sees it; it also hears when its rows change position. */
public interface MediaDetailView {
    void onRowPositionChanged(Presenter parent, int position);
}
