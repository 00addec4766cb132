package com.ralsadex.waterfall.overseas.ui.mediaDetail.optionView;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;

/** The Play (or Resume / Play on) option of the detail row; the row sets its click handler. */
public class MediaPlayView extends BaseMediaOptionView {
    public MediaDetail mediaDetail;

    public MediaPlayView(Context context) {
        this(context, null);
    }

    public MediaPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.ic_main_play_normal);
    }

    @Override
    public void onFocusGained(int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusGained(direction, previouslyFocusedRect);
        setImageResource(R.drawable.ic_main_play_focus);
    }

    @Override
    public void onFocusLost(int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusLost(direction, previouslyFocusedRect);
        setImageResource(R.drawable.ic_main_play_normal);
    }
}
