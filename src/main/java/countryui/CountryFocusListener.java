package countryui;

import android.view.View;

import com.ralsadex.waterfall.overseas.backdoor.view.CountryPresenter;

/**
 * Marks the focused country row as selected, so that its state drawable shows it.
 */
public final class CountryFocusListener implements View.OnFocusChangeListener {
    public final CountryPresenter presenter;
    public final View itemView;

    public CountryFocusListener(CountryPresenter presenter, View itemView) {
        this.presenter = presenter;
        this.itemView = itemView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        itemView.setSelected(hasFocus);
    }
}
