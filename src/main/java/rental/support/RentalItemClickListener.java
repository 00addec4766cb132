package rental.support;

import android.view.View;

import com.ralsadex.waterfall.overseas.bean.pay.RentalData;
import com.ralsadex.waterfall.overseas.ui.personal.rental.RentalItemPresenter;

/**
 * Click on a rental tile: hands its rental to the presenter's item click listener.
 */
public final class RentalItemClickListener implements View.OnClickListener {
    public final RentalItemPresenter presenter;
    public final RentalData rentalData;

    public RentalItemClickListener(RentalItemPresenter presenter, RentalData rentalData) {
        this.presenter = presenter;
        this.rentalData = rentalData;
    }

    @Override
    public final void onClick(View v) {
        if (presenter.itemClickListener != null) {
            presenter.itemClickListener.onItemClick(rentalData);
        }
    }
}
