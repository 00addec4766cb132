package com.ralsadex.waterfall.overseas.ui.setting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer.LayerAboutView;
import com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer.LayerSettingItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Job: About from the left bar shows the version info from the server, and its release log. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
public class VersionActivityTest {

    @Test
    public void versionAndReleaseLogShow() {
        MainActivity main = AppStart.startHome().get();
        SettingActivityTest.find(main.getWindow().getDecorView(), LayerSettingItemView.class).performClick();
        SettingActivityTest.find(main.getWindow().getDecorView(), LayerAboutView.class).performClick();
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(VersionActivity.class.getName(), intent.getComponent().getClassName());
        VersionActivity version = Robolectric.buildActivity(VersionActivity.class, intent).setup().get();
        AppStart.settle();
        assertEquals("Released 2025.10.09", version.updateTimeView.getText().toString());
        version.releaseLogButton.performClick();
        Intent log = Shadows.shadowOf(version).getNextStartedActivity();
        VersionReleaseLogActivity release = Robolectric.buildActivity(VersionReleaseLogActivity.class, log).setup().get();
        AppStart.settle();
        assertEquals("Version 3.2 (2025.10.09)", release.versionTitleView.getText().toString());
        assertEquals("Live TV reminders; faster home screen.", release.versionDesView.getText().toString());
    }
}
