package com.ralsadex.waterfall.overseas.player;

import app.player.holder.BasePlayerHolder;
import app.player.holder.VideoPlayerHolder;
import app.shared.launcher.core.player.vod.VodPlayer;

import java.util.EnumMap;
import java.util.Map;

import playback.PlayerEngine;

/**
 * The app's shared players, one per situation: the VOD player (wallpaper preview, VOD pages) and the other one
 * (home ads, previews, live). Each is made on first use and kept; {@link #player} is the one handed out last.
 */
public final class PlayerProvider {
    /** Where a player is used. */
    public enum Situation {
        VOD,
        OTHER
    }

    private static final PlayerProvider INSTANCE = new PlayerProvider();

    private final Map<Situation, BasePlayerHolder> players = new EnumMap<>(Situation.class);
    /** The player handed out last; the home screen releases it when it goes away. */
    public PlayerEngine player;
    /** Whether a full-screen player page is in front. */
    public boolean active;

    public static PlayerProvider getInstance() {
        return INSTANCE;
    }

    public synchronized BasePlayerHolder getPlayer(Situation situation) {
        BasePlayerHolder holder = players.get(situation);
        if (holder == null) {
            holder = situation == Situation.VOD ? new VodPlayer() : new VideoPlayerHolder();
            players.put(situation, holder);
        }
        player = holder;
        return holder;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
