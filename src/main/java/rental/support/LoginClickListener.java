package rental.support;

import android.view.View;

import app.usercenter.UserServiceHolder;

import com.ralsadex.waterfall.overseas.ui.personal.rental.RentalFragment;

/**
 * The sign-in button of the rentals page: opens the account centre; the page reloads once the
 * account listener hears of a sign-in.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final RentalFragment fragment;

    public LoginClickListener(RentalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.getActivity() != null) {
            UserServiceHolder.getInstance().openAccountCenter(fragment.getActivity());
        }
    }
}
