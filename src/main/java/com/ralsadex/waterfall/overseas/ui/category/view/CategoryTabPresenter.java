/*
 * Leanback presenter that shows each CategoryBlockInfo as a CategoryColumnTabView. On bind it
 * applies the title and the selected or normal style; on unbind it clears both, so recycled tab
 * views carry no stale state.
 */
package com.ralsadex.waterfall.overseas.ui.category.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.Presenter;

import com.ralsadex.waterfall.overseas.bean.category.CategoryBlockInfo;
import com.ralsadex.waterfall.overseas.widget.tab.category.CategoryColumnTabView;

public class CategoryTabPresenter extends Presenter {

    @Override
    @NonNull
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(new CategoryColumnTabView(parent.getContext()));
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder viewHolder, @Nullable Object item) {
        // Any other view or item type is skipped without binding, leaving the view as it was.
        if (viewHolder.view instanceof CategoryColumnTabView && item instanceof CategoryBlockInfo) {
            CategoryColumnTabView view = (CategoryColumnTabView) viewHolder.view;
            CategoryBlockInfo block = (CategoryBlockInfo) item;
            view.setExtra(block);
            view.data = block;
            view.titleView.setText(block.getTitle());

            boolean selected;
            // data was just set from a non-null block, so selection always comes from
            // block.isSelected() here. The viewSelected branch is not reached on this path.
            if (view.data != null) {
                selected = view.data.isSelected();
            } else {
                selected = view.viewSelected;
            }
            if (selected) {
                view.applySelectedStyle();
            } else {
                view.applyNormalStyle();
            }
            // Re-layout after the text and style change so the tab's measured size follows them.
            view.titleView.requestLayout();
        }
    }

    @Override
    public final void onUnbindViewHolder(@NonNull ViewHolder holder) {
        View view = holder.view;
        if (view instanceof CategoryColumnTabView) {
            CategoryColumnTabView tabView = (CategoryColumnTabView) view;
            tabView.setViewSelected(false);
            if (tabView.titleView != null)
                tabView.titleView.setText(null);
        }
    }
}
