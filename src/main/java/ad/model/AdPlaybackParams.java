package ad.model;

/**
 * Where an ad sits in its pod: its 1-based position, the pod's index and size, the pod's longest
 * duration in seconds and the pod's start in the content in ms.
 */
public class AdPlaybackParams {
    public int adPosition;
    public int podIndex;
    public int totalAds;
    public double maxDuration;
    public double timeOffsetMs;
}
