/*
 * Adapts an ExoPlayer instance to the MediaPlayer-style IMediaPlayer interface, translating its
 * state and events into Android MediaPlayer listener callbacks. setDataSource builds MediaItems
 * carrying queued external subtitles, an ads configuration for preload items and DRM settings, and
 * stores them in index-aligned lists of items and headers. prepareAsync then hands the list to
 * ExoPlayer from currentIndex, feeds that item's headers into the data source factory, and applies
 * pre-seek and track-selection defaults. prepareState records whether new sources are only queued
 * (1) or also appended to the live playlist (2). Track setters turn track ids into stored
 * TrackSelectionOverrides; notify methods report buffering, errors and selected tracks; bitmap
 * subtitles are drawn on their own HandlerThread. reset empties per-playback state but keeps the
 * player, while release frees everything.
 */
package com.ralsadex.tuniplayer_exo;

import adsloader.AdComponentListener;
import adsloader.AdTagLoader;
import adsloader.UniAdsLoader;
import codec.DecodeConfig;
import error.ErrorCodes;
import factory.DecoderRenderersFactory;
import app.player.datasource.ExoDataSourceFactory;
import exoplayer.ExoPlayerListener;
import listener.TextOutputListener;
import player.AudioManager2;
import player.IMediaPlayer;
import player.PlayerListenerJ;
import player.SubtitleManager;
import player.SubtitleRenderListener;
import player.VideoManager;
import device.props.SystemPropsHelper;
import session.SessionConnector;
import exolistener.ExoAnalyticsListener;
import adsloader.UniAdsMediaSource;
import subtitle.SubtitleUtil;
import player.exo.TaskRunnable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.e_2;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.internal.ads.PlayerLog;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.ralsadex.ff.component.telrovex.data.DrmConfiguration;
import com.ralsadex.tuniplayer_exo.ad.ui.AdViewProviderLayout;
import com.ralsadex.tuniplayer_exo.exosource.ui.subtitle.SubtitleView;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Intrinsics;

public final class ExoMediaPlayer implements IMediaPlayer {
    public ExoPlayerDelegate.AutoPreLoadListener delegateCallback;
    /**
     * Created together with subtitleCallback, subtitleHandler and subtitlePaint, and only on the
     * first setSubtitleSurfaceHolder call; the handler runs SubtitleBitmapCallback on this thread,
     * and release quits it.
     */
    public HandlerThread subtitleThread;
    public SubtitleBitmapCallback subtitleCallback;
    public Handler subtitleHandler;
    public Paint subtitlePaint;
    /**
     * Source for getAudioFormatType; reset clears it.
     */
    public Format audioFormat;
    public UniAdsLoader adsLoader;
    public AdViewProviderLayout adViewLayout;
    /**
     * Null before creation and after release; most methods check it and do nothing without it.
     */
    public ExoPlayer exoPlayer;
    public DecoderRenderersFactory renderersFactory;
    /**
     * Items queued by setDataSource in playlist order. Entry i here matches entry i of
     * mediaHeaders, preloadFlags and preSeekTimes, and the latter are all read at currentIndex.
     */
    public ArrayList mediaItems;
    public ExoPlayerListener playerListener;
    /**
     * One header map per mediaItems entry, or an empty map when none was given;
     * maybeUpdatePlayerParams hands the current item's map to the data source factory.
     */
    public ArrayList mediaHeaders;
    public TextOutputListener textOutputListener;
    /**
     * One Boolean per item. maybeUpdatePlayerParams copies the entry at currentIndex into
     * isPreloadItem, and setDataSource puts the list size minus one into the ads id.
     */
    public ArrayList preloadFlags;
    /**
     * External subtitle configurations waiting for the next setDataSource, which attaches them to
     * the new item and sets this back to null.
     */
    public ImmutableList.Builder<MediaItem.SubtitleConfiguration> subtitleBuilder;
    public MediaItem mediaItem;
    public ExoDataSourceFactory dataSourceFactory;
    public DrmConfiguration drmConfiguration;
    /**
     * One pre-seek position in ms per item; applyPreSeekTime only seeks for values above zero.
     */
    public ArrayList preSeekTimes;
    public long curPreSeekTime;
    public int speedIndex;
    public AdComponentListener adComponentListener;
    public String tag = "ExoPlayer";
    /**
     * Last stream type passed to setAudioStreamType. A call with the same value returns early, so
     * the initial STREAM_MUSIC is never turned into audio attributes.
     */
    public int audioStreamType = AudioManager.STREAM_MUSIC;
    public boolean drmUnconfigured = false;
    /**
     * When true, notifyParseTracksGroups scans drmTypes for the value 2; a hit sets
     * drmUnconfigured, reports an error and stops playback.
     */
    public boolean drmCheckEnabled = false;
    public ArrayList<Integer> drmTypes = null;
    public MediaPlayer.OnCompletionListener onCompletionListener = null;
    public MediaPlayer.OnErrorListener onErrorListener = null;
    public MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener = null;
    public MediaPlayer.OnPreparedListener onPreparedListener = null;
    public MediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener = null;
    public MediaPlayer.OnInfoListener onInfoListener = null;
    public MediaPlayer.OnSeekCompleteListener onSeekCompleteListener = null;
    public PlayerListenerJ onTimedTextListener = null;
    public ArrayList audioTracks = null;
    /**
     * The override maps are keyed by the trackId of the matching entry in audioTracks, videoTracks
     * or subtitleTracks.
     */
    public HashMap audioTrackOverrides = null;
    public AudioManager2.AudioTrackInfo currentAudioTrack = null;
    public ArrayList videoTracks = null;
    public HashMap videoTrackOverrides = null;
    /**
     * While false, prepareAsync caps video selection at 1279 by 719.
     */
    public boolean maxVideoSizeConfigured = false;
    /**
     * prepareAsync passes this to ExoPlayer; reset sets it back to false.
     */
    public boolean playWhenReady = false;
    /**
     * Ids of the selected video tracks. One entry means a fixed track, and more than one means
     * adaptive selection, which notifyParseTracksGroups reports as -255.
     */
    public ArrayList selectedVideoTrackIds = null;
    public ArrayList textTrackIds = null;
    /** Support level of every non-trick-play video track, in track order. */
    public ArrayList trackTypes = null;
    public ArrayList subtitleTracks = null;
    public HashMap subtitleTrackOverrides = null;
    public SubtitleManager.SubtitleTrackInfo currentSubtitleTrack = null;
    public Boolean subtitleVisible;
    /**
     * The chained assignment starts both flags at FALSE. prepareAsync unboxes subtitleEnabled to
     * choose whether the text track type is enabled, so it must not be null at that point.
     */
    public Boolean subtitleEnabled = subtitleVisible = Boolean.FALSE;
    public ViewGroup subtitleContainer = null;
    public SubtitleView subtitleView = null;
    public SubtitleRenderListener subtitleRenderListener = null;
    /** Set when the player itself renders subtitles (into subtitleView) instead of a renderer. */
    public boolean lastTextTrackDisabled;
    public SurfaceHolder subtitleHolder = null;
    public PlayerListenerJ.TimedTextData timedTextData = new PlayerListenerJ.TimedTextData();
    /**
     * Bitmaps for the subtitle surface; SubtitleBitmapCallback draws only the first entry.
     */
    public ArrayList subtitleBitmaps = new ArrayList<>();
    public String extraInfo = "";
    public boolean initialized = false;
    /**
     * While true, notifyBuffering sends nothing and leaves the buffering flags untouched.
     */
    public boolean bufferingSuppressed = false;
    /**
     * -1 means no item has been chosen yet; prepareAsync then starts from item 0.
     */
    public int currentIndex = -1;
    public boolean isPreloadItem = false;
    public MediaSessionCompat mediaSession = null;
    public SessionConnector sessionConnector = null;
    /**
     * Long.MIN_VALUE marks no known position; stop and release put it back.
     */
    public long lastPosition = Long.MIN_VALUE;
    /**
     * 1 until prepareAsync hands the items to ExoPlayer, then 2. In state 1 setDataSource clears
     * items left in the player; in state 2 it appends the new item to the live playlist. reset
     * returns it to 1 when a player exists, and resetState returns it to 1 always.
     */
    public int prepareState = 1;
    /**
     * Last cap applied by setMaxVideoSize; 0 until a cap is applied. A repeat of the same pair is
     * skipped.
     */
    public int maxVideoWidth = 0;
    public int maxVideoHeight = 0;
    public int videoWidth = 0;
    public int videoHeight = 0;
    public long startTime = 0L;
    /**
     * Both this and firstFrameRendered must be true before notifyParseTracksGroups reports the
     * selected tracks; reset and stop clear both.
     */
    public final AtomicBoolean parseTrackDone = new AtomicBoolean(false);
    public final AtomicBoolean firstFrameRendered = new AtomicBoolean(false);
    public List<Float> speeds = null;
    public final AtomicBoolean bufferingEnded = new AtomicBoolean(false);
    /**
     * notifyBuffering sets this flag on a start notice and clears it on an end notice; a start
     * also clears bufferingEnded.
     */
    public final AtomicBoolean isBuffering = new AtomicBoolean(false);
    /**
     * 1 while an ad plays. For preload items, getCurrentPosition and getDuration then report ad
     * progress instead of content progress.
     */
    public int adPlayState = 0;
    /** Set while an ad/content switch waits for buffering to end; the delegate sends one end notice. */
    public final AtomicBoolean wasBuffering = new AtomicBoolean(false);
    public int playbackMode;
    public int mediaItemsStartIndex;
    public int minVideoWidth;
    public int minVideoHeight;
    public boolean mediaInfoWithAd;
    /** Latest bandwidth estimate (bits per second) and elapsed ms of the last dropped video frames. */
    public long lastBufferedPosition;
    public long positionOffset;
    public ExoAnalyticsListener analyticsListener;
    public UniAdsMediaSource adsMediaSource;
    /** Last cue group was bitmap subtitles; timedTextContent is the last subtitle text sent. */
    public boolean preparing;
    public String timedTextContent;
    public boolean isAdRendering = false;
    public Context context;
    /**
     * Carries the buffering progress polling; reset removes everything queued on it.
     */
    public final Handler mainHandler;
    public final TaskRunnable bufferingUpdateTask;

    /**
     * The handler binds to the calling thread's looper when that thread has one, else to the main
     * looper, so tasks posted through mainHandler run on the constructing thread or the main
     * thread.
     */
    public ExoMediaPlayer(Context context) {
        this.context = context;
        this.mainHandler = new Handler(Looper.myLooper() == null ? context.getMainLooper() : Looper.myLooper());
        this.bufferingUpdateTask = new TaskRunnable(this, 0);
    }

    /**
     * Turns off the text track type (3, TRACK_TYPE_TEXT) in the track selection parameters.
     * Returns true both when text was already off, changing nothing, and when it turns text off
     * now, which also clears currentSubtitleTrack. Returns false only without a player.
     */
    @Override
    public final boolean disableSubtitle() {
        ExoPlayer player = this.exoPlayer;
        if (player != null) {
            ImmutableSet<Integer> disabledTypes = player.getTrackSelectionParameters().disabledTrackTypes;
            if (disabledTypes.size() != 0 && disabledTypes.contains(3)) {
                PlayerLog.warning(this.tag, "subtitle is disable");
                return true;
            }
            ExoPlayer player2 = this.exoPlayer;
            player2.setTrackSelectionParameters(player2.getTrackSelectionParameters().buildUpon().setTrackTypeDisabled(3, true).build());
            this.currentSubtitleTrack = null;
            return true;
        }
        return false;
    }

    /**
     * Forwards only the speed and pitch of PlaybackParams to ExoPlayer; the other fields are not
     * used. Without a player the call does nothing.
     */
    @Override
    @RequiresApi(api = 23)
    public final void setPlaybackParams(@NonNull PlaybackParams playbackParams) {
        if (this.exoPlayer != null) {
            PlayerLog.warning(this.tag, e_2.a("setPlaybackParams  ,android version > M, speed = ").append(playbackParams.getSpeed())
                    .append(", pitch = ").append(playbackParams.getPitch()).toString());
            this.exoPlayer.setPlaybackParameters(new PlaybackParameters(playbackParams.getSpeed(), playbackParams.getPitch()));
            SystemPropsHelper systemPropsHelper = SystemPropsHelper.getInstance();
            playbackParams.getSpeed();
            Objects.requireNonNull(systemPropsHelper);
        }
    }

    /**
     * Builds a new PlaybackParams from ExoPlayer's current speed and pitch; returns null without a
     * player.
     */
    @Override
    @RequiresApi(api = 23)
    public final PlaybackParams getPlaybackParams() {
        if (this.exoPlayer != null) {
            return new PlaybackParams().setSpeed(this.exoPlayer.getPlaybackParameters().speed).setPitch(this.exoPlayer.getPlaybackParameters().pitch);
        }
        return null;
    }

    /**
     * Maps the sample MIME type of audioFormat, compared ignoring case, to a small code. AC-3 and
     * AC-4 give 1, E-AC-3 and E-AC-3 JOC give 2, and the four DTS variants give 3 to 6 in the
     * order tested. A null format, a null MIME type or any other type gives -1; for example
     * "audio/mp4a-latm" yields -1.
     */
    public final int getAudioFormatType() {
        Format format = this.audioFormat;
        if (format != null) {
            String mimeType = format.sampleMimeType;
            if (mimeType != null) {
                if (mimeType.equalsIgnoreCase("audio/ac3") || this.audioFormat.sampleMimeType.equalsIgnoreCase("audio/ac4")) {
                    return 1;
                }
                if (this.audioFormat.sampleMimeType.equalsIgnoreCase("audio/eac3") || this.audioFormat.sampleMimeType.equalsIgnoreCase("audio/eac3-joc")) {
                    return 2;
                }
                if (this.audioFormat.sampleMimeType.equalsIgnoreCase("audio/vnd.dts")) {
                    return 3;
                }
                if (this.audioFormat.sampleMimeType.equalsIgnoreCase("audio/vnd.dts.hd")) {
                    return 4;
                }
                if (this.audioFormat.sampleMimeType.equalsIgnoreCase("audio/vnd.dts.hd;profile=lbr")) {
                    return 5;
                }
                if (this.audioFormat.sampleMimeType.equalsIgnoreCase("audio/vnd.dts.uhd;profile=p2")) {
                    return 6;
                }
            }
        }
        return -1;
    }

    /**
     * Queues an external subtitle file in subtitleBuilder for the next setDataSource. Returns true
     * when the file is queued, and false when its extension is rejected or no MIME type can be
     * found. Nothing reaches the player until a data source is set and prepared.
     */
    public final boolean addSubtitleSource(Uri uri, String mimeType, String language, String name) {
        PlayerLog.debug(this.tag, e_2.a("addTimedTextSource uri = ").append(uri.toString()).append(",mimeType = ").append(mimeType)
                .append(" , subtitle_language = ").append(language).append(", subtitle_name = ").append(name).toString());
        String uriText = uri.toString();
        Intrinsics.checkNotNullParameter(uriText, "str");
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        String lowerUri = uriText.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerUri, "this as java.lang.String).toLowerCase(locale)");
        int dotIndex = lowerUri.lastIndexOf(".");
        String extension = dotIndex >= 0 ? lowerUri.substring(dotIndex) : "";
        Intrinsics.checkNotNullExpressionValue(extension, "this as java.lang.String).substring(startIndex)");
        String lowerExtension = extension.toLowerCase();
        Intrinsics.checkNotNullExpressionValue(lowerExtension, "this as java.lang.String).toLowerCase()");
        if (dotIndex >= 0 && Arrays.asList(SubtitleUtil.supportedFormats).indexOf(lowerExtension) < 0) {
            PlayerLog.warning(this.tag, "unSupport this subtitle ");
            return false;
        }
        // A second parse of the same URI produces the name fields. For ".../movie.en.srt",
        // fileName is "movie.en" (after the last slash, before the last dot), subtitleName is "en"
        // (after the last dot in fileName, or the whole name when it has none) and subtitleCode is
        // ".srt".
        String path = uri.toString();
        Intrinsics.checkNotNullParameter(path, "str");
        Locale pathLocale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(pathLocale, "getDefault()");
        String lowerPath = path.toLowerCase(pathLocale);
        Intrinsics.checkNotNullExpressionValue(lowerPath, "this as java.lang.String).toLowerCase(locale)");
        PlayerLog.info("SubtitleUtil", "path = " + lowerPath);
        int pathDotIndex = lowerPath.lastIndexOf(".");
        String fileName = lowerPath.substring(lowerPath.lastIndexOf("/") + 1, pathDotIndex >= 0 ? pathDotIndex : lowerPath.length());
        Intrinsics.checkNotNullExpressionValue(fileName, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        String lowerFileName = fileName.toLowerCase();
        Intrinsics.checkNotNullExpressionValue(lowerFileName, "this as java.lang.String).toLowerCase()");
        PlayerLog.info("SubtitleUtil", "subtitleName = " + lowerFileName);
        String nameSuffix = lowerFileName.substring(lowerFileName.lastIndexOf(".") + 1);
        Intrinsics.checkNotNullExpressionValue(nameSuffix, "this as java.lang.String).substring(startIndex)");
        String subtitleName = nameSuffix.toLowerCase();
        Intrinsics.checkNotNullExpressionValue(subtitleName, "this as java.lang.String).toLowerCase()");
        PlayerLog.info("SubtitleUtil", "subtitleName = " + subtitleName);
        String pathExtension = pathDotIndex >= 0 ? lowerPath.substring(pathDotIndex) : "";
        Intrinsics.checkNotNullExpressionValue(pathExtension, "this as java.lang.String).substring(startIndex)");
        String subtitleCode = pathExtension.toLowerCase();
        Intrinsics.checkNotNullExpressionValue(subtitleCode, "this as java.lang.String).toLowerCase()");
        PlayerLog.info("SubtitleUtil", "subtitleCode = " + subtitleCode);
        // The MIME type comes from the path ending, tested in this order: VTT, TTML/XML, SSA/ASS,
        // SRT, IDX/SUB. Only when none matches is the caller's mimeType used; a null or empty one
        // gives "text/x-unknown", which is refused below.
        SubtitleUtil.SubtitleInfo subtitleInfo;
        if (!lowerPath.endsWith(".vtt") && !lowerPath.endsWith(".webvtt")) {
            if (!lowerPath.endsWith(".ttml") && !lowerPath.endsWith(".xml")) {
                if (!lowerPath.endsWith(".ssa") && !lowerPath.endsWith(".ass")) {
                    if (lowerPath.endsWith(".srt")) {
                        subtitleInfo = new SubtitleUtil.SubtitleInfo("application/x-subrip", subtitleName, subtitleCode);
                    } else if (!lowerPath.endsWith(".idx") && !lowerPath.endsWith(".sub")) {
                        if (mimeType != null && mimeType.length() != 0) {
                            subtitleInfo = new SubtitleUtil.SubtitleInfo(mimeType, subtitleName, subtitleCode);
                        } else {
                            PlayerLog.warning("SubtitleUtil", "exoPlayer unSupport subtitle: " + path + ",mimeType = unknown");
                            subtitleInfo = new SubtitleUtil.SubtitleInfo("text/x-unknown", subtitleName, "unknown");
                        }
                    } else {
                        subtitleInfo = new SubtitleUtil.SubtitleInfo("application/vobsub", subtitleName, subtitleCode);
                    }
                } else {
                    subtitleInfo = new SubtitleUtil.SubtitleInfo("text/x-ssa", subtitleName, subtitleCode);
                }
            } else {
                subtitleInfo = new SubtitleUtil.SubtitleInfo("application/ttml+xml", subtitleName, subtitleCode);
            }
        } else {
            subtitleInfo = new SubtitleUtil.SubtitleInfo("text/vtt", subtitleName, subtitleCode);
        }
        if (!subtitleInfo.mimeType.equals("text/x-unknown")) {
            // The id marks the entry as external and keeps its URI. Label and language become ""
            // when null, and each external subtitle gets the default selection flag.
            MediaItem.SubtitleConfiguration.Builder subtitleConfigBuilder = new MediaItem.SubtitleConfiguration.Builder(uri);
            subtitleConfigBuilder.setId(e_2.a("isExternal=true&").append(uri.toString()).toString());
            subtitleConfigBuilder.setMimeType(subtitleInfo.mimeType);
            subtitleConfigBuilder.setLabel(name == null ? "" : name);
            subtitleConfigBuilder.setLanguage(language != null ? language : "");
            subtitleConfigBuilder.setSelectionFlags(C.SELECTION_FLAG_DEFAULT);
            MediaItem.SubtitleConfiguration subtitleConfig = subtitleConfigBuilder.build();
            // Created lazily, so several calls before one setDataSource collect into a single
            // list.
            if (this.subtitleBuilder == null) {
                this.subtitleBuilder = ImmutableList.builder();
            }
            this.subtitleBuilder.add(subtitleConfig);
            return true;
        }
        return false;
    }

    /**
     * Chooses the current item and pushes its headers into the data source factory. With a null
     * item it selects mediaItems[index]. With an index below zero it searches for an equal item,
     * keeps currentIndex when none is equal, and takes the given item either way. A non-null item
     * with a non-negative index changes neither mediaItem nor currentIndex, but flags and headers
     * are still refreshed for the current index. Throws when there are no items.
     */
    public final void maybeUpdatePlayerParams(MediaItem item, int index) {
        ArrayList items = this.mediaItems;
        if (items == null || items.isEmpty()) {
            throw new RuntimeException("mediaItems == null || mediaItems.isEmpty,exception ... please check code!!!");
        }
        // An index past the end is logged and ignored, leaving the previous item in place.
        if (index >= this.mediaItems.size()) {
            PlayerLog.error(this.tag, "index > mediaItems size,please check code !!!");
            return;
        }
        if (item == null) {
            this.mediaItem = (MediaItem) this.mediaItems.get(index);
            this.currentIndex = index;
        }
        if (index < 0) {
            for (int i = 0; i < this.mediaItems.size(); i++) {
                if (((MediaItem) this.mediaItems.get(i)).equals(item)) {
                    this.currentIndex = i;
                    break;
                }
            }
            this.mediaItem = item;
        }
        // When preloadFlags has entries, it must hold one for currentIndex.
        ArrayList flags = this.preloadFlags;
        if (flags != null && !flags.isEmpty()) {
            this.isPreloadItem = (Boolean) this.preloadFlags.get(this.currentIndex);
        }
        StringBuilder builder = e_2.a("maybeUpdatePlayerParams = ").append(this.currentIndex).append("address = ");
        MediaItem.LocalConfiguration localConfiguration = this.mediaItem.localConfiguration;
        PlayerLog.info(this.tag, builder.append(localConfiguration != null ? (Object) localConfiguration.uri : "nothing...").toString());
        ExoDataSourceFactory factory = this.dataSourceFactory;
        if (factory != null) {
            // The net engine defaults to "2". A header EXO_NET_WORK_TYPE replaces it and is
            // removed from the stored map before that map becomes the request headers, so a later
            // call for the same index falls back to "2".
            Map headers = (Map) this.mediaHeaders.get(this.currentIndex);
            factory.netEngine = "2";
            if (headers != null) {
                if (headers.containsKey("EXO_NET_WORK_TYPE")) {
                    factory.netEngine = (String) headers.get("EXO_NET_WORK_TYPE");
                    headers.remove("EXO_NET_WORK_TYPE");
                }
                factory.headers = headers;
            }
            // The factory also receives the item itself, taken from mediaItems at currentIndex.
            this.dataSourceFactory.mediaItem = (MediaItem) this.mediaItems.get(this.currentIndex);
        }
    }

    /**
     * Reads the pre-seek time for currentIndex into curPreSeekTime and seeks the player there when
     * it is above zero; an index outside preSeekTimes leaves curPreSeekTime unchanged.
     * prepareAsync calls it right after setMediaItems so the seek lands on the new playlist. For
     * example, an entry of 15000 moves the start to 15 s instead of 0.
     */
    public final void applyPreSeekTime() {
        int index = this.currentIndex;
        if (index >= 0 && index < this.preSeekTimes.size()) {
            this.curPreSeekTime = (Long) this.preSeekTimes.get(this.currentIndex);
            PlayerLog.verbose(this.tag, e_2.a("curPreSeekTime = ").append(this.curPreSeekTime).toString());
            long seekTime = this.curPreSeekTime;
            if (seekTime > 0L) {
                Player player = this.exoPlayer;
                if (player != null) {
                    player.seekTo(seekTime);
                }
            }
        }
    }

    /**
     * Logs the error and passes what and extra to onErrorListener with a null MediaPlayer
     * argument; exoErrorCode and errorMsg only go to the log. While an ad is playing, no error is
     * delivered.
     */
    public final void notifyError(int what, int extra, int exoErrorCode, String errorMsg) {
        MediaItem item = this.mediaItem;
        MediaItem.LocalConfiguration localConfiguration;
        String uri;
        if (item != null && (localConfiguration = item.localConfiguration) != null) {
            uri = localConfiguration.uri.toString();
        } else {
            uri = null;
        }
        PlayerLog.error(this.tag, new StringBuilder().append("media error : (what,extra) = (").append(what).append(",").append(extra).append("), \n exoErrCode(")
                .append(exoErrorCode).append("), \n errorMsg(").append(errorMsg).append(")").toString());
        // An item whose URI is exactly "ONLY_PLAY_ADS.mkv" is reported to onCompletionListener
        // instead, and the error listener is skipped.
        if (uri != null && uri.equals("ONLY_PLAY_ADS.mkv")) {
            PlayerLog.warning(this.tag, "only play ad");
            if (this.onCompletionListener != null) {
                PlayerLog.debug(this.tag, "media player complete");
                this.onCompletionListener.onCompletion(null);
            }
            return;
        }
        // Precondition: exoPlayer is non-null whenever an error listener is set and this path
        // runs.
        if (this.onErrorListener != null && !this.exoPlayer.isPlayingAd()) {
            this.onErrorListener.onError(null, what, extra);
        }
    }

    /**
     * Sends MEDIA_INFO_BUFFERING_START (701) for a start and MEDIA_INFO_BUFFERING_END (702)
     * otherwise, with extra 0. The isBuffering and bufferingEnded flags only change when an info
     * listener is set and reports are not suppressed; otherwise they keep their values.
     */
    public final void notifyBuffering(boolean start) {
        if (this.onInfoListener != null && !this.bufferingSuppressed) {
            if (start) {
                this.isBuffering.set(true);
                this.bufferingEnded.set(false);
            } else {
                this.isBuffering.set(false);
            }
            int what;
            if (start) {
                what = 701;
            } else {
                what = 702;
            }
            PlayerLog.debug(this.tag, "start buffering(" + what + ")");
            this.onInfoListener.onInfo(null, what, 0);
        }
    }

    /**
     * Polls the buffered percentage and reports it through onBufferingUpdateListener. Any queued
     * run of bufferingUpdateTask is removed first, so at most one is pending. At 0% nothing is
     * reported and it retries in 3 s. Otherwise it reports, and while below 100% and the player is
     * neither ended nor idle, it polls again in 2 s. E.g. 40% reports 40 and reschedules; 100%
     * reports once and stops.
     */
    public final void updateBufferingProgress() {
        if (this.onBufferingUpdateListener == null) {
            return;
        }
        if (this.exoPlayer == null) {
            return;
        }
        TaskRunnable task = this.bufferingUpdateTask;
        Handler handler = this.mainHandler;
        if (handler != null) {
            handler.removeCallbacks(task);
        }
        if (this.exoPlayer.getBufferedPercentage() == 0) {
            TaskRunnable task2 = this.bufferingUpdateTask;
            Handler handler2 = this.mainHandler;
            if (handler2 != null) {
                handler2.postDelayed(task2, 3000L);
            }
            return;
        }
        this.onBufferingUpdateListener.onBufferingUpdate(null, this.exoPlayer.getBufferedPercentage());
        if (this.exoPlayer.getBufferedPercentage() == 100) {
            return;
        }
        int playbackState = this.exoPlayer.getPlaybackState();
        if (playbackState != Player.STATE_ENDED && playbackState != Player.STATE_IDLE) {
            TaskRunnable task3 = this.bufferingUpdateTask;
            Handler handler3 = this.mainHandler;
            if (handler3 != null) {
                handler3.postDelayed(task3, 2000L);
            }
        }
    }

    /**
     * Once both parseTrackDone and firstFrameRendered are set, reports the chosen tracks to the
     * info listener: the video track id (or -255 for several selected ids), the audio trackId when
     * an audio track is current, and the subtitle trackId or 0. Until both flags are set it only
     * logs. The DRM check below runs in either case.
     */
    public final void notifyParseTracksGroups() {
        if (this.parseTrackDone.get() && this.firstFrameRendered.get()) {
            if (this.onInfoListener != null) {
                ArrayList videoTrackIds = this.selectedVideoTrackIds;
                int defaultTrackId = 0;
                if (videoTrackIds != null && videoTrackIds.size() != 0) {
                    this.onInfoListener.onInfo(null, -897274919, this.selectedVideoTrackIds.size() > 1 ? -255
                            : ((Integer) this.selectedVideoTrackIds.get(0)).intValue());
                }
                AudioManager2.AudioTrackInfo audioTrack = this.currentAudioTrack;
                if (audioTrack != null) {
                    this.onInfoListener.onInfo(null, -1465337868, audioTrack.trackId);
                }
                MediaPlayer.OnInfoListener listener = this.onInfoListener;
                SubtitleManager.SubtitleTrackInfo subtitleTrack = this.currentSubtitleTrack;
                listener.onInfo(null, 1132810001, subtitleTrack != null ? subtitleTrack.trackId : defaultTrackId);
            }
        } else {
            PlayerLog.warning(this.tag, e_2.a("notifyParseTracksGroups wait... , firstFrame = ").append(this.firstFrameRendered.get())
                    .append("  parseTrackDone = ").append(this.parseTrackDone.get()).toString());
        }
        // With drmCheckEnabled, a drmTypes entry equal to 2 sets drmUnconfigured, raises error
        // (6000, 60001) and stops playback. The loop returns quietly when no entry is 2, and a
        // null or empty list skips the check.
        ArrayList<Integer> types = this.drmTypes;
        if (types != null && !types.isEmpty() && this.drmCheckEnabled) {
            Iterator<Integer> iterator = this.drmTypes.iterator();
            do {
                if (!iterator.hasNext()) {
                    return;
                }
            } while (iterator.next().intValue() != 2);
            this.drmUnconfigured = true;
            int drmCode = ErrorCodes.Drm.CODE;
            notifyError(6000, 60001, 60001, "drm video,not config drmConfiguration");
            PlayerLog.error(this.tag, "DRM Config is null error,uniplayersdk call stop!");
            stop();
        }
    }

    /**
     * Returns speed, ad and buffering state to start values in both this player and adsLoader, and
     * drops the delegate and ad component listeners. Both reset and release call it.
     */
    public final void resetState() {
        this.prepareState = 1;
        List<Float> speedList = this.speeds;
        if (speedList != null) {
            speedList.clear();
        }
        this.speeds = null;
        this.speedIndex = 0;
        UniAdsLoader loader = this.adsLoader;
        if (loader != null) {
            // After maybeStartAdsLoader both fields can hold the same list object, so clearing it
            // here empties it for both.
            List<Float> loaderSpeeds = loader.speeds;
            if (loaderSpeeds != null) {
                loaderSpeeds.clear();
            }
            loader.speeds = null;
            loader.speedIndex = 0;
        }
        this.delegateCallback = null;
        this.adComponentListener = null;
        this.bufferingEnded.set(false);
        this.isBuffering.set(false);
        this.adPlayState = 0;
        this.isAdRendering = false;
        this.bufferingSuppressed = false;
    }

    /**
     * Records whether an ad is being rendered. When an ad component listener is set, it also
     * copies the flag and the analytics event time into the listener's outer AdTagLoader. The
     * listener is cast to AdTagLoader.AdTagLoaderListener, so any other implementation fails with
     * ClassCastException.
     */
    public final void setPlayingAd(boolean adRendering, AnalyticsListener.EventTime eventInfo) {
        PlayerLog.info(this.tag, "setPlayingAd from AnalyticsListener: isAdRendering = " + adRendering);
        this.isAdRendering = adRendering;
        AdComponentListener componentListener = this.adComponentListener;
        if (componentListener != null) {
            AdTagLoader.AdTagLoaderListener tagLoaderListener = (AdTagLoader.AdTagLoaderListener) componentListener;
            PlayerLog.info(tagLoaderListener.outer.tag, "isAdRendering = " + adRendering);
            AdTagLoader adTagLoader = tagLoaderListener.outer;
            adTagLoader.isAdRendering = adRendering;
            adTagLoader.adEventInfo = eventInfo;
        }
    }

    /**
     * Caps the video size ExoPlayer may select and remembers the cap; repeating the current pair
     * does nothing. With clearViewport and a height other than Integer.MAX_VALUE, the viewport
     * limit is removed. Otherwise the viewport is set to the physical display size, with
     * orientation allowed to change. For example, setVideoTrack's (MAX_VALUE, MAX_VALUE, false)
     * lifts the cap but still limits by the display. Requires a non-null exoPlayer.
     */
    public final void setMaxVideoSize(int width, int height, boolean clearViewport) {
        if (this.maxVideoWidth == width && this.maxVideoHeight == height) {
            return;
        }
        this.maxVideoWidth = width;
        this.maxVideoHeight = height;
        TrackSelectionParameters.Builder builder = this.exoPlayer.getTrackSelectionParameters().buildUpon();
        builder.setMaxVideoSize(this.maxVideoWidth, this.maxVideoHeight);
        if (clearViewport && height != Integer.MAX_VALUE) {
            builder.clearViewportSizeConstraints();
        } else {
            builder.setViewportSizeToPhysicalDisplaySize(this.context, true);
        }
        this.exoPlayer.setTrackSelectionParameters(builder.build());
    }

    /**
     * Picks the result by selection state rather than by index. With several selected ids it
     * returns the first videoTracks entry; with one selected id it returns the entry whose trackId
     * matches, or null if none does. Only with no selection is the entry at index used, and an
     * index at or past the list size then gives null after logging.
     */
    @Override
    public final VideoManager.VideoResolutionInfo getVideoTrackInfo(int index) {
        ArrayList videoTrackIds = this.selectedVideoTrackIds;
        if (videoTrackIds != null && videoTrackIds.size() > 1) {
            return (VideoManager.VideoResolutionInfo) this.videoTracks.get(0);
        }
        ArrayList videoTrackIds2 = this.selectedVideoTrackIds;
        if (videoTrackIds2 != null && videoTrackIds2.size() == 1) {
            for (VideoManager.VideoResolutionInfo info : (ArrayList<VideoManager.VideoResolutionInfo>) this.videoTracks) {
                if (((Integer) this.selectedVideoTrackIds.get(0)).intValue() == info.trackId) {
                    return info;
                }
            }
        } else {
            ArrayList tracks = this.videoTracks;
            if (index >= (tracks != null && !tracks.isEmpty() ? this.videoTracks.size() : 0)) {
                PlayerLog.error(this.tag, "getVideoTrackInfo outIndexException, trackIndex = " + index);
                return null;
            }
            ArrayList tracks2 = this.videoTracks;
            if (tracks2 != null && !tracks2.isEmpty()) {
                return (VideoManager.VideoResolutionInfo) this.videoTracks.get(index);
            }
        }
        return null;
    }

    /**
     * Returns 0 unless a player exists and the call comes from ExoPlayer's application looper
     * thread. For preload items the value comes from the ad component listener: ad progress while
     * adPlayState is 1, otherwise content progress, which falls back to ExoPlayer's own position
     * while not ready. Without that listener it is 0. Negative values become 0, and the long is
     * narrowed to int.
     */
    @Override
    public final int getCurrentPosition() {
        ExoPlayer player = this.exoPlayer;
        if (player != null && Thread.currentThread() == this.exoPlayer.getApplicationLooper().getThread()) {
            int max;
            if (this.isPreloadItem) {
                int position;
                if (this.adPlayState == 1) {
                    AdComponentListener componentListener = this.adComponentListener;
                    if (componentListener == null) {
                        position = 0;
                    } else {
                        position = (int) ((AdTagLoader.AdTagLoaderListener) componentListener).getAdProgress().getCurrentTimeMs();
                    }
                } else {
                    AdComponentListener componentListener = this.adComponentListener;
                    if (componentListener == null) {
                        position = 0;
                    } else {
                        VideoProgressUpdate progress = ((AdTagLoader.AdTagLoaderListener) componentListener).getContentProgress();
                        long positionMs = progress.equals(VideoProgressUpdate.VIDEO_TIME_NOT_READY) ? this.exoPlayer.getCurrentPosition() : progress.getCurrentTimeMs();
                        position = (int) positionMs;
                    }
                }
                max = Math.max(position, 0);
            } else {
                long currentPosition = this.exoPlayer.getCurrentPosition();
                max = currentPosition >= 0L ? (int) currentPosition : 0;
            }
            return max;
        }
        return 0;
    }

    /**
     * Selects subtitleTracks[index] by enabling text, dropping all text overrides and adding the
     * stored override for its trackId. Returns false for an empty list, an index past the end, or
     * the track that is already current. currentSubtitleTrack is not updated here.
     */
    @Override
    public final boolean setSubtitleTrack(int index) {
        ArrayList tracks = this.subtitleTracks;
        if (tracks != null && !tracks.isEmpty()) {
            if (this.subtitleTracks.size() <= index) {
                PlayerLog.debug(this.tag, android.support.v4.media.a_2.a("trackIndex outOfNumber, trackIndex = ", index, ", size = ")
                        .append(this.subtitleTracks.size()).toString());
                return false;
            }
            SubtitleManager.SubtitleTrackInfo current = this.currentSubtitleTrack;
            if (current != null && current.trackId == ((SubtitleManager.SubtitleTrackInfo) this.subtitleTracks.get(index)).trackId) {
                PlayerLog.error(this.tag, "call setSubtitleTrack error, curTrack == dstTrack");
                return false;
            }
            // An override must exist in subtitleTrackOverrides for this id; its first track index
            // is used only for the log.
            int trackId = ((SubtitleManager.SubtitleTrackInfo) this.subtitleTracks.get(index)).trackId;
            TrackSelectionOverride override = (TrackSelectionOverride) this.subtitleTrackOverrides.get(trackId);
            StringBuilder builder = e_2.a("exo dst track = ");
            TrackGroup trackGroup = override.mediaTrackGroup;
            int formatIndex = override.trackIndices.get(0).intValue();
            PlayerLog.debug(this.tag, builder.append(trackGroup.getFormat(formatIndex)).toString());
            ExoPlayer player = this.exoPlayer;
            if (player != null && this.subtitleTrackOverrides != null) {
                player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().setTrackTypeDisabled(3, false).clearOverridesOfType(3)
                        .addOverride((TrackSelectionOverride) this.subtitleTrackOverrides.get(trackId)).build());
                return true;
            }
            PlayerLog.error(this.tag, "call setSubtitleTrack error, unknown");
            return false;
        }
        PlayerLog.error(this.tag, "call setSubtitleTrack error,not support, audio track list is null");
        return false;
    }

    /**
     * Follows the same thread and preload rules as getCurrentPosition, using durations instead of
     * positions. For normal items ExoPlayer's C.TIME_UNSET (-9223372036854775807) becomes 0, so an
     * unknown duration reads as 0; in the preload path, negative values become 0.
     */
    @Override
    public final int getDuration() {
        ExoPlayer player = this.exoPlayer;
        if (player != null && Thread.currentThread() == this.exoPlayer.getApplicationLooper().getThread()) {
            int max;
            if (this.isPreloadItem) {
                int duration;
                if (this.adPlayState == 1) {
                    AdComponentListener componentListener = this.adComponentListener;
                    if (componentListener == null) {
                        duration = 0;
                    } else {
                        duration = (int) ((AdTagLoader.AdTagLoaderListener) componentListener).getAdProgress().getDurationMs();
                    }
                } else {
                    AdComponentListener componentListener = this.adComponentListener;
                    if (componentListener == null) {
                        duration = 0;
                    } else {
                        VideoProgressUpdate progress = ((AdTagLoader.AdTagLoaderListener) componentListener).getContentProgress();
                        long durationMs = progress.equals(VideoProgressUpdate.VIDEO_TIME_NOT_READY) ? this.exoPlayer.getDuration() : progress.getDurationMs();
                        duration = (int) durationMs;
                    }
                }
                max = Math.max(duration, 0);
            } else {
                long duration = this.exoPlayer.getDuration();
                max = duration != -9223372036854775807L ? (int) duration : 0;
            }
            return max;
        }
        return 0;
    }

    /**
     * Size of the video as ExoPlayer currently reports it, or 0 without a player; getVideoWidth
     * works the same way.
     */
    @Override
    public final int getVideoHeight() {
        ExoPlayer player = this.exoPlayer;
        if (player != null) {
            return player.getVideoSize().height;
        }
        return 0;
    }

    @Override
    public final int getVideoWidth() {
        ExoPlayer player = this.exoPlayer;
        if (player != null) {
            return player.getVideoSize().width;
        }
        return 0;
    }

    /**
     * Translates a legacy stream type into an audio attributes usage: 0 (voice call) to 2, 1
     * (system) to 13, 2 (ring) to 6, 4 (alarm) to 4, 5 (notification) to 5, 8 (DTMF) to 3, and any
     * other value, music included, to 1 (media). The stored type changes even without a player,
     * but then no attributes are set. The true argument lets ExoPlayer handle audio focus.
     */
    @Override
    public final void setAudioStreamType(int streamType) {
        if (this.audioStreamType == streamType) {
            return;
        }
        this.audioStreamType = streamType;
        int sdkInt = Util.SDK_INT;
        int usage = 2;
        if (streamType != 0) {
            if (streamType != 1) {
                if (streamType != 2) {
                    usage = 4;
                    if (streamType != 4) {
                        usage = 5;
                        if (streamType != 5) {
                            if (streamType != 8) {
                                usage = 1;
                            } else {
                                usage = 3;
                            }
                        }
                    }
                } else {
                    usage = 6;
                }
            } else {
                usage = 13;
            }
        }
        ExoPlayer player = this.exoPlayer;
        if (player != null) {
            player.setAudioAttributes(new AudioAttributes.Builder().setContentType(0).setFlags(0).setUsage(usage)
                    .setAllowedCapturePolicy(1).setSpatializationBehavior(0).build(), true);
        }
    }

    /**
     * Negative positions are clamped to 0; the seek parameters last chosen by seekTo(int, int)
     * stay in effect.
     */
    @Override
    public final void seekTo(int position) {
        if (this.exoPlayer != null) {
            PlayerLog.warning(this.tag, "call seekTo(" + position + ")");
            this.exoPlayer.seekTo(Math.max(position, 0));
        }
    }

    /**
     * Only REPEAT_MODE_ONE, as set by setLooping(true), counts as looping.
     */
    @Override
    public final boolean isLooping() {
        ExoPlayer player = this.exoPlayer;
        if (player != null) {
            if (player.getRepeatMode() == Player.REPEAT_MODE_ONE) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean isPlaying() {
        Player player = this.exoPlayer;
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    @Override
    public final void setDisplay(SurfaceHolder holder) {
        if (this.exoPlayer != null) {
            PlayerLog.debug(this.tag, e_2.a("call setDisplay surfaceHolder  = ").append(holder == null ? "null" : (Object) holder)
                    .toString());
            this.exoPlayer.setVideoSurfaceHolder(holder);
        }
    }

    /**
     * Adds the stored override for videoTracks[index] to the track selection parameters. In
     * adaptive state (several selected ids) only the -255 target is refused. With one selected id
     * the current track is refused, and a -255 target first lifts the size cap to
     * Integer.MAX_VALUE. With no selected ids the call fails. Unlike setSubtitleTrack, existing
     * video overrides are not cleared first.
     */
    @Override
    public final boolean setVideoTrack(int index) {
        ArrayList tracks = this.videoTracks;
        if (tracks != null && !tracks.isEmpty()) {
            ArrayList tracks2 = this.videoTracks;
            if (index >= (tracks2 != null && !tracks2.isEmpty() ? this.videoTracks.size() : 0)) {
                PlayerLog.error(this.tag, "call setVideoTrack error, outIndexException, trackIndex = " + index);
                return false;
            }
            ArrayList videoTrackIds = this.selectedVideoTrackIds;
            VideoManager.VideoResolutionInfo info;
            TrackSelectionOverride override;
            // a track id of -255 stands for adaptive selection
            if (videoTrackIds != null && videoTrackIds.size() > 1) {
                if (((VideoManager.VideoResolutionInfo) this.videoTracks.get(index)).trackId == -255) {
                    PlayerLog.error(this.tag, "call setVideoTrack error,curTrack == dstTrack, auto adapter!!!!");
                    return false;
                }
                info = (VideoManager.VideoResolutionInfo) this.videoTracks.get(index);
                int trackId = info.trackId;
                override = (TrackSelectionOverride) this.videoTrackOverrides.get(trackId);
            } else {
                ArrayList videoTrackIds2 = this.selectedVideoTrackIds;
                if (videoTrackIds2 == null || videoTrackIds2.size() != 1) {
                    PlayerLog.error(this.tag, "call setVideoTrack error,unSupport case !!!!");
                    return false;
                }
                if (((VideoManager.VideoResolutionInfo) this.videoTracks.get(index)).trackId
                        == ((Integer) this.selectedVideoTrackIds.get(0)).intValue()) {
                    PlayerLog.error(this.tag, "call setVideoTrack error,curTrack == dstTrack !!!!");
                    return false;
                }
                if (((VideoManager.VideoResolutionInfo) this.videoTracks.get(index)).trackId == -255) {
                    // The cap is lifted before the override lookup, so it stays lifted even if no
                    // override is stored and false is returned.
                    setMaxVideoSize(Integer.MAX_VALUE, Integer.MAX_VALUE, false);
                }
                info = (VideoManager.VideoResolutionInfo) this.videoTracks.get(index);
                int trackId = info.trackId;
                override = (TrackSelectionOverride) this.videoTrackOverrides.get(trackId);
            }
            if (this.exoPlayer != null && override != null) {
                PlayerLog.debug(this.tag, e_2.a("exo dst track = ").append(info.toString()).toString());
                ExoPlayer player = this.exoPlayer;
                player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().addOverride(override).build());
                return true;
            }
            PlayerLog.error(this.tag, "call setVideoTrack error, unknown");
            return false;
        }
        PlayerLog.error(this.tag, "call setVideoTrack error,not support, audio track list is null");
        return false;
    }

    /**
     * Stores the surface for bitmap subtitles. The first call also starts the
     * "Exo_bitmap_subtitle" thread with its handler and a dithering paint; later calls only swap
     * the holder.
     */
    @Override
    public final void setSubtitleSurfaceHolder(SurfaceHolder holder) {
        this.subtitleHolder = holder;
        if (this.subtitleThread == null) {
            this.subtitleCallback = new SubtitleBitmapCallback();
            this.subtitleThread = new HandlerThread("Exo_bitmap_subtitle");
            this.subtitleThread.start();
            this.subtitleHandler = new Handler(this.subtitleThread.getLooper(), this.subtitleCallback);
            this.subtitlePaint = new Paint();
            this.subtitlePaint.setDither(true);
        }
    }

    /**
     * Only clears playWhenReady; position and buffered data stay, so start resumes from the same
     * point.
     */
    @Override
    public final void pause() {
        if (this.exoPlayer != null) {
            PlayerLog.warning(this.tag, e_2.a("call pause , play  cur getPlayWhenReady = ").append(this.exoPlayer.getPlayWhenReady()).toString());
            this.exoPlayer.setPlayWhenReady(false);
        }
    }

    /**
     * Builds one MediaItem from the URI and optional headers and appends it, with its headers, to
     * mediaItems and mediaHeaders, keeping the two lists index-aligned. Before prepare
     * (prepareState 1), items left in ExoPlayer are cleared; after prepare (2), the item also
     * joins the player's playlist. The media id is the URI plus a random UUID, so adding the same
     * URI twice gives distinct items.
     */
    @Override
    public final void setDataSource(Uri uri, Map map) {
        if (this.exoPlayer != null) {
            PlayerLog.info(this.tag, e_2.a("setDataSource... uri = ").append(uri.toString()).toString());
            if (this.prepareState == 1) {
                if (this.exoPlayer.getMediaItemCount() != 0) {
                    this.exoPlayer.clearMediaItems();
                }
            } else {
                this.exoPlayer.getMediaItemCount();
            }
        }
        MediaItem.Builder itemBuilder = new MediaItem.Builder();
        itemBuilder.setUri(uri);
        String mediaId = uri + "@" + UUID.randomUUID();
        Objects.requireNonNull(mediaId);
        itemBuilder.setMediaId(mediaId);
        UUID uuid = null;
        HashMap headers;
        if (map != null) {
            // Headers are copied, so the caller's map is not changed. The EXO_MINETYPE entry only
            // steers the MIME type ("hls" in any case selects HLS) and is removed, so it is not
            // stored among the item's headers.
            headers = new HashMap<>(map);
            if (headers.containsKey("EXO_MINETYPE")) {
                Object mimeType = headers.get("EXO_MINETYPE");
                Objects.requireNonNull(mimeType);
                if (((String) mimeType).toUpperCase(Locale.ROOT).equals("HLS")) {
                    itemBuilder.setMimeType("application/x-mpegURL");
                }
            }
            headers.remove("EXO_MINETYPE");
        } else {
            headers = null;
        }
        if (this.mediaItems == null) {
            this.mediaItems = new ArrayList<>();
        }
        this.mediaItem = itemBuilder.build();
        // Subtitles queued by addSubtitleSource go onto this item only, and the queue is emptied
        // even when it built an empty list.
        ImmutableList.Builder<MediaItem.SubtitleConfiguration> subtitles = this.subtitleBuilder;
        if (subtitles != null) {
            AbstractCollection subtitleConfigs = subtitles.build();
            PlayerLog.info(this.tag, e_2.a("maybeUpdatePlayerSubtitle size = ").append(subtitleConfigs.size()).toString());
            if (!subtitleConfigs.isEmpty()) {
                MediaItem.Builder subtitleItemBuilder = this.mediaItem.buildUpon();
                subtitleItemBuilder.setSubtitleConfigurations(ImmutableList.copyOf(subtitleConfigs));
                this.mediaItem = subtitleItemBuilder.build();
            }
            this.subtitleBuilder = null;
        }
        // Preload items get an ads configuration whose tag URI is the content URI. The ads id
        // joins the URI, the URI object's identity hash, a random UUID and the last preloadFlags
        // index (-1 when there are none); three flags give a final part of "@2".
        if (this.isPreloadItem) {
            MediaItem item = this.mediaItem;
            if (item != null) {
                String uriString = item.localConfiguration.uri.toString();
                ArrayList flags = this.preloadFlags;
                int lastIndex = flags != null && !flags.isEmpty() ? -1 + this.preloadFlags.size() : -1;
                String adsId = new StringBuilder().append(uriString).append("@").append(System.identityHashCode(this.mediaItem.localConfiguration.uri))
                        .append("@").append(UUID.randomUUID()).append("@").append(lastIndex).toString();
                MediaItem.Builder adsItemBuilder = this.mediaItem.buildUpon();
                MediaItem.AdsConfiguration.Builder adsConfigBuilder = new MediaItem.AdsConfiguration.Builder(Uri.parse(uriString));
                adsConfigBuilder.setAdsId(adsId);
                adsItemBuilder.setAdsConfiguration(adsConfigBuilder.build());
                this.mediaItem = adsItemBuilder.build();
            }
        }
        // A UUID given in the configuration wins. Otherwise the scheme name picks PlayReady,
        // Widevine or ClearKey, ignoring case, and any other scheme is parsed as a UUID string. A
        // scheme that parses neither way leaves uuid null, which only logs an error, and the item
        // is added without DRM.
        DrmConfiguration drm = this.drmConfiguration;
        if (drm != null) {
            if (this.mediaItem != null) {
                PlayerLog.info(this.tag, "drmConfiguration = " + drm);
                if (drm.getUuid() != null) {
                    uuid = drm.getUuid();
                } else if (drm.getScheme() != null && !drm.getScheme().isEmpty()) {
                    String scheme = drm.getScheme();
                    int sdkInt = Util.SDK_INT;
                    String lowerScheme = com.google.common.base.Ascii.toLowerCase(scheme);
                    switch (lowerScheme) {
                        case "playready":
                            uuid = C.PLAYREADY_UUID;
                            break;
                        case "widevine":
                            uuid = C.WIDEVINE_UUID;
                            break;
                        case "clearkey":
                            uuid = C.CLEARKEY_UUID;
                            break;
                        default:
                            try {
                                uuid = UUID.fromString(scheme);
                                break;
                            } catch (RuntimeException e) {
                                break;
                            }
                    }
                }
                if (uuid == null) {
                    PlayerLog.error(this.tag, "maybeCreateDrmMediaSource wrong,cause scheme or uuid not config...");
                } else {
                    // License headers default to an empty map; forced session track types, when
                    // enabled, are video (2) and audio (1).
                    MediaItem.DrmConfiguration.Builder drmBuilder = new MediaItem.DrmConfiguration.Builder(uuid);
                    drmBuilder.setLicenseUri(drm.getLicenseUri());
                    drmBuilder.setLicenseRequestHeaders(ImmutableMap.copyOf(drm.getLicenseRequestHeaders() == null ? new HashMap()
                            : drm.getLicenseRequestHeaders()));
                    drmBuilder.setMultiSession(drm.getMultiSession());
                    drmBuilder.setPlayClearContentWithoutKey(drm.getPlayClearContentWithoutKey());
                    drmBuilder.setForceDefaultLicenseUri(drm.getForceDefaultLicenseUri());
                    drmBuilder.setForcedSessionTrackTypes(ImmutableList.copyOf(drm.getForcedSessionTrackTypes()
                            ? ImmutableList.of(Integer.valueOf(2), Integer.valueOf(1)) : ImmutableList.of()));
                    MediaItem.Builder drmItemBuilder = this.mediaItem.buildUpon();
                    MediaItem.DrmConfiguration drmConfig = drmBuilder.build();
                    drmItemBuilder.setDrmConfiguration(drmConfig);
                    this.mediaItem = drmItemBuilder.build();
                }
            }
        } else {
            PlayerLog.info(this.tag, "drmConfiguration is null... this media is clear resource");
        }
        this.mediaItems.add(this.mediaItem);
        if (this.mediaHeaders == null) {
            this.mediaHeaders = new ArrayList<>();
        }
        this.mediaHeaders.add(headers == null ? new HashMap() : headers);
        // Only a prepared player receives the new item directly; before that, prepareAsync hands
        // over the whole list.
        if (this.prepareState == 2) {
            Player player = this.exoPlayer;
            if (player != null) {
                player.addMediaItem(this.mediaItem);
            }
        }
    }

    /**
     * Tears everything down. reset runs first to clear playback state and pending handler work.
     * Then the subtitle thread, views, data source and renderers factories, listeners, ads loader,
     * ExoPlayer and media session are released or dropped. Afterwards exoPlayer and context are
     * null, so player calls do nothing, and timedTextData and subtitleBitmaps are null too.
     */
    @Override
    public final void release() {
        PlayerLog.debug(this.tag, "call release");
        reset();
        HandlerThread handlerThread = this.subtitleThread;
        if (handlerThread != null) {
            handlerThread.quitSafely();
            this.subtitleThread = null;
        }
        this.subtitleView = null;
        ViewGroup viewGroup = this.subtitleContainer;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        this.maxVideoWidth = 0;
        this.maxVideoHeight = 0;
        this.videoWidth = 0;
        this.videoHeight = 0;
        this.subtitleContainer = null;
        this.subtitleCallback = null;
        this.subtitlePaint = null;
        this.subtitleHolder = null;
        this.lastPosition = Long.MIN_VALUE;
        ExoPlayerListener exoPlayerListener = this.playerListener;
        if (exoPlayerListener != null) {
            this.playerListener = null;
        }
        TextOutputListener textListener = this.textOutputListener;
        if (textListener != null) {
            textListener.output = null;
            textListener.lastCues = null;
            this.textOutputListener = null;
        }
        ExoDataSourceFactory exoDataSourceFactory = this.dataSourceFactory;
        if (exoDataSourceFactory != null) {
            exoDataSourceFactory.netEngine = "2";
            HashMap factories = exoDataSourceFactory.factories;
            if (factories != null) {
                factories.clear();
                exoDataSourceFactory.factories = null;
            }
            Map<String, String> headers = exoDataSourceFactory.headers;
            if (headers != null) {
                headers.clear();
            }
            exoDataSourceFactory.context = null;
            exoDataSourceFactory.mediaItem = null;
            exoDataSourceFactory.dataSource = null;
            this.dataSourceFactory = null;
        }
        DecoderRenderersFactory decoderFactory = this.renderersFactory;
        if (decoderFactory != null) {
            decoderFactory.decodeConfig = null;
            this.renderersFactory = null;
        }
        this.onCompletionListener = null;
        this.onErrorListener = null;
        this.onBufferingUpdateListener = null;
        this.onPreparedListener = null;
        this.onVideoSizeChangedListener = null;
        this.onInfoListener = null;
        this.onSeekCompleteListener = null;
        this.onTimedTextListener = null;
        ViewGroup adLayout = this.adViewLayout;
        if (adLayout != null) {
            adLayout.removeAllViews();
        }
        this.adViewLayout = null;
        // The ads loader is detached from its player before its tag loaders are released; active
        // and pending tag loaders are each released before their maps are cleared.
        UniAdsLoader loader = this.adsLoader;
        if (loader != null) {
            PlayerLog.info("UniAdsLoader", "adsMediaSource release");
            Player adsPlayer = loader.player;
            if (adsPlayer != null) {
                adsPlayer.removeListener(loader.playerListener);
                loader.player = null;
                loader.detachPlayer();
            }
            loader.adViewProvider = null;
            for (AdTagLoader adTagLoader : loader.adTagLoaders.values()) {
                adTagLoader.release();
            }
            loader.adTagLoaders.clear();
            for (AdTagLoader adTagLoader2 : loader.pendingAdTagLoaders.values()) {
                adTagLoader2.release();
            }
            List<Float> list = loader.speeds;
            if (list != null) {
                list.clear();
            }
            loader.speeds = null;
            loader.speedIndex = 0;
            loader.progressListener = null;
            loader.adsLoaderListener = null;
            loader.adEventListener = null;
            loader.adErrorListener = null;
            loader.adStateListener = null;
            loader.adCallback = null;
            loader.pendingAdTagLoaders.clear();
        }
        this.adsLoader = null;
        // Items are cleared before the player is released, and exoPlayer is nulled so later calls
        // see no player.
        Player player = this.exoPlayer;
        if (player != null) {
            player.clearMediaItems();
            this.exoPlayer.release();
            this.exoPlayer = null;
        }
        MediaSessionCompat session = this.mediaSession;
        if (session != null) {
            session.release();
            this.mediaSession = null;
        }
        this.sessionConnector = null;
        if (this.context != null) {
            this.context = null;
        }
        resetState();
        this.audioTracks = null;
        this.audioTrackOverrides = null;
        this.videoTracks = null;
        this.videoTrackOverrides = null;
        this.drmTypes = null;
        this.selectedVideoTrackIds = null;
        this.textTrackIds = null;
        this.subtitleTracks = null;
        this.subtitleTrackOverrides = null;
        this.subtitleHolder = null;
        this.timedTextData = null;
        this.subtitleBitmaps = null;
    }

    /**
     * Returns to an empty, unprepared state while keeping the ExoPlayer instance. The subtitle
     * view, DRM config, track lists, pre-seek times, preload flags and pending handler work are
     * cleared, the player's items are removed, and prepareState goes back to 1. Track lists are
     * emptied in place, while mediaItems and mediaHeaders are set to null and recreated by the
     * next setDataSource.
     */
    @Override
    public final void reset() {
        PlayerLog.warning(this.tag, "call reset");
        SubtitleView view = this.subtitleView;
        if (view != null) {
            view.setCues(null);
            ViewGroup viewGroup = this.subtitleContainer;
            if (viewGroup != null) {
                viewGroup.removeView(this.subtitleView);
            }
            this.subtitleView = null;
            this.subtitleContainer = null;
        }
        TextOutputListener textListener = this.textOutputListener;
        if (textListener != null) {
            textListener.lastCues = null;
        }
        this.drmConfiguration = null;
        this.parseTrackDone.set(false);
        this.firstFrameRendered.set(false);
        this.subtitleVisible = this.subtitleEnabled = Boolean.FALSE;
        Player player = this.exoPlayer;
        if (player != null) {
            this.prepareState = 1;
            player.clearMediaItems();
        }
        // Puts the player listener back to its pre-prepare flags; clickResetOrStop stays true
        // until prepareAsync clears it.
        ExoPlayerListener exoPlayerListener = this.playerListener;
        if (exoPlayerListener != null) {
            exoPlayerListener.pendingSeekReason = -1;
            exoPlayerListener.renderedFrameState = 1;
            exoPlayerListener.prepareState = 1;
            exoPlayerListener.clickResetOrStop = true;
            exoPlayerListener.prepareNotifyPending = false;
        }
        if (this.subtitleBuilder != null) {
            this.subtitleBuilder = null;
        }
        this.audioStreamType = AudioManager.STREAM_MUSIC;
        // Removing every callback and message also cancels the buffering poll and any queued
        // subtitle drawing.
        Handler handler = this.mainHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        Handler subtitleHandler = this.subtitleHandler;
        if (subtitleHandler != null) {
            subtitleHandler.removeCallbacksAndMessages(null);
        }
        ArrayList audioTrackList = this.audioTracks;
        if (audioTrackList != null) {
            audioTrackList.clear();
        }
        HashMap audioOverrides = this.audioTrackOverrides;
        if (audioOverrides != null) {
            audioOverrides.clear();
        }
        this.currentAudioTrack = null;
        ArrayList videoTrackList = this.videoTracks;
        if (videoTrackList != null) {
            videoTrackList.clear();
        }
        HashMap videoOverrides = this.videoTrackOverrides;
        if (videoOverrides != null) {
            videoOverrides.clear();
        }
        ArrayList seekTimes = this.preSeekTimes;
        if (seekTimes != null) {
            seekTimes.clear();
            this.preSeekTimes = null;
        }
        this.maxVideoSizeConfigured = false;
        this.playWhenReady = false;
        ArrayList videoTrackIds = this.selectedVideoTrackIds;
        if (videoTrackIds != null) {
            videoTrackIds.clear();
        }
        ArrayList textIds = this.textTrackIds;
        if (textIds != null) {
            textIds.clear();
        }
        ArrayList subtitleTrackList = this.subtitleTracks;
        if (subtitleTrackList != null) {
            subtitleTrackList.clear();
        }
        HashMap subtitleOverrides = this.subtitleTrackOverrides;
        if (subtitleOverrides != null) {
            subtitleOverrides.clear();
        }
        ArrayList<Integer> types = this.drmTypes;
        if (types != null) {
            types.clear();
        }
        this.currentSubtitleTrack = null;
        ArrayList bitmaps = this.subtitleBitmaps;
        if (bitmaps != null) {
            bitmaps.clear();
        }
        ArrayList items = this.mediaItems;
        if (items != null) {
            items.clear();
        }
        this.mediaItems = null;
        ArrayList headers = this.mediaHeaders;
        if (headers != null) {
            headers.clear();
        }
        this.mediaHeaders = null;
        this.currentIndex = -1;
        this.isPreloadItem = false;
        ArrayList flags = this.preloadFlags;
        if (flags != null) {
            flags.clear();
            this.preloadFlags = null;
        }
        this.drmUnconfigured = false;
        this.drmCheckEnabled = false;
        this.curPreSeekTime = 0L;
        ArrayList seekTimes2 = this.preSeekTimes;
        if (seekTimes2 != null) {
            seekTimes2.clear();
            this.preSeekTimes = null;
        }
        resetState();
        this.startTime = 0L;
        this.extraInfo = "";
        this.audioFormat = null;
    }

    /**
     * Modes 0 to 3 select previous sync, next sync, closest sync or exact seeking; any other mode
     * keeps the current seek parameters. The choice persists for later seeks, including
     * seekTo(int).
     */
    @Override
    public final void seekTo(int position, int seekMode) {
        if (this.exoPlayer != null) {
            PlayerLog.warning(this.tag, "call seekTo(" + position + "),seekMode = " + seekMode);
            if (seekMode == 0) {
                this.exoPlayer.setSeekParameters(SeekParameters.PREVIOUS_SYNC);
            } else if (seekMode == 1) {
                this.exoPlayer.setSeekParameters(SeekParameters.NEXT_SYNC);
            } else if (seekMode == 2) {
                this.exoPlayer.setSeekParameters(SeekParameters.CLOSEST_SYNC);
            } else if (seekMode == 3) {
                this.exoPlayer.setSeekParameters(SeekParameters.EXACT);
            }
            this.exoPlayer.seekTo(Math.max(position, 0));
        }
    }

    /**
     * Writes both decode types into the renderers factory's DecodeConfig, which must be set;
     * returns false when there is no factory.
     */
    @Override
    public final boolean setDecodeType(int videoType, int audioType) {
        DecoderRenderersFactory decoderFactory = this.renderersFactory;
        if (decoderFactory != null) {
            DecodeConfig decodeConfig = decoderFactory.decodeConfig;
            decodeConfig.videoDecodeType = videoType;
            decodeConfig.audioDecodeType = audioType;
            return true;
        }
        return false;
    }

    /**
     * true sets REPEAT_MODE_ONE (1) and false sets REPEAT_MODE_OFF (0), matching what isLooping
     * checks.
     */
    @Override
    public final void setLooping(boolean looping) {
        ExoPlayer player = this.exoPlayer;
        if (player != null) {
            player.setRepeatMode(looping ? 1 : 0);
        }
    }

    @Override
    public final void setSurface(Surface surface) {
        if (this.exoPlayer != null) {
            PlayerLog.debug(this.tag, e_2.a("call setSurface surface = ").append(surface == null ? "null" : (Object) surface).toString());
            this.exoPlayer.setVideoSurface(surface);
        }
    }

    /**
     * Passed straight to ExoPlayer; ignored without a player.
     */
    @Override
    @RequiresApi(api = 29)
    public final void setVolume(float volume) {
        ExoPlayer player = this.exoPlayer;
        if (player != null) {
            player.setVolume(volume);
        }
    }

    /**
     * Sets playWhenReady, so playback begins once the player is ready, or resumes after pause.
     */
    @Override
    public final void start() {
        if (this.exoPlayer != null) {
            PlayerLog.warning(this.tag, e_2.a("call start, exoPlayer play  cur getPlayWhenReady = ").append(this.exoPlayer.getPlayWhenReady()).toString());
            this.exoPlayer.setPlayWhenReady(true);
        }
    }

    /**
     * Stops ExoPlayer without clearing its items, so a later prepareAsync sees a non-zero item
     * count and simply prepares again. Frame and track flags, the DRM check and the listener state
     * are reset even without a player; a media session, if present, goes inactive.
     */
    @Override
    public final void stop() {
        this.firstFrameRendered.set(false);
        this.parseTrackDone.set(false);
        this.drmUnconfigured = false;
        this.drmCheckEnabled = false;
        ExoPlayer player = this.exoPlayer;
        if (player != null) {
            player.stop();
            this.lastPosition = Long.MIN_VALUE;
            MediaSessionCompat session = this.mediaSession;
            if (session != null) {
                session.setActive(false);
            }
        }
        TextOutputListener textListener = this.textOutputListener;
        if (textListener != null) {
            textListener.lastCues = null;
        }
        ExoPlayerListener exoPlayerListener = this.playerListener;
        if (exoPlayerListener != null) {
            exoPlayerListener.pendingSeekReason = -1;
            exoPlayerListener.renderedFrameState = 1;
            exoPlayerListener.prepareState = 1;
            exoPlayerListener.clickResetOrStop = true;
            exoPlayerListener.prepareNotifyPending = false;
        }
    }

    /**
     * Selects audioTracks[index] by adding its stored override; unlike setSubtitleTrack, it
     * neither clears other overrides nor enables the track type. Returns false for an empty list,
     * an out-of-range index or the current track. currentAudioTrack is left as it is.
     */
    @Override
    public final boolean setAudioTrack(int index) {
        ArrayList tracks = this.audioTracks;
        if (tracks != null && !tracks.isEmpty()) {
            if (index >= this.audioTracks.size()) {
                PlayerLog.error(this.tag, "call setAudioTrack error, outIndexException, trackIndex = " + index);
                return false;
            }
            AudioManager2.AudioTrackInfo current = this.currentAudioTrack;
            if (current != null && current.trackId == ((AudioManager2.AudioTrackInfo) this.audioTracks.get(index)).trackId) {
                PlayerLog.error(this.tag, "call setAudioTrack error, curTrack == dstTrack");
                return false;
            }
            int trackId = ((AudioManager2.AudioTrackInfo) this.audioTracks.get(index)).trackId;
            TrackSelectionOverride override = (TrackSelectionOverride) this.audioTrackOverrides.get(trackId);
            StringBuilder builder = e_2.a("exo dst track = ");
            TrackGroup trackGroup = override.mediaTrackGroup;
            int formatIndex = override.trackIndices.get(0).intValue();
            PlayerLog.debug(this.tag, builder.append(trackGroup.getFormat(formatIndex)).toString());
            ExoPlayer player = this.exoPlayer;
            if (player != null && this.audioTrackOverrides != null) {
                player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().addOverride(override).build());
                return true;
            }
            PlayerLog.error(this.tag, "call setAudioTrack error, unknown");
            return false;
        }
        PlayerLog.error(this.tag, "call setAudioTrack error,not support, audio track list is null");
        return false;
    }

    /**
     * The index is only bounds-checked: any valid index returns currentSubtitleTrack, which may be
     * null.
     */
    @Override
    public final SubtitleManager.SubtitleTrackInfo getSubtitleTrackInfo(int index) {
        ArrayList tracks = this.subtitleTracks;
        if (index >= (tracks != null && !tracks.isEmpty() ? this.subtitleTracks.size() : 0)) {
            PlayerLog.error(this.tag, "getSubtitleTrackInfo outIndexException, trackIndex = " + index);
            return null;
        }
        return this.currentSubtitleTrack;
    }

    /**
     * Finds the videoTracks entry whose width and height equal those of the format now playing,
     * which requires videoTracks to be set. The first match wins, so tracks of equal size are not
     * told apart. Returns null without a player, a format or a match.
     */
    @Override
    public final VideoManager.VideoResolutionInfo getCurrentVideoTrackInfo() {
        ExoPlayer player = this.exoPlayer;
        if (player != null) {
            Format videoFormat = player.getVideoFormat();
            if (videoFormat != null) {
                PlayerLog.debug(this.tag, videoFormat.toString());
                for (int i = 0; i < this.videoTracks.size(); i++) {
                    VideoManager.VideoResolutionInfo info = (VideoManager.VideoResolutionInfo) this.videoTracks.get(i);
                    if (info.width == videoFormat.width && info.height == videoFormat.height) {
                        return info;
                    }
                }
            } else {
                PlayerLog.debug(this.tag, "get VideoFormat is null");
            }
        }
        return null;
    }

    /**
     * Hands the queued items to ExoPlayer and prepares it. If the player still holds items, as
     * after stop, it only prepares again. Otherwise it picks the item through
     * maybeUpdatePlayerParams (currentIndex, or 0 when it is -1), sets the playlist from that
     * index at 0 ms, and applies playWhenReady, speed 1.0, the pre-seek and fresh track selection.
     * An empty item list logs an error and prepares nothing.
     */
    @Override
    public final void prepareAsync() {
        if (this.exoPlayer != null) {
            PlayerLog.warning(this.tag, "call prepareAsync");
            MediaSessionCompat session = this.mediaSession;
            if (session != null) {
                session.setActive(true);
            }
            ExoPlayerListener exoPlayerListener = this.playerListener;
            if (exoPlayerListener != null) {
                exoPlayerListener.clickResetOrStop = false;
            }
            ArrayList items = this.mediaItems;
            if (items != null && !items.isEmpty()) {
                if (this.exoPlayer.getMediaItemCount() != 0) {
                    PlayerLog.warning(this.tag, "prepare,cause mediaItemCount != 0  continue prepare!");
                    this.exoPlayer.prepare();
                    return;
                }
                int index = this.currentIndex;
                maybeUpdatePlayerParams(null, index == -1 ? 0 : index);
                ExoPlayer player = this.exoPlayer;
                ArrayList itemList = this.mediaItems;
                int startIndex = this.currentIndex;
                player.setMediaItems(itemList, startIndex, 0L);
                PlayerLog.warning(this.tag, e_2.a("setPlayWhenReady = ").append(this.playWhenReady).toString());
                this.exoPlayer.setPlayWhenReady(this.playWhenReady);
                Player player2 = this.exoPlayer;
                player2.setPlaybackParameters(player2.getPlaybackParameters().withSpeed(1.0F));
                applyPreSeekTime();
                // Overrides and video size limits are cleared before the default cap is applied,
                // so the cap from setMaxVideoSize below is the only size limit left.
                TrackSelectionParameters.Builder builder = this.exoPlayer.getTrackSelectionParameters().buildUpon();
                if (!this.subtitleEnabled) {
                    PlayerLog.info(this.tag, "setTrackTypeDisable  TRACK_TYPE_TEXT = true");
                    builder.setTrackTypeDisabled(3, true).clearOverrides();
                } else {
                    PlayerLog.info(this.tag, "setTrackTypeDisable  TRACK_TYPE_TEXT = false");
                    builder.setTrackTypeDisabled(3, false).clearOverrides();
                }
                builder.clearVideoSizeConstraints();
                this.exoPlayer.setTrackSelectionParameters(builder.build());
                if (!this.maxVideoSizeConfigured) {
                    // The default cap of 1279 by 719 applies only when no size was configured.
                    setMaxVideoSize(1279, 719, false);
                }
                // From here on, setDataSource appends to the player's playlist as well as to
                // mediaItems.
                this.prepareState = 2;
                PlayerLog.warning(this.tag, "EXO prepare");
                this.exoPlayer.prepare();
            } else {
                PlayerLog.error(this.tag, "mediaItem == null or isEmpty !!!");
            }
        }
    }

    /**
     * Like getSubtitleTrackInfo, a valid index returns currentAudioTrack rather than the indexed
     * entry; a null or empty list gives null.
     */
    @Override
    public final AudioManager2.AudioTrackInfo getAudioTrackInfo(int index) {
        ArrayList tracks = this.audioTracks;
        if (tracks != null && !tracks.isEmpty()) {
            if (index >= this.audioTracks.size()) {
                PlayerLog.error(this.tag, "setAudioTrack outIndexException, trackIndex = " + index);
                return null;
            }
            return this.currentAudioTrack;
        }
        return null;
    }

    /**
     * Both addTimedTextSource overloads queue the file with no language or name through
     * addSubtitleSource.
     */
    @Override
    public final boolean addTimedTextSource(String path, String mimeType) {
        return addSubtitleSource(Uri.parse(path), mimeType, null, null);
    }

    /**
     * Does nothing in this player; resume, flush, preload, cancelPreload and startPreloadedSource
     * are empty too.
     */
    @Override
    public final void suspend() {
    }

    /**
     * Returns the live list, not a copy; reset empties it in place and release sets it to null.
     * The audio and video list getters behave the same way.
     */
    @Override
    public final List<SubtitleManager.SubtitleTrackInfo> getSubtitleTrackList() {
        return this.subtitleTracks;
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final boolean addTimedTextSource(Uri uri, String mimeType) {
        return addSubtitleSource(uri, mimeType, null, null);
    }

    @Override
    public final void preload() {
    }

    @Override
    public final void cancelPreload() {
    }

    @Override
    public final List<AudioManager2.AudioTrackInfo> getAudioTrackList() {
        return this.audioTracks;
    }

    @Override
    public final List<VideoManager.VideoResolutionInfo> getVideoTrackList() {
        return this.videoTracks;
    }

    @Override
    public final String getExtraInfo() {
        return this.extraInfo;
    }

    @Override
    public final void setAssetDataSource(Context context, String fileName) {
        setDataSource(Uri.parse("file:///android_asset/" + fileName), null);
    }

    @Override
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        this.onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    /**
     * Without an info listener, buffering notices and track reports are dropped.
     */
    @Override
    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        this.onSeekCompleteListener = listener;
    }

    @Override
    public void setOnTimedTextListener(PlayerListenerJ listener) {
        this.onTimedTextListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) {
        this.onVideoSizeChangedListener = listener;
    }

    @Override
    public final void startPreloadedSource() {
    }

    @Override
    public final void setDataSource(String path) {
        setDataSource(Uri.parse(path), null);
    }

    /**
     * Throws NullPointerException when no data source factory has been set; otherwise does
     * nothing.
     */
    @Override
    public final void checkDataSourceFactory() {
        Objects.requireNonNull(this.dataSourceFactory);
    }

    /**
     * Runs on the subtitle thread and draws onto subtitleHolder. Message 1 draws the first queued
     * bitmap scaled to the whole surface frame, message 2 clears the surface to transparent, and
     * other messages are ignored. Returning false lets the Handler's own handleMessage run as
     * well.
     */
    public final class SubtitleBitmapCallback implements Handler.Callback {
        @Override
        public final boolean handleMessage(@NonNull Message message) {
            int what = message.what;
            if (what != 1) {
                if (what == 2) {
                    ExoMediaPlayer exoMediaPlayer = ExoMediaPlayer.this;
                    SurfaceHolder holder = exoMediaPlayer.subtitleHolder;
                    if (holder != null) {
                        Canvas lockCanvas = holder.lockCanvas();
                        // CLEAR mode wipes the pixels instead of blending transparency over them.
                        lockCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        exoMediaPlayer.subtitleHolder.unlockCanvasAndPost(lockCanvas);
                    }
                }
            } else {
                ExoMediaPlayer exoMediaPlayer = ExoMediaPlayer.this;
                if (exoMediaPlayer.subtitleHolder != null && !exoMediaPlayer.subtitleBitmaps.isEmpty()) {
                    // Only the first bitmap is drawn, and it stays in the list.
                    Bitmap bitmap = (Bitmap) exoMediaPlayer.subtitleBitmaps.get(0);
                    Canvas lockCanvas2 = exoMediaPlayer.subtitleHolder.lockCanvas();
                    lockCanvas2.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                            exoMediaPlayer.subtitleHolder.getSurfaceFrame(), exoMediaPlayer.subtitlePaint);
                    exoMediaPlayer.subtitleHolder.unlockCanvasAndPost(lockCanvas2);
                }
            }
            return false;
        }
    }

    /** Hands the cue points of the new item to the ads loader (which serves no ads here). */
    public final void maybeStartAdsLoader() {
        // Gives the loader this player's speeds list, the same object rather than a copy, and
        // restarts its index at 0.
        UniAdsLoader loader = this.adsLoader;
        if (loader != null) {
            loader.speeds = this.speeds;
            loader.speedIndex = 0;
        }
    }
}
