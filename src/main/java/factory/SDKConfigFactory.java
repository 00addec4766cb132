package factory;

import android.content.Context;

import com.google.android.gms.internal.ads.t62;

/** Makes the configuration of one player SDK; TelroVexSDK instantiates an implementation by class. */
public interface SDKConfigFactory<V extends t62> {
    V getSdkConfig(Context context);
}
