package com.ralsadex.waterfall.overseas.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHomeTest.press;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.main.fragment.MainFragment;
import com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer.LeftLayerSettingContainView;
import com.ralsadex.waterfall.overseas.ui.setting.MoviesModeActivity;
import com.ralsadex.waterfall.overseas.widget.block.BlockRowContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import config2.ActionFlags;
import localbackend.LocalBackend;

/** The home screen from the start: left bar, tab row, rows; RIGHT along the tabs shows each tab's rows, a tab that failed loads again when home shows again; tabs, sidebar items, target extras, results 11/12. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
public class MainActivityTest {

    @Test
    public void homeShowsLeftBarTabsAndRowsAndFocusAlongTabsSwitchesPage() {
        MainActivity a = AppStart.startHome().get();
        assertNotNull(a.leftIconContainer.getHomeBarItem());
        assertNotNull(a.leftIconContainer.getSearchBarItem());
        assertNotNull(a.leftIconContainer.getLiveBarItem());
        assertNotNull(a.leftIconContainer.getSettingBarItem());
        MainFragment f = (MainFragment) a.homeViewManager.fragmentHost;
        assertEquals("[Home, Live, Movies, Series, Shorts]", texts(f.tabList).toString());
        View row = ((ViewGroup) a.findViewById(R.id.content_list)).getChildAt(0);
        assertEquals("Showcase", ((BlockRowContainer) row).header.getText().toString());
        assertEquals(((View) row.getParent()).getWidth(), row.getWidth());

        press(a, KeyEvent.KEYCODE_DPAD_UP); // to the tab row
        press(a, KeyEvent.KEYCODE_DPAD_RIGHT); // Live
        press(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(2, f.viewPager.getCurrentItem());
        assertTrue(texts(f.currentFragment.getView()).contains("Action"));
        press(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(3, f.viewPager.getCurrentItem());
        assertTrue(texts(f.currentFragment.getView()).contains("Live now"));
    }

    @Test
    public void aTabWhoseLoadFailedLoadsAgainWhenTheHomeIsShownAgain() {
        MainActivity a = AppStart.startHome().get();
        MainFragment f = (MainFragment) a.homeViewManager.fragmentHost;
        int port = LocalBackend.last.port();
        LocalBackend.last.stop(); // the network goes down
        press(a, KeyEvent.KEYCODE_DPAD_UP);
        press(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertFalse(texts(f.currentFragment.getView()).contains("Action"));
        LocalBackend.start(port);
        a.layerLiveView.performClick(); // the live page, then home again
        AppStart.settle();
        a.layerHomeItem.performClick();
        AppStart.settle();
        assertTrue(texts(f.currentFragment.getView()).contains("Action"));
    }

    @Test
    public void sidebarItemsOpenTheirScreens() {
        MainActivity a = AppStart.startHome().get();
        ShadowActivity shadow = Shadows.shadowOf(a);
        while (shadow.getNextStartedActivity() != null) { }
        a.layerSearchItem.performClick();
        assertEquals("com.ralsadex.waterfall.overseas.ui.searchV3.SearchActivity", shadow.getNextStartedActivity().getComponent().getClassName());

        a.layerSettingItem.performClick();
        LeftLayerSettingContainView panel = a.findViewById(R.id.left_layer_setting_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        panel.getUserModeItem().performClick();
        ShadowActivity.IntentForResult mode = shadow.getNextStartedActivityForResult();
        assertEquals(11, mode.requestCode);
        assertEquals(MoviesModeActivity.class.getName(), mode.intent.getComponent().getClassName());
        shadow.getNextStartedActivity();
        panel.itemContainer.getChildAt(1).performClick();
        assertEquals("com.ralsadex.waterfall.overseas.ui.setting.SettingActivity", shadow.getNextStartedActivity().getComponent().getClassName());
        panel.itemContainer.getChildAt(2).performClick();
        assertEquals("com.ralsadex.waterfall.overseas.ui.setting.VersionActivity", shadow.getNextStartedActivity().getComponent().getClassName());

        a.layerLiveView.performClick();
        AppStart.settle();
        assertEquals(1, a.verticalPager.getCurrentItem());
    }

    @Test
    public void targetTabAndTargetSidebarExtrasPickThePage() {
        MainActivity a = AppStart.startHome().get();
        MainFragment f = (MainFragment) a.homeViewManager.fragmentHost;
        a.onNewIntent(new Intent(a, MainActivity.class).putExtra("targetTab", "3"));
        AppStart.settle();
        assertEquals(3, f.viewPager.getCurrentItem());
        assertEquals(0, a.verticalPager.getCurrentItem());

        MainActivity.startForLive(a);
        Intent live = Shadows.shadowOf(a).getNextStartedActivity();
        a.onNewIntent(live);
        AppStart.settle();
        assertEquals(1, a.verticalPager.getCurrentItem());
    }

    @Test
    public void privacyAndModeResultsActAsTheCodeSays() {
        MainActivity a = AppStart.startHome().get();
        assertEquals(a.getString(R.string.privacy_agree_notice_home), ShadowToast.getTextOfLatestToast());

        a.layerSettingItem.performClick();
        ((LeftLayerSettingContainView) a.findViewById(R.id.left_layer_setting_panel)).getUserModeItem().performClick();
        ShadowActivity.IntentForResult request = Shadows.shadowOf(a).getNextStartedActivityForResult();
        MoviesModeActivity modes = Robolectric.buildActivity(MoviesModeActivity.class, request.intent).setup().get();
        modes.applySelectedMode(102);
        AppStart.settle();
        ShadowActivity modeShadow = Shadows.shadowOf(modes);
        Shadows.shadowOf(a).receiveResult(request.intent, modeShadow.getResultCode(), modeShadow.getResultIntent());
        AppStart.settle();
        assertEquals(102, ActionFlags.mode);
        assertEquals(3, a.leftIconContainer.getIconTypeSelect());
        assertEquals("[Kids]", texts(((MainFragment) a.homeViewManager.fragmentHost).tabList).toString());
    }

    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown() && ((TextView) v).length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
