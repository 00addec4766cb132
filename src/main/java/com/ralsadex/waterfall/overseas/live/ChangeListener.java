package com.ralsadex.waterfall.overseas.live;

/** Told when the live controller has changed the channel rows. */
public interface ChangeListener {
    void onChanged();
}
