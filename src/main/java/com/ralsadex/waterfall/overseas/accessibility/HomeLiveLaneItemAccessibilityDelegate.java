/*
 * Composes the description for a live TV tile as a comma-joined list: the column title, then the
 * currently playing show title, then the channel title when it differs from the show title. With
 * no channel info the resource title is used instead. With no resource at all, the view's existing
 * description is returned unchanged.
 */
package com.ralsadex.waterfall.overseas.accessibility;

import android.text.TextUtils;
import android.view.View;

import com.ralsadex.waterfall.overseas.bean.live.TVChannelInfo;
import com.ralsadex.waterfall.overseas.bean.live.TVShowInfo;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.bean.v3.HomeEPGAnnounceData;

public class HomeLiveLaneItemAccessibilityDelegate extends AbsAccessibilityDelegate<HomeEPGAnnounceData> {
    public HomeLiveLaneItemAccessibilityDelegate(HomeEPGAnnounceData data) {
        super(data);
    }

    @Override
    public final CharSequence buildContentDescription(HomeEPGAnnounceData data, View v) {
        CharSequence contentDescription;
        StringBuilder stringBuilder = new StringBuilder();
        // data itself is dereferenced without a check, so callers must pass a non-null
        // HomeEPGAnnounceData.
        BlockResource resource = data.getResource();
        TVChannelInfo tvChannelInfo = data.getTvChannelInfo();
        if (resource != null) {
            if (!TextUtils.isEmpty(resource.getColumnTitle())) {
                stringBuilder.append(resource.getColumnTitle());
            }
            if (tvChannelInfo != null) {
                TVShowInfo showInfo = tvChannelInfo.findCurrentPlayTvShow();
                if (showInfo != null && !TextUtils.isEmpty(showInfo.getTitle())) {
                    // A comma is added only when text already precedes it, so an empty column
                    // title never produces a leading comma.
                    if (stringBuilder.length() > 0) stringBuilder.append(",");
                    stringBuilder.append(showInfo.getTitle());
                    // The channel title is added only after a titled current show, and only if it
                    // differs. Show "News" on channel "News" gives "Column,News"; on channel "CH1"
                    // it gives "Column,News,CH1".
                    if (!TextUtils.isEmpty(tvChannelInfo.getTitle()) && !showInfo.getTitle().equals(tvChannelInfo.getTitle())) {
                        if (stringBuilder.length() > 0) stringBuilder.append(",");
                        stringBuilder.append(tvChannelInfo.getTitle());
                    }
                }
            } else {
                // This branch runs only when there is no channel info; the resource title is
                // appended after any column title, separated by a comma.
                if (stringBuilder.length() > 0) stringBuilder.append(",");
                stringBuilder.append(resource.getResTitle());
            }
            contentDescription = stringBuilder.toString();
        } else {
            contentDescription = v.getContentDescription();
        }
        return contentDescription;
    }
}
