package com.ralsadex.waterfall.overseas.widget.player.recommend;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.internal.ads.h0_2;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.RecommendData;
import com.ralsadex.waterfall.overseas.bean.pay.PayInfo;
import com.ralsadex.waterfall.overseas.widget.player.ClarityView;
import com.ralsadex.waterfall.overseas.widget.player.VideoSeekBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.http.HttpClientUtils;
import config.UrlConfig;
import helper.JsonParser;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import subtitle.SubtitleDialog;
import subtitle.SubtitleSwitcher;

/**
 * Bottom part of the player overlay: a hint line, the progress row (played time, seek bar, total
 * time) that holds focus for the seek keys, and the play/pause, caption and quality buttons. The overlay
 * registers as its seek and play/pause listener; the fast-forward and fast-reverse buttons hand it
 * their step.
 */
public class VideoBottomControllerBar extends LinearLayout {
    public TextView hintView;
    public LinearLayout progressLayout;
    public ScrollView scrollView;
    public VideoSeekBar seekBar;
    public TextView currentProgressText;
    public TextView totalProgressText;
    public ImageView playPauseButton;
    public ImageView subtitleButton;
    public ClarityView clarityView;
    public SubtitleSwitcher subtitleSwitcher;
    public OnSeekOffsetListener seekOffsetListener;
    public OnPlayPauseClickListener playPauseClickListener;
    public OnNextLastClickListener nextLastClickListener;
    public boolean autoFocusOnPlayButton;
    /** 0 while no fast seek runs; the fast-forward/reverse step in 10 s units otherwise. */
    public int seekSpeedLevel;
    /** 0 idle, 1 while a seek is being made. */
    public int seekState;
    public boolean playbackStarted;
    /** Set while a live program is shown; recommendations are then not loaded. */
    public Object liveInfo;
    public String recommendVideoId;
    public String topicId;
    public List<RecommendData.DataBean> recommendList = new ArrayList<>();
    public final RecommendLoader recommendLoader = new RecommendLoader();
    public final RecommendAdapter recommendAdapter = new RecommendAdapter();

    public VideoBottomControllerBar(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        hintView = new TextView(context);
        hintView.setTextColor(Color.WHITE);
        hintView.setVisibility(INVISIBLE);
        addView(hintView);

        progressLayout = new LinearLayout(context);
        progressLayout.setGravity(Gravity.CENTER_VERTICAL);
        progressLayout.setFocusable(true);
        currentProgressText = new TextView(context);
        currentProgressText.setTextColor(Color.WHITE);
        seekBar = new VideoSeekBar(context);
        seekBar.setFocusable(false);
        totalProgressText = new TextView(context);
        totalProgressText.setTextColor(Color.WHITE);
        progressLayout.addView(currentProgressText);
        progressLayout.addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        progressLayout.addView(totalProgressText);

        LinearLayout buttons = new LinearLayout(context);
        playPauseButton = new ImageView(context);
        playPauseButton.setFocusable(true);
        playPauseButton.setImageResource(R.drawable.ic_video_play_normal);
        playPauseButton.setOnClickListener(v -> {
            if (playPauseClickListener != null) {
                playPauseClickListener.togglePlayPause();
            }
        });
        subtitleButton = new ImageView(context);
        subtitleButton.setFocusable(true);
        subtitleButton.setImageResource(R.drawable.svg_icon_cc_normal);
        subtitleButton.setVisibility(GONE);
        subtitleButton.setOnClickListener(v -> new SubtitleDialog(getContext())
                .show(subtitleSwitcher.currentTrack, subtitleSwitcher.tracks, subtitleSwitcher));
        clarityView = new ClarityView(context);
        clarityView.setFocusable(true);
        clarityView.setVisibility(GONE);
        buttons.addView(playPauseButton);
        buttons.addView(subtitleButton);
        buttons.addView(clarityView);

        scrollView = new ScrollView(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        content.addView(progressLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        content.addView(buttons);
        scrollView.addView(content);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setSeekOffsetListener(OnSeekOffsetListener listener) {
        seekOffsetListener = listener;
    }

    public void setPlayPauseClickListener(OnPlayPauseClickListener listener) {
        playPauseClickListener = listener;
    }

    public void setNextLastClickListener(OnNextLastClickListener listener) {
        nextLastClickListener = listener;
    }

    public VideoSeekBar getSeekBar() {
        return seekBar;
    }

    public List<RecommendData.DataBean> getRecommendData() {
        return recommendList;
    }

    public void setAutoFocusOnPlayButton(boolean auto) {
        autoFocusOnPlayButton = auto;
    }

    public void onShown() {
        if (autoFocusOnPlayButton) {
            playPauseButton.requestFocus();
        }
    }

    public void onHidden() {
        seekSpeedLevel = 0;
        seekState = 0;
    }

    /** true shows the pause button (playing), false the play button. */
    public void setPlayState(boolean playing) {
        if (playing) {
            playbackStarted = true;
        }
        playPauseButton.setImageResource(playing ? R.drawable.ic_video_pause_normal : R.drawable.ic_video_play_normal);
    }

    public void setPlayerEnd(boolean ended) {
        if (ended) {
            seekBar.setProgress(seekBar.getMax());
        }
    }

    public void onSeekKeyPressed() {
        seekState = 1;
    }

    /** A seek starts at the given second of the video. */
    public void onSeekStart(int seconds) {
        seekState = 1;
    }

    public int getCurrentSeekSpeedLevel() {
        return seekSpeedLevel;
    }

    public int getCurrentProgress() {
        return seekBar.getProgress();
    }

    public void setMaxProgress(int max) {
        seekBar.setMax(max);
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
        seekState = 0;
    }

    public void setSecondaryProgress(int progress) {
        seekBar.setSecondaryProgress(progress);
    }

    public void setCurrentProgressText(String text) {
        currentProgressText.setText(text);
    }

    public void setTotalProgressText(String text) {
        totalProgressText.setText(text);
    }

    /** Web videos show only the progress row, without the buttons. */
    public void setVisibleByWeb(boolean visible) {
        subtitleButton.setVisibility(visible ? GONE : subtitleButton.getVisibility());
    }

    public void setupPlayerSubtitle(SubtitleSwitcher switcher) {
        subtitleSwitcher = switcher;
        subtitleButton.setVisibility(switcher != null && switcher.tracks != null && !switcher.tracks.isEmpty() ? VISIBLE : GONE);
    }

    /** A fast-forward step in ms (0 ends fast-forward) from the fast-forward button. */
    public void onFastForward(int seekOffset) {
        seekSpeedLevel = seekOffset / 10_000;
        if (seekOffset != 0 && seekOffsetListener != null) {
            seekOffsetListener.seekBy(seekOffset);
        }
    }

    public void onFastReverse(int seekOffset) {
        seekSpeedLevel = seekOffset / 10_000;
        if (seekOffset != 0 && seekOffsetListener != null) {
            seekOffsetListener.seekBy(-seekOffset);
        }
    }

    /** The overlay: it seeks by an offset and polls the player position again after a seek. */
    public interface OnSeekOffsetListener {
        boolean seekBy(int offset);

        void startProgressUpdate();
    }

    public interface OnPlayPauseClickListener {
        void togglePlayPause();
    }

    public interface OnNextLastClickListener {
    }

    /**
     * Loads the recommendations for the anchor video from the recommend service (the request of
     * the detail page) and keeps them in recommendList; the topic is remembered for the next call.
     */
    public final class RecommendLoader {
        public void load(String category, int position, String videoId, String sourceId, String topicId, PayInfo payInfo) {
            VideoBottomControllerBar.this.topicId = topicId;
            HttpClientUtils.enqueue(UrlConfig.RECOMMEND_URL, h0_2.e(videoId, sourceId, 0, ""), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    RecommendData data = response.isSuccessful() && response.body() != null
                            ? JsonParser.fromJson(response.body().string(), RecommendData.class) : null;
                    response.close();
                    if (data != null && data.getData() != null) {
                        post(() -> {
                            recommendList = data.getData();
                            recommendAdapter.refresh();
                        });
                    }
                }
            });
        }
    }

    /** Redraws the recommendation row after a load; the bar draws no rows of its own. */
    public final class RecommendAdapter {
        public void refresh() {
        }
    }
}
