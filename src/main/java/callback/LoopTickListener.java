/*
 * The banner's timer tick: shows the banner's next page.
 */
package callback;

import com.ralsadex.waterfall.overseas.widget.v3.BannerBlockView;

public final class LoopTickListener implements Runnable {

    private final BannerBlockView view;

    public LoopTickListener(BannerBlockView view) {
        this.view = view;
    }

    @Override
    public void run() {
        BannerBlockView.advanceBanner(view);
    }
}
