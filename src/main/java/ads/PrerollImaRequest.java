/*
 * IMA request engine reporting mode 1: requestAds keeps the metadata, builds the loader on the
 * container and sends one request tagged with altUrl when useAltUrl is set, else adId.
 */
package ads;

import android.widget.FrameLayout;

import com.google.ads.interactivemedia.v3.impl.AdsRequestImpl;
import com.ralsadex.videoad.ima.IMARequestEngine;

import app.ads.AdMetadata;

import imasdk.AdPodInfo;
import adplayer.AdMediaEvent;

import java.util.Objects;

public final class PrerollImaRequest extends IMARequestEngine {

	public AdMetadata request;

	public PrerollImaRequest(FrameLayout container) {
		super(container);
	}

	@Override
	public final int getMode() {
		return 1;
	}

	@Override
	public final AdMetadata getCurrentRequest() {
		return request;
	}

	@Override
	public final void requestAds(AdMetadata request) {
		this.request = request;
		initAdsLoader(adContainer);
		Objects.requireNonNull(imaFactory);
		AdsRequestImpl adsrequest = new AdsRequestImpl();
		if (request.useAltUrl) {
			adsrequest.setAdTagUrl(request.altUrl);
		} else {
			adsrequest.setAdTagUrl(request.adId);
		}
		adsLoader.requestAds(adsrequest);
		// Unlike the mode 2 and 3 engines, tracking starts only after the request is handed to the
		// loader, and nothing is logged.
		adTracker.startTracking();
	}

	@Override
	public final boolean validateAd(AdMediaEvent event, AdPodInfo adPodInfo) {
		if (adPodInfo == null) {
			return false;
		} else {
			return true;
		}
	}

}
