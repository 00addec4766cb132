package z7;

import com.ralsadex.waterfall.overseas.widget.v3.vastAd.LiveAdvertiseBlockView;

/**
 * The delayed ad setup a live ad block posts (kind 1 for a block built with its data, 2 for a
 * plain one); both kinds run the same setup.
 */
public final class SetupAdTask implements Runnable {
    public final LiveAdvertiseBlockView view;
    public final int kind;

    public SetupAdTask(LiveAdvertiseBlockView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        LiveAdvertiseBlockView.runSetupAd(view);
    }
}
