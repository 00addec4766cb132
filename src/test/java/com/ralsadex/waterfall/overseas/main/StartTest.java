package com.ralsadex.waterfall.overseas.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.main.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import config2.ConfigCache;

/** The start: the Application runs, the launcher opens home, which after the privacy notice loads from the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
public class StartTest {

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('|');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void launcherOpensTheLoadedHome() {
        MainActivity main = AppStart.startHome().get();
        assertNotNull("the start's config request was answered", ConfigCache.config);
        assertTrue("privacy agreed", !main.isPrivacyNotShown());
        assertNull("no notice asked again", Shadows.shadowOf(main).getNextStartedActivityForResult());
        StringBuilder shown = new StringBuilder();
        texts(((MainFragment) main.homeViewManager.fragmentHost).tabList, shown);
        assertTrue(shown.toString(), shown.toString().contains("Home|Live|"));
    }
}
