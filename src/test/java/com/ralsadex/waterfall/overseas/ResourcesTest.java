package com.ralsadex.waterfall.overseas;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void appResourcesLoadFromTheBuiltApk() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.ralsadex.waterfall.overseas", app.getPackageName());
        assertEquals("Movie Ark", app.getString(R.string.app_name));
    }
}
