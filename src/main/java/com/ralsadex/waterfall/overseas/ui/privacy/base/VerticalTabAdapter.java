/*
 * Binds a list of TabItem rows to VTabView cells in a RecyclerView. Each row's viewType picks its
 * look: type 1 is drawn as a taller, unfocusable header with header typeface and size, and any
 * other type as a focusable item.
 */
package com.ralsadex.waterfall.overseas.ui.privacy.base;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.widget.tab.vertical.VTabView;

import java.util.List;

public class VerticalTabAdapter extends RecyclerView.Adapter {
    /**
     * Assigned directly by the owner, which must call notifyDataSetChanged after replacing it. A
     * null list shows as empty.
     */
    public List<TabItem> items;

    public static class VerticalTabHolder extends RecyclerView.ViewHolder {
        public VerticalTabHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        // Only VTabView cells are styled here, and onCreateViewHolder always builds that type.
        if (itemView instanceof VTabView) {
            VTabView item = (VTabView) itemView;
            TabItem tab = items.get(position);
            if (tab.viewType == 1) {
                // view type 1 is a non-focusable header row
                item.setFocusable(false);
                item.titleView.setTypeface(item.headerTypeface);
                // Header row height comes from value_168 and text size from value_320dpi_20sp_px.
                item.titleView.getLayoutParams().height = (int) item.getContext().getResources().getDimension(R.dimen.value_168);
                item.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) item.getResources().getDimension(R.dimen.value_320dpi_20sp_px));
            } else {
                // Focusability, typeface and height are set on every bind because a cell may be
                // reused for either row type.
                item.setFocusable(true);
                item.titleView.setTypeface(item.itemTypeface);
                item.titleView.getLayoutParams().height = (int) item.getContext().getResources().getDimension(R.dimen.value_96);
            }
            item.titleView.setText(tab.title);
        }
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not used here, so all rows share one cell class and are styled at bind time.
        return new VerticalTabHolder(new VTabView(parent.getContext()));
    }

    public static final class TabItem {
        /**
         * 2 is the default for a plain focusable row, and setting 1 makes the row a header.
         */
        public int viewType = 2;
        public String title;
        public String description;
        public String id;
    }
}
