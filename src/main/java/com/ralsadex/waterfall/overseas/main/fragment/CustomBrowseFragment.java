/*
 * Shows one waterfall tab as a vertical list of column rows, which an ItemConverter presenter
 * loads page by page into an ArrayObjectAdapter kept as a tag on contentList. When the first
 * column has type 503, it becomes a collapsible watch-now header above the list. Results that
 * arrive while the page is neither visible nor focused are parked in pendingTask, and
 * onFragmentReady replays them later. Visibility changes, row selection, scroll idle and video-ad
 * controller start or stop all cancel and re-arm a single delayed AdTask through scheduleAdShow.
 * Key handling and requestColumnFocus pass focus between the list and the tab bar through the
 * shared homeViewManager, and checkHistoryRow adds or removes the history row on the history tab.
 */
package com.ralsadex.waterfall.overseas.main.fragment;

import browse.BrowsePresenter;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.e_2;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.recyclerview.widget.RecyclerView;

import bc.AdServiceManagerImpl;

import com.google.android.gms.internal.ads.kr2;
import com.ralsadex.ff.component.ad.overseas.core.AdUtil;
import com.ralsadex.videoad.entension.VideoAdControllerFactory;
import com.ralsadex.videoad.home.HomeAdPageContainer;
import com.ralsadex.waterfall.overseas.HomeViewManager;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.LauncherModel;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.BlockInfo;
import com.ralsadex.waterfall.overseas.bean.v3.SubjectData;
import com.ralsadex.waterfall.overseas.bean.v3.TabData;
import com.ralsadex.waterfall.overseas.leanback.HomeListRowPresenter;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.widget.RowContainerView;
import com.ralsadex.waterfall.overseas.widget.ad.AdAttachableRowContainerView;
import com.ralsadex.waterfall.overseas.widget.block.BlockLayout;
import com.ralsadex.waterfall.overseas.widget.block.BlockRowContainer;
import com.ralsadex.waterfall.overseas.widget.search_v2.BaseItemView;
import com.ralsadex.waterfall.overseas.widget.v3.BaseBreathBlockView;
import com.ralsadex.waterfall.overseas.widget.v3.WatchNowBlockView;

import hg.DbUtil;
import util.ManufacturerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import id.Logger2;

import config2.ActionFlags;
import pc.AdTabChecker;
import config2.PersonalDataCache;

import constants.AnimationConstants;
import wb.AdSettingsManager;

import ac.AdServiceManager;
import ac.AdViewFinder;

import ce.AdTask;
import mvp.Presenter2;

import row.ColumnData2;

import x8.RetryTask;

import yd.PendingTask;

import ad.controller.PlayerController;

import zd.AdShowCallback;
import zd.CacheLoadedTask;
import zd.CacheSameTask;
import zd.ColumnLoadedTask;
import app.tasks.WatchNowGuideController;
import zd.ItemFilter;
import zd.RefreshHistoryTask;

import exposure.Exposable;

import videoad.VideoAdController;

/**
 * Acts as the home ad page container and as a listener for video-ad controllers and launcher model
 * data, so it is called both by its own presenter and by app-wide services.
 */
public class CustomBrowseFragment extends BaseBrowseFragment implements HomeAdPageContainer,
        VideoAdControllerFactory.ControllerListener, LauncherModel.DataListener {

    private static final String TAG = "CustomBrowseFragment";

    /**
     * Row index that selecting the top row resets rowIndex to, and the position that BACK returns
     * the list to.
     */
    public static final int initialIndex = 0;


    /**
     * Next page number to request. refreshColumns sets it to the page just shown and then adds
     * one, so after page 1 arrives the next request asks for page 2. Page 1 always replaces the
     * adapter contents instead of appending.
     */
    public int pageNum = 1;
    /**
     * Deferred result or retry, created when data arrives while isVisibleOrFocused is false.
     * onFragmentReady runs its runnable, and requestLoadColumns, onCacheColumnLoaded and
     * onDestroyView drop it.
     */
    public PendingTask pendingTask;
    public String tabName;
    public TabData.DataBean.WaterFallTabsBean waterFallTab;
    /** Whether this is the tab the home page opens on. */
    public boolean isDefaultTab;

    /**
     * Set from each load's hasMore flag; while it is false, scrolling near the end starts no
     * further page requests.
     */
    public boolean hasMoreData = true;
    /**
     * Set only by handleVisibilityChanged; it gates ad scheduling, focus moves and whether loaded
     * data is applied at once or deferred.
     */
    public boolean isVisibleToUser;
    /**
     * Created lazily in scheduleAdShow and reused. Callers cancel it before re-arming so that only
     * one delay is pending.
     */
    public AdTask adTask;
    /**
     * Every column received so far, including the watch-now column that prepareFirstPage drops
     * from the adapter. With a watch-now header, this list therefore runs one ahead of the
     * adapter, which checkHistoryRow allows for.
     */
    public ArrayList<ColumnData2> loadedItems = new ArrayList<>();

    /**
     * Watch-now tabs get 350 ms rather than 300 ms.
     */
    @Override
    public final int getDelayMillis() {
        if (waterFallTab != null && waterFallTab.isContainsWatchNow()) {
            return 350;
        }
        return 300;
    }

    /**
     * Subject results are ignored on this page.
     */
    @Override
    public final void onSubjectLoaded(SubjectData item, List relatedApps, int waterFallId) {
    }

    /**
     * Any row selection drops the pending ad, but only a return to row 0 re-arms it with a 4000 ms
     * delay. Selecting row 3, for example, leaves no ad pending until a scroll, visibility or
     * controller event schedules one.
     */
    @Override
    public final void onRowSelected(int position) {
        e_2.c("on grid scrolled : ", position, TAG);
        if (adTask != null) {
            removeCallback(adTask);
        }
        if (position == 0) {
            scheduleAdShow(4000);
        }
    }

    /**
     * When the home block ad controller (PlayerController) starts and ads are not disabled, this cancels the pending ad
     * and stops the ad view finder registered for this page, so no new home ad search overlaps the
     * running controller. onControllerStop re-arms the ad afterwards.
     */
    @Override
    public final void onControllerStart(VideoAdController controller) {
        Logger2.log(TAG, "on controller start : " + controller);
        if (controller instanceof PlayerController) {
            if (AdSettingsManager.getInstance().isDisabled()) {
                return;
            }
            cancelAdTask();
            kr2 adLoader = LauncherApp.getInstance().adLoader;
            if (adLoader != null) {
                AdServiceManager adServiceManager = (AdServiceManager) adLoader.f;
                if (adServiceManager != null) {
                    // The finder is looked up by this page as its container. A missing finder is
                    // only logged.
                    AdViewFinder adViewFinder = ((AdServiceManagerImpl) adServiceManager).getAdViewFinder(this);

                    if (adViewFinder != null) {
                        adViewFinder.stop();
                    } else {
                        Log.v("HomeAdServiceManagerImpl", "no ad view finder to stop");
                    }
                }
            }
        }
    }

    /**
     * Once the home block ad controller (PlayerController) stops, the ad is re-armed after 4000 ms unless ads are
     * disabled.
     */
    @Override
    public final void onControllerStop(VideoAdController controller) {
        Logger2.log(TAG, "on controller stop : " + controller);
        if (controller instanceof PlayerController) {
            if (AdSettingsManager.getInstance().isDisabled()) {
                return;
            }
            cancelAdTask();
            scheduleAdShow(4000);
        }
    }

    /**
     * Registers for launcher model data. onDestroyView unregisters it.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (LauncherApp.getInstance().launcherModel != null) {
            LauncherApp.getInstance().launcherModel.addListener(this);
        }
    }

    /**
     * Detaches the presenter from this page and keeps a valid tab entry in the manager's
     * cachedEntries under the tab name, so it can be reused. Deferred work is dropped with the
     * view. A blank tab name, an empty entry map or an invalid entry means nothing is cached.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            ((app.browse.BrowsePresenter) presenter).attachView(null);
        }
        if (waterFallTab != null && LauncherApp.getInstance().homeViewManager != null) {
            HomeViewManager iHomeContentManager = LauncherApp.getInstance().homeViewManager;
            String tabName = waterFallTab.getTabName();
            if (!TextUtils.isEmpty(tabName)) {
                ConcurrentHashMap<String, HomeViewManager.ShadowEntry> tabEntries = iHomeContentManager.tabEntries;
                if (tabEntries != null && tabEntries.size() > 0) {
                    HomeViewManager.ShadowEntry entry = iHomeContentManager.tabEntries.get(tabName);
                    if (entry != null && entry.isValid()) {
                        iHomeContentManager.savedEntries.put(tabName, entry);
                    }
                }
            }
        }
        pendingTask = null;
        if (LauncherApp.getInstance().launcherModel != null) {
            LauncherApp.getInstance().launcherModel.removeListener(this);
        }
    }

    /**
     * Does nothing when no ad has ever been scheduled.
     */
    public final void cancelAdTask() {
        if (adTask != null) {
            removeCallback(adTask);
        }
    }

    /**
     * False for a null tab, for a tabAd value of 0 or less, or when consent is missing.
     */
    public final boolean isTabAdEnabled() {
        return waterFallTab != null && waterFallTab.getTabAd() > 0
                && !LauncherApp.getInstance().consentMissing;
    }

    /**
     * Runs on each change of the vertical selection. Once the selection passes a third of the
     * adapter count, the next page is requested, for instance with 10 rows, integer division gives
     * 3, so selecting row 4 triggers a load. The request also needs more data, a network
     * connection and no load already running. It also starts exposure reporting and collapses or
     * expands the watch-now header.
     */
    @Override
    public final void onRowViewHolderSelected(ViewGroup alignedContainer, RecyclerView.ViewHolder rowViewHolder,
                                              int selectedPosition, long sub) {

        // rowIndex also feeds the screen limit in scheduleAdShow, so returning to the top makes
        // ads eligible again.
        if (selectedPosition == initialIndex) {
            rowIndex = initialIndex;
        }
        int totalSize = contentList.getAdapter().getItemCount();
        boolean isNetworkAvailable = ManufacturerUtil.isNetworkAvailable(requireActivity());
        Logger2.log(TAG, "Child select changed : " + selectedPosition
                + " total count = " + totalSize + " |  currentPage = " + pageNum);

        Log.v(TAG, "is has more column ?  " + hasMoreData + ", tab " + tabName
                + ", isNetworkAvailable : " + isNetworkAvailable);
        if (selectedPosition > totalSize / 3 && hasMoreData && isNetworkAvailable) {
            Log.v(TAG, "presenter is loading ? " + ((app.browse.BrowsePresenter) presenter).mLoading);
            // The presenter's loading flag stops every later selection past the threshold from
            // firing another request before the current page returns.
            if (!((app.browse.BrowsePresenter) presenter).mLoading) {
                ((app.browse.BrowsePresenter) presenter).loadColumnAsync(waterFallTab.getTabId(),
                        waterFallTab.getTabName(), waterFallTab.getTitle(), pageNum,
                        handler2, retryCount, waterFallTab.getTabIndex());
            }
        }
        // -1 means nothing is selected, so no exposure, header or tab-state work is done.
        if (selectedPosition != -1) {
            Logger2.log(TAG, "Begin exposure from grid scroll : " + selectedPosition);
            exposeBlocks();
            // The tab is marked exposed only once the user has moved past the first row.
            if (selectedPosition >= 1 && LauncherApp.getInstance().homeViewManager != null) {
                LauncherApp.getInstance().homeViewManager.markExposed(
                        waterFallTab.getTabName());
            }
            if (waterFallTab.isContainsWatchNow()) {
                if (selectedPosition >= 1) {
                    // collapse the watch now container
                    WatchNowGuideController helper = extraViewHelper;
                    View container = helper.container;
                    // The alpha check makes the collapse run once per transition. An already
                    // hidden header (alpha 0) is left alone on every further row change.
                    if (container != null && container.getAlpha() != 0.0F) {
                        helper.container.animate().alpha(0.0F).setDuration(300L).start();
                        helper.container.setVisibility(View.GONE);
                        // ObjectAnimator drives the guideline through its GuidelineBegin setter
                        // from the expanded offset down to 0 over 300 ms, which pulls the rows up
                        // into the space the header used.
                        ObjectAnimator animator = ObjectAnimator.ofInt(helper.guideline, "GuidelineBegin",
                                helper.endGuideValue, 0);
                        animator.setInterpolator(new AccelerateDecelerateInterpolator());
                        animator.setDuration(300L);
                        animator.start();
                    }
                } else if (selectedPosition == 0) {
                    // expand the watch now container again
                    WatchNowGuideController helper = extraViewHelper;
                    View container = helper.container;
                    if (container != null && container.getAlpha() != 1.0F) {
                        helper.container.animate().alpha(1.0F).setDuration(300L).start();
                        helper.container.setVisibility(View.VISIBLE);
                        ConstraintLayout.LayoutParams layoutParams =
                                (ConstraintLayout.LayoutParams) helper.guideline.getLayoutParams();
                        // The animation starts from the guideline's current guideBegin rather than
                        // 0, so an expand that interrupts a collapse continues from wherever it
                        // stopped.
                        ObjectAnimator animator = ObjectAnimator.ofInt(helper.guideline, "GuidelineBegin",
                                layoutParams.guideBegin, helper.endGuideValue);
                        animator.setInterpolator(new AccelerateDecelerateInterpolator());
                        animator.setDuration(300L);
                        animator.start();
                    }
                    // Returning to row 0 on a watch-now tab marks it selected again, even when the
                    // header was already expanded.
                    if (LauncherApp.getInstance().homeViewManager != null) {
                        LauncherApp.getInstance().homeViewManager.markSelected(waterFallTab.getTabName());
                    }
                }
            } else {
                // Tabs without a watch-now header reset the helper on every selection.
                extraViewHelper.collapse();
            }
        }
    }

    /**
     * Rows that can carry ads get the shared scroll listener on their inner grid, so horizontal
     * scrolling also cancels and re-arms the ad.
     */
    @Override
    public final void onRowViewAttached(ItemBridgeAdapter.ViewHolder viewHolder) {
        if (viewHolder.itemView instanceof AdAttachableRowContainerView) {
            ((AdAttachableRowContainerView) viewHolder.itemView).getGridView()
                    .addOnScrollListener(scrollListener);
        }
    }

    /**
     * Mirrors onRowViewAttached, so a recycled row view stops carrying the listener once it leaves
     * the list.
     */
    @Override
    public final void onRowViewDetached(ItemBridgeAdapter.ViewHolder viewHolder) {
        if (viewHolder.itemView instanceof AdAttachableRowContainerView) {
            ((AdAttachableRowContainerView) viewHolder.itemView).getGridView()
                    .removeOnScrollListener(scrollListener);
        }
    }

    /**
     * Becoming visible resumes, then reports exposure for, the visible watch-now views, re-arms
     * the ad after 4000 ms and subscribes to video-ad controllers. Becoming hidden stops breathing
     * header views, resets the manager's tab if this tab is current, unsubscribes and cancels the
     * ad. In both cases every attached row is then resumed or stopped.
     */
    @Override
    public final void handleVisibilityChanged(boolean visible) {
        super.handleVisibilityChanged(visible);
        com.google.android.exoplayer2.ui.o_2.c(new StringBuilder("on visible changed : ").append(visible)
                .append(", name : "), tabName, TAG);
        isVisibleToUser = visible;
        if (visible) {
            WatchNowGuideController helper = extraViewHelper;
            if (helper != null) {
                View container = helper.container;
                if (container != null && container.getVisibility() == View.VISIBLE) {
                    // All watch-now views are resumed in a first pass before a second pass reports
                    // their exposure.
                    for (int i = 0; i < helper.container.getChildCount(); i++) {
                        View child = helper.container.getChildAt(i);
                        if (child instanceof WatchNowBlockView && child.getVisibility() == View.VISIBLE) {
                            ((WatchNowBlockView) child).onResume();
                        }
                    }
                }
                WatchNowGuideController currentHelper = extraViewHelper;
                View currentContainer = currentHelper.container;
                if (currentContainer != null && currentContainer.getVisibility() == View.VISIBLE) {
                    for (int i = 0; i < currentHelper.container.getChildCount(); i++) {
                        View child = currentHelper.container.getChildAt(i);
                        if (child instanceof WatchNowBlockView && child.getVisibility() == View.VISIBLE) {
                            ((WatchNowBlockView) child).exposureWatchNow();
                        }
                    }
                }
            }
            cancelAdTask();
            scheduleAdShow(4000);
            VideoAdControllerFactory.getInstance().addListener(this);
        } else {
            WatchNowGuideController helper = extraViewHelper;
            if (helper.container != null) {
                for (int i = 0; i < helper.container.getChildCount(); i++) {
                    View child = helper.container.getChildAt(i);
                    if (child instanceof BaseBreathBlockView) {
                        ((BaseBreathBlockView) child).onStop();
                    }
                }
            }
            // The manager's current tab name holds the tab id as text, so the id is converted to a
            // string before comparing.
            if (waterFallTab != null && LauncherApp.getInstance().homeViewManager != null
                    && !TextUtils.isEmpty(LauncherApp.getInstance().homeViewManager.getCurrentTabName())
                    && LauncherApp.getInstance().homeViewManager.getCurrentTabName().equals(String.valueOf(waterFallTab.getTabId()))) {
                LauncherApp.getInstance().homeViewManager.resetTab();
            }
            VideoAdControllerFactory.getInstance().removeListener(this);
            cancelAdTask();
        }
        // Only rows currently attached to contentList are visited. Block rows go through their
        // BlockLayout, and plain rows resume each BaseItemView or stop all items.
        if (contentList != null) {
            int count = contentList.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = contentList.getChildAt(i);
                if (child instanceof BlockRowContainer) {
                    BlockLayout blockLayout = ((BlockRowContainer) child).getBlockLayout();
                    if (visible) {
                        blockLayout.onResume();
                    } else {
                        blockLayout.onStop();
                    }
                } else if (child instanceof RowContainerView) {
                    if (visible) {
                        RowContainerView rowContainerView = (RowContainerView) child;
                        ViewGroup itemContainer = rowContainerView.gridView;
                        if (itemContainer != null && itemContainer.getChildCount() > 0) {
                            for (int j = 0; j < rowContainerView.gridView.getChildCount(); j++) {
                                View item = rowContainerView.gridView.getChildAt(j);
                                if (item instanceof BaseItemView) {
                                    ((BaseItemView) item).onResume();
                                }
                            }
                        }
                    } else {
                        ((RowContainerView) child).stopItems();
                    }
                }
            }
        }
        // Exposure state is cleared on hide so the same rows are reported again the next time the
        // page is shown.
        if (!visible) {
            Logger2.log(TAG, "Reset expose status : " + contentList);
            if (contentList != null) {
                int count = contentList.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = contentList.getChildAt(i);
                    if (child instanceof Exposable) {
                        ((Exposable) child).resetExposureState();
                    }
                }
            }
        }
    }

    /**
     * Starts a load only when nothing has been received yet. A recreated list with items already
     * in memory is refilled by onFragmentReady instead.
     */
    @Override
    public final void setupContentList() {
        super.setupContentList();
        if (waterFallTab != null
                && loadedItems.size() == 0) {
            requestLoadColumns();
        }
    }

    /**
     * Each call creates a new ItemConverter bound to this page.
     */
    @Override
    public final BrowsePresenter createPresenter2() {
        BrowsePresenter presenter = new app.browse.BrowsePresenter();
        presenter.attachView(this);
        return presenter;
    }

    /**
     * Same construction as createPresenter2, a new ItemConverter attached to this page.
     */
    @Override
    public final Presenter2 createPresenter() {
        BrowsePresenter presenter = new app.browse.BrowsePresenter();
        presenter.attachView(this);
        return presenter;
    }

    /**
     * Returns true when the key is consumed. Several cases fall through to false. DPAD_DOWN at the
     * top with a non-empty list, for example, hits the first branch, matches no inner case and is
     * left to the default handling.
     */
    @Override
    public final boolean handleKeyEvent(KeyEvent keyEvent, boolean isAtTop) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            // An empty list has nothing to move into, so DOWN from the top is swallowed.
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && isAtTop) {
                if (contentList != null && contentList.getChildCount() == 0) {
                    return true;
                }
            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // With focus inside the list, BACK first jumps to row 0 and re-arms the ad. A
                // second BACK at row 0 hands focus to the tabs.
                if (contentList != null && contentList.getChildCount() > 0 && contentList.hasFocusedChild()) {
                    if (contentList.getSelectedPosition() > 0) {
                        Logger2.log(TAG, "select first item");
                        contentList.setSelectedPosition(0);
                        cancelAdTask();
                        scheduleAdShow(4000);
                        return true;
                    } else if (contentList.getSelectedPosition() == 0
                            && LauncherApp.getInstance().homeViewManager != null) {
                        LauncherApp.getInstance().homeViewManager.requestTabFocus();
                        Logger2.log(TAG, "request tab focus");
                        return true;
                    }
                } else {
                    // Without focus in the list, BACK reaches the tabs only when the manager
                    // reports being at the top of the tabs.
                    if (LauncherApp.getInstance().homeViewManager != null
                            && LauncherApp.getInstance().homeViewManager.isAtTopOfTabs()) {
                        LauncherApp.getInstance().homeViewManager.requestTabFocus();
                        Logger2.log(TAG, "request tab focus from top");
                        return true;
                    }
                }
            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Reached only when isAtTop is false, because DOWN with isAtTop true is taken by
                // the first branch.
                if (LauncherApp.getInstance().homeViewManager != null
                        && LauncherApp.getInstance().homeViewManager.isAtTopOfTabs()) {
                    LauncherApp.getInstance().homeViewManager.requestTabFocus();
                    Logger2.log(TAG, "request tab focus from top by dpad down");
                    return true;
                }
            }
        } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            // Every BACK release is consumed, even when the press was not.
            return true;
        }
        return false;
    }

    /**
     * Rows already on screen are reused: they are re-exposed, the history row is checked and focus
     * is restored. With an empty list and the page visible, a parked result is replayed, or, if
     * columns are held in memory, the list is refilled from them. Otherwise this method does
     * nothing.
     */
    @Override
    public final void onFragmentReady() {
        Log.v(TAG, "on bind view : " + waterFallTab + ", is visible : " + isVisibleToUser);
        if (waterFallTab != null) {
            if (contentList != null && contentList.getChildCount() > 0) {
                Log.v(TAG, "Use data memory cache : " + waterFallTab.getTabName());
                exposeBlocks();
                checkHistoryRow();
                requestColumnFocus();
            } else if (isVisibleToUser) {
                Log.v(TAG, "bind view , tab " + tabName + ", pending task : " + pendingTask);
                if (pendingTask != null) {
                    pendingTask.runnable.run();
                } else if (loadedItems != null && loadedItems.size() > 0) {
                    requestLoadColumns();
                }
            }
        }
    }

    /**
     * Applies one load result. loadType is passed on to refreshColumns as the page number. Code
     * 410 with no columns and an empty list shows the failure view or parks a retry. Code 200
     * applies or parks the columns. Code 408, which the log reports as the cache matching the
     * server, only moves the page on and restores focus. Other codes, or a list without its
     * adapter tag, are ignored.
     */
    @Override
    public final void onColumnLoaded(List columns, boolean hasMore,
                                     int code, int loadType) {
        hideLoading();
        Log.v(TAG, "Column loaded : " + code
                + " |  page Num = " + loadType
                + " | more? " + hasMore + ", is visible : " + isVisibleToUser
                + " | " + tabName);
        if (contentList != null && contentList.getTag(R.id.custom_browse_content_list) instanceof ArrayObjectAdapter) {
            if (columns == null
                    && ((ArrayObjectAdapter) contentList.getTag(R.id.custom_browse_content_list)).size() == 0
                    && code == 410) {

                // The failure view replaces the list only when the user can see it. A hidden page
                // keeps a RetryTask to run once it is ready.
                if (isVisibleOrFocused()) {
                    showLoadFailed();
                    loadFailGroup.setVisibility(View.VISIBLE);
                    contentList.setVisibility(View.GONE);
                } else {
                    pendingTask = PendingTask.create(1, new RetryTask(this, 2));
                }
            } else if (columns != null && code == 200) {
                if (!isVisibleOrFocused()) {
                    // Parking the result keeps hidden pages from building rows. The
                    // ColumnLoadedTask carries the same page, flag and columns for later.
                    Runnable pendingTaskRunnable = new ColumnLoadedTask(this, loadType, hasMore, columns);
                    pendingTask = PendingTask.create(2, pendingTaskRunnable);
                } else {
                    refreshColumns(loadType, hasMore, columns, false);
                }
            } else if (code == 408) {
                Log.v(TAG, "cache is same with server, no change \uff1a " + tabName);
                // pageNum is only advanced when rows are already shown, so the next page request
                // moves past the page the cache already covers.
                if (isVisibleOrFocused() && contentList.getChildCount() > 0) {
                    pageNum++;
                    requestColumnFocus();
                } else {
                    Log.v(TAG, "Not visible for now " + pageNum + ", tab name : " + tabName);
                    pendingTask = PendingTask.create(3, new CacheSameTask(this, columns, hasMore));
                }
            }
        }
    }

    /**
     * Cached columns apply only while pageNum is still 1. Any existing rows are cleared first and
     * the columns are added from position 0. A hidden page parks a CacheLoadedTask instead.
     */
    @Override
    public final void onCacheColumnLoaded(List columns, boolean hasMore) {
        if (!isVisibleOrFocused()) {
            Log.v(TAG, "user switch tab, data will load when visible : " + tabName);
            pendingTask = PendingTask.create(2, new CacheLoadedTask(this, columns, hasMore));
            return;
        }
        hideLoading();
        Log.v(TAG, "Cache column loaded : page = " + pageNum + " | " + columns);
        if (columns != null && pageNum == 1) {
            showContent();
            hasMoreData = hasMore;
            ArrayObjectAdapter arrayObjectAdapter = ((ArrayObjectAdapter) contentList.getTag(R.id.custom_browse_content_list));
            int initPosition = arrayObjectAdapter != null ? arrayObjectAdapter.size() : 0;

            if (pageNum == 1 && initPosition > 0) {
                loadedItems.clear();
                arrayObjectAdapter.clear();
                initPosition = 0;
            }
            ArrayList<ColumnData2> data = new ArrayList<>(columns);
            // The watch-now check in prepareFirstPage runs only on this wallpaper-init path.
            // Otherwise all cached columns, type 503 included, go straight into the adapter.
            if (LauncherApp.getInstance().homeViewManager != null
                    && pageNum == 1
                    && LauncherApp.getInstance().homeViewManager.shouldInitWallpaper(pageCount)) {
                Log.v(TAG, "init wallpaper when data loaded");
                if (LauncherApp.getInstance().homeViewManager != null) {
                    if (LauncherApp.getInstance().homeViewManager.isWallpaperReady()) {
                        LauncherApp.getInstance().homeViewManager.markSelected(waterFallTab.getTabName());
                        LauncherApp.getInstance().homeViewManager.markLoaded(waterFallTab.getTabName());
                    }
                    prepareFirstPage((ColumnData2) columns.get(0), data);
                }
            }

            arrayObjectAdapter.addAll(initPosition, data);
            loadedItems.addAll(columns);
            // The applied data supersedes anything parked earlier.
            pendingTask = null;
            // expose itemViews
            Logger2.log(TAG, "Begin exposure from cache loaded");
            exposeBlocks();
            cancelAdTask();
            scheduleAdShow(4000);
        }
    }

    /**
     * Starts the first load when the parent becomes visible or focused while this page is visible
     * and still empty.
     */
    @Override
    public final void onParentVisibilityChanged(boolean isParentVisibleOrFocused) {
        if (isParentVisibleOrFocused && isVisibleToUser
                && loadedItems.size() == 0) {
            requestLoadColumns();
        }
    }

    /**
     * Posted by requestLoadColumns. When columns are in memory and the adapter is empty, it
     * rebuilds the rows from memory without a network call. When nothing is in memory and no load
     * is running, it requests the current page from the presenter.
     */
    public final Runnable loadColumnsTask = new Runnable() {
        @Override
        public final void run() {
            Log.v(TAG, "Start load columns : is loading ? " + ((app.browse.BrowsePresenter) presenter).mLoading
                    + ", tab name " + tabName);
            if (loadedItems != null && loadedItems.size() > 0) {
                if (contentList.getTag(R.id.custom_browse_content_list) instanceof ArrayObjectAdapter) {
                    ArrayObjectAdapter arrayObjectAdapter = ((ArrayObjectAdapter) contentList.getTag(R.id.custom_browse_content_list));
                    boolean stillEmpty = arrayObjectAdapter != null && arrayObjectAdapter.size() == 0;
                    Log.v(TAG, "Start load columns :  " + stillEmpty);
                    // A non-empty adapter means the rows are still present, so nothing is added
                    // again.
                    if (stillEmpty) {
                        // fill from cache
                        int dataSize = 0;
                        boolean hasCache = LauncherApp.getInstance().configManager != null
                                && LauncherApp.getInstance().configManager.hasCache;
                        if (LauncherApp.getInstance().configManager != null) {
                            PersonalDataCache pageProvider = LauncherApp.getInstance().configManager;
                            if (pageProvider.cachedColumns == null) {
                                // Columns are queried once and kept on the provider for later
                                // calls.
                                pageProvider.cachedColumns = (ArrayList) pageProvider.queryColumns(true);
                            }
                            dataSize = pageProvider.cachedColumns.size();
                        }
                        // When the provider says a cache exists but holds no columns, loadedItems
                        // is filtered with ItemFilter.FILTER before rebuilding.
                        if (hasCache && dataSize == 0) {
                            loadedItems.removeIf(ItemFilter.FILTER);
                        }
                        List<ColumnData2> columns = new ArrayList<>(loadedItems);

                        // The first remembered column decides whether the tab gets a watch-now
                        // header.
                        ColumnData2 columnData = columns.get(0);
                        com.google.android.exoplayer2.ui.o_2.c(new StringBuilder("refresh by memory cache : ")
                                .append(pageNum).append(", tab : "), tabName, TAG);
                        if (columnData.laneType == 503) {
                            Logger2.log(TAG, "This is a watch now tab for memory cache : " + tabName);
                            addWatchNowBlock(columnData);
                            // The header column is removed only from this copy, so loadedItems
                            // keeps it.
                            columns.remove(0);
                            contentList.setWindowAlignmentOffset(AnimationConstants.WATCH_NOW_OFFSET);
                            waterFallTab.setContainsWatchNow(true);
                            windowAlignmentOffset = AnimationConstants.WATCH_NOW_OFFSET_EXPANDED;
                        } else {
                            windowAlignmentOffset = AnimationConstants.DEFAULT_OFFSET;
                            waterFallTab.setContainsWatchNow(false);
                            extraViewHelper.collapse();
                        }
                        Logger2.log(TAG, "before add memory cache, ui size : " + arrayObjectAdapter.size()
                                + ", data size " + columns.size());
                        arrayObjectAdapter.addAll(0, columns);
                        requestColumnFocus();
                    }
                }
            } else if (!((app.browse.BrowsePresenter) presenter).mLoading) {
                // The loading spinner is shown only for the first page. Later pages load behind
                // the existing rows.
                if (pageNum == 1) {
                    showLoading();
                }
                ((app.browse.BrowsePresenter) presenter).loadColumnAsync(waterFallTab.getTabId(), waterFallTab.getTabName(),
                        waterFallTab.getTitle(), pageNum, handler2, retryCount, waterFallTab.getTabIndex());
            }
        }
    };

    /**
     * Keeps the history row in step with the stored history records, and only on the tab whose id
     * equals the provider's historyTabId. The row is removed when it is present and the records
     * are empty. It is added when it is not being removed, is not shown and records exist. Its
     * slot is the provider's count, one lower when the watch-now column sits outside the adapter.
     */
    public final void checkHistoryRow() {
        if (contentList != null
                && contentList.getTag(R.id.custom_browse_content_list) instanceof ArrayObjectAdapter
                && presenterSelector != null
                && presenterSelector.homeListRowPresenter != null
                && LauncherApp.getInstance().configManager != null) {
            int historyTabId = LauncherApp.getInstance().configManager.historyTabId;
            Log.v(TAG, "checkIfNotifyHistory waterFallTabsBean.getTabId(): " + waterFallTab.getTabId() + " historyTabId: " + historyTabId);
            if (waterFallTab.getTabId() != historyTabId) {
                return;
            }
            HomeListRowPresenter rowPresenter = presenterSelector.homeListRowPresenter;
            boolean hasHistoryRow = rowPresenter.hasAdRow;
            boolean isHistoryShown = rowPresenter.adRowVisible;
            PersonalDataCache.HistoryCache historyCache = LauncherApp.getInstance().configManager.getCache();
            if (historyCache.records == null) {
                // Records are read from the database once and then reused from the cache.
                historyCache.records = (ArrayList) DbUtil.queryList(LauncherApp.getInstance().application, "HisTableName", 10);
            }
            boolean isHistoryEmpty = historyCache.records.isEmpty();
            boolean removeHistory = hasHistoryRow && isHistoryEmpty;
            boolean addHistory = !removeHistory && !isHistoryShown && !isHistoryEmpty;
            int position = LauncherApp.getInstance().configManager.count;
            if (waterFallTab.isContainsWatchNow()) {
                // Example: a count of 3 on a watch-now tab gives adapter index 2. loadedItems,
                // which still holds the header column, uses index 3 below.
                position--;
            }
            Log.v(TAG, "checkIfNotifyHistory hasHistoryRow: " + hasHistoryRow + " isHistoryShown: " + isHistoryShown + " isHistoryEmpty: " + isHistoryEmpty + " containWatchNow: " + waterFallTab.isContainsWatchNow() + " position: " + position + " addHistory: " + addHistory + " removeHistory: " + removeHistory);
            if (addHistory || removeHistory) {
                ArrayObjectAdapter arrayObjectAdapter = (ArrayObjectAdapter) contentList.getTag(R.id.custom_browse_content_list);
                int adapterSize = arrayObjectAdapter.size();
                if (position >= 0) {
                    Object curTabHisColumnData = adapterSize > position ? arrayObjectAdapter.get(position) : null;
                    boolean isPositionAlreadyHistory = curTabHisColumnData instanceof ColumnData2 && ((ColumnData2) curTabHisColumnData).laneType == 207;
                    Log.v(TAG, "checkIfNotifyHistory position: " + position + " adapterSize: " + adapterSize + " isPositionAlreadyHistory: " + isPositionAlreadyHistory);
                    // Removal needs the slot to actually hold a type 207 column, so a different
                    // row at that index is never taken out.
                    if (removeHistory && adapterSize > position && isPositionAlreadyHistory) {
                        Log.v(TAG, "checkIfNotifyHistory removeHistory");
                        arrayObjectAdapter.remove(curTabHisColumnData);
                        loadedItems.remove(curTabHisColumnData);
                        presenterSelector.homeListRowPresenter.hasAdRow = false;
                        contentList.postDelayed(new RefreshHistoryTask(this), 100L);
                    } else if (addHistory && adapterSize >= position && !isPositionAlreadyHistory) {
                        ColumnData2 historyTabColumnData = LauncherApp.getInstance().configManager.getCache().first();
                        if (historyTabColumnData != null) {
                            int index = arrayObjectAdapter.indexOf(historyTabColumnData);
                            if (index == -1) {
                                Log.v(TAG, "checkIfNotifyHistory addHistory");
                                arrayObjectAdapter.add(position, historyTabColumnData);
                                loadedItems.add(waterFallTab.isContainsWatchNow() ? position + 1 : position, historyTabColumnData);
                                presenterSelector.homeListRowPresenter.hasAdRow = true;
                                if (waterFallTab.isContainsWatchNow()) {
                                    contentList.postDelayed(new RefreshHistoryTask(this), 100L);
                                }
                            }

                        }
                    }
                }

            }
        }
    }

    /**
     * Applies a loaded page. Page 1 clears both lists and runs the watch-now check. Later pages
     * append at the current end: 8 rows plus a page 2 of 5 columns fill positions 8 to 12, and
     * pageNum then becomes 3. Exposure, focus and the ad delay are re-armed after each page.
     */
    public final void refreshColumns(int currentPage, boolean hasNext, List<ColumnData2> data,
                                     boolean runPendingTask) {
        Logger2.log(TAG, "refresh column : " + currentPage + ", more ? " + hasNext + ", name " + tabName
        + " isPendingTask: " + runPendingTask);
        showContent();
        pageNum = currentPage;
        hasMoreData = hasNext;
        ArrayObjectAdapter arrayObjectAdapter = ((ArrayObjectAdapter) contentList.getTag(R.id.custom_browse_content_list));
        int initPosition = arrayObjectAdapter != null ? arrayObjectAdapter.size() : 0;
        ArrayList<ColumnData2> addItems = new ArrayList<>(data);
        if (pageNum == 1) {
            if (initPosition > 0) {
                loadedItems.clear();
                arrayObjectAdapter.clear();
                initPosition = 0;
            }
            // prepareFirstPage may drop the header column from addItems, while loadedItems still
            // gets the full data.
            prepareFirstPage(data.get(0), addItems);
        }
        loadedItems.addAll(data);
        if (arrayObjectAdapter != null) {
            arrayObjectAdapter.addAll(initPosition, addItems);
        }
        // first page refreshed
        if (LauncherApp.getInstance().homeViewManager != null
                && AdTabChecker.isEnabled(waterFallTab.getTabName())
                && pageNum == 1) {
            LauncherApp.getInstance().homeViewManager.markSelected(waterFallTab.getTabName());
        }
        Logger2.log(TAG, "Begin exposure from column update");
        exposeBlocks();
        pageNum++;
        // The history row is checked only when a parked result is replayed.
        if (runPendingTask) {
            checkHistoryRow();
        }
        // request focus
        requestColumnFocus();
        cancelAdTask();
        scheduleAdShow(4000);
    }

    /**
     * addItems must be mutable and start with columnData2, because a type 503 column is removed
     * from its front after the header view is built. Any other first column resets the header and
     * uses the default alignment offset.
     */
    public final void prepareFirstPage(ColumnData2 columnData2, List<ColumnData2> addItems) {
        if (columnData2.laneType == 503) {
            Logger2.log(TAG, "This is a watch now tab");
            addWatchNowBlock(columnData2);
            addItems.remove(0);
            contentList.setWindowAlignmentOffset(AnimationConstants.WATCH_NOW_OFFSET);
            waterFallTab.setContainsWatchNow(true);
            // The list itself uses WATCH_NOW_OFFSET, while the field records the expanded offset.
            windowAlignmentOffset = AnimationConstants.WATCH_NOW_OFFSET_EXPANDED;
        } else {
            windowAlignmentOffset = AnimationConstants.DEFAULT_OFFSET;
            waterFallTab.setContainsWatchNow(false);
            extraViewHelper.collapse();
        }
    }

    /**
     * True when the page is visible or the base class has marked data loaded.
     */
    public final boolean isVisibleOrFocused() {
        return isVisibleToUser || dataLoaded;
    }

    /**
     * Debounces loads: any queued run is removed and a new one posted 100 ms later, so a burst of
     * triggers leads to one run. Nothing happens without a presenter.
     */
    public final void requestLoadColumns() {
        if (presenter != null) {
            handler2.removeCallbacks(loadColumnsTask);
            handler2.postDelayed(loadColumnsTask, 100L);
            pendingTask = null;
        }
    }

    /**
     * Posts the ad task only when every condition holds. The maximum screen count must be
     * positive, and rowIndex must be within that many screens of rows (inclusive). The tab's ad
     * must be enabled, userMode must not be 102, the page must be visible and ads must not be
     * disabled. Otherwise the reason is only logged and nothing is posted.
     */
    public final void scheduleAdShow(int delay) {
        int maxScreenCountForAd = AdUtil.getMaxScreenCountForAd();
        if (maxScreenCountForAd > 0 && rowIndex <= maxScreenCountForAd * AnimationConstants.ROWS_PER_SCREEN
                && isTabAdEnabled()
                && ActionFlags.mode != 102 && isVisibleToUser && !AdSettingsManager.getInstance().isDisabled()) {
            if (adTask == null) {
                adTask = new AdTask();
                adTask.callback = new AdShowCallback(this);
            }
            postDelayed2(adTask, delay);
        } else {
            Log.v(TAG, "not enable or scroll over screen : " + rowIndex
                    + ", kid ? " + (ActionFlags.mode == 102)
                    + ", " + isVisibleToUser
                    + ", tab enable ? " + isTabAdEnabled()
            );
        }
    }

    /**
     * Debounced by 300 ms on handler2, so several triggers in a row report exposure once. Nothing
     * is posted without a view.
     */
    public final void exposeBlocks() {
        Logger2.log("BrowseFragment", "Expose block view : " + getView());
        if (getView() != null) {
            handler2.removeCallbacks(exposeBlockRunnable);
            handler2.postDelayed(exposeBlockRunnable, 300L);
        }
    }

    /**
     * Moves focus to the column requested by the host activity, or hands focus back to the tabs.
     */
    public final void requestColumnFocus() {
        // Acts only when this tab is the manager's current tab and the list has its adapter. In
        // all other cases it just logs.
        if (LauncherApp.getInstance().homeViewManager != null
                && !TextUtils.isEmpty(LauncherApp.getInstance().homeViewManager.getCurrentTabName())
                && LauncherApp.getInstance().homeViewManager.getCurrentTabName().equals(String.valueOf(waterFallTab.getTabId()))) {
            if (contentList != null
                    && contentList.getTag(R.id.custom_browse_content_list) instanceof ArrayObjectAdapter) {
                int position = -1;
                HomeViewManager.ActivityHost host = LauncherApp.getInstance().homeViewManager.activityHost;
                // Looks for the row whose columnId, as text, equals the host's targetColumnId.
                // position stays -1 when there is no target or no match.
                if (!TextUtils.isEmpty(host != null ? ((MainActivity) host).targetColumn : null)) {
                    ArrayObjectAdapter arrayObjectAdapter = (ArrayObjectAdapter) contentList.getTag(R.id.custom_browse_content_list);
                    int count = arrayObjectAdapter.size();
                    for (int i = 0; i < count; i++) {
                        ColumnData2 columnData = (ColumnData2) arrayObjectAdapter.get(i);
                        Logger2.log(TAG, "requestColumnFocus blockRow: " + columnData);
                        if (columnData != null) {
                            HomeViewManager.ActivityHost currentHost = LauncherApp.getInstance().homeViewManager.activityHost;
                            if (String.valueOf(columnData.columnId).equals(
                                    currentHost != null ? ((MainActivity) currentHost).targetColumn : null)) {
                                position = i;
                                break;
                            }
                        }
                    }
                }
                boolean isTabViewFocused = LauncherApp.getInstance().homeViewManager.isTabViewFocused();
                Log.v(TAG, "requestColumnFocus isTabViewFocused: " + isTabViewFocused + ", isVisible: " + isVisibleToUser + ", mGridView.setSelectedPosition: " + position);
                // Focus is moved only while the tab bar holds focus and this page is visible. The
                // manager's tab state is reset after either branch.
                if (isTabViewFocused && isVisibleToUser) {

                    if (position > -1) {
                        // While the 1500 ms delay runs, the manager is told a focus move is
                        // pending. A target below the first row then moves to its first item, and
                        // a target at row 0 shows the tab bar.
                        LauncherApp.getInstance().homeViewManager.setWaitingFocus(true);
                        int finalPosition = position;
                        contentList.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                contentList.setSelectedPosition(finalPosition);
                                contentList.requestFocus();
                                if (finalPosition > 0) {
                                    LauncherApp.getInstance().homeViewManager.moveToFirstItem();
                                } else {
                                    LauncherApp.getInstance().homeViewManager.setTabBarVisible(true);
                                }
                            }
                        }, 1500L);
                    } else {
                        LauncherApp.getInstance().homeViewManager.setTabBarVisible(true);
                        LauncherApp.getInstance().homeViewManager.requestTabFocus();
                        LauncherApp.getInstance().homeViewManager.setWaitingFocus(false);
                    }
                }
                LauncherApp.getInstance().homeViewManager.resetTab();
                return;
            }
            Log.v(TAG, "requestColumnFocus mGridView not ready");
        } else {
            Log.v(TAG, "requestColumnFocus none");
        }
    }

    /**
     * Builds the header from the first block of the column and sizes it to that block's height. It
     * replaces whatever the header container held, so at most one watch-now view is present. An
     * empty column or a missing container adds nothing.
     */
    public final void addWatchNowBlock(ColumnData2 columnData2) {
        if (columnData2.rowItems != null
                && columnData2.rowItems.getItems() != null
                && !columnData2.rowItems.getItems().isEmpty()) {
            BlockInfo launcherBlock = columnData2.rowItems.getItems().get(0);
            WatchNowBlockView blockView = new WatchNowBlockView(getContext(), launcherBlock);
            blockView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, launcherBlock.height()));
            blockView.onBind(launcherBlock);
            blockView.setOnViewSpannedEventListener(extraViewHelper);
            WatchNowGuideController helper = extraViewHelper;
            ViewGroup container = helper.container;
            if (container != null) {
                container.removeAllViews();
                helper.container.addView(blockView);
            }
        }
    }

    /**
     * Any scroll state change cancels the pending ad. Coming to rest re-arms it with a shorter
     * 2000 ms delay.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            cancelAdTask();
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                scheduleAdShow(2000);
            }
        }
    };

}
