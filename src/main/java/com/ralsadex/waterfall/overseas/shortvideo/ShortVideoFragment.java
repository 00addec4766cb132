/*
 * Drives the short-video page: it holds the views for title, counts, like state, QR code and
 * control bar, turns D-pad keys into presenter calls, and reacts to callbacks from the shared
 * player, the launcher model and the home view manager. initData registers listeners and then
 * either starts loading videos or reattaches the shared player surface to a container inflated
 * lazily from a ViewStub. onPause, onStop and onDestroyView undo that setup in stages. The player
 * instance comes from PlayerHolder and other screens can use it, so several paths check its state
 * before reusing it. Each item change rebinds the video info, blurs the wallpaper with the poster,
 * keeps the presenter's page state in step with the playlist position and requests more videos
 * near the end.
 */
package com.ralsadex.waterfall.overseas.shortvideo;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.e_2;

import analytics.AnalyticsHelper;

import mvp.BasePresenter;

import cache.CacheResponseTask;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ralsadex.ff.component.telrovex.data.ResultCode;
import com.ralsadex.waterfall.overseas.HomeViewManager;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.LauncherModel;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.shortvideo.ShortVideo;
import com.ralsadex.waterfall.overseas.bean.shortvideo.ShortVideoResponse;
import com.ralsadex.waterfall.overseas.bean.v3.TabData;
import com.ralsadex.waterfall.overseas.glide.transform.MediaDetailBlurTransform;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.middleware.base.BaseFragment;
import com.ralsadex.waterfall.overseas.player.core.VideoItem;
import com.ralsadex.waterfall.overseas.shortvideo.view.ShortVideoTipView;
import com.ralsadex.waterfall.overseas.widget.VideoControlBar;
import com.ralsadex.waterfall.overseas.widget.VideoLoadingView;
import com.ralsadex.waterfall.overseas.widget.wallpaper.WallpaperWithVideoPreview;

import database.OrderDbHelper;

import id.Logger;
import id.SpUtils;
import util.TaskExecutor;

import ad.handler.LogUtil;

import app.player.Player;

import playback.LoadVideosTask;
import feed.PageState;
import feed.PlayerHolder;

import app.player.holder.VideoPlayerHolder;

import span.RoundedDrawableSpan;

import target.FadeInTarget;

import tasks.Hiderunnable;

import logging.LogHelper;

import common.DateUtils;
import order.OrderDbUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;
import java.util.Objects;

/**
 * Acts in four roles at once: presenter view, player listener, launcher-state listener and, only
 * when pageIndex is 0, home-view listener. Each registration made in initData is undone in onPause
 * or onDestroyView.
 */
public class ShortVideoFragment extends BaseFragment implements ShortVideoPresenter.ShortVideoView, Player.PlayerListener, LauncherModel.LauncherStateListener, HomeViewManager.HomeViewListener {
    private static final String TAG = "ShortVideoFragment";

    public TextView titleView;
    public TextView playCountView;
    public TextView likeCountView;
    public TextView contentView;
    /**
     * Set to play/pause-only mode at the end of initData. Its controllerBarConfig.playPauseOnly
     * flag decides whether left and right keys seek by five seconds or call resumeOrReplay and
     * resetPlaybackSource.
     */
    public VideoControlBar controlBar;

    // full playing view
    public ShortVideoTipView tipView;
    /**
     * bindVideo switches this between the focused and unfocused like drawables.
     */
    public ImageView likedIcon;
    /**
     * Played on a first DPAD_DOWN press while the control bar is hidden; hideLikeTask is posted
     * 2000 ms after it starts.
     */
    public LottieAnimationView likeAnim;
    /**
     * Shown only when the video's hot flag equals "1".
     */
    public LinearLayout hotView;

    /**
     * Playlist index of the current video, refreshed from the presenter on each onItemEnded.
     * initData plays this index again when the page is re-entered with videos already cached.
     */
    public int currentIndex = DEFAULT_INDEX;
    public static final int DEFAULT_INDEX = 0;

    /**
     * initData sets this to true; onStop saves the position and caches the page only while it is
     * true.
     */
    public boolean isShownToUser = false;

    /**
     * Filled through Glide only when the current video has a non-empty QR link.
     */
    public ImageView qrCodeImage;

    public LinearLayout qrCodeView;
    /**
     * Its id, name and title tag every reportPlayEvent call in onPause, onItemEnded and the key
     * handler. It is read there without a null check, so it must be assigned before those paths
     * run.
     */
    public TabData.DataBean.WaterFallTabsBean currentTab;

    /**
     * Ignored while isResumedFlag is false, which is the case from onPause until the next
     * initData. Otherwise the arguments are wrapped unchanged in a LoadVideosTask and handed to
     * post.
     */
    public void loadVideos(List<ShortVideo> videoList, int originIndex, boolean hasMore, boolean isLastPage, boolean needChangePlayListPosition) {
        if (!isResumedFlag) {
            return;
        }

        post(new LoadVideosTask(this, originIndex, hasMore, isLastPage, videoList, needChangePlayListPosition));
    }

    /**
     * Page number passed to every loadPage call in this class; nothing here changes it from 0.
     */
    public int pageNum = 0;

    /**
     * Keeps an existing presenter, and with it the loaded pages and page state, across calls. It
     * points the presenter's view back at this fragment each time because onStop and onDestroyView
     * set that view to null.
     */
    @Override
    public BasePresenter createPresenter() {
        if (presenter == null) {
            presenter = new ShortVideoPresenter();
        }
        ShortVideoPresenter presenter = (ShortVideoPresenter) this.presenter;
        presenter.view = this;
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.short_video_fg;
    }

    /**
     * Only looks up views. The player container is missing here because it lives inside a ViewStub
     * that inflatePlayerView inflates later.
     */
    @Override
    public void initViews(View view) {
        controlBar = view.findViewById(R.id.video_controller);
        likeCountView = view.findViewById(R.id.favorite);
        playCountView = view.findViewById(R.id.watched);
        titleView = view.findViewById(R.id.short_video_title);
        contentView = view.findViewById(R.id.short_video_content);
        tipView = view.findViewById(R.id.tip_view);
        loadingAnim = view.findViewById(R.id.loading_anim);
        likeAnim = view.findViewById(R.id.like_view);
        likedIcon = view.findViewById(R.id.liked_icon);
        hotView = view.findViewById(R.id.hot_view);
        loadFailGroup = view.findViewById(R.id.load_fail_group);
        videoContainer = view.findViewById(R.id.short_video_container);
        qrCodeImage = view.findViewById(R.id.qr_code);
        qrCodeView = view.findViewById(R.id.qr_code_view);

        bufferingView = view.findViewById(R.id.short_video_buffering);
        errorGroup = view.findViewById(R.id.short_video_player_source_error);
        // Hides the icon, app name and tips parts of the loading view, so only its remaining parts
        // appear while buffering.
        VideoLoadingView loadingView = bufferingView;
        loadingView.iconView.setVisibility(View.GONE);
        loadingView.appNameView.setVisibility(View.GONE);
        loadingView.tipsView.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        isShownToUser = true;
        // loadVideos and onItemEnded stay inactive until this flag is set.
        isResumedFlag = true;

        if (LauncherApp.getInstance().launcherModel != null) {
            LauncherApp.getInstance().launcherModel.addLauncherStateListener(this);
        }

        if (presenter != null) {
            ((ShortVideoPresenter) presenter).view = this;
        }

        LogHelper.log(new StringBuilder().append("main page offset = "), pageIndex, TAG);

        // Only the page at index 0 registers with the home view manager. onDestroyView removes the
        // listener under the same condition, so additions and removals pair up.
        if (pageIndex == 0 && LauncherApp.getInstance().homeViewManager != null) {
            LauncherApp.getInstance().homeViewManager.addHomeViewListener(ShortVideoFragment.this);
        }

        // The container stays hidden until a branch below actually starts or binds a video.
        videoContainer.setVisibility(View.GONE);

        // 初始化播放器
        if (playerContainer == null || playerContainer.getChildCount() == 0) {
            // The listener is attached before any playback is started below, so the first
            // callbacks of this session reach the fragment.
            VideoPlayerHolder player = ((ShortVideoPresenter) presenter).getPlayer(getContext());
            // 保证播放器只添加一次监听
            player.removeListener(this);
            player.addListener(this);
        }

        if (presenter != null) {
            ShortVideoPresenter presenter = (ShortVideoPresenter) this.presenter;

            if (presenter.hasNoVideos()) { // 无视频缓存，开始加载
                Log.v(TAG, "No short video data : start to load");
                ((ShortVideoPresenter) this.presenter).loadPage(pageNum, false);

                // Focus returns to the home view while there is nothing to play yet.
                if (LauncherApp.getInstance().homeViewManager != null) {
                    LauncherApp.getInstance().homeViewManager.requestFocus();
                }
            } else { // 有视频缓存

                if (playerContainer == null) { // 播放器为空(刚刚进入短视频页面，还未加载播放器，加载播放器后播放)
                    Logger.log(TAG, "empty player view");
                    inflatePlayerView();

                    LogHelper.log(new StringBuilder().append("Resume player for index : "), currentIndex, TAG);
                    VideoPlayerHolder player = ((ShortVideoPresenter) this.presenter).getPlayer(getContext());

                    attachPlayerView(playerContainer);
                    // The shared holder is released before playVideoAt, so anything another screen
                    // left in it is dropped before this page's index plays.
                    PlayerHolder.get().release();
                    player.removeListener(this);
                    player.addListener(this);
                    presenter.playVideoAt(currentIndex);
                    videoContainer.setVisibility(View.VISIBLE);

                } else { // 播放器视图非空

                    // 校验播放器状态
                    VideoPlayerHolder player = PlayerHolder.get().player;
                    // The shared player counts as still holding this page's playlist only when its
                    // play state is 4 and its media list is not empty. onStop uses the same value
                    // 4 to decide whether to stop it.
                    boolean validStatus = player.playState == 4
                            && !player.mediaInfoList.isEmpty();
                    if (validStatus) {
                        attachPlayerView(playerContainer);

                        if (LauncherApp.getInstance().homeViewManager != null) {
                            HomeViewManager.ActivityHost activityHost = LauncherApp.getInstance().homeViewManager.activityHost;
                        }

                        LogHelper.log(new StringBuilder().append("Player has media items, just start "), currentIndex, TAG);
                        // Resumes the items already loaded instead of calling playVideoAt. The
                        // wallpaper blur that onItemEnded normally applies is refreshed here from
                        // the current poster.
                        presenter.preparePlayer();
                        videoContainer.setVisibility(View.VISIBLE);
                        updateWallpaperBlur(presenter.getCurrentVideo().getPoster());
                    } else { // 播放器缓存被其他场景修改(仍然在短视频页面, 尝试重新播放视频)
                        Logger.log(TAG, new StringBuilder().append("Player has been used in other scene : ").
                                append(PlayerHolder.get().player).toString());

                        // 释放其他场景的播放资源
                        PlayerHolder.get().release();

                        // 尝试切换到该视频
                        presenter.playVideoAt(currentIndex);

                        attachPlayerView(playerContainer);

                        // 尝试绑定视频数据
                        ShortVideo video = presenter.getCurrentVideo();
                        // The container is shown and bound only when the presenter has a current
                        // video; otherwise it stays hidden.
                        if (video != null) {
                            videoContainer.setVisibility(View.VISIBLE);
                            bindVideo(video);
                        }
                    }
                }
            }

            ShortVideoPresenter shortVideoPresenter = (ShortVideoPresenter) this.presenter;
            Context context = getContext();
            Objects.requireNonNull(shortVideoPresenter);
            // 未看过时展示进入全屏播放提示，否则延迟 5 秒执行 hideFullScreenTask
            if (!context.getSharedPreferences("short_video", Context.MODE_PRIVATE).getBoolean("watched", false)) {
                ShortVideoTipView tip = tipView;
                // The tip text view is built once and kept on the tip view, so later initData
                // calls only change its visibility.
                if (tip.fullScreenTip == null) {
                    tip.fullScreenTip = new TextView(tip.getContext());
                    tip.fullScreenTip.setTextSize(18.0F);
                    tip.fullScreenTip.setTextColor(tip.getContext().getColor(R.color.ninty_percent_alpha_white));
                    // Paddings, height and margin come from dimension resources and are truncated
                    // to whole pixels by the int cast.
                    int paddingHorizontal = (int) tip.getContext().getResources()
                            .getDimension(R.dimen.short_video_full_screen_tip_padding_left_right);
                    int paddingVertical = (int) tip.getContext().getResources()
                            .getDimension(R.dimen.short_video_full_screen_tip_padding_top_bottom);
                    tip.fullScreenTip.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

                    // 文案中两个 "|" 之间的位置替换为方向键图标
                    String tipText = tip.getContext().getResources().getString(R.string.enter_full_screen);
                    // The string must contain a "|". For a text like "Press |x| to go", iconStart
                    // is 6 and iconEnd is 8. Each bar becomes a space, so the length does not
                    // change, and the span covers indices 6 and 7. With no bar both indices are
                    // -1, and setSpan rejects them.
                    int iconStart = tipText.indexOf("|");
                    int iconEnd = tipText.lastIndexOf("|");
                    SpannableString spannable = new SpannableString(tipText.replaceAll("\\|", " "));
                    spannable.setSpan(new RoundedDrawableSpan(tip.getContext(), R.drawable.ic_dpad_down),
                            iconStart, iconEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    tip.fullScreenTip.setText(spannable);

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            (int) tip.getContext().getResources().getDimension(R.dimen.short_video_full_screen_tip_height));
                    // Anchored at bottom centre and lifted by the bottom-margin dimension.
                    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    params.bottomMargin = (int) tip.getContext().getResources()
                            .getDimension(R.dimen.short_video_full_screen_tip_bottom_margin);
                    tip.fullScreenTip.setBackground(tip.getContext().getDrawable(R.drawable.dpap_down_tips_bg));
                    tip.addView(tip.fullScreenTip, params);
                }
                // Only the full-screen hint is shown on this path. The operation hint appears
                // instead on the first DPAD_DOWN in dispatchKeyEvent2, which also stores the
                // watched flag.
                tip.operationTip.setVisibility(View.GONE);
                tip.fullScreenTip.setVisibility(View.VISIBLE);
                tip.setVisibility(View.VISIBLE);
            } else {
                // Once watched, no tip is built. hideFullScreenTask runs after 5000 ms unless a
                // DPAD_DOWN removes it first.
                postDelayed2(hideFullScreenTask, 5000L);
            }
        }

        // The bar is bound only when the holder has a player, but play/pause-only mode is set in
        // every case.
        if (PlayerHolder.get().player != null) {
            controlBar.setPlayer(PlayerHolder.get().player);
        }
        controlBar.setPlayPauseOnlyMode(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        VideoControlBar bar = controlBar;
        if (bar != null && bar.player != null) {
            // The bar's pending hide is cancelled and the bar is unregistered before its player
            // reference is cleared, so no player callback reaches a bar whose view is gone.
            bar.removeCallbacks(bar.hideControlBarTask);
            bar.player.removeListener(bar);
            bar.player = null;
        }
        clearHandler();

        if (playerContainer != null) {
            // The surface view belongs to the shared player. Removing it here lets a later
            // attachPlayerView add it to a new container, because Android rejects adding a view
            // that still has a parent.
            playerContainer.removeAllViews();
        }

        // detach view from presenter
        ((ShortVideoPresenter) presenter).view = null;

        if (LauncherApp.getInstance().launcherModel != null) {
            LauncherApp.getInstance().launcherModel.removeLauncherStateListener(this);
        }

        if (pageIndex == 0 && LauncherApp.getInstance().homeViewManager != null) {
            LauncherApp.getInstance().homeViewManager.removeHomeViewListener(this);
        }

        // clear view references
        titleView = null;
        playCountView = null;
        likeCountView = null;
        contentView = null;
        playerContainer = null;
        controlBar = null;
        videoContainer = null;
    }

    /**
     * Adds the player's surface only to an empty container, so repeated calls from the initData
     * branches never add it twice. Nothing happens when there is no presenter.
     */
    public void attachPlayerView(FrameLayout playerContainer) {
        if (presenter != null && playerContainer.getChildCount() == 0) {
            VideoPlayerHolder player = ((ShortVideoPresenter) presenter).getPlayer(getContext());
            View playerView = player.getSurfaceView();
            playerContainer.addView(playerView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumedFlag = false;
        stopPolling();

        Logger.log(TAG, "on Pause");

        ((ShortVideoPresenter) this.presenter).reportPlayEvent(true, String.valueOf(currentTab.getTabId()), currentTab.getTabName(), currentTab.getTitle());

        if (PlayerHolder.get().player != null) {
            PlayerHolder.get().player.removeListener(this);
        }

        ((ShortVideoPresenter) presenter).pausePlayer();

        if (loadingAnim != null) {
            loadingAnim.setVisibility(View.GONE);
        }

        if (playerContainer != null) {
            // Emptied so the next initData can attach the surface again through attachPlayerView.
            playerContainer.removeAllViews();
        }

        clearHandler();

        if (LauncherApp.getInstance().launcherModel != null) {
            // Removed here as well as in onDestroyView; initData registers it again on return.
            LauncherApp.getInstance().launcherModel.removeLauncherStateListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.logBuilder(new StringBuilder().append("on stop, is shown to user : "), isShownToUser, TAG);
        if (isShownToUser && presenter != null) {
            ShortVideoPresenter shortVideoPresenter = (ShortVideoPresenter) this.presenter;
            PageState.PageInfo pageInfo = shortVideoPresenter.pageState.current;

            if (pageInfo.loaded) {
                int page = pageInfo.pageNum;
                Logger.log("ShortVideoPresenter", new StringBuilder().append("Current short video : ").
                        append(shortVideoPresenter.getCurrentVideo()).toString());

                // The offset stays 0 when the response or its data is missing. It becomes -1 if
                // the current video is absent from that page's list, because indexOf returns -1.
                // Example: page 3 with the current video fourth in its list saves page_num 3 and
                // page_offset 3.
                int offset = 0;
                PageState model = shortVideoPresenter.pageState;
                ShortVideo video = shortVideoPresenter.getCurrentVideo();
                ShortVideoResponse response = model.current.response;

                if (response != null && response.getData() != null) {
                    Log.v("ShortVideo", " current page response : " + response);
                    offset = response.getData().getVideos().indexOf(video);
                }

                // Nothing is saved when no editor is returned for the short_video preferences.
                SharedPreferences.Editor editor =
                        SpUtils.getEditor(LauncherApp.getInstance().application, "short_video");

                Logger.log("ShortVideoPresenter", "saved short video info : " +
                        page + " | " + offset);
                if (editor != null) {
                    editor.putInt("page_num", page).putInt("page_offset", offset).apply();
                }
            } else {
                Log.v("ShortVideoPresenter", "Current video package is offline, no need to save");
            }

            ShortVideoPresenter pres = (ShortVideoPresenter) presenter;
            PageState.PageInfo pageInfo1 = pres.pageState.current;

            if (pageInfo1.loaded) {
                ShortVideoResponse response = pageInfo1.response;
                // Caching runs through TaskExecutor.execute rather than inline in onStop.
                TaskExecutor.execute(new CacheResponseTask(pres, response, 1));
            }
        }
        VideoPlayerHolder player = PlayerHolder.get().player;

        if (player != null) {
            if (player.playState == 4) {
                player.stop();
            } else {
                Logger.log("PlayerHolder", "Player is used in other scene , ignore");
            }
        }

        ((ShortVideoPresenter) this.presenter).view = null;
    }

    @Override
    public void onError(Player player, ResultCode code, int what, int extra, Throwable error) {
        bufferingView.setVisibility(View.GONE);
        Logger.log(TAG, "Player error : " + code);
        errorGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBuffering() {
        errorGroup.setVisibility(View.GONE);
        bufferingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetworkChanged(boolean connected) {
        androidx.constraintlayout.core.b.a("Net work change : ", connected, TAG);
        if (connected) {
            if (playerContainer != null && playerContainer.getChildCount() != 0) {
                ShortVideoPresenter pres = (ShortVideoPresenter) this.presenter;
                int index = pres.getCurrentIndex();
                Logger.log(TAG, new StringBuilder().append("Player state : ").append(pres.getPlayerIndex())
                        .append(" | ").append(index).toString());
                // 播放器处于空闲状态时重新加载或重新播放
                if (pres.getPlayerIndex() == 1) {
                    if (pres.hasNoVideos() && !pres.loading) {
                        pres.loadPage(pageNum, false);
                    } else {
                        pres.playVideoAt(index);
                    }
                }
            }
        }
    }

    @Override
    public void onSplashGone() {
        // Resumes playback after the splash only for player states 2 and 3 and only while the
        // fragment is resumed. The control bar is hidden first if it is showing.
        int state = ((ShortVideoPresenter) presenter).getPlayerIndex();
        android.support.v4.media.d_2.b("on plash gone : player ", state, TAG);
        if ((state == 3 || state == 2) && isResumed()) {
            if (controlBar.isControlBarShowing()) {
                controlBar.hideControlBar();
            }
            ((ShortVideoPresenter) presenter).preparePlayer();
        }
    }

    @Override
    public void onStarted(Player player) {
        bufferingView.setVisibility(View.GONE);
    }

    @Override
    public void onStopped(Player player) {
        bufferingView.setVisibility(View.GONE);
    }

    @Override
    public void onItemEnded(VideoItem item, int index, int state, Player player) {
        LogUtil.logBuilder(new StringBuilder().append("onMediaItemTransition = "), isResumedFlag, TAG);
        if (!isResumedFlag) {
            return;
        }

        // Items with videoId "-1" are skipped entirely, so currentIndex and lastIndex keep their
        // old values.
        if (item == null || TextUtils.equals("-1", item.videoId)) {
            return;
        }

        currentIndex = ((ShortVideoPresenter) presenter).getCurrentIndex();
        LogHelper.log(new StringBuilder().append("current index = "), currentIndex, TAG);
        if (state == 1) {
            ((ShortVideoPresenter) this.presenter).reportPlayEvent(false, String.valueOf(currentTab.getTabId()), currentTab.getTabName(), currentTab.getTitle());
        }

        bindVideo(((ShortVideoPresenter) presenter).getCurrentVideo());
        updateWallpaperBlur(((ShortVideoPresenter) presenter).getCurrentVideo().getPoster());

        ShortVideo video = ((ShortVideoPresenter) presenter).getCurrentVideo();

        if (video != null) {
            String qrCodeUrl = video.getQrCodeLink();
            if (!TextUtils.isEmpty(qrCodeUrl)) {
                qrCodeView.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(qrCodeUrl).into(qrCodeImage);
            } else {
                qrCodeView.setVisibility(View.GONE);
            }
        }
        // The holder is read before the page bookkeeping; its item count decides about loading
        // more at the end.
        VideoPlayerHolder holder = PlayerHolder.get().player;
        // Index seen on the previous call; the page bookkeeping is skipped when it is -1.
        int originIndex = lastIndex;

        ShortVideoPresenter shortVideoPresenter = (ShortVideoPresenter) this.presenter;
        Objects.requireNonNull(shortVideoPresenter);
        Logger.log("ShortVideoPresenter", "update page info, origin index =  " + originIndex);
        if (originIndex != -1) {
            int playingIndex = shortVideoPresenter.playerHolder.getCurrentIndex();
            ShortVideo playingVideo = shortVideoPresenter.getCurrentVideo();
            Log.v("ShortVideoPresenter", new StringBuilder().append("update page info, current : ")
                    .append(shortVideoPresenter.pageState).toString());
            Logger.log("ShortVideoPresenter", " target page : " + playingVideo.getPageNum());
            // 播放视频所在页与当前页不一致时切换页码
            if (shortVideoPresenter.pageState.current.pageNum != playingVideo.getPageNum()) {
                // Moving backwards steps to the previous page. Moving forwards steps to the next
                // page and prefetches one more when the presenter reports more data. Example:
                // origin 9, playing 10, current page 1 and video page 2 calls nextPage.
                if (playingIndex < originIndex) {
                    shortVideoPresenter.pageState.previousPage();
                } else {
                    shortVideoPresenter.pageState.nextPage();
                    if (shortVideoPresenter.hasMore) {
                        shortVideoPresenter.pageState.prefetch(1);
                    }
                }
                Logger.log("ShortVideoPresenter", new StringBuilder().append("Page info after upgrade : ")
                        .append(shortVideoPresenter.pageState).toString());
            } else if (playingIndex == 10 && playingIndex > originIndex) {
                shortVideoPresenter.pageState.nextPage();
            } else if (playingIndex == 9 && playingIndex < originIndex) {
                shortVideoPresenter.pageState.previousPage();
            }
        }

        // Stored so the next call can tell the direction of travel.
        lastIndex = currentIndex;

        // 判断是否需要加载更多视频
        int itemCount = holder.getVideoItemCount();

        // Loads more once the current index is within the last two items. Example: with 20 items,
        // index 18 or 19 calls loadPage, but index 17 does not.
        if (currentIndex >= itemCount - 2) {
            Logger.log(TAG, "Start to load more videos");
            ((ShortVideoPresenter) presenter).loadPage(pageNum, false);
        }
    }

    /**
     * Shows a blurred copy of the poster behind the page. It does nothing for an empty URL or when
     * the home view manager, activity host or wallpaper view is missing. Otherwise it stops any
     * preview, cancels pending loads and records the URL. Glide loads the image only when no
     * preview is playing after that stop, caches the transformed resource on disk and delivers it
     * to a FadeInTarget on the inner wallpaper view.
     */
    public void updateWallpaperBlur(String wallpaper) {
        if (!TextUtils.isEmpty(wallpaper)
                && LauncherApp.getInstance().homeViewManager != null) {

            HomeViewManager.ActivityHost activityHost = LauncherApp.getInstance().homeViewManager.activityHost;
            if (activityHost == null) {
                return;
            }

            // 设置壁纸模糊
            WallpaperWithVideoPreview wallpaperView = ((MainActivity) activityHost).wallpaperView;

            if (wallpaperView == null || TextUtils.isEmpty(wallpaper)) {
                return;
            }

            wallpaperView.stopPreview();
            wallpaperView.cancelPendingLoad();
            wallpaperView.currentUrl = wallpaper;
            if (!wallpaperView.isPreviewPlaying()) {
                RequestBuilder builder = (RequestBuilder) ((RequestBuilder) Glide.with(wallpaperView.getContext())
                        .load(wallpaper)
                        .transform(new MediaDetailBlurTransform()))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                builder.into(new FadeInTarget(wallpaperView.wallpaperView, 200));
            }
        }
    }

    /**
     * Fills the info panel from one video. Counts change only when the string is non-empty and all
     * digits, so other values leave the previous text in place; a digit string above 2147483647
     * would make parseInt throw. Every call also logs a CLICK_SHORT_VID analytics event with the
     * video id and title, including calls from onItemEnded, initData and the like handler.
     */
    public void bindVideo(ShortVideo video) {
        if (video == null) {
            return;
        }

        String title = video.getTitle();
        String description = video.getDescription();
        String playTimes = video.getPlayTimes();
        String favoriteTimes = video.getLikeTimes();

        titleView.setText(title);
        contentView.setText(description);

        if (!TextUtils.isEmpty(playTimes) && TextUtils.isDigitsOnly(playTimes)) {
            // Example: "12345" is parsed to 12345 and formatted by DateUtils.formatCount before
            // display.
            int count = Integer.parseInt(playTimes);

            playCountView.setText(DateUtils.formatCount(count));
        }
        if (!TextUtils.isEmpty(favoriteTimes) && TextUtils.isDigitsOnly(favoriteTimes)) {
            int favorite = Integer.parseInt(favoriteTimes);

            likeCountView.setText(DateUtils.formatCount(favorite));
        }

        if (video.isLiked()) {
            likedIcon.setImageResource(R.drawable.like_focus);
        } else {
            likedIcon.setImageResource(R.drawable.ic_like_unfocus);
        }

        if (TextUtils.equals(video.getHotFlag(), "1")) {
            hotView.setVisibility(View.VISIBLE);
        } else {
            hotView.setVisibility(View.GONE);
        }

        // The event bundle carries only the video id and the raw title.
        Bundle bundle = new Bundle();

        bundle.putString("resId", video.getVideoId());
        bundle.putString("resTitle", title);

        AnalyticsHelper.logEvent("CLICK_SHORT_VID", bundle);
    }

    /**
     * Inflates the player ViewStub once. After inflation the stub leaves the hierarchy, so the
     * playerContainer null check is what stops a second call from finding a null stub.
     */
    public void inflatePlayerView() {
        if (playerContainer == null && getView() != null) {
            ViewStub stub = getView().findViewById(R.id.short_video_stub);
            stub.inflate();

            playerContainer = (FrameLayout) getView().findViewById(R.id.player_view);
        }
    }

    /**
     * Null until inflatePlayerView runs and again after onDestroyView; initData uses null to tell
     * a first entry from a return.
     */
    public FrameLayout playerContainer;
    public VideoLoadingView bufferingView;
    public LinearLayout errorGroup;
    public LottieAnimationView loadingAnim;
    public LinearLayout loadFailGroup;

    /**
     * Set in initData and cleared in onPause; loadVideos and onItemEnded return early while it is
     * false.
     */
    public boolean isResumedFlag;

    public LinearLayout videoContainer;
    /**
     * Index from the previous onItemEnded, compared with the new one to decide which way to move
     * the page.
     */
    public int lastIndex;

    /**
     * Posted 2000 ms after the like animation starts and removed before each new post.
     */
    public final Hiderunnable hideLikeTask = new Hiderunnable(this, 1);

    @Override
    public boolean dispatchKeyEvent2(KeyEvent keyEvent, boolean isDispatched) {
        boolean handled = false;
        Logger.log(TAG, "handle key event : " + isDispatched + " " + false);

        if (!isDispatched) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                // Any key-down while the tip is visible only hides it and cancels hideTipTask.
                if (tipView.getVisibility() == View.VISIBLE) {
                    tipView.setVisibility(View.GONE);
                    removeCallback(hideTipTask);
                    return true;
                }

                if (controlBar.isControlBarShowing()) {
                    Log.v(TAG, "handle key event when controller shown");

                    // Each key press restarts the bar's hide timer, so the bar stays visible while
                    // the user keeps pressing.
                    controlBar.scheduleHideControlBar();

                    // Dividing the repeat count by 4 lets left and right act only on counts 0 to 3
                    // of a held key. Combined with the inner % 10 check, the play/pause-only
                    // actions fire only at count 0, while seeking can fire up to four times.
                    if (keyEvent.getRepeatCount() / 4 == 0) {
                        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            if (controlBar.controllerBarConfig.playPauseOnly) {
                                if (keyEvent.getRepeatCount() % 10 == 0) {
                                    ShortVideoPresenter pres = (ShortVideoPresenter) this.presenter;
                                    pres.reportPlayEvent(true, String.valueOf(currentTab.getTabId()), currentTab.getTabName(), currentTab.getTitle());
                                    pres.resumeOrReplay();
                                }
                            } else {
                                PlayerHolder playerHolder = ((ShortVideoPresenter) this.presenter).playerHolder;
                                if (playerHolder != null) {
                                    playerHolder.player.getVideoItemCount();
                                    // Seeks 5000 ms forward; the left branch seeks the same amount
                                    // back.
                                    playerHolder.seekBy(5000L);
                                }
                            }
                        } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                            if (controlBar.controllerBarConfig.playPauseOnly) {
                                if (keyEvent.getRepeatCount() % 10 == 0) {
                                    ((ShortVideoPresenter) this.presenter).resetPlaybackSource();
                                }
                            } else {
                                PlayerHolder playerHolder = ((ShortVideoPresenter) this.presenter).playerHolder;
                                if (playerHolder != null) {
                                    playerHolder.player.getVideoItemCount();
                                    playerHolder.seekBy(-5000L);
                                }
                            }
                        }
                    }
                    // DPAD_CENTER is checked outside the repeat window. It pauses when playing;
                    // otherwise it calls preparePlayer unless player state is 1, which the code
                    // logs as idle.
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                        Logger.log(TAG, new StringBuilder().append("current player state = ")
                                .append(((ShortVideoPresenter) this.presenter).getPlayerIndex()).toString());
                        boolean isPlaying = false;
                        PlayerHolder playerHolder = ((ShortVideoPresenter) this.presenter).playerHolder;
                        if (playerHolder != null && playerHolder.player != null) {
                            isPlaying = playerHolder.player.isPlaying();
                        }
                        if (isPlaying) {
                            Logger.log(TAG, "pause player");
                            ((ShortVideoPresenter) this.presenter).pausePlayer();
                        } else {
                            if (((ShortVideoPresenter) this.presenter).getPlayerIndex() == 1) {
                                Logger.log(TAG, "Current player state is idle, do nothing");
                            } else {
                                ((ShortVideoPresenter) this.presenter).preparePlayer();
                            }
                        }
                    } else {
                        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                            // In play/pause-only mode BACK leaves full screen; otherwise it only
                            // hides the bar.
                            if (controlBar.controllerBarConfig.playPauseOnly) {
                                exitFullScreen();
                            } else {
                                controlBar.hideControlBar();
                            }
                        } else {
                            // Keys other than BACK, CENTER and UP end here with false, after any
                            // left or right handling above.
                            if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_DPAD_UP) {
                                return handled;
                            }
                            exitFullScreen();
                        }
                        handled = true;
                    }
                    return handled;
                }

                Log.v(TAG, "handle key event for control bar gone");

                // Without the control bar, a held LEFT resets the source at repeat counts 0, 10,
                // 20 and so on.
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (keyEvent.getRepeatCount() % 10 == 0) {
                        ((ShortVideoPresenter) this.presenter).resetPlaybackSource();
                    }
                } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // RIGHT calls resumeOrReplay while the current index lies before the last
                    // playlist slot, at repeat counts 0, 10, 20 and so on. At the last slot, with
                    // no holder, or with no videos, it loads page pageNum with true instead.
                    // Example: size 5 with index 3 calls resumeOrReplay; index 4 calls loadPage.
                    if (!((ShortVideoPresenter) this.presenter).hasNoVideos()) {
                        int videoIndex = ((ShortVideoPresenter) this.presenter).getCurrentIndex();
                        android.support.v4.media.d_2.b(" dpad right , video index : ", videoIndex, TAG);
                        PlayerHolder playerHolder = ((ShortVideoPresenter) this.presenter).playerHolder;
                        if (videoIndex < (playerHolder != null ? playerHolder.getPlaylistSize() : 0) - 1) {
                            if (keyEvent.getRepeatCount() % 10 == 0) {
                                ShortVideoPresenter shortVideoPresenter = (ShortVideoPresenter) this.presenter;
                                shortVideoPresenter.reportPlayEvent(true, String.valueOf(currentTab.getTabId()), currentTab.getTabName(), currentTab.getTitle());
                                shortVideoPresenter.resumeOrReplay();
                            }
                        } else {
                            ((ShortVideoPresenter) this.presenter).loadPage(pageNum, true);
                        }
                    } else {
                        ((ShortVideoPresenter) this.presenter).loadPage(pageNum, true);
                    }
                } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                    boolean isPlaying = false;
                    PlayerHolder playerHolder = ((ShortVideoPresenter) this.presenter).playerHolder;
                    if (playerHolder != null && playerHolder.player != null) {
                        isPlaying = playerHolder.player.isPlaying();
                    }
                    // Pauses when playing, or when the container exists and player state is 2,
                    // then shows the bar through resumeDisplay. States 1 and 4 are left unchanged
                    // and are logged as idle and ended.
                    if (isPlaying || (playerContainer != null && ((ShortVideoPresenter) this.presenter).getPlayerIndex() == 2)) {
                        ((ShortVideoPresenter) this.presenter).pausePlayer();
                        controlBar.resumeDisplay();
                    } else {
                        if (((ShortVideoPresenter) this.presenter).getPlayerIndex() == 1) {
                            Logger.log(TAG, "Current player state is idle, do nothing");
                        } else if (((ShortVideoPresenter) this.presenter).getPlayerIndex() == 4) {
                            Log.v(TAG, "Current player is end, do nothing");
                        } else {
                            ((ShortVideoPresenter) this.presenter).preparePlayer();
                            // After preparePlayer, hides the pause icon, hides the whole bar when
                            // neither its bottom bar nor its top info is visible, and marks the
                            // bottom bar as not playing.
                            VideoControlBar bar = controlBar;
                            bar.pauseIcon.setVisibility(View.GONE);
                            if (bar.bottomControllerBar.getVisibility() == View.GONE && bar.topInfoLayout.getVisibility() != View.VISIBLE) {
                                bar.setVisibility(View.GONE);
                            }
                            bar.bottomControllerBar.setPlayState(false);
                        }
                    }
                } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    // Unlike exitFullScreen, this path does not request home focus, and the key is
                    // reported as unhandled.
                    if (LauncherApp.getInstance().homeViewManager != null) {
                        Logger.log("tag_tab", "2------------------->stopHomeViewFullScreen");
                        LauncherApp.getInstance().homeViewManager.stopFullScreen(true);
                    }
                    showTopShadow();
                } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getRepeatCount() == 0) {
                    if (!likeAnim.isAnimating() && likeAnim.getVisibility() == View.GONE) {
                        removeCallback(hideLikeTask);
                        likeAnim.playAnimation();
                        likeAnim.setVisibility(View.VISIBLE);
                        postDelayed2(hideLikeTask, 2000L);
                        ShortVideo video = ((ShortVideoPresenter) presenter).getCurrentVideo();

                        // A like is recorded once per video. Only a video not yet liked gets the
                        // liked flag, a ShortVideo row with duration, liked=1, title and id, and a
                        // like count raised by one when it is all digits ("41" becomes "42"). It
                        // is then rebound. An already liked video still plays the animation but
                        // changes nothing.
                        if (video != null && !video.isLiked()) {
                            Objects.requireNonNull((ShortVideoPresenter) this.presenter);
                            video.setLiked(true);
                            ContentValues values = new ContentValues();
                            values.put("duration", video.getDuration());
                            values.put("liked", Integer.valueOf(1));
                            values.put("videoName", video.getTitle());
                            values.put("videoId", video.getVideoId());
                            OrderDbUtils.insert("ShortVideo", values,
                                    OrderDbHelper.getInstance(LauncherApp.getInstance().application).getWritableDatabase());
                            if (!TextUtils.isEmpty(video.getLikeTimes()) && TextUtils.isDigitsOnly(video.getLikeTimes())) {
                                video.setLikeTimes(String.valueOf(Integer.parseInt(video.getLikeTimes()) + 1));
                            }
                            bindVideo(video);
                        }
                    }
                } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    // 全屏状态下使用返回键也可以退出全屏状态。
                    exitFullScreen();
                    handled = true;
                }
                return handled;
            }
        } else if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Cancels the pending hideFullScreenTask, starts home full screen and hides the top
            // shadow; exitFullScreen and the UP handler show the shadow again.
            removeCallback(hideFullScreenTask);
            if (LauncherApp.getInstance().homeViewManager != null) {
                Logger.log("tag_tab", "1------------------->startHomeViewFullScreen");
                LauncherApp.getInstance().homeViewManager.startFullScreen();
            }
            hideTopShadow();

            ShortVideoPresenter pres = (ShortVideoPresenter) this.presenter;
            Context context = getContext();
            Objects.requireNonNull(pres);
            // The same watched flag as in initData. The first DPAD_DOWN shows the operation tip
            // for 5000 ms and stores the flag, so later visits schedule hideFullScreenTask instead
            // of building the full-screen tip.
            boolean watched = context.getSharedPreferences("short_video", Context.MODE_PRIVATE).getBoolean("watched", false);
            androidx.constraintlayout.core.b.a("Is user watched : ", watched, TAG);

            if (!watched) {
                ShortVideoTipView tip = tipView;
                tip.setVisibility(View.VISIBLE);
                tip.operationTip.setVisibility(View.VISIBLE);
                View fullScreenTip = tip.fullScreenTip;
                if (fullScreenTip != null) {
                    fullScreenTip.setVisibility(View.GONE);
                }
                postDelayed2(hideTipTask, 5000L);

                SpUtils.putBoolean(getContext(), "short_video", "watched", true);
            }
        }

        // This path, and every ACTION_UP event, report the key as unhandled.
        return false;
    }

    /**
     * Leaves home full screen, returns focus to the home view and shows the top shadow. It is used
     * by BACK and by DPAD_UP while the bar shows.
     */
    public void exitFullScreen() {
        if (LauncherApp.getInstance().homeViewManager != null) {
            Logger.log("tag_tab", "3------------------->stopHomeViewFullScreen");
            LauncherApp.getInstance().homeViewManager.stopFullScreen(true);
            LauncherApp.getInstance().homeViewManager.requestFocus();
        }
        showTopShadow();
    }

    public void hideTopShadow() {
        // The shadow is looked up on each call, and a missing view or shadow is tolerated.
        if (getView() != null) {
            View shadow = getView().findViewById(R.id.top_shadow);
            if (shadow != null) {
                shadow.setVisibility(View.GONE);
            }
        }
    }

    public void showTopShadow() {
        if (getView() != null) {
            View shadow = getView().findViewById(R.id.top_shadow);
            if (shadow != null) {
                shadow.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Posted 5000 ms after initData once the tip has been seen, and removed by a DPAD_DOWN that
     * enters full screen.
     */
    public final e_2 hideFullScreenTask = new e_2(this, 2);
    /**
     * Posted 5000 ms after the operation tip appears. If a key already hid the tip, the visibility
     * check makes a late run do nothing.
     */
    public final Runnable hideTipTask = new Runnable() {
        @Override
        public final void run() {
            ShortVideoFragment fragment = ShortVideoFragment.this;
            if (!(fragment.tipView.getVisibility() == View.VISIBLE)) {
                return;
            }
            fragment.tipView.setVisibility(View.GONE);
        }
    };

}
