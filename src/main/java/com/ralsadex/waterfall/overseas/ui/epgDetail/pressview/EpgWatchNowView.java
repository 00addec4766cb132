package com.ralsadex.waterfall.overseas.ui.epgDetail.pressview;

import android.content.Context;
import android.util.AttributeSet;

import com.ralsadex.waterfall.overseas.R;

/** The watch-now detail page's button that plays the programme's media from its start. */
public class EpgWatchNowView extends BaseWatchNowDetailView {

    public EpgWatchNowView(Context context) {
        super(context);
    }

    public EpgWatchNowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewInit() {
        setFocusable(true);
        setImageResource(R.drawable.ic_video_play_normal);
        setOptionText(R.string.watch_now_text);
    }
}
