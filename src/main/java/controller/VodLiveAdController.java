package controller;

/**
 * The video ad controller of a live channel played in the VOD player (VideoAdControllerFactory
 * VOD_LIVE).
 */
public class VodLiveAdController extends DefaultVideoAdController {
}
