package adsloader;

import android.net.Uri;

import ad.model.AdItem;

/** What an ad tag loader tells the player about the ads of its tag and the content around them. */
public interface AdEventListener {
    void onAdLoaded(int adGroupIndex, long adInsertTimeMs, int adIndexInAdGroup, AdItem adItem);

    void onAdPause(int adGroupIndex, long adInsertTimeMs, int adIndexInAdGroup, AdItem adItem);

    void onAdResume(int adGroupIndex, long adInsertTimeMs, int adIndexInAdGroup, AdItem adItem);

    void onPauseContentRequest();

    void onResumeContentRequest();

    void onAdEnded(int adGroupIndex, long adInsertTimeMs, int adIndexInAdGroup, AdItem adItem, int totalAdCount);

    void onAdError(int adGroupIndex, long adInsertTimeMs, int adIndexInAdGroup, AdItem adItem, Exception exception);

    void onContentComplete(Uri adUri);

    void onAdPlay(int adGroupIndex, long adInsertTimeMs, int adIndexInAdGroup, AdItem adItem);

    void onRenderedFirstFrame(int adGroupIndex, long adInsertTimeMs, int adIndexInAdGroup);

    void onAdPreLoading(int adGroupIndex, long adInsertTimeMs, int adIndexInAdGroup, AdItem adItem);

    void onAdsManagerResume();

    void onAdsManagerPause();
}
