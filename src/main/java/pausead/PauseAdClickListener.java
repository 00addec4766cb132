package pausead;

import android.view.View;

import ad.core.AdSession;

import com.ralsadex.ff.component.ad.overseas.info.AdsInfo;

/**
 * Forwards a click on the pause ad view to the shared ad session.
 */
public final class PauseAdClickListener implements View.OnClickListener {
    public final AdsInfo adsInfo;

    /**
     * The construct function of PauseAdClickListener.
     */
    public PauseAdClickListener(AdsInfo adsInfo) {
        this.adsInfo = adsInfo;

    }

    /**
     * This function is called when a click event occurs.
     */
    @Override
    public final void onClick (View view){
        AdsInfo adsInfo = this.adsInfo;
        // A listener built without ad info ignores clicks instead of failing.
        if (adsInfo != null) {
            AdSession.getInstance().materialManager.performClick(adsInfo);
        }

    }

}
