/*
 * Hosts a one-column TabVerticalGridView filled from a list of TabItem rows through a
 * VerticalTabAdapter. Tabs, the selection listener and the first selected position may be set
 * before the view exists, and initView then applies them. The same listener setter also works
 * after the view exists.
 */
package com.ralsadex.waterfall.overseas.ui.privacy.base;

import android.view.View;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;

import mvp.Presenter2;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.middleware.base.BaseFragment;
import com.ralsadex.waterfall.overseas.widget.tab.vertical.TabVerticalGridView;

import java.util.List;

public class VerticalTabFragment extends BaseFragment {
    public List<VerticalTabAdapter.TabItem> tabs;
    public TabVerticalGridView tabList;
    public VerticalTabAdapter adapter;
    public OnChildViewHolderSelectedListener selectedListener;
    /**
     * -1 means no initial selection, and any value of 0 or more is applied in initView.
     */
    public int selectedPosition = -1;

    @Override
    public final int getLayoutId() {
        return R.layout.vertical_tab_fg_layout;
    }

    @Override
    public final void initView(View rootView) {
        tabList = rootView.findViewById(R.id.vertical_tab_list);
        tabList.setNumColumns(1);
        adapter = new VerticalTabAdapter();
        // A listener given before initView is added here, and one given later is added by the
        // setter.
        if (selectedListener != null) {
            tabList.addOnChildViewHolderSelectedListener(selectedListener);
        }
        if (tabs != null) {
            adapter.items = tabs;
            adapter.notifyDataSetChanged();
        }
        // The adapter gets its items before it is attached, so the first layout already shows the
        // tabs.
        tabList.setAdapter(adapter);
        if (selectedPosition >= 0) {
            tabList.setSelectedPosition(selectedPosition);
        }
    }

    public void setChildViewHolderSelectedListener(OnChildViewHolderSelectedListener selectedListener) {
        if (tabList != null && this.selectedListener != null) {
            tabList.removeOnChildViewHolderSelectedListener(this.selectedListener);
        }
        this.selectedListener = selectedListener;
        if (tabList != null) {
            tabList.addOnChildViewHolderSelectedListener(selectedListener);
        }
    }

    /**
     * Checks only whether a direct child of the grid is focused itself, not whether focus sits
     * deeper inside one. Before initView it returns false.
     */
    public final boolean hasChildFocus() {
        if (tabList != null) {
            int count = tabList.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = tabList.getChildAt(i);
                if (view.isFocused()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final Presenter2 createPresenter() {
        // There is no presenter, so this fragment only lays out and shows the tabs.
        return null;
    }
}
