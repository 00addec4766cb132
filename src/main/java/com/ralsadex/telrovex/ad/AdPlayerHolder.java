/*
 * Holds a reference to one TUniAdPlayer.PlayBack and nothing else.
 */
package com.ralsadex.telrovex.ad;

        public final class AdPlayerHolder {
public final TUniAdPlayer.PlayBack adPlayer;


public AdPlayerHolder(TUniAdPlayer.PlayBack adPlayer) {
        this.adPlayer = adPlayer;
        }

        }
