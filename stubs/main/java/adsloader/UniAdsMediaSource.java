package adsloader;

/** The media source of an item with ads; adTagLoader loads the ads of its tag (none while ads are not served). */
public final class UniAdsMediaSource {
    public AdTagLoader adTagLoader;
}
