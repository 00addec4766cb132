package adslot;

import com.ralsadex.videoad.widget.SurfaceTarget;

/**
 * A home row that can take an inline video ad: whether it can show one now, how near it is to the
 * screen centre (smaller comes first) and the surface the ad plays on.
 */
public interface AdSlot {
    boolean canShowAd();

    int adPriority();

    SurfaceTarget getAdSurfaceTarget();
}
