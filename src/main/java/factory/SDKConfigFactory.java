package factory;

import android.content.Context;

import com.google.android.gms.internal.ads.PlayerSdkConfig;

/** Makes the configuration of one player SDK; TelroVexSDK instantiates an implementation by class. */
public interface SDKConfigFactory<V extends PlayerSdkConfig> {
    V getSdkConfig(Context context);
}
