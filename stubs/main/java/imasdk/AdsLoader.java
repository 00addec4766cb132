package imasdk;

import com.google.ads.interactivemedia.v3.impl.f1_2;

/**
 * Loads the ads of a request (video ad SDK stand-in).
 */
public interface AdsLoader {
    interface AdsLoadedListener {
        void onAdsManagerLoaded(f1_2 event);
    }
}
