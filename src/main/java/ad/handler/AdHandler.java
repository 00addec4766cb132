/*
 * Defines the calls a player makes on an ad handler: set it up with a playback object and views,
 * give it ad info and a content URL, then request, start, pause, skip and release ads and query
 * whether an ad is playing or all ads have finished.
 */
package ad.handler;

import android.view.View;

import com.ralsadex.telrovex.ad.TUniAdPlayer;

import java.util.ArrayList;

import adinfo.AdInfo;

public interface AdHandler {
    void init(TUniAdPlayer.PlayBack playBack, boolean enablePreload, View playButton, View playPauseToggle);

    void requestVastImplImaAd(int adsLoadState,AdInfo adInfo);

    void start();

    void pause();

    void skip();

    void release();

    boolean isPlaying();

    public void setAdInfo(AdInfo adInfo);

    public void setContentUrl(String url);

    public boolean isAllAdComplete();

    void prepare(ArrayList<Float> cuePoints, long currentPosition);

    void notifyAutoAdHandlerPause();

    void notifyAutoAdHandlerResume();

    /**
     * Optional cue-point hooks: the default bodies do nothing and shouldIgnoreAdInfo returns null,
     * so an implementation overrides them only if it uses them.
     */
    public default void addAdCusPoints(ArrayList<Float> adCusPoints, ArrayList<Float> cuePoints, boolean autoLoad) {}

    public default void ignoreAdCusPoint(ArrayList<Float> cuePoints, int time) {}

    public default AdInfo shouldIgnoreAdInfo(long time) {
        return null;
    }

    public void updatePlayingAdFlag(boolean isPlaying);
}
