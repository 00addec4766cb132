package epgfocus;

import android.view.View;

import com.ralsadex.waterfall.overseas.live2.adapter.EpgBannerAdsPresenter;

import epgitems.EpgBannerItem;

/** Tells the banner presenter's listener when a banner row gains focus. */
public final class EpgBannerFocusListener implements View.OnFocusChangeListener {
    public final EpgBannerAdsPresenter presenter;
    public final EpgBannerItem item;

    public EpgBannerFocusListener(EpgBannerAdsPresenter presenter, EpgBannerItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EpgBannerAdsPresenter.OnItemSelectedListener listener = presenter.getOnItemSelectedListener();
        if (hasFocus && listener != null) {
            listener.onItemSelected(item);
        }
    }
}
