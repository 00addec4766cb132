package imasdk;

import android.content.Context;

import com.google.ads.interactivemedia.v3.impl.d1_2;
import com.google.ads.interactivemedia.v3.impl.r0_2;

/**
 * Stand-in for the video ad SDK's factory (the ad service is not rebuilt, see README): it hands
 * out the app's ads loader, which answers every request with "no fill".
 */
public class ImaFactory {
    private static ImaFactory instance;

    public static synchronized ImaFactory getInstance() {
        if (instance == null) {
            instance = new ImaFactory();
        }
        return instance;
    }

    public AdsLoader createLoader(Context context, ImaSdkSettings settings, r0_2 container) {
        return new d1_2(settings, container);
    }
}
