/*
 * Builds the screen-reader description for a single lane item from its column title and media
 * title. For some UI types it also appends genre, year and classification details to the media
 * title.
 */
package com.ralsadex.waterfall.overseas.accessibility;

import android.text.TextUtils;
import android.view.View;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;

public class HomeLaneItemAccessibilityDelegate extends AbsAccessibilityDelegate<BlockResource> {
    public HomeLaneItemAccessibilityDelegate(BlockResource data) {
        super(data);
    }

    @Override
    public final CharSequence buildContentDescription(BlockResource data, View v) {
        // data is dereferenced without a check, so callers must pass a non-null resource.
        String columnTitle = data.getColumnTitle();
        String mediaTitle = data.getMediaTitle();
        LauncherApp launcherApp = LauncherApp.getInstance();
        String contentDescription = launcherApp.application.getString(R.string.column_poster_talkback_desc);
        // A null or empty column title falls back to the tab title, so the first format slot is
        // still filled.
        columnTitle = TextUtils.isEmpty(columnTitle) ? data.getTabTitle() : columnTitle;

        int uiType = data.getUiType();
        // For uiType 1 or 2, each non-empty extra is appended in the order genres, year,
        // classification, joined by commas. For example, media title "Movie" with genres "Drama",
        // an empty year and classification "PG" becomes "Movie,Drama,PG".
        if(uiType ==1 ||uiType ==2){
            if(!TextUtils.isEmpty(data.getGenres())){
                mediaTitle = mediaTitle + "," + data.getGenres();
            }
            if(!TextUtils.isEmpty(data.getYear())){
                mediaTitle = mediaTitle + "," + data.getYear();
            }
            if(!TextUtils.isEmpty(data.getClassification())){
                mediaTitle = mediaTitle + "," + data.getClassification();
            }
        }
        return  String.format(contentDescription, columnTitle, mediaTitle);
    }
}
