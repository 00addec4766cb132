package com.ralsadex.waterfall.overseas.main.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.widget.block.BlockRowContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

import config.UrlConfig;

/** The first tab's page 1 is cached and shown on the next start while no server answers; the shipped tabs when none answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
public class MainFragmentTest {

    @Test
    public void firstTabPageOneIsShownFromTheCacheOnTheNextStart() {
        AppStart.startHome();
        noServer();
        MainActivity next = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        AppStart.settle();
        CustomBrowseFragment home = CustomBrowseFragmentTest.home(next);
        assertEquals(8, home.contentList.getAdapter().getItemCount());
        assertEquals("Showcase", ((BlockRowContainer) home.contentList.getChildAt(0)).header.getText().toString());
    }

    @Test
    @Config(application = NoServerApplication.class)
    public void shippedTabsShowWhenNoServerAnswers() {
        MainActivity a = AppStart.startHome().get();
        assertEquals("[Home, Movies, Series]",
                com.ralsadex.waterfall.overseas.main.MainActivityTest.texts(((MainFragment) a.homeViewManager.fragmentHost).tabList).toString());
    }

    static void noServer() {
        ShadowSystemProperties.override("debug.waterfall.host", "http://127.0.0.1:1");
        UrlConfig.initUrls();
    }

    /** The app with its host setting pointed at a port where nothing answers. */
    public static class NoServerApplication extends AppStart.StartApplication {
        @Override
        protected void attachBaseContext(android.content.Context base) {
            super.attachBaseContext(base);
            ShadowSystemProperties.override("debug.waterfall.host", "http://127.0.0.1:1");
        }
    }
}
