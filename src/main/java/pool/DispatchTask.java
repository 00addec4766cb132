/*
 * Runnable that dispatches on kind: 0 binds a BaseActivity to the MessageManager instance, 1
 * reports a focused EPGFavoriteItem2, and any other kind shows the empty view of a RentalHolder's
 * fragment.
 */
package pool;

import com.ralsadex.waterfall.message.MessageManager;
import com.ralsadex.waterfall.overseas.base.BaseActivity;
import com.ralsadex.waterfall.overseas.live2.view.EPGFavoriteItem2;
import com.ralsadex.waterfall.overseas.ui.personal.rental.RentalFragment;

import rental.support.FragmentRef;
import rental.support.RentalHolder;

public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        // The target must have the type its kind expects; otherwise the cast throws when the task
        // runs.
        switch (kind) {
            case 0:
                BaseActivity activity = (BaseActivity) target;
                MessageManager.getInstance().bindTarget(activity);
                break;
            case 1:
                EPGFavoriteItem2.reportFocusedItem((EPGFavoriteItem2) target);
                break;
            default:
                FragmentRef reference = ((RentalHolder) target).fragment;
                // A holder whose fragment is null is skipped; otherwise the reference must be a
                // RentalFragment for the cast to succeed.
                if (reference != null) {
                    ((RentalFragment) reference).showEmptyView();
                    break;
                }
                break;
        }
    }

    public DispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
