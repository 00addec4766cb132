/*
 * Stand-in for showing the home block ads of a browse page when its ad task fires (ad services are
 * not rebuilt here): there is no ad to fill the blocks, so the rows stay as they are.
 */
package zd;

import com.ralsadex.waterfall.overseas.main.fragment.CustomBrowseFragment;

public final class AdShowCallback implements Runnable {

    public final CustomBrowseFragment fragment;

    public AdShowCallback(CustomBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
    }
}
