package tasks;

import com.ralsadex.waterfall.overseas.widget.ad.AdAttachableRowContainerView;

/**
 * Takes the inserted ad item out of a home row once the row's layout pass is over (kind 1).
 */
public final class AdRemoveTask implements Runnable {
    public final AdAttachableRowContainerView row;
    public final int kind;

    public AdRemoveTask(AdAttachableRowContainerView row, int kind) {
        this.row = row;
        this.kind = kind;
    }

    @Override
    public void run() {
        row.removeAdItem();
    }
}
