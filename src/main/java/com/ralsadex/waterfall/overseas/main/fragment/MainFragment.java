/*
 * Hosts the home screen: a horizontal tab bar above a view pager of tab pages. The presenter,
 * bound in initViews, reports tab loads through onTabDataLoaded, which posts a different task for
 * each result code. Keys that no view consumes arrive at onUnhandledKeyEvent. There, back on the
 * focused tab bar either reselects the current tab or leads to a retention dialog or exit step,
 * and other keys go to the page on screen. startFullScreenDisplay and stopFullScreenDisplay slide
 * topContainer away and back, set screenState and change the current page's list alignment, driven
 * by BrowseScrollListener through BrowseCallback. initViews must run before any of these, since
 * they all use the views it assigns.
 */
package com.ralsadex.waterfall.overseas.main.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import adsdk.AdReportUtil;

import com.google.android.gms.internal.ads.ProductFlavor;
import com.google.android.gms.internal.ads.BackKeyTiming;
import com.ralsadex.waterfall.overseas.HomeViewManager;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.NotificationResponseEntity;
import com.ralsadex.waterfall.overseas.bean.v3.TabData;
import com.ralsadex.waterfall.overseas.bi.BIReporter;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.main.adapter.MainFragmentAdapter;
import com.ralsadex.waterfall.overseas.main.adapter.TabAdapter;
import com.ralsadex.waterfall.overseas.main.presenter.MainPresenter;
import com.ralsadex.waterfall.overseas.middleware.base.BaseFragment;
import com.ralsadex.waterfall.overseas.widget.HomeViewPager;
import com.ralsadex.waterfall.overseas.widget.HorizontalTabView;

import device.ConfigValues;

import exposure.ExposureItem;
import exposure.Selectable;

import uitask.MainStateTask;

import id.Logger;
import util.TaskExecutor;

import java.lang.ref.WeakReference;
import java.util.List;

import scheduler.DelayedTask;
import paging.PageScroller;
import motion.BezierInterpolator;
import epg.live.tasks.FragmentResumeRunnable;
import app.mediadetail.MediaDetailAdCallback;
import app.notification.NotificationManager;
import app.notification.ShowRetentionDialogTask;
import exo.listener.TabSelectListener;

import config2.ActionFlags;
import analytics.AnalyticsHelper;
import app.tasks.MainErrorTask;
import app.tasks.MainFragmentTask;
import app.tasks.TabLoadedTask;
import app.browse.ConsentUpdateTask;
import browse.BrowsePresenter;
import formatter.TabCodeFormatter;

/**
 * main page
 */
public class MainFragment extends BaseFragment<MainPresenter>
    implements MainPresenter.TabLoadListener, View.OnUnhandledKeyEventListener, HomeViewManager.FragmentHost,
    HorizontalTabView.KeyPadListener {
    private static final String TAG = "MainFragment";
    public static final int DEFAULT_INDEX = 0;
    public int defaultOffset = ConfigValues.Value1800;
    public TabAdapter tabAdapter;
    /**
     * Tab position that reportTabPage treats as the first screen; -1 matches no position and is
     * set again before each full tab load.
     */
    public int firstTabIndex = -1;
    /**
     * Index of the tab whose page is shown; back on the tab bar moves the selection back here, and
     * a successful load sets it to -1 before the new tabs are posted.
     */
    public int currentPage = DEFAULT_INDEX;
    public HorizontalTabView tabList;
    public List<TabData.DataBean.WaterFallTabsBean> waterFallTabs;
    public HomeViewPager viewPager;
    public Fragment currentFragment;
    public RelativeLayout topContainer;
    /**
     * FULL_SCREEN while the top bar is slid away, NORMAL otherwise; stopFullScreenDisplay reads it
     * to decide whether a non-animated stop is ignored.
     */
    public volatile HomeViewManager.ScreenState screenState = HomeViewManager.ScreenState.NORMAL;
    /**
     * Focus direction that BrowseScrollListener compares with View.FOCUS_DOWN and View.FOCUS_UP to
     * choose between hiding and restoring the top bar.
     */
    public int lastDirection;
    public LinearLayout noInternetTips;
    /**
     * Row listener that carries this page as its owner, so BrowseScrollListener can reach
     * topContainer and the full-screen methods.
     */
    public final BrowseCallback rowSelectedListener = new BrowseCallback(this);

    public DelayedTask pendingTask = new DelayedTask(this, 3);

    /**
     * Each result code is handled differently. 412 posts MainStateTask(this, 1). Any code other
     * than 200 and 408 posts MainErrorTask. 408 posts MainFragmentTask only when the pager already
     * has an adapter. 200 resets the tab indexes and posts TabLoadedTask. Before that, the logging
     * block runs for any code except 412 when at least one waterfall tab is present.
     */
    @Override
    public final void onTabDataLoaded(int customerId, TabData tabData, int code) {
        Logger.log(TAG, "Current Code: " + code);
        if (code != 412 && tabData != null && tabData.getData() != null && tabData.getData().getWaterFallTabs() != null
            && tabData.getData().getWaterFallTabs().size() > 0) {
            // Without a brand name, the logged tab code is built from the fixed string instead.
            if(TextUtils.isEmpty(LauncherApp.getInstance().brandName)) {
                Logger.log(TAG, "insertOrUpdate: " + TabCodeFormatter.format("000000", String.valueOf(customerId)));
            } else {
                Logger.log(TAG, "insertOrUpdate:-- " + TabCodeFormatter.format(LauncherApp.getInstance().brandName, String.valueOf(customerId)));
            }

            Logger.log(TAG, "Current Mode: " + customerId);
        }
        if (code == 412) {
            post(new MainStateTask(this, 1));
            return;
        }
        // Every code except 200 and 408 ends here; e.g. code 500 posts the error task and returns.
        if (code != 200 && code != 408) {
            post(new MainErrorTask(this, code));
            return;
        }
        // On 408 with no adapter yet, nothing is posted and the screen is left as it is.
        if (code == 408) {
            if (viewPager.getAdapter() != null) {
                post(new MainFragmentTask(this));
            }
            return;
        }

        // Both indexes go to -1 before the new tabs are posted, so neither matches a valid tab
        // position until they are assigned again.
        currentPage = -1;
        firstTabIndex = -1;
        Logger.log(TAG, "reset tab select position");
        post(new TabLoadedTask(this, tabData, customerId));

    }

    /**
     * Assigns the views, installs the page scroller, wires the tab bar listeners, binds the
     * presenter and registers as fragment host. Key handling, load results and the full-screen
     * methods all use tabList, viewPager or topContainer, so they depend on this having run.
     */
    @Override
    public final void initViews(View view) {
        Logger.log(TAG, "init view");

        // Keys that no view in this layout consumes are delivered to onUnhandledKeyEvent.
        view.addOnUnhandledKeyEventListener(this);

        tabList = view.findViewById(R.id.tab_list);
        tabList.setBackground(getResources().getDrawable(R.drawable.horizontal_tab_content_bg_shape));
        topContainer = view.findViewById(R.id.top_view_parent);
        noInternetTips = view.findViewById(R.id.no_internet_tips);
        viewPager = view.findViewById(R.id.fragment_pager);
        // change the sliding interpolator to bezier curve
        PageScroller pageScroller = new PageScroller(getContext(), new BezierInterpolator(0.23f, 1.0f, 0.32f));
        // Each page change then takes 500 ms along the Bezier curve instead of the pager's default
        // scroll.
        pageScroller.duration = 500;
        pageScroller.attachTo(viewPager);

        tabList.setKeyPadListener(this);
        tabList.setOnChildSelectedListener(new TabSelectListener(this));

        // Runs after the views are assigned because onTabDataLoaded, reached through the listener
        // reference set here, reads viewPager.
        bindPresenter();
        // Registers this page as fragment host; onDestroyView clears the slot again.
        if (LauncherApp.getInstance().homeViewManager != null) {
            LauncherApp.getInstance().homeViewManager.fragmentHost = this;
        }

        view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Undoes the registrations made in initViews: clears the host slot, and clears and drops the
     * presenter's weak reference to this page.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (LauncherApp.getInstance().homeViewManager != null) {
            LauncherApp.getInstance().homeViewManager.fragmentHost = null;
        }
        if (presenter != null) {
            presenter.listenerRef.clear();
            presenter.listenerRef = null;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fg_layout_main;
    }

    @Override
    public final MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public final void onPause() {
        super.onPause();
        Logger.log(TAG, "main page pause");
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger.log(TAG, "on resume");
        // Every resume starts with a reset ad session id.
        AdReportUtil.sessionId = "";
    }

    /** The refresh after each resume (the home page shown again): the tab page on screen is told its parent is visible. */
    @Override
    public final void initData() {
        if (currentFragment instanceof BrowsePresenter.BrowseView) {
            ((BrowsePresenter.BrowseView) currentFragment).onParentVisibilityChanged(true);
        }
    }

    /**
     * A back press while the tab bar has focus is consumed in every path below. Any other key goes
     * to the current pager page's dispatchKeyEvent2, together with whether the tab bar has focus,
     * when the adapter is a MainFragmentAdapter and the page is a BaseFragment; otherwise the
     * method returns false.
     */
    @Override
    public final boolean onUnhandledKeyEvent(View v, KeyEvent event) {
        Logger.log(TAG, "unhandled key event : " + event.getAction() + ", " + event.getKeyCode());
        int code = event.getKeyCode();
        PagerAdapter adapter = viewPager.getAdapter();
        boolean isTabFocus = tabList.hasFocus();

        Logger.log(TAG, " is tab focus : " + isTabFocus + " , current main page : " + currentPage);

        if (isTabFocus && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
            && LauncherApp.getInstance().homeViewManager != null) {
            // back on another tab first moves the selection back to the current page's tab
            if (tabList.getSelectedPosition() != currentPage) {
                TabAdapter adapter1 = tabAdapter;
                // With no tabs there is nothing to reselect, so the press falls through to the
                // retention and exit handling.
                if (adapter1 != null && adapter1.getItemCount() > 0) {
                    tabList.resetFocusedChild();
                    tabList.setSelectedPosition(currentPage);
                    return true;
                }
            }
            HomeViewManager.ActivityHost activityHost = LauncherApp.getInstance().homeViewManager.activityHost;
            if (activityHost != null) {
                // The activity host is used as MainActivity, so the cast requires the host to be
                // one.
                Activity activity = (MainActivity) activityHost;
                // back presses within one second of each other count as a fast click
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // Example: presses at 5000 ms and 5600 ms differ by 600, less than 1000, so the
                // second is ignored. The timestamp is updated on every press, so a steady run of
                // quick presses keeps being ignored.
                boolean isFastClick = elapsedRealtime - BackKeyTiming.lastHomeBack < 1000L;
                BackKeyTiming.lastHomeBack = elapsedRealtime;
                if (!isFastClick) {
                    NotificationManager notificationManager = NotificationManager.getInstance();
                    MediaDetailAdCallback dialogDismiss =new MediaDetailAdCallback(activity);
                    // The launcher flavor skips the retention windows and runs the dismiss
                    // callback through FragmentResumeRunnable with argument 1.
                    if (TextUtils.equals(ProductFlavor.name, "launcher")) {
                        Logger.log("NotificationManager", "show retention dialog false movieark launcher");
                        Runnable dialogTask = new FragmentResumeRunnable(dialogDismiss,1);
                        activity.runOnUiThread(dialogTask);
                    } else {
                        Logger.log("NotificationManager", "show retention dialog");
                        List < NotificationResponseEntity . WindowList > windowList = notificationManager.windowList;
                        if (windowList != null && windowList.size() > 0) {
                            // Windows are checked only when the shared action code is 101. The
                            // first non-null window of type 2 whose start and end times contain
                            // now is shown and ends the handling; windows out of range are only
                            // logged.
                            if (ActionFlags.currentCode == 101) {
                                for (NotificationResponseEntity.WindowList window : notificationManager.windowList) {
                                    if (window != null && window.getWindowType() == 2) {
                                        boolean inTimeRange = notificationManager.isInTimeRange(window.getStartTime(), window.getEndTime());
                                        if (inTimeRange) {
                                            ShowRetentionDialogTask dialogTask = new ShowRetentionDialogTask(notificationManager, activity, window, dialogDismiss);
                                            activity.runOnUiThread(dialogTask);
                                            return true;
                                        } else {
                                            Logger.log("NotificationManager", "show retention dialog inValidityPeriod: " + inTimeRange);
                                        }
                                    }
                                }
                            }
                        }

                        // Reached when no window qualifies, including an empty list or another
                        // action code; the dismiss callback then runs with argument 4.
                        Logger.log("NotificationManager", "show retention dialog false");
                        Runnable dialogTask = new FragmentResumeRunnable(dialogDismiss,4);
                        activity.runOnUiThread(dialogTask);
                    }
                } else {
                    Logger.log("Water.MainActivity", "fast click back action");
                }
            }
            return true;
        }

        // Keys other than back on a focused tab bar are forwarded to the page currently shown in
        // the pager.
        if (adapter instanceof MainFragmentAdapter) {
            Fragment fragment = ((MainFragmentAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem());
            if (fragment instanceof BaseFragment) {
                return ((BaseFragment<?>) fragment).dispatchKeyEvent2(event, isTabFocus);
            }
        }
        return false;
    }

    /**
     * Called by the tab bar when the keypad moves. It marks the tab view selected. When isFocused
     * is true and the current page is a CustomBrowseFragment with a watch-now block, focus moves
     * into that block and the move is reported as consumed. Every other case returns false.
     */
    @Override
    public final boolean onKeyPadMove(View view, boolean isFocused) {
        if (view instanceof Selectable) {
            ((Selectable) view).setViewSelected(true);
            MainFragmentAdapter adapter = (MainFragmentAdapter) viewPager.getAdapter();
            if (adapter != null) {
                Fragment fragment = adapter.getItem(viewPager.getCurrentItem());
                if (fragment instanceof CustomBrowseFragment) {
                    CustomBrowseFragment browseFragment = (CustomBrowseFragment) fragment;
                    if (isFocused && browseFragment.extraViewHelper != null
                        && browseFragment.extraViewHelper.findWatchNowBlock() != null) {
                        Logger.log("CustomBrowseFragment", "watchNow request focus");
                        browseFragment.extraViewHelper.findWatchNowBlock().requestFocus();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * bind this fragment and the action flags to the presenter, then run the presenter's task
     */
    public final void bindPresenter() {
        if (presenter != null) {
            // A weak reference lets the presenter call back without holding the page;
            // onDestroyView clears and drops it.
            presenter.listenerRef = new WeakReference<>(this);
            MainPresenter presenter = this.presenter;
            // The action code is read once and passed, with the presenter, to ConsentUpdateTask on
            // the executor; the presenter is also registered with ActionFlags through a weak
            // reference.
            int currentCode = ActionFlags.currentCode;
            ActionFlags.getInstance().presenterRef = new WeakReference<>(presenter);
            TaskExecutor.execute(new ConsentUpdateTask(presenter, currentCode));
        }
    }

    /**
     * report tab page visit
     *
     * @param position tab index
     */
    public final void reportTabPage(int position) {
        // Negative positions, such as the -1 left after a reset, report nothing. A position equal
        // to firstTabIndex also logs the first-screen event before the generic tab events.
        if (position >= 0) {
            if (position == firstTabIndex) {
                AnalyticsHelper.logSimpleEvent("app_first_screen");
            }
            AnalyticsHelper.logSimpleEvent("app_tab_screen");
            AnalyticsHelper.logContentEvent("app_tab_page", "tab" + position);
        }
    }

    /**
     * tab impression
     */
    public final void reportTabExposure() {
        // Each exposable tab view not yet marked is reported once: it gets its own PV_TAB_NAME
        // event, and its name and id are added to '|'-joined lists, e.g. two new tabs give "a|b".
        // Each such view is then marked, so later calls skip it. The combined BI report is sent
        // only when at least one tab was new in this pass.
        if (tabList != null) {
            int childCount = tabList.getChildCount();
            if (childCount > 0) {
                StringBuilder tabNameBuilder = new StringBuilder();
                StringBuilder idBuilder = new StringBuilder();
                for (int i = 0; i < childCount; i++) {
                    View child = tabList.getChildAt(i);
                    if (child instanceof ExposureItem) {
                        ExposureItem exposureItem = (ExposureItem) child;
                        if (exposureItem.isExposable() && !exposureItem.isExposure()) {
                            if (tabNameBuilder.length() > 0) {
                                tabNameBuilder.append("|");
                                idBuilder.append("|");
                            }
                            tabNameBuilder.append(exposureItem.getExposureInfo());
                            idBuilder.append(exposureItem.getExposedId());
                            // record this position has been exposured
                            exposureItem.setExposure(true);
                            Bundle params = new Bundle();
                            params.putString("tabName", exposureItem.getExposureInfo());

                            AnalyticsHelper.logEvent("PV_TAB_NAME", params);
                        }
                    }
                }
                if (idBuilder.length() > 0 && tabNameBuilder.length() > 0) {
                    BIReporter.formatParamsAndReport("370FA8CAA6", 2, new String[] {idBuilder.toString(), tabNameBuilder.toString()});
                }
            }
        }
    }

    /**
     * top block move up
     */
    public final void startFullScreenDisplay(int type) {
        Logger.log("tag_tab", "------------------->startShowFullScreenDisplay");
        // Type 3, the scroll-driven case, animates in 100 ms; any other type takes 300 ms.
        // stopFullScreenDisplay uses the same rule.
        int duration = type == 3 ? 100 : 300;
        if (topContainer != null) {
            // The state changes before the animation starts, so screenState already reads
            // FULL_SCREEN while the bar is still sliding.
            screenState = HomeViewManager.ScreenState.FULL_SCREEN;
            topContainer.clearAnimation();
            // Moves the bar up by its own height, e.g. a 120 px bar ends at translationY -120, a
            // non-zero value that BrowseScrollListener and stopFullScreenDisplay check.
            topContainer.animate().translationY(-topContainer.getHeight()).setDuration(duration).start();
            // While the bar is hidden, the current browse page's list aligns with
            // ConfigValues.Value42; stopFullScreenDisplay puts back the page's own
            // windowAlignmentOffset.
            MainFragmentAdapter adapter = (MainFragmentAdapter) viewPager.getAdapter();
            if (adapter != null) {
                Fragment fragment = adapter.getItem(viewPager.getCurrentItem());
                if (fragment instanceof CustomBrowseFragment) {
                    ((CustomBrowseFragment) fragment).contentList.setWindowAlignmentOffset(ConfigValues.Value42);
                }
            }

        }
    }

    /**
     * the top block back to the default position
     */
    public final void stopFullScreenDisplay(int type, boolean isAnimation) {
        Logger.log("tag_tab", "------------------->stopShowFullScreenDisplay");
        // A stop without animation is ignored while in full screen. With isAnimation true, the bar
        // is restored whenever it is displaced.
        if (!isAnimation && screenState == HomeViewManager.ScreenState.FULL_SCREEN) {
            Logger.log("tag_tab", "------------------->return mCurState: " + screenState);
            return;
        }
        int duration = type == 3 ? 100 : 300;

        if (topContainer != null) {
            Logger.log("tag_tab", "------------------->mTopContainer.getTranslationY(): " + topContainer.getTranslationY());
        }
        // Restoring happens only when the bar is actually displaced, so a second call does nothing
        // once translationY is back at 0.
        if (topContainer != null && topContainer.getTranslationY() != 0) {
            Logger.log("tag_tab", "------------------->stop show");
            screenState = HomeViewManager.ScreenState.NORMAL;
            topContainer.clearAnimation();
            topContainer.animate().translationY(0).setDuration(duration).start();
            MainFragmentAdapter adapter = (MainFragmentAdapter) viewPager.getAdapter();
            // The adapter is dereferenced without a check here, so this path needs the pager to
            // have its adapter.
            Fragment fragment = adapter.getItem(viewPager.getCurrentItem());
            if (fragment instanceof CustomBrowseFragment) {
                BaseBrowseFragment browseFragment = (CustomBrowseFragment) fragment;
                browseFragment.contentList.setWindowAlignmentOffset(browseFragment.windowAlignmentOffset);
            }
        }
    }

    /**
     * Posts the refreshed tabs straight away, without the code checks or index reset of
     * onTabDataLoaded, so currentPage and firstTabIndex keep their values.
     */
    @Override
    public final void onTabDataRefresh(int customerId, TabData tabData) {
        post(new TabLoadedTask(this, tabData, customerId));
    }

    /**
     * row scroll callback handed to the browse pages; the scroll listener reaches this page through owner
     */
    public static final class BrowseCallback extends BaseBrowseFragment.RowSelectedListener {
        /**
         * Set once at construction; BrowseScrollListener reads it after casting the browse page's
         * row listener.
         */
        public final MainFragment owner;

        BrowseCallback(MainFragment owner) {
            this.owner = owner;
        }
    }

}
