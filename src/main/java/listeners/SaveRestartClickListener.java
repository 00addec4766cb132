package listeners;

import android.view.View;

import com.ralsadex.waterfall.overseas.backdoor.BackDoorFragment;
import com.ralsadex.waterfall.overseas.backdoor.data.CountryInfo;
import com.ralsadex.waterfall.overseas.backdoor.model.CountryManagerModel;

/**
 * Save and restart: stores the chosen country and environment in the back door's preferences,
 * then restarts the app so that they apply.
 */
public final class SaveRestartClickListener implements View.OnClickListener {
    public final BackDoorFragment fragment;
    public final int kind;

    public SaveRestartClickListener(BackDoorFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        CountryManagerModel model = fragment.countryManagerModel;
        CountryInfo country = model.selectedCountry.getValue();
        Boolean testEnvironment = model.testEnvironment.getValue();
        model.preferences.edit()
                .putString(model.selectedCountryKey, country == null ? null : country.toJson())
                .putBoolean(model.testEnvironmentKey, testEnvironment != null && testEnvironment)
                .commit();
        BackDoorFragment.finishAppAndRestart(fragment);
    }
}
