package task;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.usercenter.UserServiceHolder;

import com.ralsadex.waterfall.overseas.ui.personal.rental.RentalFragment;

import rental.support.RentalHolder;

/**
 * Loads the rentals page off the main thread. Rentals belong to an account: without a signed-in
 * account the page asks for sign-in; with one it shows the account's rentals, of which the
 * app keeps none on the device, so the page shows its empty view. kind is the page's load kind.
 */
public final class LoadRentalTask implements Runnable {
    public final RentalHolder holder;
    public final int kind;

    public LoadRentalTask(RentalHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RentalFragment fragment = (RentalFragment) holder.fragment;
        if (fragment.getContext() == null) {
            return;
        }
        boolean loggedIn = UserServiceHolder.getInstance().isLoggedIn(fragment.getContext());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loggedIn) {
                fragment.showEmptyView();
            } else {
                fragment.noLoginView.setVisibility(View.VISIBLE);
                fragment.hideLoading();
            }
        });
    }
}
