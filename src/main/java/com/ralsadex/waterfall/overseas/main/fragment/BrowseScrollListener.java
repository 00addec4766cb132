/*
 * Keeps the main page's top bar in step with a browse page's content list. Each time the list's
 * scroll state changes, it reads the list's selected row and the owning MainFragment. Scrolling
 * down past the first row hides the bar. Coming back to the first row restores it. The owner is
 * reached through the browse page's row listener, which must be a MainFragment.BrowseCallback.
 */
package com.ralsadex.waterfall.overseas.main.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.Logger;

public final class BrowseScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Browse page whose content list supplies the selected row and whose row listener leads to the
     * MainFragment that owns the top bar.
     */
    public final BaseBrowseFragment fragment;

    public BrowseScrollListener(BaseBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        Logger.log("BrowseFragment", "Scroll state changed = " + newState);
        // The cast below only works when the row listener is a MainFragment.BrowseCallback; any
        // other listener type throws.
        if (fragment.rowSelectedListener != null) {
            int selectedPosition = fragment.contentList.getSelectedPosition();
            MainFragment owner = ((MainFragment.BrowseCallback) fragment.rowSelectedListener).owner;
            Logger.log("MainFragment", "on row scrolled : " + newState + " | " + owner.topContainer.getTranslationY());
            Logger.log("MainFragment", "tag_tab : " + newState + " | " + owner.topContainer.getTranslationY()
                + " | " + selectedPosition + " | mLastDirection: " + owner.lastDirection);
            // Scrolling down onto any row after the first, e.g. selected position 2, hides the bar
            // with type 3, the short 100 ms animation.
            if (owner.lastDirection == View.FOCUS_DOWN && selectedPosition > 0) {
                Logger.log("tag_tab", "2------------------->startShowFullScreenDisplay");
                owner.startFullScreenDisplay(3);
            }
            // The outer test lets FOCUS_UP through at any row, but only position 0 restores the
            // bar, so moving up to row 3 only logs.
            if ((owner.lastDirection == View.FOCUS_UP || selectedPosition == 0) && owner.topContainer.getTranslationY() != 0.0f) {
                Logger.log("tag_tab", "------------------->selectedPosition: " + selectedPosition);
                if (selectedPosition == 0) {
                    Logger.log("tag_tab", "3------------------->stopShowFullScreenDisplay");
                    owner.stopFullScreenDisplay(3, true);
                }
            }
        }
    }
}
