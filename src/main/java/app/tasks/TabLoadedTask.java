/*
 * Builds the home screen's tab strip and page pager from a cached tab response, but only while the
 * main fragment is added. While walking the waterfall tabs it picks the start tab (firstTabIndex)
 * and currentPage, and drops short-video tabs the device cannot show. It then creates one child
 * fragment per remaining tab, chosen by lane and type, and gives them to the view pager. A null
 * response shows the no-internet hint when offline; a response with null data only logs.
 */
package app.tasks;

import android.support.v4.media.e_2;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.room.o_2;
import androidx.room.v_2;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.bean.v3.TabData;
import com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHome;
import com.ralsadex.waterfall.overseas.main.adapter.MainFragmentAdapter;
import com.ralsadex.waterfall.overseas.main.adapter.TabAdapter;
import com.ralsadex.waterfall.overseas.main.fragment.CustomBrowseFragment;
import com.ralsadex.waterfall.overseas.main.fragment.MainFragment;
import com.ralsadex.waterfall.overseas.middleware.base.BaseFragment;
import com.ralsadex.waterfall.overseas.shortvideo.ShortVideoFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import config2.ActionFlags;
import app.media.SingletonMediaList;
import ic.ChannelDataHolder;
import device.FragmentEntry;
import epg.live.tasks.LiveStateHolder;
import logging.LogHelper;
import id.Logger;
import common.DateUtils;
import utils.TrackUtils;

public final class TabLoadedTask implements Runnable{
    public final TabData tab;
    public final MainFragment fragment;
    public final int position;

    public TabLoadedTask(MainFragment fragment, TabData tab, final int position) {
        this.fragment = fragment;
        this.tab = tab;
        this.position = position;
    }

    @Override
    public final void run() {
        MainFragment fragment = this.fragment;
        TabData tab = this.tab;
        int position = this.position;

        // The views and the child fragment manager used below need an attached fragment, so a
        // detached one gets no changes.
        if (fragment.isAdded()) {
            Logger.log("MainFragment", "onCachedTabLoaded:" + position + " " + tab);

            // tabIdx tracks each item's position in the filtered list: e.g. tabs A, B, C with B
            // removed give A 0, B 1 and C 1, because the decrement on removal cancels the
            // increment.
            int tabIdx = 0;

            if (tab == null) {
                if (!DateUtils.isNetworkConnected(fragment.getContext())) {
                    fragment.noInternetTips.setVisibility(View.VISIBLE);
                }
                Log.v("MainFragment", "data is null");
            } else {
                fragment.noInternetTips.setVisibility(View.GONE);

                if (tab.getData() != null) {
                    fragment.tabList.setVisibility(View.VISIBLE);

                    List<TabData.DataBean.WaterFallTabsBean> waterfall = tab.getData().getWaterFallTabs();

                    if (waterfall != null && waterfall.size() > 0) {
                        Logger.log("MainFragment", "filterDataAndOtherInfo");

                        // findCase records which rule last set firstTabIndex: 1 for a match on the
                        // saved current tab, 3 for the saved tab selection, 4 for the first active
                        // tab. Rule 1 is tried for every item, so the last matching id wins; rule
                        // 3 is tried until findCase is 1, 2 or 3; rule 4 fills in only while
                        // firstTabIndex is still -1.
                        int findCase = 0;

                        Iterator<TabData.DataBean.WaterFallTabsBean> it = waterfall.iterator();
                        while (it.hasNext()) {
                            TabData.DataBean.WaterFallTabsBean item = it.next();
                            // Compares the tab id, turned into a string, with the tab name kept by
                            // homeViewManager; an empty or absent name never matches.
                            if (LauncherApp.getInstance().homeViewManager != null &&
                                    !TextUtils.isEmpty(LauncherApp.getInstance().homeViewManager.getCurrentTabName()) &&
                                    LauncherApp.getInstance().homeViewManager.getCurrentTabName().equals(String.valueOf(item.getTabId()))) {
                                fragment.firstTabIndex = tabIdx;
                                LogHelper.logValue(e_2.a("filterDataAndOtherInfo findCase 1 : "), fragment.firstTabIndex,
                                        "MainFragment");
                                findCase = 1;
                            } else if (findCase != 1 && findCase != 2 &&
                                    !TextUtils.isEmpty(item.getTabName()) && item.getTabName().startsWith("Live") &&
                                    // never true: the list holds no null entry
                                    Arrays.asList(new String[]{"Live"}).contains(null)) {
                                fragment.firstTabIndex = tabIdx;
                                LogHelper.logValue(e_2.a("filterDataAndOtherInfo findCase 2 : "), fragment.firstTabIndex,
                                        "MainFragment");
                                findCase = 2;
                            } else if (findCase != 1 && findCase != 2 && findCase != 3) {
                                // The index comes from TrackUtils.findTabIndex over
                                // ActionFlags.tabSelection rather than from tabIdx, and -1 is
                                // treated as no match.
                                int tabSelectResult = TrackUtils.findTabIndex(ActionFlags.tabSelection, String.valueOf(item.getTabId()), item.getTabName());
                                if (tabSelectResult != -1) {
                                    fragment.firstTabIndex = tabSelectResult;
                                    LogHelper.logValue(e_2.a("filterDataAndOtherInfo findCase 3 : "), fragment.firstTabIndex,
                                            "MainFragment");
                                    findCase = 3;
                                } else if (fragment.firstTabIndex == -1 && item.isActive()) {
                                    fragment.firstTabIndex = tabIdx;
                                    LogHelper.logValue(e_2.a("filterDataAndOtherInfo 2 findCase 4 : "), fragment.firstTabIndex,
                                            "MainFragment");
                                    findCase = 4;
                                }

                            } else if (fragment.firstTabIndex == -1 && item.isActive()) {
                                fragment.firstTabIndex = tabIdx;
                                LogHelper.logValue(e_2.a("filterDataAndOtherInfo findCase 4 : "), fragment.firstTabIndex,
                                        "MainFragment");
                                findCase = 4;
                            }

                            // currentPage is worked out apart from firstTabIndex: the first active
                            // tab sets it while it is -1, and any saved-selection match, checked
                            // for every item, overrides it.
                            if (fragment.currentPage == -1 && item.isActive()) {
                                fragment.currentPage = tabIdx;
                                LogHelper.logValue(e_2.a("filterDataAndOtherInfo mCurrentSysTem : "), fragment.currentPage,
                                        "MainFragment");
                            }
                            int tabSelectResult = TrackUtils.findTabIndex(ActionFlags.tabSelection, String.valueOf(item.getTabId()), item.getTabName());
                            if (tabSelectResult != -1) {
                                fragment.currentPage = tabSelectResult;
                                LogHelper.logValue(e_2.a("filterDataAndOtherInfo mCurrentSysTem tabSelectResult : "),
                                        fragment.currentPage, "MainFragment");
                            }

                            // check support short video
                            if (TextUtils.equals("3", item.getIsLane()) && !LauncherApp.getInstance().showIcon) {
                                Logger.log("MainFragment", "This device don't support short video");
                                // Iterator.remove drops the tab without a
                                // ConcurrentModificationException, and the decrement keeps tabIdx
                                // equal to the next item's filtered position.
                                it.remove();
                                tabIdx--;
                            }
                            tabIdx++;
                        }
                    }

                    if (waterfall == null) {
                        Logger.log("MainFragment", "mock waterfall: " + waterfall);
                        waterfall = null;
                    }

                    fragment.getContext();
                    // A new adapter replaces any earlier one on every run; its items can be null
                    // here, since the size check below guards only the pager setup.
                    fragment.tabAdapter = new TabAdapter();
                    fragment.tabAdapter.items = waterfall;
                    fragment.tabList.setAdapter(fragment.tabAdapter);
                    ViewGroup.LayoutParams layoutParams = fragment.tabList.getLayoutParams();

                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                    fragment.tabList.setLayoutParams(layoutParams);
                    // Posts an o_2 built from the fragment and 2, to run after 2 * 1000 ms,
                    // whether or not any tabs are present.
                    fragment.postDelayed2(
                            new o_2(fragment, 2),
                            2 * 1000);
                    // Only a non-empty list replaces waterFallTabs and the pager adapter; an empty
                    // one leaves the old pages in place.
                    if ((waterfall != null) && (waterfall.size() > 0)) {
                        fragment.waterFallTabs = waterfall;
                        ArrayList<FragmentEntry> fragments = new ArrayList<>();

                        // Keeps the start tab inside the list; e.g. firstTabIndex 5 with 4 tabs
                        // becomes 3, and currentPage is set to the same value.
                        if (fragment.firstTabIndex >= waterfall.size()) {
                            fragment.firstTabIndex = waterfall.size() - 1;
                            fragment.currentPage = fragment.firstTabIndex;
                        }

                        boolean isLiveTab = false;
                        // Each tab gets one child fragment, in tab order: isLane "3" short video,
                        // "4" live, tabType 1 all applications, else a browse page. retryCount
                        // holds the tab index i in all branches but tabType 1.
                        for (int i = 0; i < waterfall.size(); i++) {
                            TabData.DataBean.WaterFallTabsBean tabBean = waterfall.get(i);
                            if (TextUtils.equals("3", tabBean.getIsLane())) {
                                Log.v("MainFragment", "This is a short video tab");
                                ShortVideoFragment shortVideoFragment = new ShortVideoFragment();
                                shortVideoFragment.pageNum = tabBean.getTabId();
                                // pageIndex is the offset from the start tab; e.g. i 2 with
                                // firstTabIndex 1 gives 1, and the start tab itself gets 0.
                                shortVideoFragment.pageIndex = i - fragment.firstTabIndex;
                                shortVideoFragment.currentTab = tabBean;
                                shortVideoFragment.retryCount = i;
                                fragments.add(shortVideoFragment);
                            } else if (TextUtils.equals("4", tabBean.getIsLane())) {
                                // Stores the tab's id, name and title in the media-list singleton
                                // and shares the tab through two static holders, so with several
                                // lane-4 tabs the last one wins.
                                SingletonMediaList.getInstance().setStreamId(String.valueOf(tabBean.getTabId()));
                                SingletonMediaList.getInstance().setStreamUrl(tabBean.getTabName());
                                SingletonMediaList.getInstance().setStreamTitle(tabBean.getTitle());

                                BaseFragment liveFragment = new EPGLiveFragmentHome();
                                ChannelDataHolder.currentTab = tabBean;
                                LiveStateHolder.currentTabBean = tabBean;
                                fragments.add(liveFragment);
                                liveFragment.retryCount = i;
                                isLiveTab = true;
                            } else if (1 == tabBean.getTabType()) {// all-applications tab; falls back to a browse page if the class is missing
                                FragmentEntry fgEntry;

                                Class payFragmentClass;
                                try {
                                    // Loads the class by name through reflection; newInstance
                                    // needs a public no-argument constructor, and a result that is
                                    // not a FragmentEntry also falls back. This entry gets no tab
                                    // data or retryCount.
                                    payFragmentClass = Class.forName("com.ralsadex.waterfall.application.ui.AllApplicationFragment");
                                    Fragment fragment1 = (Fragment) payFragmentClass.newInstance();
                                    if (fragment1 instanceof FragmentEntry) {
                                        fgEntry = (FragmentEntry) fragment1;
                                    } else {
                                        fgEntry = new CustomBrowseFragment();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    fgEntry = new CustomBrowseFragment();
                                }
                                fragments.add(fgEntry);
                            } else {

                                CustomBrowseFragment rightFragment = new CustomBrowseFragment();
                                // Same offset as pageIndex above, so isDefaultTab is true only
                                // when i equals firstTabIndex.
                                rightFragment.pageCount = i - fragment.firstTabIndex;
                                rightFragment.retryCount = i;
                                rightFragment.waterFallTab = tabBean;
                                rightFragment.currentTabData = tabBean;
                                rightFragment.tabName = tabBean.getTitle();
                                rightFragment.isDefaultTab = (rightFragment.pageCount == 0);
                                rightFragment.setRowSelectedListener(fragment.rowSelectedListener);

                                fragments.add(rightFragment);
                            }
                        }
                        // The flag is true when at least one lane-4 tab was built.
                        if (LauncherApp.getInstance().homeViewManager != null) {
                            LauncherApp.getInstance().homeViewManager.setHasLiveTab(isLiveTab);
                        }
                        // Using the child fragment manager makes the tab pages child fragments of
                        // the main fragment.
                        fragment.viewPager.setAdapter(new MainFragmentAdapter(fragment.getChildFragmentManager(), fragments));
                        Log.v("MainFragment","setupViewPagerData mCurrentMainPage: " + fragment.firstTabIndex);

                        // Reports and selects the start tab after clamping, then posts v_2 to the
                        // tab strip's message queue to run later on the main thread.
                        fragment.reportTabPage(fragment.firstTabIndex);
                        fragment.tabList.setSelectedPosition(fragment.firstTabIndex);
                        fragment.tabList.post(new v_2(fragment, 1));

                    }
                } else {
                    Log.v("MainFragment", "data.getData() is null");
                }
            }
        }
    }
}
