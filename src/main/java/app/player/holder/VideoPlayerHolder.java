/*
 * Wraps a single media player instance behind the app's Player interface, keeps the playlist the
 * holder will hand to it, and relays the player's callbacks to registered PlayerListener objects.
 * Sources arrive through setDataSource or addDataSource and are stored as MediaInfo entries, with
 * a parallel videoItems list for VideoItem sources. prepare() pushes that list, the ad setup and
 * the prepare request to the player. The player then calls back into onPrepared, onStarted,
 * onVideoFirstFrame, onCompletion and the other callbacks, which update prepareStatus, playState
 * and renderState before notifying listeners. Expected order is createPlayer, then a data source,
 * then prepare, with release ending the cycle.
 */
package app.player.holder;

import device.AppConfig;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.ff.component.telrovex.TelroVexSDK;
import com.ralsadex.ff.component.telrovex.data.AspectRatio;
import com.ralsadex.ff.component.telrovex.data.DrmConfiguration;
import com.ralsadex.ff.component.telrovex.data.MediaInfo;
import com.ralsadex.ff.component.telrovex.data.ResultCode;
import com.ralsadex.ff.component.telrovex.data.StreamInfo;
import com.ralsadex.ff.component.telrovex.data.VideoSubtitleInfo;
import id.Logger;
import com.ralsadex.ff.component.utils.common.TrackUtils;
import com.ralsadex.telrovex.tuniplayer.TTelroVexFactory;
import com.ralsadex.waterfall.overseas.middleware.bean.DrmConfig;
import com.ralsadex.waterfall.overseas.player.R;
import com.ralsadex.waterfall.overseas.player.core.VideoItem;

import ad.info.AdInfo;
import analytics.AnalyticsHelper;
import app.analytics.DebugConfig;
import app.base.BasePlayer;
import app.base.BasePlayer2;
import app.base.LanguageChangeListener;
import app.base.MediaInfoChangeListener;
import app.base.OnPlayerListener;
import app.base.SubtitleChangeListener;
import app.base.VideoResolutionChangedListener;
import app.player.Player;
import app.player.VideoFormat;
import ad.listener.AdListener;
import epg.player.VideoQualityUtils;
import id.LogUtils;
import id.SpUtils;
import network.OkHttpNetwork;
import view.callback.ViewCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Registers itself as every player callback in createPlayer, so the holder is both the caller of
 * mPlayer and the receiver of its events.
 */
public final class VideoPlayerHolder extends BasePlayerHolder implements Player, OnPlayerListener, ViewCallback, LanguageChangeListener, SubtitleChangeListener, VideoResolutionChangedListener, MediaInfoChangeListener {

    /**
     * Set to 2 by onVideoFirstFrame for a non-ad frame; otherwise it changes only through
     * setRenderState.
     */
    public int renderState;
    public ArrayList<Player.PlayerListener> playerEvents;
    public ArrayList<VideoItem> videoItems;
    /**
     * Set by onError and cleared only by resetPlayer.
     */
    public boolean hasError = false;
    /**
     * Latches to true on INFO_UNSUPPORT_SEEK and stays true until resetPlayer, so isSeekable stays
     * false for the rest of that source.
     */
    public boolean seekUnsupported = false;
    /**
     * Read by prepare and applied by onPrepared through setAutoPlay; resetPlayer puts it back to
     * true.
     */
    public boolean isAutoPlayWhenReady = true;
    /**
     * Holds every source added, while videoItems gains an entry only for VideoItem sources, so
     * lookups by the player's media index bounds-check against videoItems.
     */
    public final ArrayList<MediaInfo> mediaInfoList = new ArrayList<>();
    /**
     * Start index handed to setDataSourceList and the entry that seekTo and setAdInfo write to
     * before preparation; the code here only ever sets it to 0.
     */
    public int mCurrentSourceIndex = 0;
    /**
     * 0 means not prepared (set by resetPlayer), 1 means prepare requested (set by prepare), 2
     * means prepared (set by onPrepared).
     */
    public int prepareStatus = 0;
    public View surfaceView = null;
    /**
     * Starts false, is set by resetPlayer, and is cleared only after setDataSourceList succeeds,
     * so an IOException leaves it set and the next prepare tries again.
     */
    public boolean dataSourceChanged = false;
    /**
     * Only stored and returned here; release sets it to 0.
     */
    public int repeatMode = 2;

    @Override
    public final void playAtPosition(long adCuePoint, AdInfo adInfo) {
        if (mPlayer != null && adCuePoints != null) {
            int indexOf = adCuePoints.indexOf((float) adCuePoint);
            if (indexOf >= 0 && indexOf < adCuePoints.size()) {
                mPlayer.requestAndStartAdInfo(indexOf, adInfo);
            } else {
                Logger.d(6, "TTelroVex_VideoPlayerHolder", "requestAndStartAdInfo adCuePoint = " + adCuePoint + "adCuePoints.indexOf(((float) adCuePoint)) = " + indexOf);
            }
        }
    }

    @Override
    public final void setRenderState(int state) {
        renderState = state;
    }

    @Override
    public final void seekTo(long position) {
        if (prepareStatus == 0 && position > 0L) {
            // Not prepared yet: remember the start position for the current source
            if (mediaInfoList.size() > mCurrentSourceIndex) {
                mediaInfoList.get(mCurrentSourceIndex).setStartTime(position);
            }
        } else if (mPlayer != null) {
            mPlayer.seekTo(position);
        }
    }

    public VideoPlayerHolder() {
        playerEvents = new ArrayList<>();
        videoItems = new ArrayList<>();
    }

    @Override
    public final boolean isSeekable() {
        return !seekUnsupported;
    }

    @Override
    public final long getBufferSpeed() {
        if (mPlayer != null) {
            return mPlayer.getBufferSpeed();
        }
        return 0;
    }

    @Override
    public final boolean isPlayingAd() {
        if (mPlayer != null) {
            return mPlayer.isPlayingAD();
        }
        return false;
    }

    @Override
    public final boolean isReady() {
        // playState 2 is set only by notifyReady; stop, reset and error set it to 1.
        return playState == 2;
    }

    @Override
    public final int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public final int getRenderState() {
        return renderState;
    }

    @Override
    public final void selectFormat(VideoFormat trackInfo) {
        if (trackInfo != null) {
            selectTrack(trackInfo);
            for (Player.PlayerListener playerEvent : playerEvents) {
                playerEvent.onFormatChanged(trackInfo);
            }
        } else {
            Log.d("VideoPlayerHolder", "error format, subtitle not found : ");
            if (mPlayer != null) {
                mPlayer.offSubtitle();
            }
        }
    }

    @Override
    public final void removeListener(Player.PlayerListener playerListener) {
        if (DebugConfig.enabled) {
            Logger.d(5, "TTelroVex_VideoPlayerHolder", "removeEventListener = " + playerListener);
        }
        playerEvents.remove(playerListener);
    }

    /**
     * Returns -1 without a player, which the index checks elsewhere treat as out of range.
     */
    public final int getCurrentMediaIndex() {
        if (mPlayer != null) {
            return mPlayer.getCurMediaInfoIndex();
        }
        return -1;
    }

    @Override
    public final long getCurrentPosition() {
        if (mPlayer != null) {
            return mPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public final float getVolume() {
        if (mPlayer != null) {
            return mPlayer.getVolume();
        }
        // Without a player, full volume (1) is reported.
        return 1;
    }

    @Override
    public final long getDuration() {
        if (mPlayer != null) {
            return mPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public final long getBufferedPosition() {
        if (mPlayer != null) {
            return mPlayer.getBufferedPosition();
        }
        return 0;
    }

    @Override
    public final void setVolume(float volume) {
        if (mPlayer != null) {
            mPlayer.setVolume(volume);
        }
    }

    @Override
    public final void ignoreAdCuePoint(float adCuePoint) {
        if (mPlayer != null) {
            mPlayer.ignoreAdCusPoint(adCuePoints, adCuePoint);
        }
    }

    /**
     * Maps the player's current resolution onto its supported list through findTrack with false;
     * getCurrentRealFormat does the same with the real resolution and true.
     */
    public final VideoFormat getCurrentFormat() {
        if (mPlayer != null) {
            StreamInfo currentResolution = mPlayer.getCurrentResolution();
            if (currentResolution != null) {
                return VideoQualityUtils.findTrack(mPlayer.getSupportResolutionList(), currentResolution, false);
            }
        }
        return null;
    }

    @Override
    public final Object getCurrentData() {
        if (mPlayer != null) {
            int curMediaInfoIndex = mPlayer.getCurMediaInfoIndex();
            if (curMediaInfoIndex < videoItems.size() && curMediaInfoIndex >= 0) {
                return videoItems.get(curMediaInfoIndex);
            }
        }
        return null;
    }

    @Override
    public final void setAdCuePoints(ArrayList<Float> cuePoints) {
        if (adCuePoints == null) {
            adCuePoints = cuePoints;
        }
    }

    @Override
    public final void setAspectRatio(AspectRatio aspectRatio) {
        if (mPlayer != null) {
            mPlayer.setAspectRatio(aspectRatio);
        }
    }

    @Override
    public final void addListener(Player.PlayerListener playerListener) {
        // Duplicates are ignored, so each listener is notified once per event.
        if (playerEvents.contains(playerListener)) return;
        String message = "addEventListener = " + playerListener;
        if (DebugConfig.enabled) {
            Logger.d(5, "TTelroVex_VideoPlayerHolder", message);
        }
        playerEvents.add(playerListener);
    }

    public final VideoFormat getCurrentRealFormat() {
        if (mPlayer != null) {
            StreamInfo currentRealResolution = mPlayer.getCurrentRealResolution();
            if (currentRealResolution != null) {
                return VideoQualityUtils.findTrack(mPlayer.getSupportResolutionList(), currentRealResolution, true);
            }
        }
        return null;
    }

    @Override
    public final int getVideoItemCount() {
        return videoItems.size();
    }

    @Override
    public final void attachView(AdListener adListener, ViewGroup adUiContainer) {
        this.adListener = adListener;
        adContainer = adUiContainer;
    }

    @Override
    public final void bindView(@NonNull View surfaceView) {
        this.surfaceView = surfaceView;
        surfaceView.setId(R.id.telrovex_player_display_view);

        for (final Player.PlayerListener playerEvent : playerEvents) {
            playerEvent.onViewAttached(surfaceView);
        }
    }

    @Override
    public final View getSurfaceView() {
        if (surfaceView != null) {
            ViewParent parent = surfaceView.getParent();
            if (parent != null) ((ViewGroup) parent).removeAllViews();
        }
        return surfaceView;
    }

    @Override
    public final void setMaxVideoHeight(int maxVideoHeight) {
        if (mPlayer != null) {
            String message = "setMaxVideoSize maxVideoWidth: 2147483647 maxVideoHeight: " + maxVideoHeight;
            Log.v("VideoPlayerHolder", message);
            mPlayer.setMaxVideoSize(Integer.MAX_VALUE, maxVideoHeight, true);
        }
    }

    @Override
    public final void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    @Override
    public final void changeDataSourceListIndex() {
        if (mPlayer != null) {
            mPlayer.changeDataSourceListIndex(-2);
        }
    }

    @Override
    public final void prepare() {
        if (mediaInfoList.isEmpty()) {
            Log.v("VideoPlayerHolder", "mediaInfo is null or size is empty,please check code!!!");
            return;
        }

        if (mPlayer != null) {
            if (!isAutoPlayWhenReady && prepareStatus != 0) {
                start();
                return;
            }

            if (prepareStatus != 0) {
                stop();
            }

            if (adListener != null)
                mPlayer.setOnAdListener(adListener);
            if (adContainer != null)
                mPlayer.setAdContainer(adContainer);
            if (adCuePoints != null)
                mPlayer.initAdCuePoints(adCuePoints, true);

            if (dataSourceChanged) {
                try {
                    mPlayer.setDataSourceList(mediaInfoList, mCurrentSourceIndex);
                    dataSourceChanged = false;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            prepareStatus = 1;
            mPlayer.prepare();
        }
    }

    @Override
    public final void addAdCuePoints(ArrayList<Float> cuePoints) {
        // With no list kept (setAdCuePoints never called, or resetPlayer cleared it) a new one is
        // started, so the next prepare() and playAtPosition still see the added points.
        if (adCuePoints == null) adCuePoints = new ArrayList<>();
        // The points go both into the local list, which prepare resends, and straight to a live
        // player.
        adCuePoints.addAll(cuePoints);
        if (mPlayer != null) {
            mPlayer.addAdCuePoints(cuePoints, true);
        }
    }

    @Override
    public final boolean onInfo(@NonNull ResultCode resultCode) {
        if (resultCode == ResultCode.INFO_UNSUPPORT_SEEK) {
            seekUnsupported = true;
        }

        if (resultCode == ResultCode.INFO_PAUSE_SUCCESS) {
            for (final Player.PlayerListener playerEvent : playerEvents) {
                playerEvent.onPaused(this);
            }
        }

        if (resultCode == ResultCode.INFO_PLAY_SUCCESS) {
            for (final Player.PlayerListener playerEvent : playerEvents) {
                playerEvent.onPlaying(this);
                if (mPlayer != null && videoItems.size() > mPlayer.getCurMediaInfoIndex() && mPlayer.getCurMediaInfoIndex() > -1) {
                    VideoItem videoItem = videoItems.get(mPlayer.getCurMediaInfoIndex());
                    playerEvent.onVideoItemPlaying();
                }
            }
        }
        return true;
    }

    @Override
    public final boolean isPaused() {
        if (mPlayer != null) {
            return mPlayer.isPause();
        }
        return false;
    }

    @Override
    public final void clearDataSource() {
        if (mPlayer != null) {
            mPlayer.clearMediaInfoList();
        }

        mediaInfoList.clear();

        videoItems.clear();
    }

    @Override
    public final void onError(@NonNull ResultCode resultCode, int what, int extra) {
        Throwable playerError = null;
        if (mPlayer != null) {
            playerError = mPlayer.getErrorException();
        }
        LogUtils.log("VideoPlayerHolder", "player error : ");
        if (mPlayer != null && mPlayer.getMediaInfo() != null) {
            LogUtils.log("VideoPlayerHolder", "player error : " + mPlayer.getMediaInfo());
        }
        hasError = true;
        for (final Player.PlayerListener playerEvent : playerEvents) {
            playerEvent.onError(this, resultCode, what, extra, playerError);
        }
        playState = 1;
    }

    @Override
    public final boolean isPlaying() {
        if (mPlayer != null) {
            return mPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public final boolean isCompleted() {
        return playState == 4;
    }

    @Override
    public final void onMediaInfoChanged(int reason) {
        notifyItemEnded(reason);
    }

    /**
     * Needs mPlayer to be set, since the index is read from it unchecked. Listeners hear of the
     * ended item only when that index falls inside videoItems.
     */
    public final void notifyItemEnded(int time) {
        int curPosition = mPlayer.getCurMediaInfoIndex();
        if (curPosition < videoItems.size() && curPosition >= 0) {
            VideoItem item = videoItems.get(curPosition);
            for (final Player.PlayerListener playerEvent : playerEvents) {
                playerEvent.onItemEnded(item, curPosition, time, this);
            }
        }
    }

    @Override
    public final boolean isStarted() {
        return playState == 3;
    }

    @Override
    public final void setDataSource(Object mediaInfo) {
        resetPlayer();
        if (mPlayer != null) {
            if (mediaInfo instanceof MediaInfo) {
                mediaInfoList.clear();
                MediaInfo info = (MediaInfo) mediaInfo;
                info.setStartTime(0);
                info.setAdInfo(null);
                mediaInfoList.add(info);
                videoItems.clear();
            } else if (mediaInfo instanceof VideoItem) {
                videoItems.clear();
                videoItems.add((VideoItem) mediaInfo);
                mediaInfoList.clear();
                mediaInfoList.add(buildMediaInfo((VideoItem) mediaInfo));
            }
        }
    }

    @Override
    public final void start() {
        if (mPlayer != null) {
            mPlayer.start();
        }
    }

    @Override
    public final void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }


    /**
     * Returns the holder to the unprepared state. dataSourceChanged set and index 0 make the next
     * prepare resend the list from its start, autoplay goes back to on, and the ad setup is
     * dropped from both holder and player. playState becomes 1 only when a player exists.
     */
    public final void resetPlayer() {
        if (DebugConfig.enabled) Logger.d(5, "TTelroVex_VideoPlayerHolder", "player reset");
        seekUnsupported = false;
        hasError = false;
        isAutoPlayWhenReady = true;
        prepareStatus = 0;

        adContainer = null;
        adListener = null;

        if (mPlayer != null) {
            mPlayer.setOnAdListener(null);
            mPlayer.setAdContainer(null);
        }

        // Any list, empty or not, is dropped so the next item's setAdCuePoints call takes effect.
        if (adCuePoints != null) {
            adCuePoints.clear();
            adCuePoints = null;
        }
        // Goes through setAspectRatio, so it reaches the player only when one exists.
        setAspectRatio(AspectRatio.KEEP);
        if (!mediaInfoList.isEmpty()) {
            mediaInfoList.clear();
        }
        dataSourceChanged = true;
        mCurrentSourceIndex = 0;
        if (mPlayer != null) {
            mPlayer.reset();
            playState = 1;
        }
    }

    @Override
    public final void stop() {
        if (DebugConfig.enabled) Logger.d(5, "TTelroVex_VideoPlayerHolder", "player stop");
        if (mPlayer != null) {
            mPlayer.stop();
            playState = 1;
        }
    }


    @Override
    public final void setAutoPlay(boolean isAutoPlay) {
        String message = "isAutoPlayWhenReady = " + isAutoPlayWhenReady + "   isAutoPlay = " + isAutoPlay + "   prepareStatus = " + prepareStatus;
        if (DebugConfig.enabled)
            Logger.d(5, "TTelroVex_VideoPlayerHolder", message);
        isAutoPlayWhenReady = isAutoPlay;
        // Outside prepare status 2 the flag is only stored; onPrepared applies it later.
        if (prepareStatus != 2) {
            return;
        }
        if (isAutoPlay) {
            mPlayer.start();
        } else {
            mPlayer.pause();
        }
    }

    @Override
    public final void setAdInfo(AdInfo adInfo) {
        // Writes to the current source's entry. setDataSource and addDataSource clear ad info on a
        // MediaInfo, so this must come after the source is added.
        if (mediaInfoList != null && mediaInfoList.size() > mCurrentSourceIndex) {
            mediaInfoList.get(mCurrentSourceIndex).setAdInfo(adInfo);
        } else {
            Log.v("VideoPlayerHolder", "setAdInfo wrong!!!");
        }
    }

    @Override
    public final void addDataSource(Object mediaInfo) {
        if (mediaInfo instanceof MediaInfo) {
            MediaInfo info = (MediaInfo) mediaInfo;
            info.setStartTime(0);
            info.setAdInfo(null);
            mediaInfoList.add(info);
        } else {
            mediaInfoList.add(buildMediaInfo((VideoItem) mediaInfo));
            videoItems.add((VideoItem) mediaInfo);
        }

        if (mPlayer != null && prepareStatus != 0) {
            ArrayList<MediaInfo> dataSourceChangeList = new ArrayList<>();
            dataSourceChangeList.add(mediaInfoList.get(mediaInfoList.size() - 1));
            mPlayer.addDataSourceList(mPlayer.getMediaInfoCount(), dataSourceChangeList);
        }
    }


    @Override
    public final void release() {
        Log.v("VideoPlayerHolder", "player release");

        for (final Player.PlayerListener playerEvent : playerEvents) {
            playerEvent.onReleased();
        }
        playerEvents.clear();
        resetPlayer();
        surfaceView = null;
        if (mPlayer != null) {
            mPlayer.setOnPlayerListener(null);
            mPlayer.setOnDisplayViewCallback(null);
            mPlayer.setOnVideoResolutionChangedListener(null);
            mPlayer.setSubtitleChangedListener(null);
            mPlayer.setLanguageChangeListener(null);
            mPlayer.setMediaInfoChangeListener(null);
            playerListener = null;
            languageChangeListener = null;
            subtitleChangedListener = null;
            resolutionChangedListener = null;
            displayViewCallback = null;
            mediaInfoChangeListener = null;

            adListener = null;
            adContainer = null;
            adCuePoints = null;
            mPlayer.release();
        }
        mPlayer = null;
        repeatMode = 0;
    }

    @Override
    public final void notifyReady() {
        playState = 2;
        for (final Player.PlayerListener playerEvent : playerEvents) {
            playerEvent.onReady(this);
        }
    }

    /**
     * Each listener receives onStarted, then onItemChanged with the current item when the player's
     * index maps into videoItems.
     */
    public final void notifyPlaybackStarted() {
        for (final Player.PlayerListener playerEvent : playerEvents) {
            playerEvent.onStarted(this);
            if (mPlayer != null && videoItems.size() > mPlayer.getCurMediaInfoIndex() && mPlayer.getCurMediaInfoIndex() > -1) {
                VideoItem videoItem = videoItems.get(mPlayer.getCurMediaInfoIndex());
                playerEvent.onItemChanged(videoItem);
            }
        }
    }

    /**
     * Each listener receives onRenderedFirstFrame, then onItemPrepared with the current item when
     * the index is in range.
     */
    public final void notifyFirstFrame() {
        for (final Player.PlayerListener playerEvent : playerEvents) {
            playerEvent.onRenderedFirstFrame();
            if (mPlayer != null && videoItems.size() > mPlayer.getCurMediaInfoIndex() && mPlayer.getCurMediaInfoIndex() > -1) {
                VideoItem videoItem = videoItems.get(mPlayer.getCurMediaInfoIndex());
                playerEvent.onItemPrepared(videoItem);
            }
        }
    }

    /**
     * The MediaInfo carries playUrl and, only when the item has a DRM config, a DrmConfiguration
     * with its scheme and the license URL parsed as a Uri; otherwise the configuration is null.
     */
    public final MediaInfo buildMediaInfo(VideoItem videoItem) {
        String playUrl = videoItem.playUrl;
        DrmConfig drmConfig = videoItem.drmConfig;
        LogUtils.log(AnalyticsHelper.class.getSimpleName(), "drmConfig=" + drmConfig);
        DrmConfiguration drmConfiguration = null;
        if (drmConfig != null) {
            drmConfiguration = new DrmConfiguration();
            drmConfiguration.setScheme(drmConfig.getDrmType());
            drmConfiguration.setLicenseUri(Uri.parse(drmConfig.getDrmLicenseUrl()));
            HashMap<String, String> params = new HashMap<>();
            final String expireTime = String.valueOf(drmConfig.getDrmExpireTime());
            if (expireTime != null) {
                params.put("expiry", expireTime);
            }
        }
        MediaInfo info = new MediaInfo(playUrl, drmConfiguration);
        return info;
    }

    @Override
    public final void selectTrack(VideoFormat trackInfo) {
        Log.v("VideoPlayerHolder", "change format, target format : " + trackInfo);
        if (mPlayer == null) return;

        // Track type 2 switches the video resolution, 3 switches the subtitle
        if (trackInfo.trackType == 2) {
            if (mPlayer != null) {
                for (StreamInfo videoTrack : mPlayer.getSupportResolutionList()) {
                    if (trackInfo.trackId.equals(String.valueOf(videoTrack.getFlag()))) {
                        mPlayer.switchResolution(videoTrack);
                        break;
                    }
                }
            }
        } else if (trackInfo.trackType == 3) {
            if (TextUtils.equals("off", trackInfo.language)) {
                if (mPlayer != null) mPlayer.offSubtitle();
            } else {
                if (mPlayer != null) {
                    for (VideoSubtitleInfo textTrack : mPlayer.getSupportSubtitleList()) {
                        if (trackInfo.trackId.equals(String.valueOf(textTrack.getFlag()))) {
                            mPlayer.switchSubtitle(textTrack);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final String toString() {
        return "VideoPlayerHolder{" + "mPlayer=" + mPlayer + '}';
    }

    @Override
    public final void onSurfaceCreated() {
        LogUtils.log("VideoPlayerHolder", "on surface created : " + prepareStatus + " ready ? " + isStarted());
        if (prepareStatus == 2 || isStarted()) {
            notifyFirstFrame();
        }
    }

    /**
     * Replaces any existing player with a new one built from the application context, with this
     * holder as every callback. The saved height cap defaults to Integer.MAX_VALUE and is applied
     * only when positive. init() runs last, after all settings. If the factory throws, the error
     * is printed and configuration is skipped.
     */
    public final void createPlayer(Context context) {
        languageChangeListener = this;
        playerListener = this;
        displayViewCallback = this;
        resolutionChangedListener = this;
        subtitleChangedListener = this;
        mediaInfoChangeListener = this;

        int defaultMaxVideoHeight = SpUtils.getInt(TrackUtils.getContext(), "player", "last_video_height_quality_max", Integer.MAX_VALUE);
        Context applicationContext = context.getApplicationContext();
        if (mPlayer != null) {
            mPlayer.release();
        }
        try {
            mPlayer = TelroVexSDK.getPlayerFactory(TTelroVexFactory.class).create(applicationContext, true);
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }
        if (mPlayer != null) {
            mPlayer.setPlayType(3);
            mPlayer.setOnPlayerListener(playerListener);
            mPlayer.setSurfaceType(-1, true);
            mPlayer.setOnDisplayViewCallback(displayViewCallback);
            mPlayer.setOnVideoResolutionChangedListener(resolutionChangedListener);
            mPlayer.setSubtitleChangedListener(subtitleChangedListener);
            mPlayer.setLanguageChangeListener(languageChangeListener);
            mPlayer.setMediaInfoChangeListener(mediaInfoChangeListener);
            mPlayer.setNeedBindMediaSession(true);
            mPlayer.setPreExtensionRender(false);

            // The OkHttp client is shared by all holders and created once
            if (BasePlayerHolder.okHttpClient == null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit unit = TimeUnit.MILLISECONDS;
                // Read, write and connect timeouts are each 20000 ms, that is 20 seconds.
                builder.readTimeout(20000L, unit);
                builder.writeTimeout(20000L, unit);
                builder.connectTimeout(20000L, unit);
                BasePlayerHolder.okHttpClient = builder.build();
            }
            OkHttpNetwork.NetworkStack networkStack = new OkHttpNetwork.NetworkStack(BasePlayerHolder.okHttpClient);
            // The network stack carries the app key from AppConfig for the player's requests.
            networkStack.appKey = AppConfig.get().appKey;
            mPlayer.setNetWorkStack(networkStack);

            if (defaultMaxVideoHeight > 0) {
                Log.d("PlayerHolder", "createPlayer setMaxVideoSize maxVideoWidth: " + Integer.MAX_VALUE + " maxVideoHeight: " + defaultMaxVideoHeight);
                mPlayer.setMaxVideoSize(Integer.MAX_VALUE, defaultMaxVideoHeight, true);
            }
            mPlayer.init();
        }
    }

    @Override
    public final void skipAd() {
        if (mPlayer != null) {
            mPlayer.skipAd();
        }
    }

    @Override
    public final void onPlayerEvent(@Nullable BasePlayer player, int event, long value) {
        OnPlayerListener.super.onPlayerEvent(player, event, value);
        for (final Player.PlayerListener playerEvent : playerEvents) {
            playerEvent.onPlayerEvent();
        }
    }

    @Override
    public final void onPrepared(@Nullable BasePlayer player) {
        OnPlayerListener.super.onPrepared(player);
        if (playerEvents != null) {
            if (DebugConfig.enabled) {
                Logger.d(5, "TTelroVex_VideoPlayerHolder", "playerEvents size  = " + playerEvents.size());
            }
            for (final Player.PlayerListener playerEvent : playerEvents) {
                if (DebugConfig.enabled) {
                    Logger.d(5, "TTelroVex_VideoPlayerHolder", "playerEvent = " + playerEvent.toString());
                }
            }
        }
        prepareStatus = 2;
        // Once prepared, playback starts when autoplay is on and pauses when it is off, since
        // this passes the stored flag along.
        setAutoPlay(isAutoPlayWhenReady);
    }

    @Override
    public final void onCompletion(@Nullable BasePlayer player) {
        OnPlayerListener.super.onCompletion(player);
        if (!mPlayer.isPlayingAD()) {
            playState = 4;
            for (final Player.PlayerListener playerEvent : playerEvents) {
                playerEvent.onCompletion(this);
            }
        }
    }

    @Override
    public final void onVideoSizeChanged(@Nullable BasePlayer player, int width, int height) {
        OnPlayerListener.super.onVideoSizeChanged(player, width, height);
        for (final Player.PlayerListener playerEvent : playerEvents) {
            playerEvent.onVideoSizeChanged();
        }
    }

    @Override
    public final void onPlaybackStarted(@NonNull BasePlayer player) {
        playState = 3;
        notifyPlaybackStarted();
    }

    @Override
    public final void onStarted(@Nullable BasePlayer player) {
        OnPlayerListener.super.onStarted(player);
        playState = 3;
        notifyPlaybackStarted();
    }

    @Override
    public final void onVideoFirstFrame(@Nullable BasePlayer player) {
        OnPlayerListener.super.onVideoFirstFrame(player);
        Logger.d(5, "TTelroVex_VideoPlayerHolder", "onVideoFirstFrame(mPlayer).isPlayingAD() = " + mPlayer.isPlayingAD());
        if (mPlayer.isPlayingAD()) {
            return;
        }
        renderState = 2;
        notifyFirstFrame();
    }

}
