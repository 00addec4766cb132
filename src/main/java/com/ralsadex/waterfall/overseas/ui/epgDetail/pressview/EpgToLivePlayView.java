package com.ralsadex.waterfall.overseas.ui.epgDetail.pressview;

import android.content.Context;
import android.util.AttributeSet;

import com.ralsadex.waterfall.overseas.R;

/** The watch-now detail page's button that goes to the live channel the programme runs on. */
public class EpgToLivePlayView extends BaseWatchNowDetailView {

    public EpgToLivePlayView(Context context) {
        super(context);
    }

    public EpgToLivePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewInit() {
        setFocusable(true);
        setImageResource(R.drawable.status_layer_icon_live_normal);
        setOptionText(R.string.left_status_bar_live);
    }
}
