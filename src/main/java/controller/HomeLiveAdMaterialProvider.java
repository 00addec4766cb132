package controller;

import adcontroller.AdRenderer;

/**
 * The ad renderer of the home live ad block: the ad server's live tag for the block's live ad
 * stream, as the live player's pre-roll (AdRenderer).
 */
public class HomeLiveAdMaterialProvider extends AdRenderer {
}
