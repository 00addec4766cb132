package com.ralsadex.waterfall.overseas.live;

/** Told when the live controller has changed the recent, favourite or playlist rows. */
public interface ChangeListener {
    void onOthersDataUpdate();
}
