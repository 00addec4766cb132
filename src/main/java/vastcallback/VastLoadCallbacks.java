package vastcallback;

import com.ralsadex.ff.component.media.ima.api.VastRequest;

/**
 * Callbacks of a VAST load.
 */
public final class VastLoadCallbacks {
    private VastLoadCallbacks() {
    }

    /** A load that ends without any playable ad; err is a VAST error code (100 malformed, 303 no ads ...). */
    public interface AdErrorCallback {
        void onAdError(VastRequest request, int err);
    }
}
