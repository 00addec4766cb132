/*
 * Chooses a presenter for each EPG row by its rowType: divider, program list or load-more. Each
 * presenter is created on first request and then reused for all rows of its type. The selector's
 * click listeners are copied onto the list and load-more presenters whenever one of them is looked
 * up.
 */
package com.ralsadex.waterfall.overseas.live.adapter;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.VerticalGridView;

import com.ralsadex.waterfall.overseas.widget.live.EPGItemView;
import com.ralsadex.waterfall.overseas.widget.live.EPGLoadMoreView;

import shared.launcher.module.core.live.epg.EPGRowData;

/**
 * Choose list row presenter, divider presenter or load-more presenter based on the row you pass in.
 */
public class EPGRowPresenterSelector extends PresenterSelector {

    /**
     * List row presenter.
     */
    public EPGListRowPresenter listRowPresenter;
    /**
     * List row divider presenter.
     */
    public EPGRowDividerPresenter rowDividerPresenter;

    public EPGRowMorePresenter rowMorePresenter;
    /**
     * Pass in the vertical grid view.
     */
    public VerticalGridView verticalGridView;

    /**
     * Copied only when non-null, so setting these back to null later does not clear what the
     * presenters already hold.
     */
    public EPGItemView.ItemClickListener itemClickListener;
    public EPGLoadMoreView.LoadMoreClickListener loadMoreClickListener;

    /**
     * The grid is handed to the list row presenter for its focus search.
     */
    public EPGRowPresenterSelector(VerticalGridView verticalGridView) {
        this.verticalGridView = verticalGridView;
    }

    @Override
    public Presenter getPresenter(Object item) {
        if (item instanceof EPGRowData) {
            int rowType = ((EPGRowData) item).rowType;
            // 2: divider row, 1: list row, 3: load-more row
            if (rowType == 2) {
                if (rowDividerPresenter == null) {
                    rowDividerPresenter = new EPGRowDividerPresenter();
                }
                return rowDividerPresenter;
            } else if (rowType == 1) {
                if (listRowPresenter == null) {
                    listRowPresenter = new EPGListRowPresenter(verticalGridView);
                }
                if (itemClickListener != null) {
                    listRowPresenter.itemClickListener = itemClickListener;
                }
                return listRowPresenter;
            } else if (rowType == 3) {
                if (rowMorePresenter == null) {
                    rowMorePresenter = new EPGRowMorePresenter();
                }
                if (loadMoreClickListener != null) {
                    rowMorePresenter.loadMoreClickListener = loadMoreClickListener;
                }
                return rowMorePresenter;
            }

        }
        // Unknown row types and items that are not EPGRowData get the list row presenter, which is
        // still null if no type-1 row has been looked up yet.
        return listRowPresenter;

    }

}
