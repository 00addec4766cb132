package com.ralsadex.waterfall.overseas.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.internal.ads.RecentLiveChannels;
import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.live2.view.EPGFavoriteItem2;
import com.ralsadex.waterfall.overseas.live2.view.EPGItemView2;
import com.ralsadex.waterfall.overseas.live2.view.EPGRowContainerView2;
import com.ralsadex.waterfall.overseas.live2.view.TypedEpgItem2;
import com.ralsadex.waterfall.overseas.main.fragment.MainFragment;
import com.ralsadex.waterfall.overseas.player.EpgPlayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.epg2.EpgReportUtils;
import epg.EpgCache;
import jc.ChannelGroups;

/** Job: the live tab loads its groups and programme rows from the server; a channel made favourite joins the favourites group;
 *  a channel watched full screen is kept among the recent ones; keys move through groups, channels and time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class, qualifiers = "w960dp-h540dp-land-television-mdpi")
public class EPGLiveFragmentHomeTest {

    @Test
    public void groupsAndProgrammesLoadAndAFavouriteJoinsTheFavourites() {
        EPGLiveFragmentHome live = openLiveTab();
        View root = live.getView();
        List<String> groups = new ArrayList<>();
        for (TextView t : find(live.getTypeList(), TextView.class)) {
            groups.add(t.getText().toString());
        }
        assertEquals(Arrays.asList("Recent", "Favorites", "", "News", "Sport", "Movies"), groups);

        EPGItemView2 programme = find(root, EPGItemView2.class).get(0);
        assertEquals("Harbour News 24", programme.epgData.channelName);
        assertTrue("the row starts with the programme on now", EpgReportUtils.isProgramLive(programme.epgData));
        assertEquals(programme.epgData.title, ((TextView) root.findViewById(R.id.channel_name)).getText().toString());

        find(root, EPGFavoriteItem2.class).get(0).performClick();
        AppStart.settle();
        assertEquals("c1", EpgCache.getFavorites().get(0).channelId);
        assertEquals("Harbour News 24", group(live, "Favorites").channels.get(0).channelName);
    }

    @Test
    public void aChannelWhoseFirstFrameShowsIsKeptAmongTheRecent() {
        EPGLiveFragmentHome live = openLiveTab();
        find(live.getView(), EPGItemView2.class).get(0).performClick();
        AppStart.settle();
        // ExoPlayer renders no frame here: its first-frame callback reaches the app's listener as the player delivers it
        ((Player.Listener) ReflectionHelpers.getField(live.getEpgPlayFragment().player.mPlayer, "exoListener")).onRenderedFirstFrame();
        press(live.requireActivity(), KeyEvent.KEYCODE_BACK);
        assertEquals(Collections.singletonList("c1"), RecentLiveChannels.ids());
        // the next time the live tab loads, the channel is in the recent group
        assertEquals("Harbour News 24", group(openLiveTab(), "Recent").channels.get(0).channelName);
    }

    @Test
    public void keysMoveThroughGroupsChannelsAndTime() {
        EPGLiveFragmentHome live = openLiveTab();
        Activity activity = live.requireActivity();
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("Harbour News 24", row(activity).channelName);
        press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("the divider is passed", "Sport", ((TypedEpgItem2) focused(activity)).group.name);
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("the channels follow the group", "Metro Sport", row(activity).channelName);
        press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        press(activity, KeyEvent.KEYCODE_DPAD_UP);
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("Harbour News 24", row(activity).channelName);
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        EPGItemView2 now = (EPGItemView2) focused(activity);
        assertEquals("the next channel's programme on now", "Metro Sport", now.epgData.channelName);
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        EPGItemView2 later = (EPGItemView2) focused(activity);
        assertEquals("Metro Sport", later.epgData.channelName);
        assertEquals(now.epgData.endDate, later.epgData.startDate);
        assertEquals(later.epgData.title, ((TextView) live.getView().findViewById(R.id.channel_name)).getText().toString());
    }

    @Test
    public void theProgrammeChosenOnAnotherChannelPlaysThatChannelFullScreen() {
        EPGLiveFragmentHome live = openLiveTab();
        Activity activity = live.requireActivity();
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        EPGItemView2 programme = (EPGItemView2) focused(activity);
        assertEquals("Metro Sport", programme.epgData.channelName);
        press(activity, KeyEvent.KEYCODE_ENTER);
        EpgPlayFragment player = live.getEpgPlayFragment();
        assertTrue(live.isFullScreen());
        assertEquals("Metro Sport", player.media.title);
        ExoPlayer exo = ReflectionHelpers.getField(player.player.mPlayer, "exoPlayer");
        assertEquals("c2.mp4", exo.getCurrentMediaItem().localConfiguration.uri.getLastPathSegment());
        assertEquals(programme.epgData.title, player.programNameText.getText().toString());
    }

    private static ChannelGroups.ChannelGroup group(EPGLiveFragmentHome live, String name) {
        for (ChannelGroups.ChannelGroup group : live.getChannelGroups().groups) {
            if (name.equals(group.name)) {
                return group;
            }
        }
        throw new AssertionError("no group " + name);
    }

    private static jc.ChannelItem row(Activity activity) {
        View view = focused(activity);
        while (!(view instanceof EPGRowContainerView2)) {
            view = (View) view.getParent();
        }
        return ((EPGRowContainerView2) view).getRowData();
    }

    public static View focused(Activity activity) {
        return activity.getWindow().getDecorView().findFocus();
    }

    /** A remote key as the window delivers it: the views and the unhandled-key listeners, then focus moves where no one took it. */
    public static void press(Activity activity, int code) {
        Object keys = ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(
                activity.getWindow().getDecorView(), "getViewRootImpl"), "mUnhandledKeyManager");
        for (int action = KeyEvent.ACTION_DOWN; action <= KeyEvent.ACTION_UP; action++) {
            KeyEvent event = new KeyEvent(action, code);
            ClassParameter<KeyEvent> arg = ClassParameter.from(KeyEvent.class, event);
            ReflectionHelpers.callInstanceMethod(keys, "preDispatch", arg);
            if (!(boolean) ReflectionHelpers.callInstanceMethod(keys, "preViewDispatch", arg)
                    && !activity.dispatchKeyEvent(event) && action == KeyEvent.ACTION_DOWN && code != KeyEvent.KEYCODE_BACK) {
                int direction = code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN
                        ? View.FOCUS_DOWN : code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : View.FOCUS_RIGHT;
                View next = focused(activity).focusSearch(direction);
                if (next != null) {
                    next.requestFocus(direction);
                }
            }
        }
        AppStart.settle();
    }

    /** The program's start, then the home tab row's "Live" tab. */
    public static EPGLiveFragmentHome openLiveTab() {
        // a new process for the app: no live data, controller or subscription store of an earlier test's app
        ic.ChannelDataHolder.presenter = null;
        ic.ChannelDataHolder.channelGroups = null;
        ic.ChannelDataHolder.resumeMedia = null;
        ReflectionHelpers.setStaticField(com.ralsadex.database.impl.room.LiveSubscribeManager.class, "instance", null);
        ReflectionHelpers.setStaticField(database.OrderDbHelper.class, "instance", null);
        MainFragment home = (MainFragment) AppStart.startHome().get().homeViewManager.fragmentHost;
        home.tabList.setSelectedPosition(1);
        AppStart.settle();
        return (EPGLiveFragmentHome) home.currentFragment;
    }

    public static <T> List<T> find(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return out;
    }
}
