package app.message;

import static com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHomeTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralsadex.database.impl.room.LiveSubscribeManager;
import com.ralsadex.waterfall.message.MessageManager;
import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHome;
import com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHomeTest;
import com.ralsadex.waterfall.overseas.live2.view.EPGItemView2;
import com.ralsadex.waterfall.overseas.live2.view.FilterHorizontalGridView2;
import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia;
import com.ralsadex.waterfall.overseas.player.v2.MediaPlayerActivity;
import com.ralsadex.waterfall.overseas.player.v2.data.PlayerMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Job: a booked programme is reminded 15 minutes (the configured time) before it starts; Watch now plays its channel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class, qualifiers = "w960dp-h540dp-land-television-mdpi")
public class SubscribeReminderDialogTest {

    @Test
    public void aBookedProgrammeIsRemindedBeforeItStartsAndWatchNowPlaysIt() {
        EPGLiveFragmentHome live = EPGLiveFragmentHomeTest.openLiveTab();
        FilterHorizontalGridView2 row = find(live.getView(), FilterHorizontalGridView2.class).get(0);
        row.scrollToPosition(2);
        AppStart.settle();
        // the programme after the next one starts at least 30 minutes ahead: its reminder is still to come
        EPGItemView2 next = (EPGItemView2) row.findViewHolderForAdapterPosition(2).itemView;
        next.performClick();
        AppStart.settle();
        LauncherApp.getInstance().playerHelper.currentDialog.findViewById(R.id.subscribe_now).performClick();
        long untilReminder = next.epgData.startDate.getTime() - 15 * 60_000L - System.currentTimeMillis();

        idle(untilReminder - 60_000L);
        assertFalse(MessageManager.getInstance().isMessageShow());
        idle(120_000L);
        SubscribeReminderDialog dialog = (SubscribeReminderDialog) MessageManager.getInstance().current;
        assertEquals(next.epgData.programName + " starts in 15 min", ((TextView) dialog.findViewById(R.id.subscribe_remind)).getText().toString());
        assertEquals("the reminded booking is done", 0, LiveSubscribeManager.getInstance().queryAllSubscribe().size());

        dialog.findViewById(R.id.subscribe_go_play).performClick();
        Intent player = Shadows.shadowOf(live.requireActivity()).getNextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), player.getComponent().getClassName());
        WaterfallMedia channel = (WaterfallMedia) ((PlayerMedia) player.getParcelableExtra("player_media")).media;
        assertEquals("c1", channel.videoId);
        assertEquals("book", channel.releaseDate);
    }

    private static void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
