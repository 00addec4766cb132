package adevent;

/**
 * An ad event the ad player hands to AdPlaybackController.createAdInfo and the telrovex ad
 * listeners.
 */
public class AdEvent2 {
}
