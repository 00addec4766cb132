package adevent;

/**
 * An ad event the ad player hands to AdPlaybackController.createAdInfo and the telrovex ad
 * listeners.
 */
public class AdEvent2 {
    /** The ad's 1-based index in its group, and the group's size (-1 for an invalid event). */
    public int adIndex;
    public int adGroupTotal;
    public String title;
}
