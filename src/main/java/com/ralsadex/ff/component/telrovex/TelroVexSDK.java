/*
 * Hands out player and SDK configuration factories by instantiating a caller-given factory class
 * reflectively; the singleton holds no state.
 */
package com.ralsadex.ff.component.telrovex;

import androidx.annotation.Keep;

import com.google.android.gms.internal.ads.PlayerSdkConfig;

import factory.PlayerFactory;
import factory.SDKConfigFactory;

import player.Player;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class TelroVexSDK {

    public static final TelroVexSDK INSTANCE = new TelroVexSDK();

    private TelroVexSDK() {

    }

    /**
     * The class is passed to Intrinsics.checkNotNullParameter with the label factory and then created through its accessible
     * no-argument constructor; the cast to the returned factory type is unchecked, as in the
     * method below.
     */
    public static final <T extends PlayerFactory<? extends V>, V extends Player> PlayerFactory<V>
    getPlayerFactory(Class<? extends T> cla) throws IllegalAccessException, InstantiationException {
        Intrinsics.checkNotNullParameter(cla, "factory");
        return (PlayerFactory<V>) cla.newInstance();
    }

    public static final <T extends SDKConfigFactory<? extends V>, V extends PlayerSdkConfig> SDKConfigFactory<V>
    getSDKConfigFactory(Class<? extends T> cla) throws IllegalAccessException, InstantiationException {
        Intrinsics.checkNotNullParameter(cla, "factory");
        return (SDKConfigFactory<V>) cla.newInstance();
    }

}
