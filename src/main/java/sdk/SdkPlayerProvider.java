package sdk;

import android.content.Context;

import app.base.BasePlayer2;
import factory.PlayerFactory;

/**
 * Base of the factories that hand out an engine's players (TelroVexSDK.getPlayerFactory); create
 * makes a player with or without ad support.
 */
public abstract class SdkPlayerProvider implements PlayerFactory<BasePlayer2> {

    public abstract BasePlayer2 getPlayer(Context context);

    public abstract BasePlayer2 createPlayer(Context context, boolean withAd);

    @Override
    public BasePlayer2 create(Context context, boolean withAd) {
        return createPlayer(context, withAd);
    }
}
