/*
 * IMA request engine reporting mode 2: requestAds records the metadata, starts the tracker, builds
 * the ads loader in the container and sends one ad tag request, picking altUrl when useAltUrl is
 * set and adId otherwise.
 */
package ads;

import android.widget.FrameLayout;

import com.google.ads.interactivemedia.v3.impl.AdsRequestImpl;
import com.ralsadex.videoad.ima.IMARequestEngine;

import app.ads.AdMetadata;

import id.Logger;

import imasdk.AdPodInfo;
import adplayer.AdMediaEvent;

import java.util.Objects;

public final class MidImaRequest extends IMARequestEngine {

	public AdMetadata request;

	public MidImaRequest(FrameLayout container) {
		super(container);
	}

	@Override
	public final int getMode() {
		return 2;
	}

	@Override
	public final AdMetadata getCurrentRequest() {
		// Null until requestAds has run.
		return request;
	}

	@Override
	public final void requestAds(AdMetadata request) {
		Logger.log("DefaultMidImaRequest", "request ads");
		this.request = request;
		adTracker.startTracking();
		initAdsLoader(adContainer);
		Objects.requireNonNull(imaFactory);
		AdsRequestImpl adsrequest = new AdsRequestImpl();
		if (request.useAltUrl) {
			adsrequest.setAdTagUrl(request.altUrl);
		} else {
			adsrequest.setAdTagUrl(request.adId);
		}
		adsLoader.requestAds(adsrequest);
	}

	@Override
	public final boolean validateAd(AdMediaEvent event, AdPodInfo adPodInfo) {
		// Accepts any ad that carries pod info; the event itself is not inspected.
		if (adPodInfo == null) {
			return false;
		} else {
			return true;
		}
	}

}
