/*
 * Keeps an "HH:mm" string of the current local time and pushes each refresh to an optional
 * listener. The constructor formats once, then starts a Timer whose MinuteTickTask calls
 * updateTime again every minute on the timer thread. timeString and listener are shared between
 * that thread and whichever thread sets the listener.
 */
package app.time;

import android.support.v4.media.e_2;

import logging.ErrorLogger;
import id.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

public final class TimeManager {
    /**
     * Called from updateTime on whichever thread runs it, including the Timer thread.
     */
    public OnTimeChangedListener listener;
    public String timeString = "";
    public Timer timer;
    public MinuteTickTask timerTask;

    /**
     * The direct updateTime call runs before a listener can be set, so only timeString sees it;
     * with delay 0 the timer repeats it at once.
     */
    public TimeManager() {
        updateTime();
        timer = new Timer();
        MinuteTickTask minuteTickTask = new MinuteTickTask(this);
        timerTask = minuteTickTask;
        Timer t = timer;
        if (t != null) {
            // Ticks every 60000 ms from construction, not on minute boundaries: started at
            // 14:05:50, the shown time changes at 14:06:50.
            t.schedule(minuteTickTask, 0, 60000L);
        }
    }

    public final void updateTime() {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        Logger.debug("TimeManager", "updateTime time=" + calendar.getTime());
        Date date = calendar.getTime();
        // 24-hour format, e.g. 14:05, in the default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String format = simpleDateFormat.format(date);
        this.timeString = format;
        ErrorLogger.logAppended(e_2.a("updateTime currentTimeString="), this.timeString, "TimeManager");
        // Read once into a local so a change to the field between the check and the call cannot
        // lead to a call on null.
        OnTimeChangedListener onTimeChangedListener = this.listener;
        if (onTimeChangedListener != null) {
            onTimeChangedListener.onTimeChanged(this.timeString);
        }
    }

    public interface OnTimeChangedListener {
        void onTimeChanged(String time);
    }
}
