package com.ralsadex.waterfall.overseas.statusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ralsadex.waterfall.overseas.statusbar.widget.statusbaritem.TimeStatusBarItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Home top bar clock: each minute tick of its TimeManager shows the new "HH:mm" on the item, until it is destroyed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeStatusBarItemViewTest {

    @Test
    public void tickShowsTimeUntilDestroyed() {
        Application app = RuntimeEnvironment.getApplication();
        TimeStatusBarItemView clock = new TimeStatusBarItemView(app);
        shadowOf(Looper.getMainLooper()).idle();

        clock.setText("");
        clock.timeManager.updateTime();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(clock.timeManager.timeString, clock.getText().toString());
        assertEquals(5, clock.getText().length());

        clock.onDestroy();
        assertNull(clock.timeManager.listener);
        assertNull(clock.timeManager.timer);
    }
}
