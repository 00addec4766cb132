package com.ralsadex.waterfall.overseas.ui.mediaDetail.optionView;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;
import com.ralsadex.waterfall.overseas.bean.v3.SingleEpisode;

/** The Episodes option of the detail row: it shows the season and episode that plays next. */
public class MediaEpisodeView extends BaseMediaOptionView {

    public MediaEpisodeView(Context context) {
        this(context, null);
    }

    public MediaEpisodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        setOptionText(R.string.portal_browse_episode);
        setImageResource(R.drawable.ic_list_normal);
    }

    @Override
    public void onFocusGained(int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusGained(direction, previouslyFocusedRect);
        setImageResource(R.drawable.ic_list_focus);
    }

    @Override
    public void onFocusLost(int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusLost(direction, previouslyFocusedRect);
        setImageResource(R.drawable.ic_list_normal);
    }

    public void updateEpisode(MediaDetail mediaDetail, SingleEpisode episode) {
        if (mediaDetail != null) {
            setOptionText(MediaDetail.getEpisodeText(mediaDetail, episode));
        }
    }
}
