/*
 * Poster tile for one voice-search result. The base poster view gets the image URL from the item's
 * poster path and the image size from two dimension resources. Both binding paths bind through the
 * base class first and then set the title from the item. The corner icon hooks always return null.
 */
package com.ralsadex.waterfall.overseas.ui.searchV3.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.waterfall.overseas.bean.search.VoiceSearchItem;
import com.ralsadex.waterfall.uiwidget.poster.BasePosterView;

import app.shared.res.ResDimen;

public class VoiceSearchItemView extends BasePosterView {

    public VoiceSearchItemView(@NonNull Context context) {
        super(context);
    }

    public VoiceSearchItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBind(Object object) {
        // The cast throws ClassCastException for anything other than a VoiceSearchItem, so
        // adapters must bind this view only to such items.
        VoiceSearchItem item = (VoiceSearchItem) object;
        super.onBind(item);
        setTitleString(item.getTitle());
    }

    public void bindItem(VoiceSearchItem item) {
        super.onBind(item);
        setTitleString(item.getTitle());
    }

    @Override
    public String getMainIconUrl(Object object) {
        return ((VoiceSearchItem) object).getPosterPath();
    }

    @Override
    public int getImageHeight() {
        // getDimension returns pixels as a float, and the cast truncates, so 200.7 becomes 200.
        return (int) getContext().getResources().getDimension(ResDimen.voice_search_poster_height);
    }

    @Override
    public int getImageWidth() {
        return (int) getContext().getResources().getDimension(ResDimen.voice_search_poster_width);
    }

    @Override
    public String getSelfCornerIconUrl(Object object) {
        VoiceSearchItem item = (VoiceSearchItem) object;
        return null;
    }

    @Override
    public String getCpCornerIconUrl(Object object) {
        VoiceSearchItem item = (VoiceSearchItem) object;
        return null;
    }
}
