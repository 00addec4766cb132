package com.ralsadex.waterfall.overseas.ui.actorDetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.HorizontalGridView;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import localbackend.LocalBackend;

/** Job: the actor page shows the profile and rows of works; paging right loads more; a work opens its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class, qualifiers = "w960dp-h540dp-land-television-mdpi")
public class ActorDetailActivityTest {

    @Test
    public void profileWorksPagingAndAWorkOpensItsDetail() {
        ActorDetailActivity actor = open();
        ActorDetailView profile = (ActorDetailView) find(actor.worksList.getLayoutManager().findViewByPosition(0));
        assertEquals("Aiko Tan", profile.nameView.getText().toString());
        assertEquals("Aiko Tan, director.", profile.descriptionView.getText().toString());

        HorizontalGridView movies = (HorizontalGridView) find(actor.worksList.getLayoutManager().findViewByPosition(1));
        assertEquals(10, movies.getAdapter().getItemCount());
        actor.worksList.setSelectedPosition(1);
        for (int i = 1; i <= 9; i++) {
            right(actor, movies, i);
        }
        assertEquals(12, movies.getAdapter().getItemCount());

        movies.getLayoutManager().findViewByPosition(9).performClick();
        Intent open = shadowOf(actor).getNextStartedActivity();
        assertEquals(MediaDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("m10", open.getStringExtra("extra_media_id"));
    }

    @Test
    public void anEmptyAnswerToLoadMoreKeepsTheRowAndPagingGoesOn() throws IOException {
        ActorDetailActivity actor = open();
        HorizontalGridView movies = (HorizontalGridView) find(actor.worksList.getLayoutManager().findViewByPosition(1));
        actor.worksList.setSelectedPosition(1);
        for (int i = 1; i <= 7; i++) {
            right(actor, movies, i);
        }
        // the server answers the next page with an empty 200
        int port = LocalBackend.last.port();
        LocalBackend.last.stop();
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        empty.createContext("/", ex -> {
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        empty.start();
        right(actor, movies, 8);
        assertEquals(10, movies.getAdapter().getItemCount());
        empty.stop(0);
        LocalBackend.start(port); // it answers again: the next step loads the page
        right(actor, movies, 9);
        assertEquals(12, movies.getAdapter().getItemCount());
    }

    /** The home's start, then the page of the actor "Aiko Tan" as the app starts it. */
    private static ActorDetailActivity open() {
        MainActivity main = AppStart.startHome().get();
        ActorDetailActivity.start(main, "Aiko Tan", "a7");
        ActorDetailActivity actor = Robolectric.buildActivity(ActorDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        AppStart.settle();
        return actor;
    }

    private static void right(ActorDetailActivity actor, HorizontalGridView row, int position) {
        actor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        row.setSelectedPosition(position);
        AppStart.settle();
    }

    /** The first view under v that is a row of works or the profile. */
    private static View find(View v) {
        if (v instanceof HorizontalGridView && ((ViewGroup) v).getChildAt(0) instanceof ActorDetailView) {
            return ((ViewGroup) v).getChildAt(0);
        }
        if (v instanceof HorizontalGridView) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
