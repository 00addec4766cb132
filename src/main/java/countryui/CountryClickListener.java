package countryui;

import android.view.View;

import com.ralsadex.waterfall.overseas.backdoor.data.CountryInfo;
import com.ralsadex.waterfall.overseas.backdoor.view.CountryPresenter;

/**
 * Choosing a country row makes it the back door's selected country.
 */
public final class CountryClickListener implements View.OnClickListener {
    public final CountryPresenter presenter;
    public final CountryInfo countryInfo;

    public CountryClickListener(CountryPresenter presenter, CountryInfo countryInfo) {
        this.presenter = presenter;
        this.countryInfo = countryInfo;
    }

    @Override
    public final void onClick(View view) {
        presenter.getCountryManagerModel().selectedCountry.setValue(countryInfo);
    }
}
