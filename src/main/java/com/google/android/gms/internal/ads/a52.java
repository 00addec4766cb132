package com.google.android.gms.internal.ads;

import android.app.Application;

import com.ralsadex.ff.component.telrovex.cpsdk.GlobalConfig;

import callback.InitCallback;

/**
 * A player SDK configuration that is filled once from the application and the host's
 * GlobalConfig (TUniConfig).
 */
public abstract class a52 extends PlayerSdkConfig {

    public abstract void f(Application application, GlobalConfig config, InitCallback callback);
}
