package com.ralsadex.waterfall.overseas.widget.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/** The animated "playing now" indicator of an EPG item; it is hidden again after its delay. */
public class AVLoadingIndicatorView extends LottieAnimationView {

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void onDelayedRun(AVLoadingIndicatorView view) {
        view.cancelAnimation();
        view.setVisibility(View.GONE);
    }
}
