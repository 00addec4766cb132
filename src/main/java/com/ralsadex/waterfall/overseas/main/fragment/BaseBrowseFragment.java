/*
 * Base for fragments that show rows of home content in a vertical grid. initView sets up the
 * grid's spacing and alignment. It then wires a leanback ItemBridgeAdapter over an
 * ArrayObjectAdapter built with HomePresenterSelector, plus scroll, child-selection and
 * focus-search listeners that call back into this fragment. onResume and onPause drive
 * handleVisibilityChanged, which records the tab's visibility in AdTabChecker.tabVisibility. When
 * the first row is selected, it also tells the home view manager to change the wallpaper and that
 * the tab was shown. onDestroyView unhooks adapters, listeners, rows and extra views and nulls the
 * view references, so anything running afterwards must check for null.
 */
package com.ralsadex.waterfall.overseas.main.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.e_2;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.PresenterSelector;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.TabData;
import com.ralsadex.waterfall.overseas.leanback.HomePresenterSelector;
import com.ralsadex.waterfall.overseas.middleware.base.BaseFragment;
import com.ralsadex.waterfall.overseas.middleware.widget.CustomVerticalGridView;
import com.ralsadex.waterfall.overseas.widget.ExtraFrameLayout;
import com.ralsadex.waterfall.overseas.widget.RowContainerView;
import com.ralsadex.waterfall.overseas.widget.block.BlockRowContainer;
import com.ralsadex.waterfall.overseas.widget.v3.WatchNowBlockView;

import browse.BrowsePresenter;

import mvp.Presenter2;

import exposure.Exposable;

import id.Logger2;

import exo.listener.FragmentHolder;

import pc.AdTabChecker;

import constants.AnimationConstants;

import core.RowSelectedCallback;

import browsehelper.AdapterListener;
import app.tasks.WatchNowGuideController;

public abstract class BaseBrowseFragment<T extends BrowsePresenter> extends BaseFragment implements BrowsePresenter.BrowseView {
    private static final String LOG_TAG = "BrowseFragment";

    public View rootView;
    public FrameLayout loadFailGroup;

    public WatchNowGuideController extraViewHelper;
    /**
     * Reset to 0 only when row 0 is selected and when the view is destroyed.
     */
    public int rowIndex;
    /**
     * Held as a plain Object. Every use here acts on it only when it is a WaterFallTabsBean.
     */
    public Object currentTabData;

    /**
     * Mirrors the last value passed to handleVisibilityChanged.
     */
    public boolean visible = false;
    public boolean dataLoaded = false;

    // Listener fields
    public RowSelectedListener rowSelectedListener;
    /** Read by the row grid: whether row selections are passed to this page, and the last one. */
    public boolean rowSelectCallbackEnabled = true;
    public int lastSelectedPosition = -1;
    /** The tab's offset from the first tab shown (0 for the default tab). */
    public int pageCount;
    /** What the page loads (the subject page's SubjectParams), its background, and its title. */
    public Object requestParams;
    public int backgroundColor;
    public TextView titleView;
    /** Set once the rows on screen were reported as exposed. */
    public boolean exposureDone;

    public CustomVerticalGridView contentList;
    public HomePresenterSelector presenterSelector;
    public int lastRowIndex;
    /**
     * initView reads this and itemSpacing, so a subclass must change them before the view is
     * created.
     */
    public int windowAlignmentOffset = AnimationConstants.WINDOW_ALIGNMENT_OFFSET;
    public LottieAnimationView loadingAnim;
    public int itemSpacing = AnimationConstants.ITEM_SPACING;
    public int lastFocusedPosition = -1;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the fragment. onDestroyView removes every callback and message from it.
     */
    public Handler handler2 = new Handler();
    /**
     * Walks only the grid's currently attached children, calling exposure(3) on each
     * Exposable not yet exposed. Once onDestroyView has nulled contentList, the runnable does
     * nothing.
     */
    public Runnable exposeBlockRunnable = new Runnable() {
        @Override
        public void run() {
            Logger2.log(LOG_TAG, "Expose block view runnable : " + contentList);
            if (contentList != null) {
                int childCount = contentList.getChildCount();
                e_2.c("Expose block view count : ", childCount, LOG_TAG);
                for (int i = 0; i < childCount; i++) {
                    View view = contentList.getChildAt(i);
                    if (view instanceof Exposable) {
                        Exposable blockContainerView = (Exposable) view;
                        if (!blockContainerView.isExposed()) {
                            blockContainerView.exposure(3);
                        }
                    }
                }
            }
        }
    };

    /**
     * Builds a new selector on every call and keeps the latest one in presenterSelector;
     * setupContentList calls it once.
     */
    public PresenterSelector getPresenterSelector() {
        presenterSelector = new HomePresenterSelector();
        return presenterSelector;
    }

    public void setRowSelectedListener(RowSelectedListener rowSelectedListener) {
        this.rowSelectedListener = rowSelectedListener;
    }
    @Override
    public final int getLayoutId() {
        return R.layout.browse_fragment_layout;
    }

    @Override
    public Presenter2 createPresenter() {
        return createBrowsePresenter();
    }

    /**
     * Subclasses override this to supply the presenter; createPresenter passes on whatever it
     * returns, and the base returns null.
     */
    public T createBrowsePresenter() {
        return null;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void initView(View view) {
        rootView = view;
        view.setBackgroundColor(backgroundColor);
        titleView = view.findViewById(R.id.title_view);
        contentList = view.findViewById(R.id.content_list);
        // The grid is configured before setupContentList attaches the adapter. The extra view
        // helper is built only after both steps.
        contentList.setItemSpacing(itemSpacing);
        // leanback 1.0.0 (the one served) has no smooth-scroll speed or pending-move settings; its defaults apply.
        contentList.setWindowAlignmentOffset(windowAlignmentOffset);
        contentList.setWindowAlignmentOffsetPercent(0f);
        contentList.setItemAlignmentOffset(0);
        contentList.setItemAlignmentOffsetPercent(0f);
        // Item offset 0 at 0 percent, with padding counted, aligns each row by its top edge.
        // Because the window offset percent is 0, windowAlignmentOffset acts as a fixed pixel
        // offset.
        contentList.setWindowAlignment(CustomVerticalGridView.WINDOW_ALIGN_HIGH_EDGE);
        contentList.setItemAlignmentOffsetWithPadding(true);
        contentList.setWindowAlignmentOffsetPercent(0f);
        setupContentList();
        extraViewHelper = new WatchNowGuideController((ExtraFrameLayout) view.findViewById(R.id.extra_view_container), (Guideline) view.findViewById(R.id.row_guide_line));
    }

    public void setupContentList() {
        ItemBridgeAdapter bridgeAdapter = new ItemBridgeAdapter();
        ArrayObjectAdapter objAdapter = new ArrayObjectAdapter(getPresenterSelector());
        bridgeAdapter.setAdapter(objAdapter);
        bridgeAdapter.setAdapterListener(new AdapterListener(this));

        contentList.setAdapter(bridgeAdapter);
        // The ArrayObjectAdapter is stored under this key, so other code holding only the grid
        // view can reach the row data.
        contentList.setTag(R.id.custom_browse_content_list, objAdapter);
        contentList.setVerticalSpacing(AnimationConstants.VERTICAL_SPACING);

        if (contentList != null) {
            contentList.addOnScrollListener(new BrowseScrollListener(this));
        }

        contentList.setEnableChildRowHighLight(true);

        // The selection and focus-search listeners keep references to this fragment. onDestroyView
        // detaches the selection listener.
        RowSelectedCallback selectedCallback = new RowSelectedCallback(this, bridgeAdapter);
        contentList.setChildSelectedListener(selectedCallback);
        contentList.addOnChildViewHolderSelectedListener(selectedCallback);
        contentList.setOnFocusSearchInterFace(new FragmentHolder(this));
        contentList.setExtraLayoutSpace(getContext().getResources().getDimensionPixelSize(R.dimen.horizontal_item_height));
    }

    /** The base's refresh after each resume: the page is ready (the subject page loads its columns then). */
    @Override
    public void initData() {
        imReady();
    }

    /**
     * Empty hooks that subclasses override.
     */
    public void onRowSelected(int selectedPosition) {
    }

    public void onRowViewHolderSelected(ViewGroup parent, RecyclerView.ViewHolder holder, int position, long id) {
        // Only a selection of row 0 resets rowIndex; other positions leave it as it was.
        if (position == 0) {
            rowIndex = 0;
        }
    }

    public void onRowViewAttached(ItemBridgeAdapter.ViewHolder childViewHolder) {
    }

    public void onRowViewDetached(ItemBridgeAdapter.ViewHolder vh) {
    }

    @Override
    public final void onPause() {
        super.onPause();
        Logger2.log(LOG_TAG, "on Pause");

        // handleVisibilityChanged acts only on true, so this is the only place the tab is marked
        // hidden. A name missing from the map is simply added as false.
        if(currentTabData instanceof TabData.DataBean.WaterFallTabsBean){
            String tabName = ((TabData.DataBean.WaterFallTabsBean)currentTabData).getTabName();
            AdTabChecker.tabVisibility.put(tabName, false);
        }

        handleVisibilityChanged(false);
        cancelDelayedTask();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger2.log(LOG_TAG, "on Resume");
        handleVisibilityChanged(true);
    }

    /**
     * Example: resuming with row 0 or nothing selected (position -1), and a WaterFallTabsBean tab
     * named "Home", marks Home visible. The wallpaper then changes unless the extra container's
     * first child is a focused WatchNowBlockView, and onTabShown("Home") is called.
     */
    public void handleVisibilityChanged(boolean visible) {
        Logger2.log(LOG_TAG, "onVisibleChanged : " + visible + " | " + currentTabData);
        this.visible = visible;
        if (visible && currentTabData instanceof TabData.DataBean.WaterFallTabsBean) {
            TabData.DataBean.WaterFallTabsBean current = (TabData.DataBean.WaterFallTabsBean) currentTabData;
            Logger2.log(LOG_TAG, "Change wallpaper for tab : " + current.getTabName());
            String tabName = current.getTabName();
            AdTabChecker.tabVisibility.put(tabName, true);

            if(contentList !=null && contentList.getSelectedPosition() <= 0){
                if(LauncherApp.getInstance().homeViewManager != null){
                    boolean isWatchNowHasFocus = false;
                    if(extraViewHelper != null){
                        // With no extraViewHelper the wallpaper is left unchanged, but onTabShown
                        // is still called.
                        if (extraViewHelper.container != null && extraViewHelper.container.getChildAt(0) instanceof WatchNowBlockView) {
                            View view = extraViewHelper.container.getChildAt(0);
                            if(view !=null && view instanceof WatchNowBlockView){
                                isWatchNowHasFocus = ((WatchNowBlockView) extraViewHelper.container.getChildAt(0)).isFocused();
                            }
                        }
                        if(!isWatchNowHasFocus){

                            LauncherApp.getInstance().homeViewManager.applyTabShadow(current.getTabName());
                        }
                    }
                    LauncherApp.getInstance().homeViewManager.onTabShown(current.getTabName());
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending tasks and handler callbacks are cleared before the views are nulled, so nothing
        // queued runs against a half-torn-down grid.
        cancelDelayedTask();
        rowIndex = 0;
        handler2.removeCallbacksAndMessages(null);

        if (contentList != null) {
            ((ItemBridgeAdapter) contentList.getAdapter()).setAdapter(null);
            contentList.setAdapter(null);
            contentList.setTag(null);
            contentList.clearOnScrollListeners();
            contentList.removeOnChildViewHolderSelectedListener((OnChildViewHolderSelectedListener) contentList.childSelectedListener);
            contentList.setChildSelectedListener(null);
            for(int i=0; i<contentList.getChildCount(); i++) {
                View itemView = contentList.getChildAt(i);
                if(itemView instanceof RowContainerView) {
                    ((RowContainerView) itemView).clearAdapter();
                } else if(itemView instanceof BlockRowContainer) {
                    ((BlockRowContainer) itemView).clear();
                }
            }
        }

        // Must run while loadingAnim is still set, or a visible animation would never be
        // cancelled.
        hideLoading();

        loadingAnim = null;
        contentList = null;
        loadFailGroup = null;
        ((BrowsePresenter) presenter).setView(null);
        // extraViewHelper is assumed non-null here, which holds only if initView ran.
        ViewGroup extraContainer = extraViewHelper.container;
        if (extraContainer != null && extraContainer.getChildCount() > 0) {
            for (int i = 0; i < extraViewHelper.container.getChildCount(); i++) {
                extraViewHelper.container.getChildAt(i).clearAnimation();
            }
            extraViewHelper.container.removeAllViews();
        }
        extraViewHelper.container = null;
        extraViewHelper.guideline = null;

        extraViewHelper = null;
        presenterSelector = null;

    }

    /**
     * The ViewStub is inflated only on the first call; later calls reuse loadingAnim until
     * onDestroyView nulls it.
     */
    public final void showLoading() {
        if (loadingAnim == null) {
            ViewStub viewStub = (ViewStub) rootView.findViewById(R.id.loading_anim_viewstub);
            loadingAnim = ((FrameLayout) viewStub.inflate()).findViewById(R.id.loading_anim);
        }
        loadingAnim.playAnimation();
        loadingAnim.setVisibility(View.VISIBLE);
    }

    public final void hideLoading() {
        if (loadingAnim != null && loadingAnim.getVisibility() == View.VISIBLE) {
            loadingAnim.cancelAnimation();
            loadingAnim.setVisibility(View.GONE);
        }
    }

    /**
     * The fail group is inflated only so that it can be hidden, which guarantees loadFailGroup is
     * non-null.
     */
    public final void showContent() {
        inflateLoadFailGroup();
        loadFailGroup.setVisibility(View.GONE);
        contentList.setVisibility(View.VISIBLE);
    }

    /** Shows the load failure in place of the rows. */
    public final void showLoadFailed() {
        inflateLoadFailGroup();
        loadFailGroup.setVisibility(View.VISIBLE);
        contentList.setVisibility(View.GONE);
    }

    /** Stops the pending exposure report. */
    public void cancelDelayedTask() {
        handler2.removeCallbacks(exposeBlockRunnable);
    }

    public final void inflateLoadFailGroup() {
        if (loadFailGroup == null) {
            ViewStub viewStub = (ViewStub) rootView.findViewById(R.id.load_fail_group_viewstub);
            loadFailGroup = (FrameLayout) viewStub.inflate();
        }
    }

    /**
     * Row state set by the row grid: 2 for the row that became selected, 1 for the row the
     * selection left. The row recolours its title (or its rows' focus look) to match.
     */
    public void updateRowState(int position, int state) {
        if (contentList == null || contentList.getLayoutManager() == null) {
            return;
        }
        View row = contentList.getLayoutManager().findViewByPosition(position);
        if (row instanceof RowContainerView) {
            RowContainerView rowView = (RowContainerView) row;
            if (rowView.focusListener != null) rowView.focusListener.setTitleTextColor(state == 2, rowView.title);
        } else if (row instanceof BlockRowContainer) {
            if (state == 2) {
                ((BlockRowContainer) row).onFocus();
            } else {
                ((BlockRowContainer) row).onUnFocus();
            }
        }
    }

    /**
     * Only the old row is notified. Moving to row 1 tells it focus was lost; moving to any other
     * row tells it focus is held. For example, going from row 0 to row 1 calls
     * setTitleTextColor(false, title) on a RowContainerView, or onUnFocus on a BlockRowContainer. An
     * old row that is not laid out gives null, and nothing happens.
     */
    public final void onRowFocusChanged(int oldSelectedPosition, int selectedPosition) {
        View oldSelectedRow = null;
        if (contentList.getLayoutManager() != null) {
            oldSelectedRow = contentList.getLayoutManager().findViewByPosition(oldSelectedPosition);
            if (oldSelectedRow instanceof RowContainerView) {
                RowContainerView oldSelectedRowView = (RowContainerView) oldSelectedRow;
                if (selectedPosition == 1) {
                    if (oldSelectedRowView.focusListener != null) oldSelectedRowView.focusListener.setTitleTextColor(false, oldSelectedRowView.title);
                } else {
                    if (oldSelectedRowView.focusListener != null) oldSelectedRowView.focusListener.setTitleTextColor(true, oldSelectedRowView.title);
                }
            } else if (oldSelectedRow instanceof BlockRowContainer) {
                BlockRowContainer oldRowView = (BlockRowContainer) oldSelectedRow;
                if (selectedPosition == 1) {
                    oldRowView.onUnFocus();
                } else {
                    oldRowView.onFocus();
                }
            }
        }
    }

    /**
     * Has no members. An instance is only stored by setRowSelectedListener and is never called
     * here.
     */
    public static abstract class RowSelectedListener {
    }

}
