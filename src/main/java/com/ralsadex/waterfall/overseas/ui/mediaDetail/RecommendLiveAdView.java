package com.ralsadex.waterfall.overseas.ui.mediaDetail;

import android.content.Context;
import android.widget.FrameLayout;

/** A live ad card in the recommendations row; while it plays full screen it keeps the back key. */
public class RecommendLiveAdView extends FrameLayout {
    public boolean fullScreen;

    public RecommendLiveAdView(Context context) {
        super(context);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }
}
