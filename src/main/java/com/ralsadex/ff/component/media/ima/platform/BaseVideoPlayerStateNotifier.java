/*
 * Tracks whether the ad player is on a first play or a resumed one: onPause sets the paused flag,
 * onPlay clears it, and isFirstPlay reads it.
 */
package com.ralsadex.ff.component.media.ima.platform;

import androidx.annotation.NonNull;

import com.ralsadex.ff.component.media.ima.api.VideoPlayerStateNotifier;
import com.ralsadex.ff.component.media.ima.flat.AdsMaterialInfo;

/**
 * A base class of ads player state notify, handle basic player state switch.
 */
public abstract class BaseVideoPlayerStateNotifier implements VideoPlayerStateNotifier {

    /**
     * Starts false, so a play that no pause came before counts as a first play.
     */
    public boolean paused;

    public BaseVideoPlayerStateNotifier(){
        paused = false;
    }

    /** True unless the player has been paused since the last play. */
    public boolean isFirstPlay(){
        return !paused;
    }

    @Override
    public void onPause(@NonNull AdsMaterialInfo info) {
        this.paused = true;//pause,point to second play
    }

    @Override
    public void onPlay(@NonNull AdsMaterialInfo info) {
        this.paused = false;//play,point to first play
    }
}
