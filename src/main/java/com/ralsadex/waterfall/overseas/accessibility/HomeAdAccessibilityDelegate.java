/*
 * Builds the spoken description for a home ad block by putting a column title into a localized
 * format string.
 */
package com.ralsadex.waterfall.overseas.accessibility;

import android.view.View;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;

public class HomeAdAccessibilityDelegate extends AbsAccessibilityDelegate<Object> {
    public HomeAdAccessibilityDelegate(Object data) {
        super(data);
    }

    @Override
    public final CharSequence buildContentDescription(Object data, View v) {
        LauncherApp launcherApp = LauncherApp.getInstance();
        // Any data that is not a BlockResource keeps this empty title, so the format string is
        // still filled, with an empty string in place of the title.
        String columnTitle = "";
        if (data instanceof BlockResource) {
            BlockResource resource = (BlockResource) data;
            columnTitle = resource.getColumnTitle();
        }
        return String.format(launcherApp.application.getString(R.string.ad_block_content_desc), columnTitle);
    }
}
