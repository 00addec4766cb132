package rental.support;

import mvp.BasePresenter;

/**
 * The presenter of the rentals page: holds the page its load task reports to.
 */
public final class RentalHolder extends BasePresenter {
    public final FragmentRef fragment;

    public RentalHolder(FragmentRef fragment) {
        this.fragment = fragment;
    }
}
