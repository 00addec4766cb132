package factory;

import android.content.Context;

import player.Player;

/** Makes the players of one engine; TelroVexSDK instantiates an implementation by class. */
public interface PlayerFactory<V extends Player> {
    V create(Context context, boolean withAd);
}
