package com.ralsadex.waterfall.overseas.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.live2.view.EPGFavoriteItem2;
import com.ralsadex.waterfall.overseas.live2.view.EPGItemView2;
import com.ralsadex.waterfall.overseas.main.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.epg2.EpgReportUtils;
import epg.EpgCache;
import jc.ChannelGroups;

/** Job: the live tab loads its groups and programme rows from the server; a channel made favourite joins the favourites group. */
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
        for (ChannelGroups.ChannelGroup group : live.getChannelGroups().groups) {
            if ("Favorites".equals(group.name)) {
                assertEquals("Harbour News 24", group.channels.get(0).channelName);
                return;
            }
        }
        throw new AssertionError("no favourites group");
    }

    /** The program's start, then the home tab row's "Live" tab. */
    public static EPGLiveFragmentHome openLiveTab() {
        // a new process for the app: no live data, controller or subscription store of an earlier test's app
        ic.ChannelDataHolder.presenter = null;
        ic.ChannelDataHolder.channelGroups = null;
        ic.ChannelDataHolder.resumeMedia = null;
        org.robolectric.util.ReflectionHelpers.setStaticField(com.ralsadex.database.impl.room.LiveSubscribeManager.class, "instance", null);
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
