/*
 * Plays one on-demand title, one live stream or one entry of the shared MediaPlaylist on a
 * remote-driven screen, with an ad controller that owns content start, seeking and replay. The
 * static start methods fill shared static fields and intent extras. setupViews then parses the
 * intent, binds the views, builds the format and subtitle selectors and restores the saved
 * position. onResume waits 600 ms and then either reuses an already prepared ad controller or
 * builds a new one with a media item, an ad source and a bandwidth meter. Player and ad callbacks
 * switch the loading, error, replay and control-bar views, and readyCount gates key handling and
 * the start report. onPause, onStop, onNewIntent and onDestroy save the position to the history
 * table, report watch time, and release or detach the players and controllers.
 */
package com.ralsadex.waterfall.overseas.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.common.collect.ImmutableList;
import com.ralsadex.videoad.entension.VideoAdControllerFactory;
import com.ralsadex.videoad.widget.PauseAdView;
import com.ralsadex.videoad.widget.SurfaceTarget;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.LauncherModel;
import com.ralsadex.waterfall.overseas.base.BaseActivity;
import com.ralsadex.waterfall.overseas.bean.Caption;
import com.ralsadex.waterfall.overseas.bean.ClassificationsBean;
import com.ralsadex.waterfall.overseas.bean.RecommendData;
import com.ralsadex.waterfall.overseas.bean.VideoData;
import com.ralsadex.waterfall.overseas.bean.advertise.VastTagRequest;
import com.ralsadex.waterfall.overseas.bean.pay.PayInfo;
import com.ralsadex.waterfall.overseas.bean.v3.Captions;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;
import com.ralsadex.waterfall.overseas.bean.v3.SingleEpisode;
import com.ralsadex.waterfall.overseas.bi.RecommendExposureReport;
import com.ralsadex.waterfall.overseas.bi.Reporter;
import com.ralsadex.waterfall.overseas.leanback.adapter.LoopArrayObjectAdapter;
import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia;
import com.ralsadex.waterfall.overseas.player.core.SubtitleItem;
import com.ralsadex.waterfall.overseas.player.core.VideoItem;
import com.ralsadex.waterfall.overseas.widget.ErrorRetryView;
import com.ralsadex.waterfall.overseas.widget.VideoControlBar;
import com.ralsadex.waterfall.overseas.widget.VideoLoadingView;
import com.ralsadex.waterfall.overseas.widget.player.DefaultMediaListSideBarPresenter;
import com.ralsadex.waterfall.overseas.widget.player.FavoriteView;
import com.ralsadex.waterfall.overseas.widget.player.ListSideBar;
import com.ralsadex.waterfall.overseas.widget.player.VideoFilmPresenter;
import com.ralsadex.waterfall.overseas.widget.player.recommend.VideoBottomControllerBar;

import app.shared.ad.control.AdController;
import app.shared.ad.control.AdHost;
import app.shared.ad.control.AdWidgetManager;
import app.shared.ad.event.AdEvent;
import app.shared.ad.impl.AdEventListener;
import app.shared.ad.impl.AdViewPair;
import app.shared.ad.impl.FullscreenAdController;
import app.shared.ad.impl.LiveAdSource;
import app.shared.ad.impl.LocalAdSource;
import app.shared.ad.impl.MediaSourceFactory;
import app.shared.ad.impl.VodAdController;
import app.shared.launcher.core.UrlEncoder;
import app.shared.launcher.core.db.DatabaseHelper;
import id.Logger;
import app.shared.launcher.core.helper.DbUtils;
import app.shared.launcher.core.helper.StringUtils;
import app.shared.launcher.core.media.MediaPlaylist;
import app.shared.launcher.core.media.tag.AdTagSource;
import mvp.MvpPresenter;
import app.shared.launcher.core.player.ExposureTimer;
import app.shared.launcher.core.player.PlaybackReporter;
import app.shared.launcher.core.player.PlayerFormatListener;
import app.shared.launcher.core.player.SideBarListener;
import app.shared.launcher.core.player.api.Player;
import app.shared.launcher.core.player.api.VideoFormat;
import app.shared.launcher.core.player.exo.BasePlayer;
import app.shared.launcher.core.player.vod.VodPlayer;
import app.shared.launcher.core.player.format.FormatSelector;
import app.shared.launcher.core.player.subtitle.SubtitleController;
import app.shared.launcher.core.session.PlaybackSession;
import app.shared.launcher.core.util.EPGReporter;
import app.shared.launcher.preview.PreviewManager;
import app.shared.launcher.preview.PreviewSection;
import app.shared.launcher.preview.thumb.PreviewThumbnail;
import app.shared.res.ResId;
import app.shared.res.ResLayout;
import app.shared.res.ResString;

import d.d.b.a.e1;
import d.d.b.a.o1;
import d.d.b.a.s2.h0;
import d.d.b.a.x1;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The one instance is handed to the players, the ad controller, the format selector and the
 * subtitle controller as their listener, host, surface target and callback. Callbacks tell the two
 * players apart by playerType: setupPlayer tags the content player 2 and getAdPlayer tags the ad
 * player 1.
 */
public class VideoPlayActivity extends BaseActivity implements LauncherModel.Listener,
        VideoControlBar.Callback, AdHost, AdController.Listener,
        Player.Listener, SurfaceTarget, AdController.Callback, FormatSelector.Listener,
        SubtitleController.Listener {
    /**
     * These static fields are written by the static start methods before the activity is created,
     * and they persist across launches. A launch that does not set one, such as startWebViewPlay
     * or startFromMedia for pageExtra, reads whatever value the previous launch left.
     */
    public static String recommendMainMediaInfo;
    public static String pageSource;
    public static String pageName;
    public static String pageExtra;
    /**
     * Only startWebViewPlay sets this, to true. setupPlayer passes it to the control bar.
     */
    public static boolean webViewPlayMode;
    /**
     * Built by startVideoPlay. onResume gives it to the favorite view so the favorite flag can be
     * read under its video id.
     */
    public static VideoData currentVideoData;
    /**
     * Reported as playMode 1 or 0 in reportPlayback and passed to the recommend loader and the
     * start reports.
     */
    public static boolean waterfallMode;
    /**
     * Joined with positionCol as "R<row>C<col>" to form the picture id in reportPlayback.
     * startVideoPlay sets both only when selected_index is not -1.
     */
    public static String positionRow;
    public static String positionCol;
    public static String moduleId;
    public static String moduleName;
    public String sourceId;
    /**
     * Number of preview thumbnails that onResume builds. It comes from the "preview_count" extra
     * and defaults to 0.
     */
    public int previewCount;
    public String thirdId;
    public String category;
    // 用来保存历史记录
    public String uniqueId;
    public int seasonNum;
    public int episodeNum;
    /**
     * Starts from the "duration" extra. onPause and onPlayerStarted fill it from the player
     * duration in seconds when it is not positive, and onPause saves it as the history duration.
     */
    public int totalSeconds;
    public String[] genres;
    public String level;
    public String rateText;
    /**
     * Null until onResume's delayed task creates or reuses one. onNewIntent sets it back to null
     * so the next onResume builds a fresh controller.
     */
    public AdController adController;
    // 视频播放器
    public VodPlayer videoPlayer;
    // 广告播放器
    public VodPlayer adPlayer;
    /**
     * Wall-clock milliseconds at which the current watch began. onResume and PlayPositionTask
     * reset it, and reportPlayback subtracts it from the current time.
     */
    public long playStartTime;
    public String paymentType;
    /**
     * Index of the playing entry in MediaPlaylist. It is -1 when the playlist is null or the
     * intent's media is not found in it.
     */
    public int selectedIndex;
    public PlayPositionTask playPositionTask;
    public FormatSelector formatSelector;
    public SubtitleController subtitleController;
    public PlayerFormatListener playerListener;
    public PreviewManager previewManager;
    public List<RecommendData.DataBean> recommendData;
    /**
     * Built in onResume from mediaId, mediaName, tabLicenseId and tabLicenseName. Those four are
     * read only on the first parseIntent, so a new intent keeps the same key.
     */
    public String playbackKey;
    // 用来播放视频
    public PlayerView playerView;
    // 广告播放器视图
    public PlayerView adPlayerView;
    // 播放出错
    public ErrorRetryView errorRetryView;
    public VideoLoadingView loadingView;
    public View replayIcon;
    // 播放器控制条
    public VideoControlBar controlBar;
    public ListSideBar sideBar;
    public String licenseId;
    public HorizontalGridView bottomVideoList;
    public String licenseName;
    /**
     * Keeps onPlayRemaining from showing the recommend list again once it is shown. It is cleared
     * when more than 60 s remain at a start event and in onNewIntent.
     */
    public boolean recommendShown;
    public String videoName;
    public Captions captions;
    public String mediaName;
    public ClassificationsBean classifications;
    public String mediaId;
    public ExposureTimer exposureTimer;
    public String tabLicenseId;
    public String tabLicenseName;
    public String videoId;
    public String tabId;
    public String tabName;
    public String columnId;
    public String columnName;
    /**
     * setupViews finishes the activity when this is empty after parsing the intent.
     */
    public String videoUrl = "";
    // 播放器就绪次数
    public int readyCount = 0;
    // 恢复播放,上次播放位置
    public long resumePosition = 0L;
    // 视频总时长
    public long duration = 0L;
    /**
     * 1 by default and 2 when launched through startFromMedia. With 2, isLiveMode is true, the
     * side bar is built and the shared content player is not stopped on destroy.
     */
    public int playerState = 1;
    /**
     * Each selection change cancels and reschedules the exposure timer, so the exposure report for
     * the bottom list runs only after the selection has stayed put for the timer's delay.
     */
    public OnChildViewHolderSelectedListener childSelectedListener = new OnChildViewHolderSelectedListener() {
        @Override
        public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
            exposureTimer.cancel();
            exposureTimer.schedule(exposureTimer.delay);
        }
    };

    /**
     * Sets resumePosition from the recent-view history for the same season and episode. Live mode
     * keeps its current value, and any mismatch or missing entry resets it to 0.
     */
    public final void restoreResumePosition() {
        if (isLiveMode()) {
            return;
        }
        // 从历史记录里面获取上次播放位置、总时长
        VideoData video = EPGReporter.getRecentViewVideo(uniqueId);
        Logger.info("VideoPlayActivity", "season : " + video);
        if (video != null) {
            // A history entry for another episode of the same uniqueId does not count, so playback
            // starts from the beginning.
            if (seasonNum == video.getSeasonNum() && episodeNum == video.getEpisodeNum()) {
                resumePosition = video.getCurrentPosition();
                duration = video.getDuration();
                Log.i("VideoPlayActivity", "duration = " + duration + " | position = " + resumePosition);
                if (resumePosition > 0 && duration > 0) {
                    // The position is in milliseconds and the duration in seconds, as onPause
                    // stores them, so dividing by 1000 gives a fraction. For example, 5,940,000 ms
                    // over 6000 s is 990 / 1000 = 0.99.
                    float percent = (resumePosition * 1.0f / duration) / 1000;
                    float threshold;
                    // The threshold rises with length: under 60 s it is 0.98, under 600 s it is
                    // 0.99, otherwise 0.997. In the 6000 s example, 0.99 is below 0.997, so the
                    // resume point is kept.
                    if (duration < 60) {
                        threshold = 0.98f;
                    } else if (duration < 10 * 60) {
                        threshold = 0.99f;
                    } else {
                        threshold = 0.997f;
                    }

                    // A title watched past the threshold counts as finished and restarts from 0
                    // instead of resuming a few seconds before its end.
                    if (percent > threshold) {
                        Log.i("VideoPlayActivity", "No need to resume play time : " + percent);
                        resumePosition = 0;
                    }
                }
            } else {
                // episode not same
                resumePosition = 0;
                Logger.debug("VideoPlayActivity", "Season or episode not same : " + video.getSeasonNum()
                        + " | " + video.getEpisodeNum());
            }
            Logger.debug("VideoPlayActivity", "last watch position = " + resumePosition);
        } else {
            resumePosition = 0;
        }
    }


    /**
     * Sends one watch-time event for the current title through Reporter. It does nothing when
     * there is no content player or no videoId. onStop, onNewIntent and PlayPositionTask call it
     * before the title's fields change.
     */
    public final void reportPlayback() {

        if (videoPlayer == null || TextUtils.isEmpty(videoId)) return;

        long watchTime;
        long totalTime;
        long videoPosition;
        // 观看时长为当前时间减去开始播放时间
        watchTime = ((System.currentTimeMillis() - playStartTime) / 1000);
        if (isLiveMode()) {
            // In live mode the stream has no fixed length, so the total and the position both
            // report the elapsed watch time.
            totalTime = videoPosition = watchTime;
        } else {
            totalTime = videoPlayer.getDuration() > 0 ? videoPlayer.getDuration() / 1000 : 0;
            videoPosition = videoPlayer.getCurrentPosition() / 1000;
            if (videoPosition > totalTime) {
                // A position beyond the duration is replaced by the smaller of playStartTime and
                // totalTime, so the reported position never exceeds totalTime.
                videoPosition = Math.min(playStartTime, totalTime);
            }
        }
        String pageSource1 = isLiveMode() ? "EPG" : "normal";
        String materialName = videoId;
        // These defaults are written back into the fields, so later reports and PlayPositionTask
        // see "valueUnknown" and "free" instead of empty values.
        if (TextUtils.isEmpty(level)) level = "valueUnknown";
        // For example, videoId v1 with level 3, season 2 and episode 5 becomes "v1_3_2_5".
        materialName = materialName + "_" + level + "_" + seasonNum + "_" + episodeNum;
        if (TextUtils.isEmpty(paymentType)) paymentType = "free";
        int playMode = waterfallMode ? 1 : 0;
        String fromType;
        String id = playbackKey;
        String extra = pageExtra;
        String moduleIdValue = moduleId;
        String moduleNameValue = moduleName;
        String reportPageName = pageName;
        String reportPageSource = pageSource;
        String picId = "R" + positionRow + "C" + positionCol;
        // A launch from the EPG source reports no playback key or picture id and uses fromType
        // "EPG".
        if (TextUtils.equals(reportPageSource, "EPG")) {
            id = "valueUnknown";
            picId = "valueUnknown";
            fromType = "EPG";
        } else {
            fromType = "normal";
        }
        if (TextUtils.equals(reportPageSource, "episode")) {
            picId = "valueUnknown";
        }
        // Module launches report page name "video_out" and source flag "1". Any other source
        // blanks the module id and name to "valueUnknown".
        if (TextUtils.equals(reportPageSource, "module")) {
            reportPageName = "video_out";
            pageSource1 = "1";
            id = "valueUnknown";
        } else {
            moduleIdValue = "valueUnknown";
            moduleNameValue = "valueUnknown";
        }
        // The argument order is fixed by the event layout. Empty tab and column values become
        // "valueUnknown", while license fields are sent as they are, including null.
        Reporter.report("37D4D2709E",
                tabId != null && !tabId.isEmpty() ? tabId : "valueUnknown",
                tabName != null && !tabName.isEmpty() ? tabName : "valueUnknown",
                columnId != null && !columnId.isEmpty() ? columnId : "valueUnknown",
                columnName != null && !columnName.isEmpty() ? columnName : "valueUnknown",
                String.valueOf(playMode),
                licenseId,// cpid
                licenseName,
                UrlEncoder.encode(videoId),
                UrlEncoder.encode(videoName),
                String.valueOf(watchTime),
                String.valueOf(totalTime),// 播放总时长
                String.valueOf(videoPosition),// 当前播放时长
                pageSource1,// 直播/点播
                fromType,
                reportPageName,
                reportPageSource,
                id,
                extra,
                moduleIdValue,// 模块id
                moduleNameValue,// 模块名称
                picId// 图片位ID
        );
    }

    /**
     * Runs only when the control bar has recommendations. It hides the bar, fills a looping
     * adapter, gives the list focus at item 0 and slides it up from below.
     */
    public final void showRecommendList() {
        recommendData = controlBar.getRecommendData();
        if (recommendData != null && recommendData.size() > 0) {
            recommendShown = true;
            controlBar.hide();

            LoopArrayObjectAdapter arrayObjectAdapter = new LoopArrayObjectAdapter(new VideoFilmPresenter());
            // With loop set, the adapter's list can wrap, so moving past the last recommendation
            // can reach the first.
            arrayObjectAdapter.loop = true;
            ItemBridgeAdapter itemBridgeAdapter = new ItemBridgeAdapter(arrayObjectAdapter);
            bottomVideoList.setAdapter(itemBridgeAdapter);
            arrayObjectAdapter.addAll(0, recommendData);

            bottomVideoList.setVisibility(View.VISIBLE);
            bottomVideoList.setSelectedPosition(0);
            bottomVideoList.setFocusable(true);
            bottomVideoList.requestFocus();
            // The Y offset goes from one full height of the list (1f) to 0, so the list slides up
            // from the bottom edge into place.
            TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    1f,
                    Animation.RELATIVE_TO_SELF,
                    0.0f);//屏幕底端
            translate.setDuration(300);
            bottomVideoList.setAnimation(translate);
            // Adds the exposure listener on every show. Each added instance is the same
            // childSelectedListener object.
            bottomVideoList.addOnChildViewHolderSelectedListener(childSelectedListener);
            translate.start();
        }
    }

    /**
     * Plays a 300 ms slide down and at once sets the list GONE. The animation is started on a view
     * that is already hidden.
     */
    public final void hideRecommendList() {

        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                1f);//屏幕底端
        translate.setDuration(300);
        bottomVideoList.setAnimation(translate);
        translate.start();
        bottomVideoList.setVisibility(View.GONE);
    }

    /**
     * True for the "Live" category and for every playlist launch (playerState 2), so playlist
     * entries take the live code paths.
     */
    public final boolean isLiveMode() {
        return TextUtils.equals(category, "Live") || playerState == 2;
    }



    /**
     * Creates the ad player on first use and builds its exo player again whenever it is missing,
     * for example after releaseAdPlayer. It is tagged type 1, shown in adPlayerView, does not
     * autoplay, and reports its events to this activity.
     */
    @Override
    public Player getAdPlayer() {
        if (adPlayer == null) {
            adPlayer = new VodPlayer();
        }

        if (adPlayer.exoPlayer == null) {
            adPlayer.setup(adPlayer.createExoPlayer(getApplicationContext()), this);
            adPlayer.playerType = (1);
            adPlayerView.setPlayer(adPlayer.exoPlayer);
            adPlayer.setAutoPlay(false);
            adPlayer.addListener((Player.Listener) this);
        }
        return adPlayer;
    }

    @Override
    public Player getVideoPlayer() {
        // A new exo player is set up every time except in playlist mode with an existing one,
        // where the shared player and its current media are kept.
        if (videoPlayer.exoPlayer == null || playerState != 2) {
            videoPlayer.setup(videoPlayer.createExoPlayer(getApplicationContext()), this);
        }
        // Autoplay stays off and the listener is added on every call. The ad controller decides
        // when content starts.
        videoPlayer.setAutoPlay(false);
        videoPlayer.addListener((Player.Listener) this);
        return videoPlayer;
    }

    @Override
    public void bindPlayer() {
    }


    /**
     * Turns pause ads back on. When the content is paused and a pause ad is on screen, it moves
     * remote focus to the ad view so the centre key reaches it.
     */
    @Override
    public void focusAdView() {
        if (adController != null) {
            adController.setPauseAdEnabled(true);
            Player contentPlayer = adController.contentPlayer;
            if (contentPlayer != null && adController.adWidgetManager != null
                    && ((VodPlayer) contentPlayer).isPaused() && adController.adWidgetManager.isPauseAdShowing()) {
                FrameLayout pauseAdView = adController.adWidgetManager.pauseAdView;
                if (pauseAdView != null) {
                    pauseAdView.requestFocus();
                }
            }
        }
    }

    @Override
    public void restoreAdPlayerView() {
        // Needed after the views are detached in onStop or onBackPressed, so the ad surface shows
        // again.
        if (adPlayer != null) adPlayerView.setPlayer(adPlayer.exoPlayer);
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void resumeAdController() {
        if (adController != null) adController.startPlay();
    }

    @Override
    public void releaseAdPlayer() {
        if (adPlayer != null) adPlayer.release();
    }

    @Override
    public void onNetworkChanged(boolean connected) {
        Logger.debug("VideoPlayActivity", "onNetworkConnect :" + connected);
        if (connected && adController != null) {
            adController.onNetworkReconnected();
        }
    }

    /**
     * Switches playback to another MediaPlaylist entry. It reports the old title first, then
     * resets timing and readyCount, hands the entry to the ad controller and refreshes the fields
     * and the title bar.
     */
    public final class PlayPositionTask implements Runnable {
        public int position;

        public PlayPositionTask(int position) {
            this.position = position;
        }

        @Override
        public void run() {
            WaterfallMedia media = MediaPlaylist.getInstance().getMedia(position);
            // Entries without a videoItem are ignored, so the previous title keeps playing and
            // nothing is reported.
            if (media.videoItem != null) {
                if (pageSource.equals("EPG")) {
                    pageName = "video_into";
                }
                // Must run before the fields below are overwritten, so the report carries the old
                // title's id, name and watch time.
                reportPlayback();
                selectedIndex = position;
                // Resetting to 0 lets the new entry's first start event show the bar and send its
                // own start report.
                readyCount = 0;
                playStartTime = System.currentTimeMillis();

                adController.switchMedia(media.videoItem);

                level = String.valueOf(media.level);
                videoId = media.mediaId;
                genres = media.genres;
                // 播放块
                licenseId = media.videoItem != null ? media.videoItem.episodeNumber : "valueUnknown";
                videoName = media.videoItem != null ? media.videoItem.title : "valueUnknown";
                licenseName = media.videoItem != null ? media.videoItem.episodeName : "valueUnknown";
                columnId = media.columnId;
                columnName = media.columnName;

                controlBar.setVideoTitle(videoName);
                controlBar.setVideoRate(rateText);
                controlBar.setVideoClassification(classifications);
                // Clears the shared playback session so state from the previous entry does not
                // carry over.
                PlaybackSession.getInstance().clear();
            }
        }
    }

    /**
     * Takes the shared on-demand player from PlayerProvider and wires a new FormatSelector and
     * SubtitleController to it and to the control bar. Runs at creation and again on every new
     * intent, after controlBar is bound.
     */
    public final void setupPlayer() {
        videoPlayer = (VodPlayer) PlayerProvider.getInstance().getPlayer(PlayerProvider.Situation.VOD);
        // Type 2 marks this as the content player, which the player callbacks use to separate it
        // from the ad player.
        videoPlayer.playerType = (2);
        controlBar.setVideoTitle(videoName);
        controlBar.setVideoRate(rateText);
        controlBar.setVideoClassification(classifications);
        formatSelector = new FormatSelector();
        formatSelector.listener = (this);
        formatSelector.player = (videoPlayer);
        controlBar.bottomBar.setupPlayerFormats(formatSelector);
        // init subtitle controller
        subtitleController = new SubtitleController();
        subtitleController.player = videoPlayer;
        subtitleController.listener = this;
        // Empties any list the new controller already holds before this title's captions are set.
        if (subtitleController.captions != null) {
            subtitleController.captions.clear();
        }
        if (captions != null && captions.getCaptionList() != null && captions.getCaptionList().size() > 0) {
            captions.initData();
            if (captions.getCaptionList() != null && captions.getCaptionList().size() > 0) {
                // An "off" entry is put first and pre-selected, so subtitles start disabled and
                // the user can switch back to none.
                Caption dummy = new Caption();
                dummy.setLanguage(getString(ResString.off));
                dummy.setSelected(true);
                subtitleController.selected = dummy;
                captions.getCaptionList().add(0, dummy);
                subtitleController.captions = captions.getCaptionList();
            }
        }
        // Passed to the ad controller in onResume so that format changes reach formatSelector.
        playerListener = new PlayerFormatListener(formatSelector);
        controlBar.setupPlayerSubtitle(subtitleController);
        controlBar.setWebViewPlayUi(webViewPlayMode);
    }

    @Override
    public void setupViews() {
        // Without an intent, or when the parsed URL is empty, the activity closes before any view
        // or player is set up.
        if (getIntent() == null) {
            finish();
            return;
        }
        parseIntent(getIntent(), true);
        if (TextUtils.isEmpty(videoUrl)) {
            Logger.info("VideoPlayActivity", "contentUri is Empty");
            finish();
            return;
        }

        playerView = findViewById(ResId.player_view);
        adPlayerView = findViewById(ResId.ad_player_view);
        sideBar = findViewById(ResId.list_side_bar);
        playerView.setUseController(false);

        loadingView = findViewById(ResId.progressBar);
        controlBar = findViewById(ResId.media_controller);
        errorRetryView = findViewById(ResId.error_retry);
        controlBar.setMediaController(this);

        replayIcon = findViewById(ResId.replay_icon);

        bottomVideoList = findViewById(ResId.bottom_video_list);

        // Must follow the findViewById calls, since setupPlayer writes to controlBar and its
        // bottom bar.
        setupPlayer();

        Logger.debug("VideoPlayActivity", " license : " + licenseId);
        if (getWindow() != null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (LauncherApp.getInstance().launcherModel != null) {
            // Registers for network changes. onStop removes this listener again.
            LauncherApp.getInstance().launcherModel.addListener(this);
        }

        Logger.debug("VideoPlayActivity", "unique id = " + uniqueId);
        // 是否需要恢复播放时间
        restoreResumePosition();

        // 记录当天播放次数
        int playCount;
        // Keeps a per-day play counter in the "player" preferences. "last_play" holds the day key
        // and "count" the number of plays on that day.
        String NEW_MAIN = "player";
        String LAST_PLAY = "last_play";
        long timeLastPlay = EPGReporter.getPreferences(this, NEW_MAIN).getLong(LAST_PLAY, 0);
        Logger.debug("VideoPlayActivity", "last watch time : " + timeLastPlay);
        long currentTime;
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so month index 2 and day 5 add 205 to year × 10000. The
        // key changes only when the calendar day changes.
        currentTime = year * 10000 + month * 100 + day;
        Logger.debug("VideoPlayActivity", "current watch time : " + currentTime);
        // A stored 0 means there was no earlier play, so the counter starts at 1.
        if (timeLastPlay == 0) {
            EPGReporter.getPreferences(this, NEW_MAIN).edit().putLong(LAST_PLAY, currentTime).apply();
            EPGReporter.putInt(this, NEW_MAIN, "count", 1);
        } else {
            // save the new last play
            EPGReporter.getPreferences(this, NEW_MAIN).edit().putLong(LAST_PLAY, currentTime).apply();
            // get last play count
            playCount = EPGReporter.getInt(this, NEW_MAIN, "count", 0);
            // The same day key adds one to the count. A new day starts again at 1.
            if (currentTime == timeLastPlay) {
                // in the same day, plus the count
                EPGReporter.putInt(this, NEW_MAIN, "count", playCount + 1);
            } else {
                EPGReporter.putInt(this, NEW_MAIN, "count", 1);
            }
        }

        // 初始化辅助列表
        if (playerState == 2 && MediaPlaylist.getInstance().mediaList != null) {
            ArrayObjectAdapter adapter = new ArrayObjectAdapter(new DefaultMediaListSideBarPresenter());
            adapter.addAll(0, MediaPlaylist.getInstance().mediaList);
            sideBar.setObjectAdapter(adapter);
            // 切换到指定焦点
            sideBar.setSelectedPosition(selectedIndex);
            sideBar.listView.addOnChildViewHolderSelectedListener(new SideBarListener(this));
        }

        // Live streams keep only the bare loading view, without the icon, message or speed text.
        if (isLiveMode()) {
            loadingView.iconView.setVisibility(View.GONE);
            loadingView.messageView.setVisibility(View.GONE);
            loadingView.speedView.setVisibility(View.GONE);
        }

        exposureTimer = new ExposureTimer(500, 1);
        // The timer's task reports which bottom-list items are on screen.
        exposureTimer.task = () -> RecommendExposureReport.exposureList(bottomVideoList);

    }

    /**
     * Copies the intent extras into fields. Tab, column, media and tab-license values are read
     * only when isOnCreate is true, so a new intent leaves them, and the playbackKey built from
     * them, as they were.
     */
    public final void parseIntent(Intent intent, boolean isOnCreate) {
        try {
            videoUrl = intent.getStringExtra("extra_video_url");
            licenseId = intent.getStringExtra("license_id");
            videoName = intent.getStringExtra("extra_video_name");
            videoId = intent.getStringExtra("video_id");
            uniqueId = intent.getStringExtra("unique_id");
            seasonNum = intent.getIntExtra("season_num", 0);
            episodeNum = intent.getIntExtra("episode_num", 0);
            genres = intent.getStringArrayExtra("genres");
            level = intent.getStringExtra("level");
            if(isOnCreate){
                tabId = intent.getStringExtra("tabId");
                tabName = intent.getStringExtra("tabName");
                columnId = intent.getStringExtra("columnId");
                columnName = intent.getStringExtra("columnName");
                intent.getStringExtra("tab_title");
                intent.getStringExtra("column_title");
                mediaName = intent.getStringExtra("extra_video_name");
                mediaId = intent.getStringExtra("video_id");
                tabLicenseId =  intent.getStringExtra("license_id");
                tabLicenseName = intent.getStringExtra("licenseName");
            }
            intent.getStringExtra("block_id");
            intent.getIntExtra("clickSource", 3);
            licenseName = intent.getStringExtra("licenseName");

            rateText = intent.getStringExtra("rate");

            thirdId = intent.getStringExtra("thirdId");

            category = (intent.getStringExtra("category"));
            totalSeconds = (intent.getIntExtra("duration", 0));

            paymentType = (intent.getStringExtra("payment_type"));
            PayInfo payInfo = (PayInfo) intent.getSerializableExtra("pay_info");

            WaterfallMedia selectedMedia = intent.getParcelableExtra("target_position");
            // Equality of the parcelled media decides the index. A media not found in the list, or
            // a null list, gives -1.
            selectedIndex = MediaPlaylist.getInstance().mediaList != null
                    ? MediaPlaylist.getInstance().mediaList.indexOf(selectedMedia) : -1;

            // Intents from startVideoPlay and startWebViewPlay carry no "player_state", so they
            // reset playerState to 1.
            playerState = intent.getIntExtra("player_state", 1);
            intent.getStringExtra("content_source");
            previewCount = intent.getIntExtra("preview_count", 0);
            sourceId = intent.getStringExtra("source_id");
            captions = (Captions) intent.getSerializableExtra("caption_list");
            classifications = (ClassificationsBean) intent.getSerializableExtra("classifications_list");

            recommendMainMediaInfo = intent.getStringExtra("recommendMainMediaInfo");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts the watch timer and, for on-demand content, builds the preview thumbnails. After a
     * 600 ms delay it starts or rebuilds the ad controller and then loads recommendations and the
     * favorite state.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.info("VideoPlayActivity", "On resume , initialize player, top screen ? " + waterfallMode);
        playStartTime = System.currentTimeMillis();

        if (!isLiveMode()) {

            previewManager = new PreviewManager();
            String source = sourceId;
            String third = thirdId;
            int count = previewCount;
            // resumePosition is in milliseconds. The cast applies to it before the division, so
            // 125,400 ms gives second 125.
            int startSecond = (int) resumePosition / 1000;
            PreviewSection firstSection = null;
            String message;
            // Thumbnails need both a source id and a third-party id. Without either, only an error
            // message is logged and the manager stays empty.
            if (!(TextUtils.isEmpty(source) || TextUtils.isEmpty(third))) {
                Log.d("PreviewManager", "preview count : " + count);
                previewManager.previewCount = count;
                for (int i = 0; i < count; i++) {
                    PreviewThumbnail thumbnail = new PreviewThumbnail();
                    // Each thumbnail name joins the source id, third id, the fixed "5-4-192x108"
                    // part and a 1-based index, chosen by the test-environment flag.
                    thumbnail.url = (EPGReporter.testEnvironment ? "http://test-images.example/meida"
                            : "https://images.example/meida")
                            + "/" + source + "-" + third + "-" + 5 + "-" + 4 + "-" + 192 + "x" + 108 + "-"
                            + (i + 1) + ".jpg";
                    // Thumbnail i is stamped at i × 200 ms, so thumbnail 3 has timeMs 600.
                    thumbnail.timeMs = i * 200;
                    previewManager.thumbnails.add(thumbnail);
                }
                previewManager.startSecond = startSecond;
                if (count > 0) {
                    // 每 5 张缩略图为一段
                    int fullSections = count / 5;
                    for (int i = 0; i < fullSections; i++) {
                        int from = i * 5;
                        PreviewSection section = new PreviewSection(previewManager, from, from + 5);
                        section.index = i;
                        previewManager.sections.add(section);
                    }
                    int rest = count % 5;
                    if (rest > 0) {
                        int from = fullSections * 5;
                        PreviewSection section = new PreviewSection(previewManager, from, rest + from);
                        section.index = fullSections;
                        previewManager.sections.add(section);
                    }
                    // This first pick is replaced just below by the section that holds the
                    // thumbnail for startSecond. It becomes null if no section contains that
                    // index.
                    previewManager.currentSection = previewManager.sections.get(0);
                }
                if (previewManager.sections.size() > 0) {
                    // Maps the resume second to a thumbnail index, so that only the section around
                    // the resume point is loaded now.
                    int index = EPGReporter.getThumbnailIndex(previewManager.startSecond, previewManager.previewCount);
                    for (PreviewSection section : previewManager.sections) {
                        if (section.contains(index)) {
                            firstSection = section;
                            break;
                        }
                    }
                    previewManager.currentSection = firstSection;
                    Log.d("PreviewManager", "first load section : " + previewManager.currentSection);
                    PreviewSection currentSection = previewManager.currentSection;
                    if (currentSection != null) {
                        currentSection.load(this);
                    }
                }
                message = "preload sections count : " + previewManager.sections.size();
            } else {
                message = "error source or thirdId : " + source + ", " + third;
            }
            Log.d("PreviewManager", message);
            controlBar.bottomBar.setupPreviewCondition(previewManager);

        }
        // Ad setup runs 600 ms after resume. Until then adController may still be null, and
        // callbacks check for that.
        handler.postDelayed(()-> {

            if (isLiveMode()) {
                // Live launches always ask the factory for a live controller. A prepared one found
                // here takes the reuse branch below.
                adController = VideoAdControllerFactory.getInstance().create(VideoAdControllerFactory.ADType.VOD_LIVE, true);
                controlBar.setLiveMediaMode(true);
            }
            Logger.info("VideoPlayActivity", "ad prepare : " + adController);

            // A controller that is already prepared is reattached and resumed rather than rebuilt,
            // keeping its media and ad state.
            if (adController != null && adController.prepared) {

                if (adPlayer != null && adPlayer.exoPlayer != null &&
                        adController instanceof FullscreenAdController) {
                    adPlayerView.setPlayer(adPlayer.exoPlayer);
                }

                // Resets the controller's player before the content listener is added again.
                if (adController.getPlayer() instanceof VodPlayer)
                    ((VodPlayer) adController.getPlayer()).reset();

                videoPlayer.addListener((Player.Listener) this);
                controlBar.setPlayer(videoPlayer);

                adController.listener = (this);

                if (isLiveMode()) {
                    // Playlist mode attaches the controller with its flag set to true, switches it
                    // to the selected entry and makes sure the content plays at full volume.
                    if (playerState == 2) {
                        ((VodAdController) adController).attach(this, true);
                        // 直播
                        WaterfallMedia waterfallMedia = MediaPlaylist.getInstance().getMedia(selectedIndex);
                        if (waterfallMedia != null)
                            adController.switchMedia(waterfallMedia.videoItem);
                        if (((VodAdController) adController).contentPlayer != null)
                            ((VodPlayer) ((VodAdController) adController).contentPlayer).setVolume(1f);
                    } else if (adController instanceof VodAdController) {
                        ((VodAdController) adController).attach(this, false);
                        VideoItem item = new VideoItem();
                        item.playUrl = videoUrl;
                        item.startPosition = 0;
                        item.selectedIndex = -1;
                        item.looping = (false);
                        item.title = (null);
                        item.videoId = videoId;
                        item.episodeNumber = licenseId;
                        item.episodeName = licenseName;
                        item.isAd = false;
                        ((VodAdController) adController).adsEnabled = false;
                        ((VodAdController) adController).switchMedia(item);
                    }
                } else {
                    // On-demand content just restarts through the controller, which owns its media
                    // and start position.
                    adController.startPlay();
                }

                // The live start report is sent here only when the content player is already
                // prepared. On-demand starts are reported from onPlayerStarted.
                if (isLiveMode() && videoPlayer.isPrepared()) {
                    PlaybackReporter.reportStart(videoId, waterfallMode, licenseId, licenseName, tabId,
                            tabName, columnId, columnName, positionRow, positionCol, videoName, "2",
                            "EPG", pageName, pageSource, playbackKey, moduleId, moduleName, pageExtra);
                }
                // If content is already playing, its surface is rebound and the loading view
                // hidden at once, since no buffering callback may follow.
                if (videoPlayer.isPlaying()) {
                    playerView.setPlayer(videoPlayer.exoPlayer);
                    loadingView.setVisibility(View.GONE);
                }

                adController.resume();
                controlBar.setPlayer(videoPlayer);

            } else {
                // No usable controller exists, so a new one is built from an ad-tag request, a
                // media item and a position.
                Log.i("VideoPlayActivity", "Setup controller when no controller");
                VastTagRequest request = new VastTagRequest();
                if (isLiveMode()) {
                    controlBar.setLiveMediaMode(true);
                    request.setPlayUrl(videoUrl);
                } else {
                    String buildInCategories1;
                    // Genres are joined with commas for the pre-roll request. Null or empty genres
                    // give "".
                    if (genres != null && genres.length > 0) {
                        buildInCategories1 = StringUtils.join(genres, ",");
                    } else {
                        buildInCategories1 = "";
                    }
                    request.setupPreRoll(licenseId, licenseName, thirdId,
                            videoName, videoId, buildInCategories1, rateText);
                    // Seeking stays off while the pre-roll may play. onAdFinished turns it back
                    // on.
                    controlBar.setEnableSeekControl(false);
                }

                adController = VideoAdControllerFactory.getInstance().create(isLiveMode() ? VideoAdControllerFactory.ADType.VOD_LIVE : VideoAdControllerFactory.ADType.VOD_NORMAL_MEDIA, false);

                if (adController != null) {
                    if (isLiveMode()) {
                        // A live controller keeps any ad source it already has. On-demand
                        // controllers always get a new local source.
                        if (adController.adSource == null) {
                            adController.adSource = new LiveAdSource();
                        }
                    } else {
                        adController.adSource = new LocalAdSource();
                    }
                    adController.setAdEventListener(new AdEventListener(this));

                    Uri uri = Uri.parse(videoUrl);
                    List<Caption> captionList;
                    List<SubtitleItem> subtitles;
                    // Captions become subtitle items with their URL and language, none of them
                    // selected.
                    if (captions != null && (captionList = captions.getCaptionList()) != null
                            && captionList.size() > 0) {
                        subtitles = captionList.stream()
                                .map(caption ->
                                        new SubtitleItem(caption.getUrl(),
                                                caption.getLanguage(),
                                                false)
                                ).collect(Collectors.toList());
                    } else {
                        subtitles = null;
                    }
                    e1.c mediaItem = new e1.c();
                    mediaItem.b = uri;
                    int type = h0.b(uri);
                    String cType = null;
                    // The type code from h0.b for the URI chooses a MIME string: 0 gives DASH, 1
                    // SmoothStreaming, 2 HLS. Any other code leaves it null.
                    switch (type) {
                        case 0:
                            cType = "application/dash+xml";
                            break;
                        case 1:
                            cType = "application/vnd.ms-sstr+xml";
                            break;
                        case 2:
                            cType = "application/x-mpegURL";
                            break;
                        default:
                            break;
                    }
                    mediaItem.c = cType;
                    if (null != subtitles && subtitles.size() > 0) {
                        ArrayList<e1.h_2> subtitleList = new ArrayList<>();
                        for (SubtitleItem subtitle : subtitles) {
                            if (!TextUtils.isEmpty(subtitle.url)) {
                                Uri suri = Uri.parse(subtitle.url);
                                // The extension keeps its leading dot, for example ".vtt" from
                                // "subs/en.vtt". Entries with an empty URL are skipped.
                                String extension = subtitle.url.substring(subtitle.url.lastIndexOf("."));
                                String mime;
                                // .srt, .ass and .vtt map to their own types. Every other
                                // extension is treated as TTML.
                                if (TextUtils.equals(".srt", extension)) {
                                    mime = "application/x-subrip";
                                } else if (TextUtils.equals(".ass", extension)) {
                                    mime = "text/x-ssa";
                                } else if (TextUtils.equals(".vtt", extension)) {
                                    mime = "text/vtt";
                                } else {
                                    mime = "application/ttml+xml";
                                }
                                subtitleList.add(new e1.h_2(suri, mime, subtitle.language, 1));
                            }
                        }
                        // The subtitle list is attached only when at least one entry had a URL.
                        if (subtitleList.size() > 0) {
                            mediaItem.b(subtitleList);
                        }
                    }
                    adController.mediaItem = mediaItem.a();
                    // Content starts from the restored history position in milliseconds, or from
                    // 0.
                    adController.startPosition = resumePosition;
                    adController.videoHost = this;
                    adController.listener = this;
                    if (!isLiveMode()) {
                        // Only on-demand content gets the content/ad view pair and a media source
                        // factory. Live controllers keep whatever they already have.
                        adController.viewPair = new AdViewPair(playerView, adPlayerView);
                        BasePlayer player = videoPlayer;
                        MediaSourceFactory sourceFactory;
                        if (player != null) {
                            Context context = getApplicationContext();
                            // The bandwidth meter is built once per player object and reused on
                            // later resumes and titles.
                            if (player.bandwidthMeter == null) {
                                Context appContext = context.getApplicationContext();
                                Context applicationContext = appContext != null ? appContext.getApplicationContext() : null;
                                String countryCode = h0.a(appContext);
                                ImmutableList list = d.d.b.a.r2.l.n.get_2(countryCode);
                                // An empty list from the lookup is replaced by six 2s, so the six
                                // get(...) calls below always find an element.
                                if (list.isEmpty()) {
                                    list = ImmutableList.of(2, 2, 2, 2, 2, 2);
                                }
                                // Eight entries: key 0 is fixed at 1000000, and the others are
                                // looked up from the six-element list, with key 7 using the same
                                // lookup as key 2.
                                HashMap bitrateSettings = new HashMap<>(8);
                                bitrateSettings.put(0, 1000000L);
                                bitrateSettings.put(2, (Long) d.d.b.a.r2.l.o.get((Integer) list.get(0)));
                                bitrateSettings.put(3, (Long) d.d.b.a.r2.l.p.get((Integer) list.get(1)));
                                bitrateSettings.put(4, (Long) d.d.b.a.r2.l.q.get((Integer) list.get(2)));
                                bitrateSettings.put(5, (Long) d.d.b.a.r2.l.r.get((Integer) list.get(3)));
                                bitrateSettings.put(10, (Long) d.d.b.a.r2.l.s.get((Integer) list.get(4)));
                                bitrateSettings.put(9, (Long) d.d.b.a.r2.l.t.get((Integer) list.get(5)));
                                bitrateSettings.put(7, (Long) d.d.b.a.r2.l.o.get((Integer) list.get(0)));
                                player.bandwidthMeter = new d.d.b.a.r2.l(applicationContext, bitrateSettings, 2000,
                                        d.d.b.a.s2.g_2.a, true, null);
                            }
                            sourceFactory = new MediaSourceFactory(player.bandwidthMeter);
                        } else {
                            sourceFactory = null;
                        }
                        adController.mediaSourceFactory = sourceFactory;
                    }
                    adController.formatListener = playerListener;
                    // The ad tag source wraps the pre-roll or live request built above.
                    adController.tagSource = new AdTagSource(request);

                    adController.setPauseAdEnabled(true);
                    // bind, attach and prepare come before resume, so the controller has its host
                    // and views before playback starts. callback is set only after resume.
                    adController.bind(this);
                    if (isLiveMode() && adController instanceof VodAdController)
                        ((VodAdController) adController).attach(this, false);
                    adController.prepare();

                    adController.resume();
                    adController.callback = this;

                    controlBar.setPlayer(videoPlayer);
                }
            }

            // For on-demand content, recommendations are reloaded when the video id differs from
            // the last one loaded, or when the stored list is empty.
            if (controlBar != null && !isLiveMode()) {
                playbackKey = mediaId + "_" + mediaName + "_" + tabLicenseId + "_" + tabLicenseName;
                VideoBottomControllerBar bottomBar = controlBar.bottomBar;
                if (TextUtils.equals(bottomBar.recommendVideoId, videoId)) {
                    List<RecommendData.DataBean> recommendList = bottomBar.recommendList;
                    if (recommendList == null || recommendList.size() == 0) {
                        bottomBar.recommendLoader.load(videoId, level, waterfallMode, playbackKey,
                                tabId, tabName, columnId, columnName, "");
                    }
                } else {
                    bottomBar.recommendLoader.load(videoId, level, waterfallMode, playbackKey,
                            tabId, tabName, columnId, columnName, "");
                    bottomBar.recommendVideoId = videoId;
                }
                FavoriteView favoriteView = bottomBar.favoriteView;
                // The favorite view shows the flag stored under the current video's id. A launch
                // without currentVideoData leaves the view as it was.
                if ((favoriteView.videoData = currentVideoData) != null) {
                    favoriteView.favorite = EPGReporter.getBoolean(favoriteView.getContext(), "sp_name_favorite_media",
                            "sp_key_media_favorite_" + favoriteView.videoData.getVideoId(), false);
                    favoriteView.refresh();
                }
            }
        }, 600);
        // 隐藏推荐列表
        if (bottomVideoList != null && bottomVideoList.getVisibility() == View.VISIBLE) {
            hideRecommendList();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // When h0.a_4 is above 23 the player view is resumed here in onStart. onPause pauses it
        // only when h0.a_4 is 23 or less.
        if (h0.a_4 > 23 && playerView != null) {
            playerView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Saves the on-demand position to history. Live content keeps no resume point.
        if (videoPlayer != null && !isLiveMode()) {
            resumePosition = videoPlayer.getCurrentPosition();

            if (adController != null) {
                // While an ad plays, the content player's own position is not the resume point, so
                // the controller's content position is used.
                if (adController.isAdPlaying()) {
                    resumePosition = adController.getContentPosition();
                } else {
                    resumePosition = videoPlayer.getCurrentPosition();
                    if (totalSeconds <= 0) {
                        totalSeconds = (int) videoPlayer.getDuration() / 1000;
                    }
                }
            }

            // A negative position from a player with no media is stored as 0.
            if (resumePosition < 0) {
                resumePosition = 0;
            }
            Logger.info("VideoPlayActivity", "update position " + resumePosition + ", total = " + totalSeconds);
            ContentValues values = new ContentValues();
            // The position is stored in milliseconds and the duration in seconds.
            // restoreResumePosition relies on this when it divides by 1000.
            values.put("currentPosition", (int) resumePosition);
            values.put("seasonNum", seasonNum);
            values.put("episodeNum", episodeNum);
            values.put("progressRecover", "true");
            values.put("duration", totalSeconds);
            // Updates only an existing history row whose videoId equals uniqueId. The values here
            // do not create a row.
            DbUtils.update("HisTableName", values,
                    DatabaseHelper.getInstance(LauncherApp.getInstance().application).getWritableDatabase(),
                    "videoId=?", new String[]{uniqueId});
        }

        if (h0.a_4 <= 23 && playerView != null) {
            playerView.onPause();
        }

        if (h0.a_4 <= 23 && adPlayerView != null) {
            adPlayerView.onPause();
        }

        if (adController != null)
            adController.pause();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Detaching the views first keeps the players from drawing into surfaces that are going
        // away.
        if (playerView != null)
            playerView.setPlayer(null);

        if (adPlayerView != null)
            adPlayerView.setPlayer(null);
        // Reports watch time up to the moment the activity leaves the screen.
        reportPlayback();

        if (videoPlayer != null) {
            videoPlayer.pause();
            videoPlayer.listeners.remove(this);
        }

        if (adPlayer != null)
            adPlayer.pause();

        if (adController != null) {
            Logger.info("VideoPlayActivity", "Stop controller : state : " + playerState + ", controller : " + adController);
            // In playlist mode an on-demand-type controller only detaches its surface, so the
            // shared playback can continue. Other cases stop the controller.
            if (playerState == 2) {
                if (adController instanceof VodAdController) {
                    ((VodAdController) adController).detachSurface((SurfaceTarget) this);
                } else {
                    adController.stop();
                }
            } else {
                adController.stop();
            }
        }

        if (LauncherApp.getInstance().launcherModel != null) {
            List<LauncherModel.Listener> liveModel = LauncherApp.getInstance().launcherModel.listeners;
            if (liveModel != null) {
                liveModel.remove(this);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PlaybackSession.getInstance().clear();
        // Reports before parseIntent so the event still carries the old title's fields.
        reportPlayback();
        setIntent(intent);
        parseIntent(intent, false);

        // 停止控制器
        if (adController != null)
            adController.stop();

        videoPlayer.listeners.remove(this);
        // The factory's current controller is released as well, so onResume cannot reuse it for
        // the new title.
        VideoAdControllerFactory factory = VideoAdControllerFactory.getInstance();
        AdController currentController = factory.currentController;
        if (currentController != null) {
            currentController.release();
            factory.currentController = null;
        }

        // With the field null, the delayed task in onResume takes the build-new-controller branch.
        adController = null;
        if (bottomVideoList != null && bottomVideoList.getVisibility() == View.VISIBLE ) {
            hideRecommendList();
        }
        recommendShown = false;

        if (controlBar != null) {
            VideoBottomControllerBar bottomBar = controlBar.bottomBar;
            bottomBar.recommendView.setVisibility(View.GONE);
            if (bottomBar.recommendList != null) {
                bottomBar.recommendList.clear();
            }
            // Clears the old title's progress and hides the bar until the new content is ready.
            controlBar.setPlayer(null);
            controlBar.setProgress(0);
            controlBar.setSecondaryProgress(0);
            controlBar.setTotalVideoTime(0);
            controlBar.setTotalProgress(0);
            controlBar.setVisibility(View.GONE);
            controlBar.titleBar.setVisibility(View.GONE);
        }
        // Looks up the resume point with the season and episode of the new intent, and readyCount
        // restarts so the next start is reported.
        restoreResumePosition();
        readyCount = 0;

        setupPlayer();
        replayIcon.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info("VideoPlayActivity", "on destroy");
        if (playerView != null)
            playerView.setPlayer(null);
        if (adPlayerView != null)
            adPlayerView.setPlayer(null);
        if (videoPlayer != null) {
            // The shared content player is stopped on destroy only outside playlist mode.
            if (playerState != 2) {
                Logger.debug("VideoPlayActivity", "stop player");
                videoPlayer.stop();
            }
            videoPlayer.listeners.remove(this);
        }

        if (adPlayer != null) {
            adPlayer.release();
        }
        if (controlBar != null)
            controlBar.setMediaController(null);
        if (adController != null)
            adController.release();

        // Releases the factory-held controller too, so a later launch does not reuse one bound to
        // this activity.
        VideoAdControllerFactory factory = VideoAdControllerFactory.getInstance();
        AdController currentController = factory.currentController;
        if (currentController != null) {
            currentController.release();
            factory.currentController = null;
        }

        // This position is not saved anywhere after this point. Only the playing mark for the
        // video is cleared.
        if (videoPlayer != null && !isLiveMode()) {
            resumePosition = videoPlayer.getCurrentPosition();
            EPGReporter.markPlaying(videoId, false);
        }
        if (exposureTimer != null)
            exposureTimer.cancel();
    }

    /**
     * Rebinds the content surface if another player took it, clears the error and replay views,
     * and shows the loading view unless an ad or content is already visible.
     */
    @Override
    public void onPlayerBuffering(Player mediaPlayer) {
        o1 currentPlayer = playerView.getPlayer();
        x1 exoPlayer = videoPlayer.exoPlayer;
        if (currentPlayer != exoPlayer) {
            playerView.setPlayer(exoPlayer);
        }
        if (errorRetryView != null) {
            errorRetryView.setVisibility(View.GONE);
        }
        replayIcon.setVisibility(View.GONE);
        // When the content player buffers while the ad player is playing, the ad stays on screen
        // without a spinner.
        if (((VodPlayer) mediaPlayer).playerType == 2) {
            if (adPlayer != null && adPlayer.isPlaying()) {
                return;
            }
        } else {
            // When the ad player buffers while content is playing, nothing changes. The spinner
            // shows only if its media is an e1 or a VideoItem whose mediaType is not 3.
            if (videoPlayer.isPlaying()) {
                return;
            }
            Object media = (((VodPlayer) mediaPlayer).getCurrentMedia());
            if (!(media instanceof e1) && (!(media instanceof VideoItem)
                    || ((VideoItem) media).mediaType == 3)) {
                return;
            }
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the error and loading views. For content not covered by an ad, it counts readiness and
     * fills a missing duration.
     */
    @Override
    public void onPlayerStarted(Player mediaPlayer) {
        Logger.debug("VideoPlayActivity", "on Player ready : , times : " + readyCount);
        if (errorRetryView != null && errorRetryView.getVisibility() == View.VISIBLE) {
            errorRetryView.setVisibility(View.GONE);
        }
        if (((VodPlayer) mediaPlayer).playerType == 2) {
            if (adController != null && !adController.isAdPlaying()) {
                readyCount++;
                if (totalSeconds <= 0) {
                    totalSeconds = (int) (((VodPlayer) mediaPlayer).getDuration() / 1000);
                }
                // Only the first ready event of a title shows the bar and sends the start report.
                // Later rebuffers only add to readyCount.
                if (readyCount == 1) {
                    if (!controlBar.isShowing()) {
                        controlBar.show();
                    }
                    Logger.debug("VideoPlayActivity", "Position when Video start value is : \n " + "Row" + positionRow + "\n" + "Col:" + positionCol);
                    PlaybackReporter.reportStart(videoId, waterfallMode, licenseId, licenseName, tabId, tabName,
                            columnId, columnName, positionRow, positionCol, videoName, "2", "normal",
                            pageName, pageSource, playbackKey, moduleId, moduleName, pageExtra);
                }
                long position = videoPlayer.getCurrentPosition();
                // When more than 60 s remain, for example after seeking back from near the end,
                // recommendShown is cleared so the list can appear again.
                int recommendPlayTime = (int) ((videoPlayer.getDuration() - position) / 1000);
                if (recommendPlayTime > 60) {
                    recommendShown = false;
                }
            }
            replayIcon.setVisibility(View.GONE);
        }
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onPlayerEnded(Player mediaPlayer) {
        Logger.debug("VideoPlayActivity", "on player end : " + ((VodPlayer) mediaPlayer).playerType);
        // When the ad ends while content is still buffering, the spinner shows. When content ends,
        // the replay icon replaces the spinner.
        if (((VodPlayer) mediaPlayer).playerType == 1) {
            if (videoPlayer.isBuffering()) {
                loadingView.setVisibility(View.VISIBLE);
            }
        } else {
            replayIcon.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayerInitialized(Player mediaPlayer) {
        // Binds the content surface as soon as the content player is initialized. Ad-player
        // initialization is left to the controller.
        if (((VodPlayer) mediaPlayer).playerType == 2) {
            x1 exoPlayer = videoPlayer.exoPlayer;
            if (exoPlayer != null) {
                playerView.setPlayer(exoPlayer);
            }
        }
    }

    @Override
    public void onPlayerError(Player mediaPlayer, Throwable e) {
        if (adController != null) {
            if (!adController.isAdPlaying() && errorRetryView != null) {
                // 显示错误提示
                errorRetryView.setVisibility(View.VISIBLE);
                errorRetryView.retryButton.requestFocus();
                errorRetryView.setRetryHandler(() -> {
                    if (adController != null)
                        adController.startPlay();
                });
            }
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back closes the recommend list first. While it is open, every other key goes straight to
        // its views.
        if (EPGReporter.isKey(event, KeyEvent.KEYCODE_BACK) && bottomVideoList.getVisibility() == View.VISIBLE) {
            hideRecommendList();
            return true;
        }
        if (bottomVideoList.getVisibility() == View.VISIBLE) {
            return super.dispatchKeyEvent(event);
        }
        if (videoPlayer != null) {
            if (playerState == 2) {
                // In playlist mode, up or down opens the side bar with a 300 ms slide-in and
                // restarts its 3 s auto-hide. Back closes it while it is open.
                if (sideBar.getVisibility() != View.VISIBLE) {
                    if (EPGReporter.isKey(event, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP)) {
                        // 显示侧边列表, 3 秒后自动隐藏
                        sideBar.setVisibility(View.VISIBLE);
                        if (sideBar.showAnimation == null) {
                            sideBar.showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f,
                                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                                    Animation.RELATIVE_TO_SELF, 0f);
                            sideBar.showAnimation.setDuration(300);
                        }
                        sideBar.setAnimation(sideBar.showAnimation);
                        sideBar.showAnimation.start();
                        sideBar.listView.requestFocus();
                        sideBar.removeCallbacks(sideBar.hideRunnable);
                        sideBar.postDelayed(sideBar.hideRunnable, 3000);
                        return true;
                    }
                } else if (EPGReporter.isKey(event, KeyEvent.KEYCODE_BACK)) {
                    sideBar.hide();
                    return true;
                }
            }


            Logger.info("VideoPlayActivity", "key event : " + controlBar.isShowing() + " , " + controlBar.keyControl.enabled + " time : " + readyCount);
            // Navigation and media keys open the control bar only while no error view is showing.
            if (EPGReporter.isKey(event, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_CENTER,
                    KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN,
                    KeyEvent.KEYCODE_MEDIA_REWIND, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD,
                    KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE,
                    KeyEvent.KEYCODE_MEDIA_STOP) && errorRetryView.getVisibility() == View.GONE) {
                if (adController != null && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                    AdWidgetManager widgetManager = adController.adWidgetManager;
                    // Centre is passed to the focused ad when an ad overlay is active during an
                    // ad, or when the visible pause ad's focus view has focus, unless the side bar
                    // is shown.
                    boolean overlayActive = adController.isAdPlaying() && widgetManager != null
                            && widgetManager.adOverlay != null && widgetManager.adOverlay.isActive();
                    boolean adFocused;
                    if (!overlayActive) {
                        PauseAdView pauseAdView = widgetManager != null ? widgetManager.pauseAdView : null;
                        adFocused = pauseAdView != null && pauseAdView.focusView.getVisibility() == View.VISIBLE
                                && pauseAdView.getVisibility() == View.VISIBLE && pauseAdView.focusView.isFocused();
                    } else {
                        adFocused = true;
                    }
                    if (adFocused && !sideBar.isShown()) {
                        return super.dispatchKeyEvent(event);
                    }
                }

                // Opens the bar on key release, once content has been ready at least once and key
                // control is on. Centre also puts focus on the play button.
                if (event.getAction() == KeyEvent.ACTION_UP && (!controlBar.isShowing()
                        && controlBar.keyControl.enabled) && readyCount > 0) {
                    controlBar.setAutoFocusOnPlayButton(EPGReporter.isKey(event, KeyEvent.KEYCODE_DPAD_CENTER));
                    controlBar.show();
                    return true;
                }
            }
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Centre on the replay icon restarts playback through the controller, or through the
            // player directly when there is no controller.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER && replayIcon.getVisibility() == View.VISIBLE && !controlBar.isShowing()) {
                if (adController == null)
                    videoPlayer.replay();
                else
                    adController.replay();
                replayIcon.setVisibility(View.GONE);
                if (controlBar != null && controlBar.keyControl.enabled) {
                    controlBar.updatePlayButton();
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        if (playerView != null) {
            playerView.setPlayer(null);
            playerView.setVisibility(View.GONE);
        }
        if (adPlayerView != null) {
            adPlayerView.setPlayer(null);
            adPlayerView.setVisibility(View.GONE);
        }
        if (videoPlayer != null) {
            if (videoPlayer.getCurrentPosition() > 0) {
                resumePosition = videoPlayer.getCurrentPosition();
            }
        }
        if (adController != null) {
            // Whenever a controller exists this value overrides the one above. During an ad it
            // takes the controller's content position.
            resumePosition = adController.isAdPlaying() ? adController.getContentPosition() : videoPlayer.getCurrentPosition();
        }
        if (controlBar != null) {
            controlBar.setVisibility(View.GONE);
        }
        finish();
    }

    @Override
    public FrameLayout getVideoAdContainer() {
        return findViewById(ResId.ad_widget_container);
    }

    @Override
    public void disablePauseAd() {
        if (adController != null)
            adController.setPauseAdEnabled(false);
    }

    @Override
    public void onAdStartPlaying(AdEvent r) {

        // A visible ad of type 3 gets no ad surface. Any other visible ad hides the bar and is
        // bound to the ad surface. The content surface is rebound if nothing holds it.
        if (adController != null && adController.isAdVisible() && r != null) {
            if (r.type == 3) {
                adPlayerView.setPlayer(null);
            } else {
                controlBar.hide();
                adPlayerView.setPlayer(adPlayer.exoPlayer);
            }
        }
        else{
            controlBar.hide();
        }

        if (playerView.getPlayer() == null) {
            playerView.setPlayer(videoPlayer.exoPlayer);
        }
    }

    @Override
    public void onAdPlayerReady(AdEvent r) {
        // For ad events other than type 3, it locks the control bar and closes any open format or
        // subtitle dialog so it does not sit over the ad.
        if (controlBar != null && r.type != 3) {
            controlBar.hide();
            controlBar.setEnableKeyControl(false);
            Dialog formatDialog = controlBar.bottomBar.formatPanel.dialog;
            if (formatDialog != null) {
                formatDialog.dismiss();
            }
            Dialog subtitleDialog = controlBar.bottomBar.subtitlePanel.dialog;
            if (subtitleDialog != null) {
                subtitleDialog.dismiss();
            }
        }
    }

    @Override
    public void onAdStateChanged(AdEvent r) {
        if (r != null && adController != null) {
            // Keys stay with the control bar only while the ad is visible and its event type is
            // not 1.
            boolean isTransparent = r.type == 1 ||
                    !adController.isAdVisible();
            controlBar.setEnableKeyControl(!isTransparent);
        }
    }

    @Override
    public void onAdClosed(String type, String adId, String requestId, String title, String adInfo) {
        Logger.debug("VideoPlayActivity", "onAdClosed : " + mapAdBreakType(type) + "," + adInfo);
        String adBreakType = mapAdBreakType(type);
        String COLUMN_AD_TYPE_PRE_ROLL = "preRoll";
        // After a pre-roll closes, the progress values are cleared so the ad's progress does not
        // carry into the content.
        if (TextUtils.equals(adBreakType, COLUMN_AD_TYPE_PRE_ROLL)) {
            controlBar.setProgress(0 );
            controlBar.setSecondaryProgress(0);
            controlBar.setTotalVideoTime(0);
            controlBar.setTotalProgress(0);
        }
    }

    @Override
    public void onAdStartRequest(String adType) {
        String ADBREAK_ID_PRE_ROLL = "Pre-Roll";
        // The spinner is shown only for pre-roll requests, and only when it is not already
        // visible.
        if (!TextUtils.equals(ADBREAK_ID_PRE_ROLL, adType)
                || loadingView.getVisibility() == View.VISIBLE) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Maps ad-break ids to report types: "Pre-Roll" gives "preRoll", "Mid-Roll" gives "midRoll",
     * "pause_roll" gives "pause". Anything else, including null, gives "".
     */
    public final String mapAdBreakType(String type){
        String ADBREAK_ID_PRE_ROLL = "Pre-Roll";
        String ADBREAK_ID_MID_ROLL = "Mid-Roll";
        String ADBREAK_ID_PAUSE_ROLL = "pause_roll";
        String adBreakType;
        String COLUMN_AD_TYPE_PRE_ROLL = "preRoll";
        String COLUMN_AD_TYPE_MID_ROLL = "midRoll";
        String COLUMN_AD_TYPE_PAUSE = "pause";
        if (ADBREAK_ID_PRE_ROLL.equals(type)) {
            adBreakType = COLUMN_AD_TYPE_PRE_ROLL;
        } else if (ADBREAK_ID_MID_ROLL.equals(type)) {
            adBreakType = COLUMN_AD_TYPE_MID_ROLL;
        } else if (ADBREAK_ID_PAUSE_ROLL.equals(type)) {
            adBreakType = COLUMN_AD_TYPE_PAUSE;
        } else {
            adBreakType = "";
        }
        return adBreakType;
    }

    @Override
    public void onAdFinished(int count, int totalTime) {
        if (controlBar != null) {
            controlBar.setEnableKeyControl(true);
            controlBar.setEnableSeekControl(true);
        }
        if (adController instanceof FullscreenAdController) {
            controlBar.setPlayer(videoPlayer);
        }
        int visible = videoPlayer.isBuffering() ? View.VISIBLE : View.GONE;
        loadingView.setVisibility(visible);
    }

    @Override
    public void onPlayRemaining(int remainingSeconds) {
        if (!recommendShown && videoPlayer != null && readyCount > 0) {
            Logger.debug("VideoPlayActivity", "showVideoRecommend  category = " + category);
            boolean isFilm = TextUtils.equals(category, "Movies") || TextUtils.equals(category, "Trailer")
                    || TextUtils.equals(category, "Short Film") || TextUtils.equals(category, "Short Video")
                    || TextUtils.equals(category, "Videos");
            if (isFilm ? remainingSeconds <= 60 : TextUtils.equals(category, "TV Series") && remainingSeconds <= 80) {
                showRecommendList();
            }
        }
    }

    @Override
    public void onSeek(long currentPosition) {
        if (adController != null)
            adController.seekTo((int) currentPosition);
    }

    @Override
    public void onVideoFormatsLoaded(List<VideoFormat> formats, Player player) {
        Logger.debug("VideoPlayActivity", "on video formats loaded : " + formats);
        if (adController != null && !adController.isAdPlaying() &&
                ((VodPlayer) player).playerType == 2) {
            Logger.debug("VideoPlayActivity", "init support format when play content ");
            if (adController != null && !adController.isAdPlaying() && readyCount == 0 ) {
                readyCount += 1;
                if (!controlBar.isShowing()) {
                    controlBar.show();
                }
            }
            // Records the player's current format and the full list, so the format panel can offer
            // and mark them.
            formatSelector.setCurrentFormat(videoPlayer.getCurrentFormat());
            formatSelector.formats = (formats);
        }
    }

    @Override
    public void onSubtitleSelected(SubtitleItem subtitle) {
        if (adController != null) {
            adController.subtitle = subtitle;
        }
    }

    @Override
    public void onAdFormatSelected(VideoFormat format) {
        if (adController != null) {
            adController.selectFormat(format);
        }
    }

    /**
     * Stores the page statics and a VideoData for favorites, then starts the activity with every
     * field as an extra. playAction is the play URL, and url with width and height describes the
     * poster.
     */
    public static void startVideoPlay(Context context, String tabId, String tabName, String columnId, String columnName,
                                      String playAction, String mediaTitle, String licenseId, String licenseName,
                                      String videoId, String uniqueId, int seasonNum, int episodeNum, String[] genres, String level,
                                      int clickSource, String thirdId, String rate, String category,
                                      int duration, String tabTitle, String columnTitle, String paymentTitle, PayInfo payInfo,
                                      String blockId, String contentSource, String sourceId, int previewCount, String url,
                                      int width, int height, Captions captions, ClassificationsBean classifications, String level1of2,
                                      String level2of2, String recommendMainMediaInfo, boolean isFromVideoDetail,
                                      String pageName, String pageSource, String pageExtra, int selected_index) {
        PlaybackSession.getInstance().clear();
        // Only a real index sets the picture position. With -1 the row and column from the
        // previous launch stay.
        if (selected_index != -1) {
            positionRow = "0";
            positionCol = String.valueOf(selected_index);
        }
        VideoPlayActivity.pageExtra = pageExtra;
        VideoPlayActivity.pageName = pageName;
        VideoPlayActivity.pageSource = pageSource;

        PlayerProvider.getInstance().setActive(true);

        currentVideoData = new VideoData();
        currentVideoData.setMediaId(videoId);
        currentVideoData.setVideoName(mediaTitle);
        currentVideoData.setVideoId(uniqueId);
        currentVideoData.setVideoImgUrl(url);
        String definition = width + "," + height;
        currentVideoData.setDefinition(definition);
        String currentTime = EPGReporter.getCurrentTimeString();
        // The first eight characters of the current time string become the received date.
        String currentTimeLong = currentTime.substring(0, 8);
        currentVideoData.setReceivedtime(currentTime);
        currentVideoData.setReceivedDatetime(currentTimeLong);

        currentVideoData.setSeasonNum(seasonNum);
        currentVideoData.setEpisodeNum(episodeNum);
        currentVideoData.setFromSearch(false);
        currentVideoData.setWaterfall(false);
        // Recommend launches with a second-level value record level1of2 as the level. All others
        // record the plain level.
        if (TextUtils.equals(tabName, "from_recommend") && !TextUtils.isEmpty(level2of2)) {
            currentVideoData.setLevel(level1of2);
        } else {
            currentVideoData.setLevel(level);
        }
        currentVideoData.setLicenseId(licenseId);
        currentVideoData.setLicenseName(licenseName);

        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("extra_video_url", playAction);
        intent.putExtra("extra_video_name", mediaTitle);
        intent.putExtra("license_id", licenseId);
        intent.putExtra("video_id", videoId);
        intent.putExtra("unique_id", uniqueId);
        intent.putExtra("episode_num", episodeNum);
        intent.putExtra("season_num", seasonNum);
        intent.putExtra("genres", genres);
        intent.putExtra("level", level);
        intent.putExtra("tabId", tabId);
        intent.putExtra("tabName", tabName);
        intent.putExtra("columnId", columnId);
        intent.putExtra("columnName", columnName);
        intent.putExtra("clickSource", clickSource);
        intent.putExtra("licenseName", licenseName);
        intent.putExtra("thirdId", thirdId);
        intent.putExtra("rate", rate);
        intent.putExtra("category", category);
        intent.putExtra("duration", duration);
        intent.putExtra("tab_title", tabTitle);
        intent.putExtra("column_title", columnTitle);
        intent.putExtra("payment_type", paymentTitle);
        intent.putExtra("block_id", blockId);
        intent.putExtra("content_source", contentSource);
        intent.putExtra("source_id", sourceId);
        intent.putExtra("preview_count", previewCount);
        intent.putExtra("caption_list", captions);
        intent.putExtra("classifications_list", classifications);
        intent.putExtra("recommendMainMediaInfo", recommendMainMediaInfo);
        // Pay info is added only when present. parseIntent reads it through getSerializableExtra.
        if (payInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("pay_info", payInfo);
            intent.putExtras(bundle);
        }
        // A context that is not an activity needs a new task to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Starts plain playback with only the URL, name and history id. It sets webViewPlayMode, which
     * setupPlayer hands to the control bar.
     */
    public static void startWebViewPlay(Context context, String playUrl, String videoName, String uniqueId) {
        PlaybackSession.getInstance().clear();
        webViewPlayMode = true;
        Intent playIntent = new Intent(context, VideoPlayActivity.class);
        playIntent.putExtra("extra_video_url", playUrl);
        playIntent.putExtra("extra_video_name", videoName);
        playIntent.putExtra("unique_id", uniqueId);
        if (!(context instanceof Activity)) {
            playIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(playIntent);
    }

    public static void startFromDetail(Context context, MediaDetail mediaDetail) {
        // Fills the statics from the detail page, then forwards to startVideoPlay with
        // "valueUnknown" page extra and no playlist index.
        waterfallMode = mediaDetail.isWaterfall();
        positionRow = mediaDetail.getPositionRow();
        positionCol = mediaDetail.getPositionCol();
        mediaDetail.isSubject();
        moduleId = mediaDetail.getModuleId();
        moduleName = mediaDetail.getModuleName();
        recommendMainMediaInfo = mediaDetail.getMediaId() + "_" + mediaDetail.getTitle() + "_" + mediaDetail.getCpLicenseId() + "_" + mediaDetail.getLicenseName();
        String[] genres = new String[0];
        List<String> originGenres = mediaDetail.getGenres();
        // Copies the genre list into an array. A missing or empty list stays as an empty array.
        if (originGenres != null && mediaDetail.getGenres().size() > 0) {
            genres = new String[mediaDetail.getGenres().size()];
            List<String> genresList = mediaDetail.getGenres();
            if (genresList != null && genresList.size() > 0) {
                for (int i = 0; i < genresList.size(); i++) {
                    genres[i] = genresList.get(i);
                }
            }
        }
        // "free" unless the detail carries pay info, in which case its pay type is converted.
        String paymentTitle = "free";
        if(mediaDetail.getPayInfo() != null){
            paymentTitle = StringUtils.toPaymentType(mediaDetail.getPayInfo().getPayType());
        }
        Captions captions = new Captions();
        captions.setCaptionList(mediaDetail.getCaptionList());

        ClassificationsBean classificationsBean = new ClassificationsBean();
        classificationsBean.setClassifications(mediaDetail.getSubtitles());

        startVideoPlay(context, mediaDetail.getTabId(), mediaDetail.getTabName(), mediaDetail.getColumnId(),
                mediaDetail.getColumnName(), mediaDetail.getPlayAction(), mediaDetail.getTitle(),
                mediaDetail.getCpLicenseId(), mediaDetail.getLicenseName(), mediaDetail.getVideoId(),
                mediaDetail.getUniqueId(), mediaDetail.getSeasonNumber(), mediaDetail.getEpisodeNumber(), genres,
                mediaDetail.getLevel(), mediaDetail.getFromType(), mediaDetail.getThirdId(), mediaDetail.getClassification(), mediaDetail.getCategory(),
                mediaDetail.getDuration(), mediaDetail.getAppTabTitle(), mediaDetail.getAppColumnTitle(), paymentTitle, mediaDetail.getPayInfo(),
                mediaDetail.getBlockId(), mediaDetail.getContentSource(),
                mediaDetail.getSourceId(), mediaDetail.getThumbNumber(),
                mediaDetail.getSavedPosterUrl(), mediaDetail.getSavedPosterWidth(),
                mediaDetail.getSavedPosterHeight(), captions, classificationsBean,
                mediaDetail.getRootLevel(), mediaDetail.getRootId(), recommendMainMediaInfo, false,
                mediaDetail.getPageName(), mediaDetail.getPageSource(), "valueUnknown", -1);
    }


    /**
     * Starts a playlist entry. player_state 2 turns on playlist mode, and target_position lets
     * parseIntent find the entry's index in MediaPlaylist.
     */
    public static void startFromMedia(WaterfallMedia media, Context context, String pageName, String pageSource) {
        PlaybackSession.getInstance().clear();
        waterfallMode = true;
        VideoPlayActivity.pageName = pageName;
        VideoPlayActivity.pageSource = pageSource;
        PlayerProvider.getInstance().setActive(true);
        Intent playIntent = new Intent(context, VideoPlayActivity.class);
        playIntent.putExtra("extra_video_url", media.videoItem.playUrl);
        playIntent.putExtra("player_state", 2);
        playIntent.putExtra("licenseName", media.videoItem.episodeName);
        playIntent.putExtra("license_id", media.videoItem.episodeNumber);
        playIntent.putExtra("video_id", media.videoItem.videoId);
        playIntent.putExtra("extra_video_name", media.videoItem.title);
        playIntent.putExtra("level", String.valueOf(media.level));
        playIntent.putExtra("target_position", media);
        playIntent.putExtra("genres", media.genres);
        playIntent.putExtra("tabName", media.tabName);
        playIntent.putExtra("tabId", media.tabId);
        playIntent.putExtra("columnId",media.columnId);
        playIntent.putExtra("columnName",media.columnName);
        context.startActivity(playIntent);
    }


    /**
     * Episode launches always report page "video_details" with source "episode", which makes
     * reportPlayback drop the picture id.
     */
    public static void startFromEpisode(Context context, SingleEpisode singleEpisode) {
        String[] genres = singleEpisode.getGenres();
        waterfallMode = singleEpisode.isWaterfall();
        recommendMainMediaInfo = singleEpisode.getMediaId() + "_" + singleEpisode.getTitle() + "_" + singleEpisode.getLicenseId() + "_" + singleEpisode.getLicenseName();
        Captions captions = new Captions();
        captions.setCaptionList(singleEpisode.getCaptionList());

        ClassificationsBean classificationsBean = new ClassificationsBean();
        classificationsBean.setClassifications(singleEpisode.getSubtitles());

        startVideoPlay(context, singleEpisode.getTabId(), singleEpisode.getTabName(), singleEpisode.getColumnId(),
                singleEpisode.getColumnName(), singleEpisode.getPlayAction(), singleEpisode.getMediaTitle(),
                singleEpisode.getLicenseId(), singleEpisode.getLicenseName(), singleEpisode.getVideoId(),
                singleEpisode.getUniqueId(), singleEpisode.getSeasonNum(), singleEpisode.getNumber(), genres,
                singleEpisode.getLevel(), singleEpisode.getFromType(), singleEpisode.getThirdId(), singleEpisode.getRate(), singleEpisode.getCategory(),
                singleEpisode.getDuration(),singleEpisode.getAppTabTitle(), singleEpisode.getAppColumnTitle(), singleEpisode.getPaymentType(),
                singleEpisode.getPayInfo(), singleEpisode.getBlockId(), singleEpisode.getContentSource(),
                singleEpisode.getSourceCode(),singleEpisode.getThumbNumber(),
                singleEpisode.getMediaPoster(), singleEpisode.getPosterWidth(),
                singleEpisode.getPosterHeight(), captions, classificationsBean,
                singleEpisode.getRootLevel(), singleEpisode.getRootId(),
                recommendMainMediaInfo, false, "video_details", "episode",
                "valueUnknown", -1);
    }

    @Override
    public void onVideoFormatChanged(VideoFormat format, Player player) {
        Logger.debug("VideoPlayActivity", "on video formats changed : " + format);
        if (!adController.isAdPlaying() &&
                ((VodPlayer) player).playerType == 2) {
            Logger.debug("VideoPlayActivity", "init current format when play content ");
            formatSelector.setCurrentFormat(format);
            VideoBottomControllerBar bottomControllerBar = controlBar.bottomBar;
            Logger.debug("VideoBottomControllerBar", "change format when format change : " + format);
            bottomControllerBar.formatPanel.onFormatChanged(format);
        }
    }

    @Override
    public int getLayoutId() {
        return ResLayout.activity_video_play;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }
}
