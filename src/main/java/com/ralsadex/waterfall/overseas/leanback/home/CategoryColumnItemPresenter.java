/*
 * Supplies the Leanback presenter for the single-row, multi-column category block. Each view
 * holder wraps a new CategoryRowItemView, binding hands a BlockResource to that view's onBind, and
 * unbinding calls unbind when the view is a BaseItemView.
 */
package com.ralsadex.waterfall.overseas.leanback.home;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.Presenter;

import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.ui.category.view.CategoryRowItemView;
import com.ralsadex.waterfall.overseas.widget.search_v2.BaseItemView;

/**
 * 栏目类型 - 单行多列 - 分类组件
 */
public class CategoryColumnItemPresenter extends Presenter {

    /**
     * Both type checks must pass. Any other item or view type leaves the view showing whatever it
     * was last bound to.
     */
    @Override
    public final void onBindViewHolder(@NonNull ViewHolder viewHolder, @Nullable Object item) {
        if (item instanceof BlockResource) {
            if (viewHolder.view instanceof CategoryRowItemView) {
                ((CategoryRowItemView) viewHolder.view).onBind((BlockResource) item);
            }
        }
    }

    @Override
    public final void onUnbindViewHolder(@NonNull ViewHolder viewHolder) {
        // Unbinding has an effect only for views that are BaseItemView instances. Other views are
        // left as they are.
        if (viewHolder.view instanceof BaseItemView) {
            ((BaseItemView) viewHolder.view).unbind();
        }
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(new CategoryRowItemView(parent.getContext()));
    }
}
