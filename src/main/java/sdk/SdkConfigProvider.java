package sdk;

import android.content.Context;

import com.google.android.gms.internal.ads.a52;

import factory.SDKConfigFactory;

/**
 * Base of the factories that hand out a player SDK's configuration (TelroVexSDK.getSDKConfigFactory).
 */
public abstract class SdkConfigProvider implements SDKConfigFactory<a52> {

    @Override
    public abstract a52 getSdkConfig(Context context);
}
