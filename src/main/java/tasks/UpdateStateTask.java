package tasks;

import com.ralsadex.waterfall.overseas.ui.privacy.ParentalControlsFragment;

/**
 * Shows one of the parental control states (0 sign in, 1 off, 2 on) on the main thread.
 */
public final class UpdateStateTask implements Runnable {
    public final ParentalControlsFragment fragment;
    public final int state;

    public UpdateStateTask(ParentalControlsFragment fragment, int state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public final void run() {
        fragment.updateState(state);
    }
}
