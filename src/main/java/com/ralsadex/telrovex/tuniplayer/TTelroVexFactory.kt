/*
 * Builds the player for the SDK. When supportAd is set in the config, it tries an ad player
 * created by reflection. Otherwise, or when that attempt yields null, it builds a plain
 * TUniBasePlayer.
 */
package com.ralsadex.telrovex.tuniplayer

import android.content.Context
import app.base.BasePlayer2
import sdk.SdkPlayerProvider
import tools.Reflector

class TTelroVexFactory : SdkPlayerProvider() {
    override fun getPlayer(context: Context): BasePlayer2 {
        return if (TUniConfig.getInstance().supportAd) createPlayer(context, true) else TUniBasePlayer(context)
    }

    override fun createPlayer(context: Context, withAd: Boolean): TUniBasePlayer {
        var playerWrapper: TUniBasePlayer? = null

        if (withAd) {
            // The ad player is loaded by reflection from an optional module
            val adContainer = Reflector.forName("com.ralsadex.telrovex.ad.TUniAdPlayer")
            adContainer.withArgs(context)
            playerWrapper = adContainer.create() as TUniBasePlayer?
        }

        // Covers both withAd false and a reflective create that returned null, so the result is
        // never null.
        if (playerWrapper == null) playerWrapper = TUniBasePlayer(context)

        return playerWrapper
    }
}
