package com.ralsadex.waterfall.overseas.player.v2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.ralsadex.videoad.entension.VideoAdControllerFactory;
import com.ralsadex.waterfall.overseas.bean.advertise.VastTagRequest;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;
import com.ralsadex.waterfall.overseas.bean.v3.SingleEpisode;
import com.ralsadex.waterfall.overseas.databinding.FragmentVideoPlayBinding;
import com.ralsadex.waterfall.overseas.player.PlayerProvider;
import com.ralsadex.waterfall.overseas.player.core.VideoItem;
import com.ralsadex.waterfall.overseas.player.v2.data.PlayerMedia;
import com.ralsadex.waterfall.overseas.player.v2.data.VodMediaInfo;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailActivity;
import com.ralsadex.waterfall.overseas.widget.VideoControlBar;

import java.util.HashMap;
import java.util.List;

import ad.controller.AdMaterialProvider;
import ad.controller.VideoAdEngine;
import app.ads.AdMetadata;
import app.ads.VideoAdInfo;
import app.player.Player;
import app.player.VideoFormat;
import app.shared.launcher.core.player.vod.VodPlayer;
import fullscreen.FullScreenController;
import id.SpUtils;
import playback.PlaybackSettings;
import quality.PlayerQualitySwitcher;
import subtitle.SubtitleSelectView;
import subtitle.SubtitleSwitcher;
import database.OrderDbHelper;
import playback.AdViews;
import playback.PlayerController;
import state.PlayState;
import tips.CountTipHelper;
import videoad.AdInfoProvider;
import videoad.VideoAdController;
import videoad.VideoAdHost;

/**
 * The VOD player of the detail page (the shared VOD player, layout fragment_video_play). It plays the item it is
 * given through the VOD ad controller (its pre-roll first, then the title; the pause ad on pause) in the page's ad
 * container, starts where the play history (table HisTableName) left it, writes the position back when it pauses and
 * stops the player when the page goes. In full screen its control bar shows; the subtitle and quality picked there
 * act on the player and are kept in the "player" preferences, which the next play applies.
 */
public class VideoPlayFragment extends Fragment implements VideoControlBar.MediaController,
        FullScreenController.Listener, Player.PlayerListener, SubtitleSelectView.Listener, VideoAdHost, AdInfoProvider,
        VideoAdController.VideoAdListener {
    /** The episode the detail page chose, read when the fragment plays. */
    public static SingleEpisode selectedEpisode;

    public VideoAdController adController;
    public String coverUrl;
    public ImageView coverView;
    public String customClickSource;
    public MediaDetail mediaDetail;
    public PlayerMedia currentMedia;
    public PlayState playState;
    public CountTipHelper keyHandler;
    public AdViews animaView;
    public PlayerController playerController;
    public ExoPlayer player;
    public StyledPlayerView playerView;
    public FragmentVideoPlayBinding binding;
    public VideoControlBar controlBar;
    public VodPlayer playerHolder;
    public final SubtitleSwitcher subtitleSwitcher = new SubtitleSwitcher();
    public final PlayerQualitySwitcher qualitySwitcher = new PlayerQualitySwitcher();
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentVideoPlayBinding.inflate(inflater, container, false);
        playerView = new StyledPlayerView(inflater.getContext());
        playerView.setUseController(false);
        binding.playerView.addView(playerView);
        controlBar = binding.mediaController;
        controlBar.setMediaController(this);
        controlBar.hideControlBar();
        subtitleSwitcher.listener = this;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (coverView != null && !TextUtils.isEmpty(coverUrl)) {
            Glide.with(this).load(coverUrl).into(coverView);
        }
        if (currentMedia != null) {
            play(currentMedia);
        }
    }

    public void setMediaDetail(MediaDetail mediaDetail) {
        this.mediaDetail = mediaDetail;
    }

    public void setControllers(PlayState playState, CountTipHelper keyHandler, AdViews animaView, PlayerController playerController) {
        this.playState = playState;
        this.keyHandler = keyHandler;
        this.animaView = animaView;
        this.playerController = playerController;
    }

    public void setInitialMedia(PlayerMedia media) {
        currentMedia = media;
    }

    public void switchMedia(PlayerMedia media) {
        savePosition();
        currentMedia = media;
        play(media);
    }

    public void postDelayed2(Runnable task, long delayMs) {
        handler.postDelayed(task, delayMs);
    }

    /** Recommendations near the end of the title are shown by the detail page itself; nothing is shown here. */
    public boolean showRecommendIfNeeded() {
        return false;
    }

    /** Play/pause keys act on the player; other keys go on to the page. */
    public boolean handleKeyEvent(KeyEvent event) {
        if (player == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                player.setPlayWhenReady(!player.getPlayWhenReady());
                if (player.getPlayWhenReady() && adController != null) {
                    adController.onPlayResumed();
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                player.pause();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                player.play();
                return true;
            default:
                return false;
        }
    }

    public final VodMediaInfo getVodMedia() {
        return currentMedia != null && currentMedia.media instanceof VodMediaInfo ? (VodMediaInfo) currentMedia.media : null;
    }

    private void play(PlayerMedia media) {
        VodMediaInfo info = media.media instanceof VodMediaInfo ? (VodMediaInfo) media.media : null;
        if (info == null || TextUtils.isEmpty(info.url) || getContext() == null) {
            return;
        }
        if (player == null) {
            playerHolder = (VodPlayer) PlayerProvider.getInstance().getPlayer(PlayerProvider.Situation.VOD);
            playerHolder.initPlayer(requireContext(), 0);
            player = playerHolder.exoPlayer;
            playerView.setPlayer(player);
            playerHolder.addListener(this);
            subtitleSwitcher.player = playerHolder;
            qualitySwitcher.player = playerHolder;
            controlBar.bottomControllerBar.clarityView.setPlayerQualitySwitcher(qualitySwitcher);
            adController = VideoAdControllerFactory.getInstance().getController(VideoAdControllerFactory.ADType.VOD_NORMAL_MEDIA, false);
            adController.host = this;
            adController.infoProvider = this;
            adController.listener = this;
            adController.adRenderer = new AdMaterialProvider();
            adController.renderSetting = new VideoAdEngine(requireContext());
            adController.setup(requireContext());
        }
        playerHolder.setMaxVideoHeight(SpUtils.getInt(requireContext(), "player", "last_video_height_quality_max", Integer.MAX_VALUE));
        controlBar.setVideoTitle(info.title);
        controlBar.setTotalProgress(info.duration * 1000);
        controlBar.setTotalVideoTime(info.duration * 1000L);
        controlBar.setPlayer(playerHolder);
        VideoItem item = new VideoItem();
        item.playUrl = info.url;
        adController.contentPosition = readPosition(info.uniqueId);
        playerHolder.stop(); // nothing plays before the title's pre-roll
        adController.onVideoItemChanged(item, false);
        if (playState != null) {
            playState.setState(1);
        }
        if (playerController != null) {
            playerController.onPlayStart();
        }
    }

    private long readPosition(String uniqueId) {
        SQLiteDatabase db = OrderDbHelper.getInstance(requireContext()).getReadableDatabase();
        try (Cursor cursor = db.query("HisTableName", new String[]{"currentPosition"}, "videoId=?",
                new String[]{uniqueId == null ? "" : uniqueId}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        }
    }

    /** Writes the title's play position into the history, creating its record on the first play (not during its pre-roll). */
    public void savePosition() {
        VodMediaInfo info = getVodMedia();
        // while the pre-roll is asked for or plays, the player's position is not the title's
        if (player == null || info == null || TextUtils.isEmpty(info.uniqueId) || getContext() == null || inPreRoll()) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("videoId", info.uniqueId);
        values.put("mediaId", info.videoId);
        values.put("videoName", info.title);
        values.put("videoImgUrl", info.posterUrl);
        values.put("level", info.level);
        values.put("seasonNum", info.seasonNum);
        values.put("episodeNum", info.episodeNum);
        values.put("currentPosition", player.getCurrentPosition());
        values.put("duration", Math.max(info.duration, (int) (Math.max(player.getDuration(), 0) / 1000)));
        values.put("progressRecover", "true");
        values.put("receivedtime", System.currentTimeMillis());
        SQLiteDatabase db = OrderDbHelper.getInstance(requireContext()).getWritableDatabase();
        if (db.update("HisTableName", values, "videoId=?", new String[]{info.uniqueId}) == 0) {
            db.insert("HisTableName", null, values);
        }
    }

    @Override
    public void onScreenStateChanged(int state) {
        if (state == 1) {
            controlBar.showControlBar();
        } else {
            controlBar.hideControlBar();
        }
    }

    /** The title starts playing (not its pre-roll): the detail page's full-screen guide counts down in the small window. */
    @Override
    public void onStarted(Player source) {
        if (!inPreRoll()) {
            ((MediaDetailActivity) requireActivity()).itemView.guideManager.show();
        }
    }

    /** The pre-roll is asked for or plays in the title's player. */
    private boolean inPreRoll() {
        return adController.isAdPlaying() || adController.adRenderer.adState == 2;
    }

    /** The player's quality list: the last entry stands for automatic quality. */
    @Override
    public void onFormatsAvailable(List<VideoFormat> formats, Player source) {
        qualitySwitcher.filterFormats(formats);
        if (qualitySwitcher.currentFormat == null) {
            qualitySwitcher.setCurrent(formats.get(formats.size() - 1));
        }
        controlBar.bottomControllerBar.clarityView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTracksAvailable(Player source, List<VideoFormat> tracks) {
        subtitleSwitcher.tracks = tracks;
        controlBar.setupPlayerSubtitle(subtitleSwitcher);
        for (VideoFormat track : tracks) {
            if (TextUtils.equals(track.language, PlaybackSettings.lastSelectSubtitle)) {
                subtitleSwitcher.onSubtitleSelected(track);
            }
        }
    }

    @Override
    public void onSubtitleSelected(VideoFormat subtitle) {
        PlaybackSettings.lastSelectSubtitle = subtitle.language;
        SpUtils.putString(requireContext(), "player", "last_select_sub", subtitle.language);
    }

    @Override
    public void onPause() {
        super.onPause();
        savePosition();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            playerView.setPlayer(null);
            playerHolder.removeListener(this);
            playerHolder.stop();
            adController.onDestroy();
            player = null;
        }
    }

    @Override
    public Player getVideoPlayer() {
        return playerHolder;
    }

    @Override
    public FrameLayout getVideoAdContainer() {
        return binding.adWidgetContainer;
    }

    @Override
    public void resetHost() {
    }

    /** The pre-roll is asked for the title that plays. */
    @Override
    public HashMap<String, Object> getTrackingParams() {
        VodMediaInfo info = getVodMedia();
        VastTagRequest request = new VastTagRequest();
        request.setupPreRoll(null, null, null, info.title, info.videoId, null, null);
        return request.toHashMapWithMedia();
    }

    /** The ads are done: the title, started muted, is heard. */
    @Override
    public void onAdFinished(int adPosition, int currentAdIndex) {
        adController.restoreVolume();
    }

    @Override
    public void onAdStartRequest(String position, int adGroupPosition) {
    }

    @Override
    public void onAdStartPlaying(VideoAdInfo videoAdInfo, AdMetadata request) {
    }

    @Override
    public void onAdClosed(String adTitleId, String sourceUrl, String adTitle, String adSystem, String contentType, int streamType) {
    }

    @Override
    public void onAdPlayerReady(VideoAdInfo videoAdInfo) {
    }
}
