package controller;

import com.ralsadex.videoad.widget.SurfaceTarget;

/**
 * The video ad controller of the live ad block on the home screen (VideoAdControllerFactory
 * WATERFALL_LIVE): a block that hands it its surface (setSurfaceTarget with true) starts its ads.
 */
public class HomeLiveAdController extends DefaultVideoAdController {

    @Override
    public void setSurfaceTarget(SurfaceTarget target, boolean surfaceAvailable) {
        super.setSurfaceTarget(target, surfaceAvailable);
        if (surfaceAvailable) {
            startAds();
        }
    }
}
