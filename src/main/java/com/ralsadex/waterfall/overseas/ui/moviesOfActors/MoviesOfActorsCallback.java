package com.ralsadex.waterfall.overseas.ui.moviesOfActors;

import com.ralsadex.waterfall.overseas.ui.web.WebFragment;

import data.DataSource2;

/**
 * Hands the legal pages a web page asked for to that page.
 */
public final class MoviesOfActorsCallback implements DataSource2.Callback {
    public final WebFragment fragment;

    public MoviesOfActorsCallback(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object data) {
        fragment.onDataChanged(data);
    }
}
