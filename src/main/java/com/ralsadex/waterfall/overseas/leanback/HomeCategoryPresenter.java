/*
 * Shows ColumnData2 rows as CategoryColumnRowView instances wrapped in a plain
 * Presenter.ViewHolder. Binding passes the whole item to setData and unbinding calls clearAdapter,
 * each only when the view is a RowContainerView; other item types are ignored on bind.
 */
package com.ralsadex.waterfall.overseas.leanback;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.Presenter;

import com.ralsadex.waterfall.overseas.ui.category.view.CategoryColumnRowView;
import com.ralsadex.waterfall.overseas.widget.RowContainerView;

import row.ColumnData2;

public class HomeCategoryPresenter extends Presenter {

    @Override
    public final void onBindViewHolder(@NonNull Presenter.ViewHolder viewHolder, @Nullable Object item) {
        if(item instanceof ColumnData2) {
            View view = viewHolder.view;
            if(view instanceof RowContainerView) {
                RowContainerView rcv = ((RowContainerView) view);
                rcv.setData(item);
            }

        }
    }

    @Override
    public final void onUnbindViewHolder(@NonNull Presenter.ViewHolder viewHolder) {
        View view = viewHolder.view;
        if(view instanceof RowContainerView) {
            RowContainerView rcv = ((RowContainerView) view);
            rcv.clearAdapter();
        }
    }

    @NonNull
    @Override
    public final Presenter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // The holder stores nothing beyond the view, so bind and unbind work through the view
        // alone.
        CategoryColumnRowView childRowContainer = new CategoryColumnRowView(parent.getContext());
        Presenter.ViewHolder vh = new Presenter.ViewHolder(childRowContainer);

        return vh;
    }
}
