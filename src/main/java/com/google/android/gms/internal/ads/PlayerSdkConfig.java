package com.google.android.gms.internal.ads;

/**
 * Base of the player SDK configurations that TelroVexSDK's SDKConfigFactory hands out.
 */
public abstract class PlayerSdkConfig {
}
