/*
 * Produces the screen-reader description for a home block tile from its first resource, pairing a
 * column title with a media title in a localized format string. A block with no resources keeps
 * whatever description the view already carries.
 */
package com.ralsadex.waterfall.overseas.accessibility;

import android.text.TextUtils;
import android.view.View;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.BlockInfo;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;

public class HomeBlockItemAccessibilityDelegate extends AbsAccessibilityDelegate<BlockInfo> {
    public HomeBlockItemAccessibilityDelegate(BlockInfo data) {
        super(data);
    }

    @Override
    public final CharSequence buildContentDescription(BlockInfo data, View v) {
        CharSequence contentDescription;
        if (data != null && data.getResources() != null && data.getResources().size() > 0) {
            // Only the first resource is read, so a block holding several resources is described
            // by that one alone; the cast assumes the list holds BlockResource objects.
            BlockResource firstResource = data.getResources().get(0);
            String columnTitle = firstResource.getColumnTitle();
            String mediaTitle = firstResource.getMediaTitle();
            LauncherApp launcherApp = LauncherApp.getInstance();
            // A null or empty column title is replaced by the block's tab title as the first
            // format argument.
            contentDescription = String.format(launcherApp.application.getString(R.string.column_poster_talkback_desc),
                    TextUtils.isEmpty(columnTitle)? data.getTabTitle() : columnTitle, mediaTitle);
        } else {
            contentDescription = v.getContentDescription();
        }
        return contentDescription;
    }
}
