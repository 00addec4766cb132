package main;

import com.ralsadex.waterfall.overseas.main.MainActivity;

import config2.ActionFlags;

public final class ActivityRefreshTask implements Runnable {

    public final MainActivity activity;

    public ActivityRefreshTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        // Every run resets bar item visibility for the current mode.
        activity.updateBarItemVisibility(ActionFlags.mode);
    }
}
