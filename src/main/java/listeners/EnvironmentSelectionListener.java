package listeners;

import android.widget.RadioGroup;

import com.ralsadex.waterfall.overseas.backdoor.BackDoorFragment;
import com.ralsadex.waterfall.overseas.debug.R;

/**
 * Keeps the back door's environment choice in the shared model: checked test button = test
 * environment.
 */
public final class EnvironmentSelectionListener implements RadioGroup.OnCheckedChangeListener {
    public final BackDoorFragment fragment;

    public EnvironmentSelectionListener(BackDoorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        fragment.countryManagerModel.testEnvironment.setValue(checkedId == R.id.rbTest);
    }
}
