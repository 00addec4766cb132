/*
 * Receives time changes from TimeManager and posts a ShowErrorTask carrying the time string and
 * the value 2 to the status bar item's handler, so the item updates on that handler's thread
 * rather than the caller's.
 */
package statusbar;

import app.time.TimeManager;

import com.ralsadex.waterfall.overseas.statusbar.widget.statusbaritem.TimeStatusBarItemView;

import tasks.ShowErrorTask;

public final class TimeStatusListener implements TimeManager.OnTimeChangedListener {
    public final TimeStatusBarItemView timeItemView;

    public TimeStatusListener(TimeStatusBarItemView timeStatusBarItemView) {
        timeItemView = timeStatusBarItemView;
    }

    @Override
    public final void onTimeChanged(String time) {
        TimeStatusBarItemView timeStatusBarItemView = timeItemView;
        timeStatusBarItemView.handler.post(new ShowErrorTask(timeStatusBarItemView, time, 2));
    }
}
