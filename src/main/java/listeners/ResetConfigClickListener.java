package listeners;

import android.view.View;

import com.ralsadex.waterfall.overseas.backdoor.BackDoorFragment;

/**
 * Reset: drops the back door's stored choices and restarts the app with the defaults.
 */
public final class ResetConfigClickListener implements View.OnClickListener {
    public final BackDoorFragment fragment;

    public ResetConfigClickListener(BackDoorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.countryManagerModel.preferences.edit().clear().commit();
        BackDoorFragment.finishAppAndRestart(fragment);
    }
}
