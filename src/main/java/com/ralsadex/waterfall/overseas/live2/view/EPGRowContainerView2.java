package com.ralsadex.waterfall.overseas.live2.view;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.leanback.widget.VerticalGridView;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.live2.vm.EPGLiveFragmentViewModel;

import jc.ChannelItem;
import nc.FocusSearchListener;

/**
 * One channel row of the live tab: the favourite button, the channel logo, the channel cell and
 * the programmes. A favourite change is passed on to the row state listener; a focus move up or
 * down goes to the closest programme of the next channel row.
 */
public class EPGRowContainerView2 extends LinearLayout implements EPGFavoriteItem2.FavoriteEventListener {
    public ChannelItem channelData;
    public EPGLiveFragmentViewModel viewModel;
    public final EPGFavoriteItem2 favoriteItem;
    public final ImageView headerIcon;
    public final EPGPosterView posterView;
    public final FilterHorizontalGridView2 gridView;
    public View focusView;
    public OnFavoriteChangeListener onFavoriteChangeListener;
    public FocusSearchListener focusSearchListener;

    public interface OnFavoriteChangeListener {
        void onFavoriteAdded(ChannelItem channelItem);

        void onFavoriteRemoved(ChannelItem channelItem);
    }

    public interface RowStateListener {
        void onRowFavorite(ChannelItem row);

        void onRowUnCollect(ChannelItem row);
    }

    public EPGRowContainerView2(Context context, EPGLiveFragmentViewModel viewModel) {
        super(context);
        setOrientation(HORIZONTAL);
        int height = getResources().getDimensionPixelSize(R.dimen.value_96);
        favoriteItem = new EPGFavoriteItem2(context);
        favoriteItem.setFavoriteEventListener(this);
        addView(favoriteItem, new LayoutParams(getResources().getDimensionPixelSize(R.dimen.value_60), height));
        headerIcon = new ImageView(context);
        headerIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(headerIcon, new LayoutParams(getResources().getDimensionPixelSize(R.dimen.value_120), height));
        posterView = new EPGPosterView(context);
        addView(posterView, new LayoutParams(getResources().getDimensionPixelSize(R.dimen.value_360), height));
        gridView = new FilterHorizontalGridView2(context);
        addView(gridView, new LayoutParams(0, height, 1));
        focusView = posterView;
        setViewModel(viewModel);
    }

    public void setViewModel(EPGLiveFragmentViewModel viewModel) {
        this.viewModel = viewModel;
        favoriteItem.setViewModel(viewModel);
        posterView.viewModel = viewModel;
        gridView.viewModel = viewModel;
    }

    public void setHorizontalListFocusSearchListener(FocusSearchListener listener) {
        focusSearchListener = listener;
    }

    /** Passes the row's favourite changes on as row favoured or un-collected. */
    public void setRowStateListener(RowStateListener listener) {
        onFavoriteChangeListener = listener == null ? null : new OnFavoriteChangeListener() {
            @Override
            public void onFavoriteAdded(ChannelItem channelItem) {
                listener.onRowFavorite(channelItem);
            }

            @Override
            public void onFavoriteRemoved(ChannelItem channelItem) {
                listener.onRowUnCollect(channelItem);
            }
        };
    }

    public FilterHorizontalGridView2 getGridView() {
        return gridView;
    }

    public ImageView getHeaderIcon() {
        return headerIcon;
    }

    public EPGPosterView getPosterView() {
        return posterView;
    }

    public ChannelItem getRowData() {
        return channelData;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        ViewParent parent = getParent();
        if (focusSearchListener != null && parent instanceof VerticalGridView
                && (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN)) {
            VerticalGridView list = (VerticalGridView) parent;
            int next = list.indexOfChild(this) + (direction == View.FOCUS_UP ? -1 : 1);
            View target = focusSearchListener.findClosestFocusable(list, next, focused, direction);
            if (target != null) {
                return target;
            }
        }
        return super.focusSearch(focused, direction);
    }
}
