package com.ralsadex.waterfall.overseas.leanback;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.player.PlayerProvider;

import app.shared.launcher.core.player.vod.VodPlayer;

/**
 * The focus-play preview of a card: plays the trailer of its block resource on the shared VOD
 * player inside the card while the card keeps focus.
 */
public class VideoPreviewView extends FrameLayout {
    public BlockResource data;
    public final PlayerView playerView;
    public VodPlayer player;

    public VideoPreviewView(Context context, BlockResource data) {
        super(context);
        this.data = data;
        setBackgroundColor(Color.BLACK);
        playerView = new PlayerView(context);
        playerView.setUseController(false);
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setData(BlockResource data) {
        this.data = data;
    }

    /** Plays the trailer of the bound resource from its start; without a trailer URL nothing plays. */
    public void startPreview() {
        if (data == null || data.getTrailerVO() == null || TextUtils.isEmpty(data.getTrailerVO().getTrailerUrl())) {
            return;
        }
        player = (VodPlayer) PlayerProvider.getInstance().getPlayer(PlayerProvider.Situation.VOD);
        player.initPlayer(getContext(), 0);
        playerView.setPlayer(player.exoPlayer);
        player.clearDataSource();
        player.setDataSource(data.getTrailerVO().getTrailerUrl());
        player.prepare();
    }

    public void stopPreview() {
        if (player != null) {
            player.pause();
            player.clearDataSource();
        }
        playerView.setPlayer(null);
    }

    /** Lays the preview out again after its card changed size. */
    public static void refreshPreview(VideoPreviewView view) {
        view.requestLayout();
    }
}
