/*
 * Binds DataRow items into a titled horizontal grid held by a RowContainerView. The public fields
 * are configuration read at different times: itemSpacing, padding and keyInterceptListener only
 * when a ListRowViewHolder is built, while childPresenterSelector and the listeners are read at
 * bind or event time. Each bind fills a new ArrayObjectAdapter from the row's items, feeds it
 * through the grid's ItemBridgeAdapter and reports the row to rowEventListener. Unbind reports
 * first, then clears the row tag and exposure.
 */
package com.ralsadex.waterfall.overseas.leanback;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildSelectedListener;
import androidx.leanback.widget.Presenter;

import com.google.android.gms.internal.ads.RtlCheck;
import com.ralsadex.waterfall.overseas.ui.moviesOfActors.CustomHorizontalGridView;
import com.ralsadex.waterfall.overseas.widget.GradientTextView;
import com.ralsadex.waterfall.overseas.widget.RowContainerView;

import row.ColumnInfo2;
import row.DataRow;
import row.RowKeyInterceptor;

import java.util.List;

import id.Logger2;

import constants.AnimationConstants;

public class CustomListRowPresenter extends Presenter {
	public RowItemSelectedListener rowItemSelectedListener;
	public RowEventListener rowEventListener;
	public ChildPresenterSelector childPresenterSelector;
	public int itemSpacing = AnimationConstants.ITEM_SPACING;
	public Rect padding;
	public RowKeyListener keyInterceptListener;
	/**
	 * Forwards each child presenter the bridge adapter registers to rowEventListener, if one is
	 * set at that moment.
	 */
	public ItemBridgeAdapter.AdapterListener adapterListener=new ItemBridgeAdapter.AdapterListener(){
		@Override
		public void onAddPresenter(Presenter presenter, int type) {
			if (null!= rowEventListener){
				rowEventListener.onChildPresenterAdded(presenter,type);
			}
		}
	};

	public void setKeyInterceptListener(RowKeyListener keyInterceptListener) {
		this.keyInterceptListener = keyInterceptListener;
	}

	@Override
	public final void onBindViewHolder(Presenter.ViewHolder vh, Object item) {
		Logger2.log("ListRowPresenter", "On bind view holder : " + item);
		if(item instanceof DataRow) {
			((RowContainerView)vh.view).setFocusSync(false);
			DataRow dataRow = (DataRow) item;
			ListRowViewHolder holder = (ListRowViewHolder) vh;
			ColumnInfo2 header = dataRow.columnInfo;
			// A row without columnInfo hides its title entirely.
			if (header == null) {
				holder.titleView.setVisibility(View.GONE);
			} else {
				holder.titleView.setVisibility(View.VISIBLE);
				boolean isRtl = RtlCheck.isRtl(holder.view.getContext());
				// RtlCheck.isRtl decides which side gets header.paddingLeft: false puts it on the left,
				// true on the right, with the other side 0.
				holder.titleView.setPadding(isRtl ? 0 : header.paddingLeft, 0, isRtl ? header.paddingLeft : 0, header.paddingBottom);
				holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, header.textSize);
				holder.titleView.setText(header.text);
				holder.titleView.setTextColor(header.textColor);

				// Any non-empty fontFamily switches the title to sans-serif-medium; an empty or
				// null one keeps the current typeface.
				if (!TextUtils.isEmpty(header.fontFamily)) {
					Typeface font = Typeface.create("sans-serif-medium", Typeface.NORMAL);
					holder.titleView.setTypeface(font);
				}
			}

			holder.rowTag=dataRow.rowTag;
			CustomHorizontalGridView gridView = holder.gridView;
			// A recycled grid keeps its ItemBridgeAdapter and only the inner adapter is swapped; a
			// fresh grid gets a new bridge.
			ItemBridgeAdapter adapter = (ItemBridgeAdapter) gridView.getAdapter();
			if(null==adapter){
				adapter=new ItemBridgeAdapter();
			}
			adapter.setAdapterListener(adapterListener);
			// Created on first bind and then shared by every row this presenter binds.
			if (childPresenterSelector ==null){
				childPresenterSelector =new ChildPresenterSelector();
			}
			ArrayObjectAdapter rowAdapter=new ArrayObjectAdapter(childPresenterSelector);
			List items = dataRow.items;
			// With null items the grid keeps whatever adapter it had, no selection listener is set
			// and onRowBound is not called.
			if(null!=items){
				rowAdapter.addAll(/*position*/0, items);
				adapter.setAdapter(rowAdapter);
				gridView.setAdapter(adapter);
				gridView.setEnableFocusSearchCheck(false);
				gridView.setOnChildSelectedListener(new OnChildSelectedListener() {
					@Override
					public void onChildSelected(ViewGroup parent, View view, int position, long id) {
						// The field is read at selection time, so a listener set after binding
						// still receives events.
						if (CustomListRowPresenter.this.rowItemSelectedListener != null) {
							rowItemSelectedListener.onChildSelected2(parent, view, position, id);
						}
					}
				});
				if (rowEventListener !=null){
					rowEventListener.onRowBound(holder,rowAdapter,dataRow);
				}
			}
		}
	}

	@Override
	public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
		RowContainerView view = new RowContainerView(parent.getContext());
		return new ListRowViewHolder(view);
	}

	@Override
	public final void onUnbindViewHolder(Presenter.ViewHolder vh) {
		ListRowViewHolder holder = (ListRowViewHolder) vh;
		if (rowEventListener !=null){
			rowEventListener.onRowUnbound(holder);
		}
		// Cleared after onRowUnbound, so the listener can still read the tag of the row being
		// unbound.
		holder.rowTag=null;
		((RowContainerView)holder.view).setExposed(false);
	}

	public void setOnRowItemSelectedListener(RowItemSelectedListener rowItemSelectedListener) {
		this.rowItemSelectedListener = rowItemSelectedListener;
	}

	/**
	 * Inner rather than static so its constructor reads the presenter's itemSpacing, padding and
	 * keyInterceptListener; later changes to those fields do not reach holders already built.
	 */
	public class ListRowViewHolder extends Presenter.ViewHolder {

		public GradientTextView titleView;
		public CustomHorizontalGridView gridView;
		public String rowTag;

		public ListRowViewHolder(RowContainerView view) {
			super(view);
			gridView = view.getGridView();
			gridView.setItemSpacing(CustomListRowPresenter.this.itemSpacing);
			titleView = view.getTitle();
			if (padding!=null){
				gridView.setPadding(padding.left,padding.top,padding.right,padding.bottom);
				// Under high-edge window alignment, padding.left also becomes the alignment
				// offset.
				if (gridView.getWindowAlignment() == BaseGridView.WINDOW_ALIGN_HIGH_EDGE) {
					gridView.setWindowAlignmentOffset(padding.left);
				}
			}
			// lets the key listener intercept keys on this row's grid
			if (keyInterceptListener !=null){
				// Only the listener's presence is checked; the interceptor is given this holder,
				// not the listener.
				gridView.setOnKeyInterceptListener(new RowKeyInterceptor(keyInterceptListener));
			}
		}
	}


	public interface RowItemSelectedListener {
		void onChildSelected2(ViewGroup parent, View view, int position, long id);
	}

	public interface RowKeyListener{
		boolean shouldInterceptKey();
	}

	/**
	 * Every callback has an empty default, so implementers override only the events they need.
	 */
	public interface RowEventListener{
		default void onRowBound(Presenter.ViewHolder holder, ArrayObjectAdapter rowAdapter,DataRow dataRow){

		}

		default void onRowUnbound(Presenter.ViewHolder vh){

		}

		default void onChildPresenterAdded(Presenter presenter,int type){

		}
	}
}
