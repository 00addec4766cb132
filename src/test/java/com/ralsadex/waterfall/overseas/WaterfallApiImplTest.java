package com.ralsadex.waterfall.overseas;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralsadex.database.CacheManager;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.main.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import component.ComponentLoader;
import config2.ActionFlags;

/** Other modules reach the home through the registry's WaterfallApi: wallpaper, cache, tab focus, left bar. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
public class WaterfallApiImplTest {

    @Test
    public void homeApiFromTheRegistry() throws InterruptedException {
        MainActivity main = AppStart.startHome().get();
        WaterfallApi api = ComponentLoader.load(WaterfallApi.class).get();
        assertNotNull("the start created the home's component", api);
        HomeViewManager home = LauncherApp.getInstance().homeViewManager;

        main.wallpaperView.wallpaperView.setImageDrawable(null);
        api.changeWallpaperForCurrentMode();
        AppStart.settle();
        assertNotNull("the mode's wallpaper is shown", main.wallpaperView.wallpaperView.getDrawable());

        File columns = new File(CacheManager.getInstance().getColumnCacheManager(ActionFlags.currentMode,
                RuntimeEnvironment.getApplication()).getFilePath(), "column.obj");
        for (int i = 0; i < 100 && !columns.exists(); i++) {
            Thread.sleep(100);
        }
        assertTrue("home keeps its first page", columns.exists());
        api.deleteCurrentModeCache();
        assertFalse("the mode's cache is gone", columns.exists());

        api.requestTabFocus();
        assertTrue("the tabs have the focus", ((MainFragment) home.fragmentHost).tabList.hasFocus());
        api.spreadHomeLeftBar();
        assertTrue("the left bar is open", home.isLeftBarOpen());
    }
}
