/*
 * Builds and binds the EPG rows of a vertical grid, each an EPGRowContainerView holding a
 * horizontal grid of programs and a header icon. Binding wraps the row's item adapter, or a
 * one-item placeholder when there is none, in a fresh ItemBridgeAdapter and loads the icon with
 * Glide. The presenter is also each row's focus search listener. Moving up or down goes to the
 * adjacent row of verticalGridView, skips rows that are not program rows, and lands on the child
 * nearest on screen to the focused view.
 */
package com.ralsadex.waterfall.overseas.live.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridView;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.widget.live.EPGItemView;
import com.ralsadex.waterfall.overseas.widget.live.EPGRowContainerView;
import com.ralsadex.waterfall.overseas.widget.v3.FilterHorizontalGridView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.shared.res.ResDimen;
import app.shared.res.ResDrawable;
import app.shared.res.ResString;
import shared.launcher.module.core.common.UiConstants;
import shared.launcher.module.core.focus.FocusSearchListener;
import shared.launcher.module.core.focus.FocusableContainer;
import shared.launcher.module.core.live.epg.EPGProgram;
import shared.launcher.module.core.live.epg.EPGRowData;
import shared.launcher.module.core.utils.ViewGeometry;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the HorizontalListView row.
 */
public class EPGListRowPresenter extends Presenter implements FocusSearchListener {

    /**
     * gridView and headerIcon are taken from the container at construction, while adapter is only
     * filled in by onBindViewHolder.
     */
    public static class ListRowViewHolder extends ViewHolder {
        /**
         * recycler view
         */
        public FilterHorizontalGridView gridView;
        /**
         * left image
         */
        public ImageView headerIcon;
        /**
         * Used for binding row item
         */
        public ItemBridgeAdapter adapter;
        /**
         * row container
         */
        public EPGRowContainerView rowContainer;

        public ListRowViewHolder(EPGRowContainerView rowView) {
            super(rowView);
            rowContainer = rowView;
            gridView = rowView.getGridView();
            headerIcon = rowView.getHeaderIcon();

        }
    }

    /**
     * The vertical list view.
     */
    public VerticalGridView verticalGridView;

    /**
     * The vertical grid is needed for focus search; with null, onFocusSearch returns null for
     * every direction.
     */
    public EPGListRowPresenter(VerticalGridView verticalGridView) {
        this.verticalGridView = verticalGridView;
    }

    public EPGItemView.ItemClickListener itemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        EPGRowContainerView rowContainerView = new EPGRowContainerView(parent.getContext());
        // Registering this presenter lets the row ask onFocusSearch for a target when vertical
        // focus leaves it.
        rowContainerView.setHorizontalListFocusSearchListener(this);
        ListRowViewHolder viewHolder = new ListRowViewHolder(rowContainerView);

        return viewHolder;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        if (item instanceof EPGRowData) {
            EPGRowData rowData = (EPGRowData) item;
            if (!(viewHolder instanceof ListRowViewHolder)) {
                return;
            }
            ListRowViewHolder rowViewHolder = (ListRowViewHolder) viewHolder;
            ArrayObjectAdapter adapter = rowData.itemAdapter;
            // A row without an item adapter gets a new one holding a single placeholder program,
            // with the unavailable-text title and the maximum item width. This adapter is not
            // stored back into rowData, so every bind builds it again.
            if (adapter == null) {
                // Set EPGItemPresenter as the item presenter.
                EPGItemPresenter itemPresenter = new EPGItemPresenter();
                itemPresenter.itemClickListener = itemClickListener;
                adapter = new ArrayObjectAdapter(itemPresenter);
                List<EPGProgram> list = new ArrayList<>();
                // placeholder item shown when the row has no programs
                EPGProgram program = new EPGProgram();
                program.type = 64;
                program.title = LauncherApp.getInstance().application.getResources()
                        .getString(ResString.epg_item_unavailable);
                program.width = (int) LauncherApp.getInstance()
                        .context.getResources()
                        .getDimension(ResDimen.epg_item_max_width);
                list.add(program);
                adapter.addAll(0, list);
            } else {
                // An ArrayObjectAdapter built with one presenter returns that presenter for any
                // item, so this refreshes the listener on the row's existing EPGItemPresenter.
                Presenter presenter = adapter.getPresenter(item);
                if (presenter instanceof EPGItemPresenter) {
                    ((EPGItemPresenter) presenter).itemClickListener = itemClickListener;
                }
            }

            // A new bridge adapter is made on every bind and the selection is reset to the first
            // program, so a recycled row never keeps the previous row's items or position.
            rowViewHolder.adapter = new ItemBridgeAdapter(adapter);
            rowViewHolder.gridView.setAdapter(rowViewHolder.adapter);
            rowViewHolder.gridView.setSelectedPosition(0);

            rowViewHolder.rowContainer.onBind(rowData);


            if (!TextUtils.isEmpty(rowData.iconUrl)) {
                Glide.with(viewHolder.view.getContext())
                        .load(rowData.iconUrl)
                        .placeholder(ResDrawable.search_poster_default)
                        .transform(new RoundedCorners(UiConstants.epg_logo_round_corner), true)
                        .into(rowViewHolder.headerIcon);
            } else {
                // Clearing cancels any pending load for a recycled view, so an earlier row's icon
                // cannot arrive after the image is emptied.
                Glide.with(viewHolder.view.getContext()).clear(rowViewHolder.headerIcon);
                rowViewHolder.headerIcon.setImageDrawable(null);
            }

        }

    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        // Assumes the holder came from onCreateViewHolder and was bound, since the adapter field
        // is only set in onBindViewHolder.
        ListRowViewHolder rowViewHolder = (ListRowViewHolder) viewHolder;
        rowViewHolder.gridView.setAdapter(null);
        rowViewHolder.adapter.clear();

    }

    /**
     * Handles only up and down, targeting the row above or below the vertical grid's selected
     * position. With rows 0 to 9, down from row 9 and up from row 0 both return null.
     */
    @Override
    public View onFocusSearch(View view, int direction, int source) {
        if (verticalGridView == null) {
            return null;
        }
        if (direction != View.FOCUS_UP && direction != View.FOCUS_DOWN) {
            return null;
        }
        int selectedPosition = verticalGridView.getSelectedPosition();
        int offset = -1;
        if (direction == View.FOCUS_UP) {
            if (selectedPosition > 0) {
                offset = selectedPosition - 1;
            } else {
                return null;
            }
        } else {
            // Compares against the total number of rows, so moving down stops at the last row.
            if (selectedPosition < verticalGridView.getLayoutManager().getItemCount() - 1) {
                offset = selectedPosition + 1;
            } else {
                return null;
            }
        }

        return findNearestFocusable(verticalGridView, offset, view, direction);
    }

    /**
     * Walks from rowPosition in the given direction until it finds a laid-out EPGRowContainerView
     * or leaves the index range. It then returns that row's child nearest on screen to view, or
     * null.
     */
    public final View findNearestFocusable(VerticalGridView verticalGridView,
                                      int rowPosition, View view, int direction) {
        if (rowPosition >= verticalGridView.getLayoutManager().getItemCount() || rowPosition < 0) {
            return null;
        }

        View rowView = verticalGridView.getLayoutManager().findViewByPosition(rowPosition);
        // Divider and load-more rows, and rows with no view because they are not laid out, fail
        // this test and are skipped by recursing one row further in the same direction.
        if (!(rowView instanceof EPGRowContainerView)) {
            return findNearestFocusable(verticalGridView,
                    direction == View.FOCUS_UP ? rowPosition - 1 : rowPosition + 1,
                    view, direction);
        }

        EPGRowContainerView rowContainer =
                (EPGRowContainerView) (verticalGridView.getLayoutManager().findViewByPosition(
                        rowPosition));
        if (rowContainer == null) {
            return null;
        }
        ViewGroup gridView = (ViewGroup) (rowContainer.getGridView());
        View nearestView = null;
        // Later candidates must be strictly closer than the current best, so ties keep the earlier
        // child.
        double nearestDistance = Integer.MAX_VALUE;
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        for (int i = 0; i < gridView.getChildCount(); ++i) {
            View item = gridView.getChildAt(i);
            if (item.isFocusable()) {
                int[] itemLoc = new int[2];
                item.getLocationOnScreen(itemLoc);
                double distance = ViewGeometry.distance(loc, itemLoc);
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearestView = item;
                }
            } else if (item instanceof FocusableContainer) {
                View childFragment = ((FocusableContainer)item).getFocusableChild();
                if (childFragment != null) {
                    int[] childLoc = new int[2];
                    childFragment.getLocationOnScreen(childLoc);
                    double distance = ViewGeometry.distance(loc, childLoc);
                    if (distance < nearestDistance) {
                        nearestDistance = distance;
                        nearestView = childFragment;
                    }
                }
            }
        }

        return nearestView;
    }

}
