package app.analytics;

import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia;

/** The live channel the player shows (liveMedia) and, in full screen, the full-screen one. */
public final class LiveState {
    public static WaterfallMedia liveMedia;
    public static WaterfallMedia fullScreenMedia;

    private LiveState() {
    }
}
