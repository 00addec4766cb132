/*
 * Prepares one ad of a loaded pod: an ad whose media file has a URL becomes prepared, else
 * failed. A cancelled task leaves its ad as it is.
 */
package vastloader;

import com.ralsadex.ff.component.media.ima.api.VastRequest;
import com.ralsadex.ff.component.media.ima.tcl.data.VideoAdInfo;
import com.ralsadex.ff.component.overseabase.base.util.Logger;

public class AdLoadTask implements Runnable {
    public final int adIndex;
    public final VastRequest target;
    private final VideoAdInfo adInfo;
    private volatile boolean cancelled;

    public AdLoadTask(VideoAdInfo adInfo) {
        this.adInfo = adInfo;
        this.adIndex = adInfo.getAdIndex();
        this.target = adInfo.getFrom();
    }

    public void cancel(VastRequest request, String reason) {
        if (request == target) {
            cancelled = true;
            Logger.i("AdLoadTask", "cancel " + adIndex + ": " + reason);
        }
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        boolean playable = adInfo.getMediaFile() != null && adInfo.getMediaFile().check();
        adInfo.setState(playable ? VideoAdInfo.STATE_PREPARED : VideoAdInfo.STATE_FAILED);
    }
}
