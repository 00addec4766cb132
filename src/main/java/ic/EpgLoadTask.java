package ic;

import com.ralsadex.waterfall.overseas.live.EpgLiveController;

/** Loads the live programme guide in the background (the controller tells its listeners). */
public final class EpgLoadTask implements Runnable {
    public final EpgLiveController controller;
    public final int kind;

    public EpgLoadTask(EpgLiveController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        controller.loadMoreData();
    }
}
