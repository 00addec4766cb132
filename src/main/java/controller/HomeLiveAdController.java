package controller;

/**
 * The video ad controller of the live ad block on the home screen (VideoAdControllerFactory
 * WATERFALL_LIVE).
 */
public class HomeLiveAdController extends DefaultVideoAdController {
}
