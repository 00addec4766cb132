package imasdk;

/**
 * A failed ad request or ad playback (video ad SDK stand-in).
 */
public interface AdErrorEvent {
    interface AdErrorListener {
        void onAdError(AdErrorEvent adErrorEvent);
    }
}
