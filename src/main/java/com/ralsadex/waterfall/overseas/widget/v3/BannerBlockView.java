/*
 * Shows a block of rotating banners in a ViewPager fed by BannerAdapter, with an indicator
 * tracking the item on screen. mCurrentPage mirrors the pager's absolute item index, and every
 * lookup of the shown resource takes it modulo the adapter size. A LoopTimer advances pages while
 * the block is unfocused, holds more than one banner and TalkBack is off. Attach, resume and focus
 * loss restart the timer; focus gain, detach and stop cancel it. While the block is focused, D-pad
 * keys (or focus search under TalkBack) page through banners, and each step updates the indicator,
 * announces the new item and sends an exposure report. initChildView must run before onBind and
 * the lifecycle hooks, which use the pager it creates.
 */
package com.ralsadex.waterfall.overseas.widget.v3;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.core.b_2;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import device.AppConfig;

import com.google.android.gms.internal.ads.RtlCheck;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.accessibility.AccessibilityDelegateFactory;
import com.ralsadex.waterfall.overseas.bean.v3.BlockInfo;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.bi.BIReporter;
import com.ralsadex.waterfall.overseas.widget.TCLIndicatorRtl;
import com.ralsadex.waterfall.overseas.widget.block.BlockLayout;
import com.ralsadex.waterfall.overseas.widget.live.RoundedOutlineProvider;
import com.ralsadex.waterfall.uiwidget.FocusContainer;

import logging.FocusLogger;

import java.util.List;

import util.ConsentHolder;
import id.Logger2;

import timer.LoopTimer;

import report.ClickReporter;

import callback.LoopTickListener;

public class BannerBlockView extends BaseBreathBlockView<BlockInfo> implements View.OnFocusChangeListener {

    private BannerAdapter mBannerAdapter;
    private ViewPager mViewPager;

    private TCLIndicatorRtl mIndicator;
    private int mCurrentPage = 0;
    /**
     * Set from BlockInfo in onBind and read by key and focus handling. This field is separate from
     * the isAlignLeft() override, which always returns true.
     */
    private boolean isAlignLeft;
    private boolean isAlignRight;
    /**
     * Created once in the constructor; startLoopTask and the lifecycle and focus hooks cancel and
     * restart it.
     */
    private LoopTimer mLoopTask;

    private static final String TAG = "BannerBlockView";
    private static final int LOOP_DELAY = 3000;

    /**
     * Posts the delayed TalkBack focus action on the main thread. Its pending callbacks are
     * dropped before each new post and on detach and stop.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    public BannerBlockView(@NonNull Context context, BlockInfo data) {
        super(context, data);
        mLoopTask = new LoopTimer(LOOP_DELAY, -1);
        mLoopTask.listener = new LoopTickListener(this);
    }

    // Invoked by the loop timer's listener to show the next banner.
    public static void advanceBanner(BannerBlockView view) {
        view.scrollNextImage();
    }

    @Override
    public void initVideoPreview() {

    }

    @Override
    public boolean isNeedLeftBottomCorner() {
        return false;
    }

    @Override
    public boolean isNeedRightTopCorner() {
        return false;
    }

    @Override
    public boolean isAlignLeft() {
        return true;
    }

    @Override
    public void initChildView(Context context, FocusContainer container) {
        View item = View.inflate(context, R.layout.banner_page_item, null);
        // Keeps the inflated wrapper out of focus traversal, leaving focus to the block and the
        // pager.
        item.setFocusable(false);
        mViewPager = item.findViewById(R.id.banner_viewpager);
        // The cast applies to the dimension before 2 is subtracted, so a 27.5 px dimension gives
        // 27 - 2 = 25.
        int cornerSize = (int) context.getResources().getDimension(com.ralsadex.waterfall.uiwidget.R.dimen.value_18)-2;
        mViewPager.setClipToOutline(true);
        mViewPager.setOutlineProvider(new RoundedOutlineProvider(cornerSize));
        mIndicator = item.findViewById(R.id.banner_indicator);
        container.addView(item);
        // Pager focus changes reach onFocusChange, and the block's own focus changes reach
        // onFocusChanged; both apply the same timer and TalkBack handling.
        mViewPager.setOnFocusChangeListener(this);
        ViewCompat.setAccessibilityDelegate(this, AccessibilityDelegateFactory.create("", AccessibilityDelegateFactory.SITUATION.BANNER_BLOCK_VIEW));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Auto-scroll is skipped for a single banner and while the block is focused, because a
        // focused block pages by key.
        if (mBannerAdapter != null && mBannerAdapter.getSize() > 1 && !isFocused()) {
            startLoopTask();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops timer ticks and any pending TalkBack focus action once the view leaves the window.
        mLoopTask.cancel();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        FocusLogger.log("talk back gainFocus: ", hasFocus, TAG);
        mContainer.updateFocusState(isFocused);
        // While focused, the banner pages only on user input, so the timer stops. On focus loss
        // the timer restarts if there is more than one banner.
        if (hasFocus) {
            mLoopTask.cancel();
        } else {
            if (mBannerAdapter != null && mBannerAdapter.getSize() > 1) {
                startLoopTask();
            }
        }
        dealTalkBackFocus(hasFocus);
    }

    @Override
    public void onFocusChanged(boolean hasFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect);
        FocusLogger.log("gainFocus: ", hasFocus, TAG);
        mContainer.updateFocusState(isFocused);
        if (hasFocus) {
            mLoopTask.cancel();
        } else {
            if (mBannerAdapter != null && mBannerAdapter.getSize() > 1) {
                startLoopTask();
            }
        }
        dealTalkBackFocus(hasFocus);
    }

    private void dealTalkBackFocus(boolean hasFocus) {
        if (ConsentHolder.Holder.INSTANCE.isOpenTalkBack()) {
            // Only the latest focus change takes effect: a loss within 300 ms of a gain removes
            // the pending gain action, and the posted action does nothing for a loss.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(() -> {
                FocusLogger.log("delay talk back gainFocus: ", hasFocus, TAG);
                if (hasFocus) {
                    // The pager is marked important for accessibility and given focus, so TalkBack
                    // lands on it before the current banner is announced.
                    mViewPager.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    mViewPager.requestFocus();
                    announceForAccessibility();
                }
            }, 300);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBannerAdapter != null && mBannerAdapter.getSize() > 1 && !isFocused()) {
            startLoopTask();
        }
        // Only live views attached to the pager are resumed; detached cached pages are not
        // reached.
        int childCount = mViewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = mViewPager.getChildAt(i);
            if (childView instanceof BlockBannerLiveView) {
                ((BlockBannerLiveView) childView).onResume();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mLoopTask.cancel();
        mHandler.removeCallbacksAndMessages(null);
        // Mirrors onResume: live children attached to the pager are stopped after the timer and
        // handler are cleared.
        int childCount = mViewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = mViewPager.getChildAt(i);
            if (childView instanceof BlockBannerLiveView) {
                ((BlockBannerLiveView) childView).onStop();
            }
        }
    }

    @Override
    public void onBind(BlockInfo data) {
        // Null data leaves the current adapter and layout unchanged.
        if (data == null) {
            Logger2.log(TAG, " BlockInfo is null ");
            return;
        }
        // Sizes the pager to the block's image dimensions and centers it in its FrameLayout
        // parent.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mViewPager.getLayoutParams();
        params.width = data.imageWidth();
        params.height = data.imageHeight();
        params.gravity = Gravity.CENTER;

        List<BlockResource> resourceList = data.getResources();
        isAlignLeft = data.isAlignLeft();
        isAlignRight = data.isAlignRight();
        // An adapter is built only for a non-empty list, as BannerAdapter requires; a null or
        // empty list keeps any previous adapter.
        if (resourceList != null && resourceList.size() > 0) {
            mBannerAdapter = new BannerAdapter(resourceList, data.imageWidth(), data.imageHeight());
            mViewPager.setAdapter(mBannerAdapter);
            mIndicator.setCount(resourceList.size());
            // Start far from zero so the endless pager can be scrolled in both directions.
            mCurrentPage = resourceList.size() * 10000;
            // mCurrentPage and the pager item start equal. With 4 resources both are 40000, and
            // 40000 % 4 = 0 selects the first resource. The start keeps mCurrentPage non-negative
            // for size * 10000 backward steps, so the modulo stays a valid index.
            mViewPager.setCurrentItem(resourceList.size() * 10000);
        }
    }

    @Override
    public void handleClick(View v) {
        if (mBannerAdapter == null || mData == null || mBannerAdapter.getSize() <= 0) {
            return;
        }
        // With 3 resources and mCurrentPage 30004, this gives index 1.
        int position = mCurrentPage % mBannerAdapter.getSize();
        List<BlockResource> resourceList = mData.getResources();
        if (resourceList != null && resourceList.size() > position) {
            BlockResource blockResource = resourceList.get(position);
            // A live banner handles the click in its own cached view; other resources go through
            // dealResourceAction.
            if (TextUtils.equals(blockResource.getCategory(), "Live")) {
                View positionView = mBannerAdapter.getViewAtPosition(position);
                if (positionView instanceof BlockBannerLiveView) {
                    ((BlockBannerLiveView) positionView).handleClick();
                }
            } else {
                dealResourceAction(blockResource);
            }
            // The report receives the absolute pager index, not the wrapped position.
            ClickReporter.reportClick(blockResource, blockResource.isSearchClick() ? "search" : "waterfall", mCurrentPage);
        }
    }

    @Override
    public String getExposedInfo() {
        StringBuilder retStr = new StringBuilder();
        if (mData != null) {
            List<BlockResource> resourceList = mData.getResources();
            if (resourceList != null && resourceList.size() > 0) {
                // The wrapped index of mCurrentPage selects the shown resource; a negative index
                // returns an empty string.
                int position = mCurrentPage % resourceList.size();
                if (position >= 0) {
                    BlockResource resource = resourceList.get(position);
                    String blockId = String.valueOf(resource.getColumnBlockId());
                    String titleStr = resource.getMediaTitle();
                    String videoId = resource.getVideoId();
                    String mediaID = resource.getLicenceId();
                    String licenseid = resource.getLicenceName();
                    String mediaType = resource.getMediaType();
                    // An empty title, block id, media id or licence name becomes "valueUnknown";
                    // video id and media type pass through unchanged.
                    if (TextUtils.isEmpty(titleStr)) {
                        titleStr = "valueUnknown";
                    }
                    if (TextUtils.isEmpty(blockId)) {
                        blockId = "valueUnknown";
                    }
                    if (TextUtils.isEmpty(mediaID)) {
                        mediaID = "valueUnknown";
                    }
                    if (TextUtils.isEmpty(licenseid)) {
                        licenseid = "valueUnknown";
                    }
                    // "_" separates the fields, so underscores and vertical bars are removed from
                    // the title. replaceAll takes a regex, so the bar is escaped.
                    String title = titleStr.replaceAll("_", "");
                    title = title.replaceAll("\\|", "");
                    // The fields go to b_2.b interleaved with "_". The string then ends with
                    // "valueUnknown", "_" and mCurrentPage.
                    b_2.b(retStr, blockId, "_", videoId, "_");
                    b_2.b(retStr, title, "_", mediaID, "_");
                    b_2.b(retStr, licenseid, "_", mediaType, "_");
                    retStr.append("valueUnknown");
                    retStr.append("_").append(mCurrentPage);
                }
            }
        }
        return retStr.toString();
    }

    private void reportExposedInner() {
        final BlockLayout.ExposedBaseInfo exposedBaseInfo = getExposedBaseInfo();
        final String exposedInfo = getExposedInfo();
        final String reportStr = getReportStr();
        String adMediaID = getExposedAdInfo();
        // getExposedAdInfo yields "valueUnknown" when there is no ad id, and an empty string is
        // reported in that slot.
        boolean isAdExist = !"valueUnknown".equals(adMediaID);
        final String recommendsource = exposedBaseInfo.searchSource ? "search" : "waterfall";
        // The event takes 20 values in a fixed order, so moving any entry shifts every later
        // field.
        BIReporter.formatParamsAndReport("3JU0UG4YE7", 20, new String[] {exposedBaseInfo.tabID, exposedBaseInfo.tabTitle, exposedBaseInfo.columnsID, exposedBaseInfo.columnsname, exposedBaseInfo.columnTitle, exposedBaseInfo.columnsposition, exposedBaseInfo.templateid, exposedBaseInfo.tabnote, exposedBaseInfo.tabname, exposedBaseInfo.tabindex, exposedInfo, "0", AppConfig.getInstance().reportParam, (!isAdExist) ? "" : adMediaID, recommendsource, reportStr, "普通栏目", "", "", ""});
    }

    @Override
    public View focusSearch(View focused, int direction) {
        Logger2.log(TAG, "Focus search " + focused);
        // Paging here runs only under TalkBack with more than one banner. Returning focused keeps
        // focus in the block after a page change; every other case falls through to the default
        // search, so focus can leave.
        if (ConsentHolder.Holder.INSTANCE.isOpenTalkBack()) {
            if (mBannerAdapter != null && mBannerAdapter.getSize() > 1) {
                if (direction == View.FOCUS_LEFT) {
                    // When RtlCheck.isRtl(getContext()) is true the directions swap: LEFT moves forward and
                    // RIGHT moves back.
                    if (RtlCheck.isRtl(getContext())) {
                        // Forward moves unless the last banner is shown; on the last banner it
                        // wraps to the first only when isAlignRight is set. With 3 resources at
                        // 30002 (index 2), it goes to 30003, which is index 0.
                        if ((mCurrentPage % mBannerAdapter.getSize()) < (mBannerAdapter.getSize() - 1) || (isAlignRight && mCurrentPage % mBannerAdapter.getSize() == mBannerAdapter.getSize() - 1)) {
                            scrollNextImage();
                            return focused;
                        }
                    } else {
                        // Backward moves from any banner except the first. On the first, an
                        // isAlignLeft block sends focus to the navigation and returns focused;
                        // otherwise the default search runs.
                        if ((mCurrentPage % mBannerAdapter.getSize()) != 0 ) {
                            if (isAlignLeft && mCurrentPage % mBannerAdapter.getSize() == 0) {
                                LauncherApp.getInstance().homeViewManager.spreadLeftBar();
                            } else {
                                scrollPreviousPage();
                            }
                            return focused;

                        }else {
                            if ( isAlignLeft && mCurrentPage % mBannerAdapter.getSize() == 0) {
                                LauncherApp.getInstance().homeViewManager.spreadLeftBar();
                                return focused;

                            }
                        }
                    }

                } else if (direction == View.FOCUS_RIGHT) {
                    // Same backward rule as the LEFT case, used for RIGHT when directions are
                    // swapped.
                    if (RtlCheck.isRtl(getContext())) {
                        if ((mCurrentPage % mBannerAdapter.getSize()) != 0 ) {
                            if (isAlignLeft && mCurrentPage % mBannerAdapter.getSize() == 0) {
                                LauncherApp.getInstance().homeViewManager.spreadLeftBar();
                            } else {
                                scrollPreviousPage();
                            }
                            return focused;

                        }else {
                            if ( isAlignLeft && mCurrentPage % mBannerAdapter.getSize() == 0) {
                                LauncherApp.getInstance().homeViewManager.spreadLeftBar();
                                return focused;

                            }
                        }
                    } else {
                        if ((mCurrentPage % mBannerAdapter.getSize()) < (mBannerAdapter.getSize() - 1) || (isAlignRight && mCurrentPage % mBannerAdapter.getSize() == mBannerAdapter.getSize() - 1)) {
                            scrollNextImage();
                            return focused;
                        }
                    }

                }

            }
        }
        return super.focusSearch(focused, direction);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key paging applies only while the block itself is focused, holds more than one banner
        // and the event is a key press. Key releases and other keys reach the default dispatch.
        if (isFocused()) {
            if (mBannerAdapter != null && mBannerAdapter.getSize() > 1) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                        if (RtlCheck.isRtl(getContext())) {
                            // Same forward rule as in focusSearch; returning true consumes the
                            // key, so the default focus move does not also run.
                            if (mCurrentPage % mBannerAdapter.getSize() < (mBannerAdapter.getSize() - 1)) {
                                scrollNextImage();
                                return true;
                            } else if (isAlignRight && mCurrentPage % mBannerAdapter.getSize() == mBannerAdapter.getSize() - 1) {
                                scrollNextImage();
                                return true;
                            }
                        } else {
                            if ((mCurrentPage % mBannerAdapter.getSize()) != 0 ) {
                                if ( isAlignLeft && mCurrentPage % mBannerAdapter.getSize() == 0) {
                                    LauncherApp.getInstance().homeViewManager.spreadLeftBar();

                                } else {
                                    scrollPreviousPage();
                                }
                                return true;
                            }else {
                                // On the first banner with isAlignLeft, focus moves to the
                                // navigation. Without isAlignLeft the key falls through, so
                                // default handling can move focus out of the block.
                                if ( isAlignLeft && mCurrentPage % mBannerAdapter.getSize() == 0) {
                                    LauncherApp.getInstance().homeViewManager.spreadLeftBar();
                                    return true;

                                }
                            }
                        }

                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        if (RtlCheck.isRtl(getContext())) {
                            if ((mCurrentPage % mBannerAdapter.getSize()) != 0 ) {
                                if ( isAlignLeft && mCurrentPage % mBannerAdapter.getSize() == 0) {
                                    LauncherApp.getInstance().homeViewManager.spreadLeftBar();

                                } else {
                                    scrollPreviousPage();
                                }
                                return true;

                            }else {
                                if ( isAlignLeft && mCurrentPage % mBannerAdapter.getSize() == 0) {
                                    LauncherApp.getInstance().homeViewManager.spreadLeftBar();
                                    return true;
                                }
                            }
                        } else {
                            if (mCurrentPage % mBannerAdapter.getSize() < (mBannerAdapter.getSize() - 1)) {
                                scrollNextImage();
                                return true;
                            } else if (isAlignRight && mCurrentPage % mBannerAdapter.getSize() == mBannerAdapter.getSize() - 1) {
                                scrollNextImage();
                                return true;
                            }
                        }
                    }
                }

            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void scrollPreviousPage() {
        if (mBannerAdapter != null) {
            // With 3 resources, 30000 becomes 29999 and the indicator shows 29999 % 3 = 2, so
            // stepping back from the first banner wraps to the last.
            --mCurrentPage;
            mIndicator.setSelectIndex(mCurrentPage % mBannerAdapter.getSize());
            mViewPager.setCurrentItem(mCurrentPage);
            // The announcement and exposure report both read mCurrentPage, so they describe the
            // page just moved to.
            announceForAccessibility();
            reportExposedInner();
        }
    }

    private void scrollNextImage() {
        if (mBannerAdapter != null) {
            // With 3 resources, 30002 becomes 30003, which shows index 0.
            ++mCurrentPage;
            mIndicator.setSelectIndex(mCurrentPage % mBannerAdapter.getSize());
            mViewPager.setCurrentItem(mCurrentPage);
            announceForAccessibility();
            reportExposedInner();
        }
    }

    // Auto-scrolling stays off while TalkBack is active.
    private void startLoopTask() {
        if (!ConsentHolder.Holder.INSTANCE.isOpenTalkBack()) {
            // Every caller gets a cancel before the start, whatever state the timer was in.
            mLoopTask.cancel();
            mLoopTask.start();
        }
    }

    private void announceForAccessibility() {
        // Does nothing without an adapter, data or resources; otherwise the wrapped index picks
        // the resource to describe.
        if (mBannerAdapter != null && mData != null && mData.getResources() != null && mBannerAdapter.getSize() > 0) {
            List<BlockResource> resourceList = mData.getResources();
            int position = mCurrentPage % mBannerAdapter.getSize();
            BlockResource blockResource = resourceList.get(position);
            String columnTitle = blockResource.getColumnTitle();
            String mediaTitle = blockResource.getMediaTitle();
            String announceForAccessibility = LauncherApp.getInstance().application.getString(R.string.column_poster_talkback_desc);
            // The column title fills the first format slot, falling back to the tab title when
            // empty, and the media title fills the second.
            String detail = String.format(announceForAccessibility, TextUtils.isEmpty(columnTitle) ? blockResource.getTabTitle() : columnTitle, mediaTitle);
            // Inside the lambda this calls the one-argument View.announceForAccessibility, not
            // this no-argument method; posting defers it to the view's message queue.
            post(() -> announceForAccessibility(detail));
        }

    }
}
