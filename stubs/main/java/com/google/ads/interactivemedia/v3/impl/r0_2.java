package com.google.ads.interactivemedia.v3.impl;

import android.view.ViewGroup;

import adplayer.VideoAdEvents;

/**
 * The display container of the video ad SDK stand-in: the view the ads show in and the ad player
 * that plays them.
 */
public class r0_2 {
    public final ViewGroup container;
    public final VideoAdEvents player;

    public r0_2(ViewGroup container, VideoAdEvents player) {
        this.container = container;
        this.player = player;
    }
}
