/*
 * Leanback presenter that creates a TypedEpgItem for each TypedEpgData and binds the data to it.
 */
package com.ralsadex.waterfall.overseas.live.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.widget.live.TypedEpgItem;

import app.shared.res.ResString;
import shared.launcher.module.core.live.epg.EpgItemSource;

/**
 * Presenter for EPG item view.
 */
public class TypedEPGItemPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        TypedEpgItem itemView = new TypedEpgItem(parent.getContext());
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        if (item instanceof EpgItemSource.TypedEpgData) {
            TypedEpgItem epgItem = (TypedEpgItem) viewHolder.view;
            EpgItemSource.TypedEpgData data = (EpgItemSource.TypedEpgData) item;
            epgItem.bind(data);

            // handleUnFocus runs right after bind when the title matches the localized favorite
            // title string. The match therefore depends on the current locale's text, and a null
            // title never matches.
            if (TextUtils.equals(data.title, LauncherApp.getInstance().application.getResources()
                    .getString(ResString.epg_favorite_title))) {
                epgItem.handleUnFocus();
            }
        }

    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

}
