package com.ralsadex.waterfall.overseas.live2;

import com.ralsadex.waterfall.overseas.live.ChangeListener;

import refresh.Refresher;

/** The live guide as its controller and tasks see it. */
public final class EpgLive {
    /** The group name of the favourite rows' media. */
    public static final String FAVORITES_NAME = EpgConstants.DEFAULT_GROUP;

    public interface PlayCallback extends ChangeListener, Refresher {
    }

    private EpgLive() {
    }
}
