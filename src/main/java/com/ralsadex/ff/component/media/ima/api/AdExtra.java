/*
 * Immutable pair giving an ad's position and the total number of ads, passed alongside material
 * info when an ad loads.
 */
package com.ralsadex.ff.component.media.ima.api;

public class AdExtra {
    private final int adPosition;
    private final int adCount;

    public AdExtra(int adPosition, int adCount) {
        this.adPosition = adPosition;
        this.adCount = adCount;
    }

    @Override
    public String toString() {
        return "AdExtra{" +
                "adPosition=" + adPosition +
                ", adCount=" + adCount +
                '}';
    }

    public int getAdPosition() {
        return adPosition;
    }

    /**
     * Returns the adCount given to the constructor.
     */
    public int getTotalAds() {
        return adCount;
    }
}
