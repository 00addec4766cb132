/*
 * Shows a carousel block whose pages are built from the block's resources, and ties the selected
 * page to the home screen wallpaper and preview video. onBind builds one PagerItemView per
 * resource, tags each view with its BlockResource, installs the adapter and starts a Handler loop
 * that advances the page every 7 s while the block is unfocused and its tab is current. A page
 * change sets the page's background as the tab wallpaper and, when the block is focused and full
 * screen, plays the page's preview video. Gaining focus enters full screen, stops the loop and
 * hides the pages; losing focus reverses this. While focused, D-pad left/right turn pages by hand
 * with a 150 ms debounce, and D-pad down leaves full screen; mCurrentPage is the index shared by
 * the handler, the key handling and the focus code.
 */
package com.ralsadex.waterfall.overseas.widget.v3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralsadex.waterfall.overseas.HomeViewManager;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.bean.v3.BlockInfo;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.widget.CountMeasureViewPager;
import com.ralsadex.waterfall.uiwidget.FocusContainer;
import com.ralsadex.waterfall.overseas.widget.block.CirclePageIndicator;

import app.shared.res.ResDimen;
import app.shared.res.ResDrawable;
import app.wallpaper.WallpaperVideo;
import lib.common.ui.core.StringUtil;
import app.tv.launcher.core.config.Dimens;
import id.Logger;
import lib.common.ui.core.widget.ViewPagerScroller;

import java.util.ArrayList;
import java.util.List;

public class MediaPagerWithVideoBgBlockView extends BaseBreathBlockView<BlockInfo>
        implements ViewPager.OnPageChangeListener {
    public static final String TAG = "MediaPagerWithVideoBgBlockView";

    public Context mContext;

    public CountMeasureViewPager mViewPager;
    public CirclePageIndicator mPageIndicator;

    /**
     * Delay in ms between automatic page turns; with 3 pages the carousel returns to the first
     * page after 21 s.
     */
    public static final int LOOP_INTERNAL = 7000;

    public static final int MSG_MOVE_INDEX = 0; //滚动标识
    public static final int MSG_CHANGE_WALLPAPER = 1; //换壁纸标识
    /**
     * One holder per page, in resource order; the adapter count equals this list's size, so an
     * index into it is also a pager position.
     */
    public List<ViewHolder> mSubViewHolder; //子view数组

    /**
     * Index of the shown page, changed by the rotation handler and by D-pad left/right.
     */
    public volatile int mCurrentPage = 0; //当前播放下标
    public boolean isFocused = false; //是否获取焦点

    public MediaPagerWithVideoBgBlockView(Context context) {
        this(context, null);
    }

    public MediaPagerWithVideoBgBlockView(Context context, BlockInfo blockInfo) {
        super(context, blockInfo);
        setBreathEffectEnabled(false);
    }

    /**
     * Time of the last accepted D-pad page turn, read and updated by isValidScroll.
     */
    public long lastScrollTime = System.currentTimeMillis();

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_MOVE_INDEX) {
                // When the block's tab is not current, no page turns but the message is still
                // reposted, so rotation resumes within 7 s after the tab is shown again.
                if (!StringUtil.isCurrentTab(mData.getTabName())) {
                    mHandler.sendEmptyMessageDelayed(MSG_MOVE_INDEX, LOOP_INTERNAL);
                    return;
                }
                // Wraps at the end: with 3 pages, index 2 becomes 3, equals the size and is reset
                // to 0.
                mCurrentPage++;
                //到最后一张后回到第一张
                if (mCurrentPage == mSubViewHolder.size()) {
                    mCurrentPage = 0;
                }
                // The smooth scroll fires onPageSelected, which updates the wallpaper for the new
                // page.
                mViewPager.setCurrentItem(mCurrentPage, true);

                //循环换页
                mHandler.sendEmptyMessageDelayed(MSG_MOVE_INDEX, LOOP_INTERNAL);
            }
        }
    };
    @Override
    public void handleClick(View v) {
        // Opens the page now on screen, with its size overridden by the horizontal item dimensions
        // before it is passed to dealResourceAction.
        BlockResource blockResource = getCurrentResouce();

        blockResource.setWidth((int)getContext().getResources().getDimension(ResDimen.horizontal_item_width));
        blockResource.setHeight((int) getContext().getResources().getDimension(ResDimen.horizontal_item_height));
        dealResourceAction(blockResource, "valueUnknown", "valueUnknown");
    }
    @Override
    @SuppressLint("MissingSuperCall")
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // Stores the flag that onPageSelected logs, then switches full screen and rotation state.
        isFocused = gainFocus;
        handleFocus(gainFocus);
    }

    private void handleFocus(boolean gainFocus) {
        // Focus gain only enters full screen when there are pages; focus loss always stops full
        // screen and restarts rotation.
        if (mSubViewHolder != null && !mSubViewHolder.isEmpty() && gainFocus) {
            onFocus();
        } else if (!gainFocus) {
            onUnFocus();
        }
        if (mSubViewHolder != null && !mSubViewHolder.isEmpty()) {
            // Uses the same modulo mapping as getCurrentResouce to find the current page view.
            int position = mCurrentPage % mSubViewHolder.size();
            ViewHolder currentItem = mSubViewHolder.get(
                    position);
            currentItem.imageView.handleFocus(gainFocus);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // Only the block on the visible tab changes the wallpaper.
        if (StringUtil.isCurrentTab(mData.getTabName())) {
            changeWallPaper();
            Logger.log(TAG,
                    "onPageSelected position: " + "position: " + position + " focus? " + hasFocus()
                            + " " + isFocused);
            // The video is played only while focused in full screen; otherwise the page shows just
            // its still wallpaper.
            if (hasFocus() && isFullScreen) {
                changeVideo();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * Saves the current page's background url as the tab's remembered wallpaper and shows it; with
     * no mData the save is skipped but the wallpaper is still changed.
     */
    private void changeWallPaper() {
        String pagerUrl = mSubViewHolder.get(mCurrentPage).url;
        if (LauncherApp.getInstance().homeViewManager != null) {
            if (mData != null) {
                LauncherApp.getInstance().homeViewManager.saveTabWallpaper(mData.getTabName(), pagerUrl);
            }
            LauncherApp.getInstance().homeViewManager.changeWallpaper(pagerUrl, null);
        }
    }

    /**
     * Plays the current page's preview url as the video wallpaper, with its background url as the
     * still image.
     */
    private void changeVideo() {
        if (LauncherApp.getInstance().homeViewManager != null) {
            HomeViewManager homeViewManager = LauncherApp.getInstance().homeViewManager;
            String uri = getCurrentResouce().getPreviewUrl();
            WallpaperVideo video = new WallpaperVideo();
            video.playUrl = uri;
            homeViewManager.setWallpaper(getCurrentResouce().getBackgroundUrl(), video, "Videos");
        }
    }

    /**
     * 将当前tab的壁纸重置为第一张
     */
    private void resetMainVideo() {
        // Only the remembered wallpaper for the tab is changed, not what is on screen; an empty
        // page list changes nothing.
        if (mSubViewHolder.size() > 0) {
            String mainUrl = mSubViewHolder.get(0).url;
            if (LauncherApp.getInstance().homeViewManager != null) {
                LauncherApp.getInstance().homeViewManager.saveTabWallpaper(mData.getTabName(), mainUrl);
            }
        }
    }

    /**
     * True between startFullScreenDisplay and stopFullScreenDisplay.
     */
    public boolean isFullScreen;

    private void startFullScreenDisplay() {
        // Outside MainActivity the flag stays false, so onPageSelected never plays a video.
        if (getContext() instanceof MainActivity) {
            isFullScreen = true;
            if (LauncherApp.getInstance().homeViewManager != null) {
                LauncherApp.getInstance().homeViewManager.startFullScreen();
            }
        }
    }

    private void stopFullScreenDisplay() {
        if (getContext() instanceof MainActivity) {
            isFullScreen = false;
            if (LauncherApp.getInstance().homeViewManager != null) {
                LauncherApp.getInstance().homeViewManager.stopFullScreen(true);
            }
        }
    }

    /**
     * Debounces page turns: only accepted turns update lastScrollTime, so key events at 0, 100 and
     * 200 ms after an accepted turn give rejected, rejected, accepted.
     */
    private boolean isValidScroll() {
        long now = System.currentTimeMillis();
        long interval = now - lastScrollTime;
        if (interval < 150) {
            //距离上次翻页不到150ms
            return false;
        }
        lastScrollTime = now;
        return true;
    }

    /**
     * Maps mCurrentPage into the list and reads back the BlockResource that onBind stored as the
     * page view's tag; the list must not be empty.
     */
    public BlockResource getCurrentResouce() {
        int position = mCurrentPage % mSubViewHolder.size();
        com.ralsadex.waterfall.overseas.widget.v3.MediaPagerWithVideoBgBlockView.ViewHolder item = mSubViewHolder
                .get(position);
        return (BlockResource) item.imageView.getTag();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        int keyCode = event.getKeyCode();
        int action = event.getAction();
        //全屏无上下导航
        if (hasFocus()) {
            // Only key-down and repeat events for left/right turn pages; ACTION_UP goes to the
            // default handling.
            if (action != KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                    || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                // A rejected turn still returns true, so the key is consumed and focus stays on
                // the block.
                if (!isValidScroll()) {
                    return true;
                }
                // Left on the first page is not handled here and falls through to super, so focus
                // may move to a neighbouring view.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && mCurrentPage > 0) {
                    mSubViewHolder.get(mCurrentPage).imageView
                            .handleFocus(false);
                    --mCurrentPage;
                    if (mCurrentPage < 0) {
                        mCurrentPage = mSubViewHolder.size() - 1;
                    }
                    mViewPager.setCurrentItem(mCurrentPage, true);
                    mSubViewHolder.get(mCurrentPage).imageView
                            .handleFocus(true);
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    mSubViewHolder.get(mCurrentPage).imageView
                            .handleFocus(false);
                    ++mCurrentPage;
                    if (mCurrentPage >= mSubViewHolder.size()) {
                        mCurrentPage = 0;
                    }
                    mViewPager.setCurrentItem(mCurrentPage, true);
                    mSubViewHolder.get(mCurrentPage).imageView
                            .handleFocus(true);
                    return true;
                }
            } else if (action != KeyEvent.ACTION_UP && isFullScreen
                    && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Down in full screen leaves full screen, shows the tab bar and the pages again,
                // and is consumed so focus stays on the block.
                stopFullScreenDisplay();
                if (LauncherApp.getInstance().homeViewManager != null) {
                    LauncherApp.getInstance().homeViewManager.setTabBarVisible(true);
                }
                for (int i = 0; i < mViewPager.getChildCount(); i++) {
                    View childView = mViewPager.getChildAt(i);
                    childView.setVisibility(View.VISIBLE);
                }
                return true;
            }
        }

        // Keys not handled above, and any keys while unfocused, use the default dispatch.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Order matters: pending rotation messages are cleared so the handler cannot turn pages while
     * the user navigates.
     */
    public void onFocus() {
        startFullScreenDisplay();
        //关闭轮播（滚动、换壁纸）
        mHandler.removeCallbacksAndMessages(null);

        //indicator 焦点标记显示
        mPageIndicator.showIndicatorDrawable(true);
        mPageIndicator.setBackgroundResource(ResDrawable.shape_vp_indicator_bg);

        // Set directly because onPageSelected only fires on a page change, not on focus.
        changeWallPaper();
        changeVideo();

        // Pages are hidden so the full-screen wallpaper and video are not covered; instantiateItem
        // hides pages created later in the same way.
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            View childView = mViewPager.getChildAt(i);
            childView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Clears old messages before posting one advance, so only one rotation chain is pending.
     */
    public void onUnFocus() {
        if (isFullScreen) {
            stopFullScreenDisplay();
        }

        //开启轮播（滚动、换壁纸）
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(MSG_MOVE_INDEX, LOOP_INTERNAL);

        //indicator 焦点标记取消
        mPageIndicator.showIndicatorDrawable(false);
        // Resource 0 removes the focused indicator background.
        mPageIndicator.setBackgroundResource(0);

        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            View childView = mViewPager.getChildAt(i);
            childView.setVisibility(View.VISIBLE);
        }

        if (LauncherApp.getInstance().homeViewManager != null) {
            LauncherApp.getInstance().homeViewManager.setTabBarVisible(true);
        }
    }

    @Override
    public void initChildView(Context context, FocusContainer container) {
        // The pager is built once here; onBind sets a new adapter on every bind.
        mViewPager = new CountMeasureViewPager(context);
        mViewPager.setClipToPadding(false);
        mViewPager.setPageMargin(Dimens.pageMargin);
        mViewPager.addOnPageChangeListener(this);
        ViewPagerScroller viewPagerScroller = new ViewPagerScroller(context);
        // Page-turn animation lasts 1000 ms.
        viewPagerScroller.scrollDuration = 1000;
        viewPagerScroller.attach(mViewPager);

        addView(mViewPager);

        //indicator
        mPageIndicator = new CirclePageIndicator(getContext());
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        indicatorParams.gravity = Gravity.START | Gravity.BOTTOM;
        indicatorParams.leftMargin = Dimens.focusOffset + Dimens.indicatorMarginStart;
        mPageIndicator.setPageColor(Color.parseColor("#50FFFFFF"));
        mPageIndicator.setPadding(Dimens.indicatorPaddingHorizontal, Dimens.indicatorPaddingVertical,
                Dimens.indicatorPaddingHorizontal, Dimens.indicatorPaddingVertical);
        // Drawable the indicator draws while the block is focused (see showIndicatorDrawable).
        Bitmap focusIndicator = BitmapFactory.decodeResource(getResources(), ResDrawable.ic_focus_indicator);
        mPageIndicator.setFocusIndicator(focusIndicator);
        addView(mPageIndicator, indicatorParams);
    }

    @Override
    public void onBind(BlockInfo blockInfo) {

        setFocusable(true);

        //轮播图数据
        mSubViewHolder = new ArrayList<>();

        if (blockInfo != null) {
            // Sizes the pager to the block's width and height.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(blockInfo.width(),
                    blockInfo.height());
            mViewPager.setLayoutParams(layoutParams);
            List<BlockResource> resourceList = blockInfo.getResources();
            if (resourceList != null) {
                int size = resourceList.size();
                BlockResource blockResource;
                for (int i = 0; i < size; i++) {
                    blockResource = resourceList.get(i);
                    String imageUrl = blockResource.getBackgroundUrl();

                    PagerItemView imageView = new PagerItemView(getContext());
                    com.ralsadex.waterfall.overseas.widget.v3.MediaPagerWithVideoBgBlockView.ViewHolder item = new ViewHolder();
                    item.url = imageUrl;
                    item.imageView = imageView;
                    mSubViewHolder.add(item);

                    //json实体赋值
                    imageView.bindItem(blockResource);
                    // The tag is what getCurrentResouce and handleClick read back.
                    imageView.setTag(blockResource);
                }
                // The indicator is hidden for zero or one page and shown otherwise.
                if (size <= 1) {
                    mPageIndicator.setVisibility(View.GONE);
                } else {
                    mPageIndicator.setVisibility(View.VISIBLE);
                }
            }
        }

        // Starts again from the first page and restarts the 7 s rotation; removing old messages
        // first stops a second chain from a previous bind.
        mViewPager.setAdapter(new ViewPagerAdapter());
        mViewPager.setCurrentItem(0);
        mCurrentPage = 0;
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(MSG_MOVE_INDEX, LOOP_INTERNAL);

        //indicator
        mPageIndicator.setViewPager(mViewPager);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        //销毁时 重置数据
        mHandler.removeCallbacksAndMessages(null);

        // Stores the first page as the tab's wallpaper so the tab starts from it next time.
        resetMainVideo();

        if(null != mContext && mContext instanceof Activity
                && ((Activity) mContext).isDestroyed() ) {
            mContext = null;
        }
    }

    /**
     * Pairs a page's background url with the view that shows it.
     */
    public class ViewHolder {
        public String url;
        public PagerItemView imageView;

        private ViewHolder() {}
    }

    public class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mSubViewHolder == null ? 0 : mSubViewHolder.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int position_new = position;
            // Maps the position into the list range, adding the size if the remainder is negative.
            position_new = position_new % mSubViewHolder.size();
            if (position_new < 0) {
                position_new = position_new + mSubViewHolder.size();
            }
            View item = mSubViewHolder.get(position_new).imageView;
            // The same view objects are reused across calls, and addView rejects a child that
            // already has a parent, so it is removed first.
            if (item.getParent() == container) {
                container.removeView(item);
            }
            container.addView(item,
                    new BaseBreathBlockView.LayoutParams(BaseBreathBlockView.LayoutParams.MATCH_PARENT,
                            BaseBreathBlockView.LayoutParams.MATCH_PARENT));
            // Pages created while the block is focused start hidden, as onFocus does.
            item.setVisibility(hasFocus() ? View.INVISIBLE : View.VISIBLE);
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

    }
}
