package com.ralsadex.videoad.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralsadex.ff.component.ad.overseas.info.AdsInfo;

/**
 * The pause ad of the player: an image at the top end of the video shown while the content is
 * paused; focusView takes the focus when the user moves onto it.
 */
public class PauseAdView extends FrameLayout {
    public ImageView focusView;
    public AdsInfo adsInfo;
    public PauseAdViewEventListener listener;

    public PauseAdView(Context context) {
        super(context);
        focusView = new ImageView(context);
        focusView.setFocusable(true);
        focusView.setBackgroundColor(0xFF607D8B);
        addView(focusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPauseAdViewEventListener(PauseAdViewEventListener listener) {
        this.listener = listener;
    }

    public void bindAdInfo(AdsInfo info, boolean showAdMark) {
        adsInfo = info;
        setVisibility(VISIBLE);
    }

    public void refresh() {
        focusView.invalidate();
    }

    public void reset() {
        adsInfo = null;
        setVisibility(GONE);
    }

    public interface PauseAdViewEventListener {
    }
}
