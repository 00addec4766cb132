/*
 * Presents a row of block views for ColumnData2 items inside a BlockRowContainer.
 * onCreateViewHolder builds the container and registers this presenter as its focus listener. When
 * the parent is a BaseGridView and the block layout is ScrollAware, it also hooks the layout's
 * scroll listener onto that grid. Binding sizes the block layout, hands the header and RowItems to
 * the container, then creates one view per BlockInfo, and unbinding works on the same block
 * layout.
 */
package com.ralsadex.waterfall.overseas.leanback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.Presenter;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.BlockInfo;
import com.ralsadex.waterfall.overseas.bean.v3.RowItems;
import com.ralsadex.waterfall.overseas.widget.block.BlockLayout;
import com.ralsadex.waterfall.overseas.widget.block.BlockRowContainer;
import com.ralsadex.waterfall.overseas.widget.block.DisplayViewCreator;
import com.ralsadex.waterfall.overseas.widget.v3.BaseBreathBlockView;

import scroll.ScrollAware;
import row.ColumnData2;
import row.FocusListener;

import java.util.List;

/**
 * this presenter is for a horizontal list like that:
 * 1. each list row layout is decided by the data class RowItems
 * 2. each list row has a title, and can update the focus status of title dynamically
 */
public class BlockLayoutPresenter extends Presenter implements FocusListener {
	/**
	 * The container calls this back on focus changes; a title that is not VISIBLE keeps its color,
	 * otherwise the focus or normal column title color from resources is applied.
	 */
	@Override
	public final void setTitleTextColor(boolean focused, TextView tv) {
		if (tv.getVisibility() != View.VISIBLE) {
			return;
		}
		tv.setTextColor(focused ? LauncherApp.getInstance().application.getResources().getColor(R.color.column_title_text_focus_color) : LauncherApp.getInstance().application.getResources().getColor(R.color.column_title_text_normal_color));
	}


	/**
	 * Keeps the container's block layout so bind and unbind reach it without going back through
	 * the view.
	 */
	public static class ViewHolder extends Presenter.ViewHolder{
		public final BlockLayout blockLayout;

		public ViewHolder(BlockRowContainer view) {
			super(view);
			this.blockLayout = view.getBlockLayout();
			view.getHeader();
		}

	}

	@Override
	public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
		ViewHolder vh = (ViewHolder) viewHolder;
		// Items that are not ColumnData2 leave the holder untouched.
		if(item instanceof ColumnData2){
			ColumnData2 columnData = (ColumnData2) item;
			BlockRowContainer columnView = (BlockRowContainer) vh.view;
			columnView.setupWithHeader(columnData.header);
			RowItems rowItems = columnData.rowItems;

			// The block layout fills the parent's width and takes a fixed height of
			// rowItems.getMaxHeight().
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowItems.getMaxHeight());
			vh.blockLayout.setLayoutParams(layoutParams);
			((BlockRowContainer) vh.view).setColumnId(columnData.columnId);
			columnView.bindBlockLayoutData(rowItems);

			List<BlockInfo> blockViewInfos = rowItems.getItems();
			// Each BlockInfo yields a fresh view whose layout params are filled from that info;
			// the view is added to the block layout before onBind receives the same info.
			for (int i = 0; i < blockViewInfos.size(); i++) {
				BlockInfo blockInfo = blockViewInfos.get(i);
				BaseBreathBlockView blockView = DisplayViewCreator.createBlockView(vh.view.getContext(), blockInfo);
				BaseBreathBlockView.LayoutParams blockParams = new BaseBreathBlockView.LayoutParams(BlockLayout.LayoutParams.WRAP_CONTENT, BaseBreathBlockView.LayoutParams.WRAP_CONTENT);
				blockParams.setup(blockInfo);
				blockView.setLayoutParams(blockParams);
				vh.blockLayout.addView(blockView);
				blockView.onBind(blockInfo);
			}
		}
	}

	@Override
	public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
		BlockRowContainer view = new BlockRowContainer(parent.getContext());
		view.setFocusListener(this);
		BlockLayoutPresenter.ViewHolder vh = new BlockLayoutPresenter.ViewHolder(view);
		// Both checks must hold, otherwise the block layout receives no scroll events from the
		// grid.
		if (parent instanceof BaseGridView && view.getBlockLayout() instanceof ScrollAware) {
			((BaseGridView) parent).addOnScrollListener(view.getBlockLayout().getScrollListener());
		}
		return vh;
	}

	@Override
	public void onViewAttachedToWindow(Presenter.ViewHolder vh) {
		ViewHolder holder = (ViewHolder) vh;
		if (holder.view.getParent() instanceof BaseGridView && holder.blockLayout instanceof ScrollAware) {
			BaseGridView grid = (BaseGridView) holder.view.getParent();
			grid.removeOnScrollListener(holder.blockLayout.getScrollListener());
			grid.addOnScrollListener(holder.blockLayout.getScrollListener());
		}
	}

	@Override
	public void onViewDetachedFromWindow(Presenter.ViewHolder vh) {
		ViewHolder holder = (ViewHolder) vh;
		if (holder.view.getParent() instanceof BaseGridView && holder.blockLayout instanceof ScrollAware) {
			((BaseGridView) holder.view.getParent()).removeOnScrollListener(holder.blockLayout.getScrollListener());
		}
	}

	@Override
	public final void onUnbindViewHolder(Presenter.ViewHolder vh) {
		ViewHolder holder = (ViewHolder) vh;
		// Exposure is switched off before unBind releases the block layout's content.
		holder.blockLayout.setExposure(false);
		holder.blockLayout.unBind();
	}

}
