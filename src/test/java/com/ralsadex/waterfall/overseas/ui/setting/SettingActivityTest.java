package com.ralsadex.waterfall.overseas.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer.LayerPrivacyView;
import com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer.LayerSettingItemView;
import com.ralsadex.waterfall.overseas.ui.privacy.AdTrackingFragment;
import com.ralsadex.waterfall.overseas.ui.privacy.VideoSoundFragment;
import com.ralsadex.waterfall.overseas.ui.web.WebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Job: the settings centre from the left bar: its tabs, the legal pages from the server, the ad tracking and video sound switches stored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
public class SettingActivityTest {

    @Test
    public void pagesShowAndSwitchesAreStored() {
        MainActivity main = AppStart.startHome().get();
        find(main.getWindow().getDecorView(), LayerSettingItemView.class).performClick();
        find(main.getWindow().getDecorView(), LayerPrivacyView.class).performClick();
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().visible().get();
        AppStart.settle();
        List<String> texts = new ArrayList<>();
        texts(setting.getWindow().getDecorView(), texts);
        assertTrue(texts.containsAll(java.util.Arrays.asList("Legal", "Privacy policy", "Ad tracking", "Video sound")));
        List<String> pages = new ArrayList<>();
        for (int i = 0; i < setting.adapter.getCount(); i++) {
            Object page = setting.adapter.getItem(i);
            if (page instanceof WebFragment) {
                pages.add(Shadows.shadowOf(((WebFragment<?>) page).webView).getLastLoadDataWithBaseURL().data);
            } else if (page instanceof AdTrackingFragment) {
                ((AdTrackingFragment) page).adTrackingOnView.performClick();
            } else if (page instanceof VideoSoundFragment) {
                ((VideoSoundFragment) page).mOffIcon.performClick();
            }
        }
        assertEquals("<h1>Privacy Policy</h1><p>We keep what you allow.</p>", pages.get(1));
        assertEquals(6, pages.size());
        SharedPreferences prefs = setting.getSharedPreferences("sp_name_legal_config", 0);
        assertFalse(prefs.getBoolean("ad_track", true));
        assertFalse(prefs.getBoolean("soundControl", true));
    }

    /** Opened from the privacy notice's terms link (no settings tab), the last tabs still show their own pages. */
    @Test
    public void tabsFromPrivacyNoticeShowTheirPages() {
        MainActivity main = AppStart.startHome().get();
        Intent intent = new Intent(main, SettingActivity.class).putExtra("from_type", false).putExtra("tab_info", "tc");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().visible().get();
        AppStart.settle();
        int videoSound = setting.tabFragment.tabs.size() - 2;
        assertEquals(setting.getString(R.string.video_sound_tab_tittle), setting.tabFragment.tabs.get(videoSound).title);
        setting.tabFragment.tabList.setSelectedPosition(videoSound);
        AppStart.settle();
        assertTrue(setting.adapter.getItem(setting.pager.getCurrentItem()) instanceof VideoSoundFragment);
    }

    public static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    public static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
