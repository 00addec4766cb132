/*
 * Binds ColumnData2 home lanes into an AdAttachableRowContainerView, wrapping the column's
 * itemAdapter in a new ItemBridgeAdapter on each bind. Binding also records whether the row is an
 * ad lane, applies padding, spacing and an optional header title, and hands the item to the
 * container's setData. hasAdRow and adRowVisible are shared across every row this presenter binds.
 * Each holder keeps its own adRow flag so unbind can tell whether it is releasing the ad lane.
 */
package com.ralsadex.waterfall.overseas.leanback;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.Presenter;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.moviesOfActors.CustomHorizontalGridView;
import com.ralsadex.waterfall.overseas.widget.GradientTextView;
import com.ralsadex.waterfall.overseas.widget.RowContainerView;
import com.ralsadex.waterfall.overseas.widget.ad.AdAttachableRowContainerView;

import row.ColumnData2;
import row.ColumnInfo2;
import row.FocusListener;

public class HomeListRowPresenter extends Presenter implements FocusListener {
	/**
	 * Set to true the first time an ad lane is bound and never cleared in this class.
	 */
	public boolean hasAdRow;
	/**
	 * True after an ad lane is bound, false again once a holder flagged as an ad row is unbound.
	 */
	public boolean adRowVisible;

	@Override
	public final void setTitleTextColor(boolean focused, TextView tv) {
		tv.setTextColor(focused ? LauncherApp.getInstance().application.getResources().getColor(R.color.column_title_text_focus_color) : LauncherApp.getInstance().application.getResources().getColor(R.color.column_title_text_normal_color));
	}

	@Override
	public final void onBindViewHolder(Presenter.ViewHolder vh, Object item) {
		if (item instanceof ColumnData2) {
			ColumnData2 columnData = (ColumnData2) item;
			HomeListRowViewHolder holder = (HomeListRowViewHolder) vh;
			ItemBridgeAdapter adapter = new ItemBridgeAdapter(columnData.itemAdapter);
			holder.adapter = adapter;
			holder.gridView.setAdapter(adapter);

			// Lane type 207 marks the ad lane; every other type resets the holder flag, since
			// holders are recycled between lanes.
			boolean isAdRow = columnData.laneType == 207;
			if (isAdRow) {
				holder.adRow = true;
				hasAdRow = true;
				adRowVisible = true;
			} else {
				holder.adRow = false;
			}

			RowContainerView view = (RowContainerView) vh.view;
			view.gridView.addOnChildAttachStateChangeListener(view.childAttachStateListener);
			((RowContainerView) vh.view).setCurrentScene(RowContainerView.SCENE.SCENE_HOME);
			((RowContainerView) vh.view).setData(item);

			Rect padding = columnData.padding;
			if (padding != null) {
				// A zero side keeps the grid's current padding; e.g. data padding (0, 24, 0, 0) on
				// a grid padded 48 on the left yields left 48, top 24.
				int left = padding.left == 0 ? holder.gridView.getPaddingLeft() : padding.left;
				int top = padding.top == 0 ? holder.gridView.getPaddingTop() : padding.top;
				int right = padding.right == 0 ? holder.gridView.getPaddingRight() : padding.right;
				int bottom = padding.bottom == 0 ? holder.gridView.getPaddingBottom() : padding.bottom;
				holder.gridView.setPadding(left, top, right, bottom);
				if (holder.gridView.getWindowAlignment() == BaseGridView.WINDOW_ALIGN_HIGH_EDGE) {
					// Uses the resolved left value, so a zero in the data aligns on the grid's
					// existing left padding.
					holder.gridView.setWindowAlignmentOffset(left);
				}
			}

			holder.gridView.setHorizontalSpacing(columnData.horizontalSpacing);

			ColumnInfo2 header = columnData.header;
			if (null != header) {
				holder.titleView.setText(header.title);
				holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, header.textSize);
				holder.titleView.setTextColor(header.textColor);
				holder.titleView.setPadding(header.paddingLeft, 0, 0, header.paddingBottom);

				Typeface font = Typeface.create(header.fontFamily, Typeface.NORMAL);
				holder.titleView.setTypeface(font);

				holder.titleView.setVisibility(View.VISIBLE);
				holder.titleView.forceLayout();
			} else {
				// Without a header the title is reset to wrap-content, emptied and hidden, so a
				// recycled holder shows no earlier title.
				if (holder.titleView.getLayoutParams() != null) {
					holder.titleView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
					holder.titleView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
				}

				holder.titleView.setText("");
				holder.titleView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
		RowContainerView view = new AdAttachableRowContainerView(parent.getContext());
		view.setFocusListener(this);

		return new HomeListRowViewHolder(view);
	}

	@Override
	public final void onUnbindViewHolder(Presenter.ViewHolder vh) {
		HomeListRowViewHolder holder = (HomeListRowViewHolder) vh;
		holder.gridView.setAdapter(null);
		holder.titleView.setText("");
		// Relies on a previous bind having stored holder.adapter; the bridge is cleared only after
		// the grid has dropped it.
		holder.adapter.clear();

		((RowContainerView) vh.view).clearAdapter();

		// Only unbinding the ad row clears adRowVisible; hasAdRow is left as it is.
		if (holder.adRow) {
			holder.adRow = false;
			adRowVisible = false;
		}
	}

	public static class HomeListRowViewHolder extends Presenter.ViewHolder {
		public GradientTextView titleView;
		public ItemBridgeAdapter adapter;
		public CustomHorizontalGridView gridView;

		public boolean adRow;

		public HomeListRowViewHolder(RowContainerView view) {
			super(view);

			gridView = view.getGridView();
			titleView = view.getTitle();
		}
	}
}
