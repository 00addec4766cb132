package live.subscribe.ui;

import static com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHomeTest.find;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ralsadex.database.impl.room.LiveSubscribeManager;
import com.ralsadex.database.impl.room.enity.LiveSubscribe;
import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHomeTest;
import com.ralsadex.waterfall.overseas.live2.view.EPGItemView2;
import com.ralsadex.waterfall.overseas.live2.view.FilterHorizontalGridView2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;

import jc.ProgramInfo;
import subscribe.SubscribeDialog;

/** Job: booking a programme at the time of a booked one asks which to keep; past the configured maximum nothing is booked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class, qualifiers = "w960dp-h540dp-land-television-mdpi")
public class SubscribeConflictDialogTest {

    @Test
    public void aProgrammeAtTheTimeOfABookedOneAsksWhichToKeep() {
        EPGItemView2 next = nextProgramme();
        book("Match Day Live", next.epgData.startDate.getTime(), next.epgData.endDate.getTime());

        next.performClick();
        AppStart.settle();
        SubscribeDialog dialog = LauncherApp.getInstance().playerHelper.currentDialog;
        assertEquals("Match Day Live is booked at the same time. Replace it with " + next.epgData.programName + "?",
                ((TextView) dialog.findViewById(R.id.book_conflict_remind)).getText().toString());
        dialog.findViewById(R.id.conflict_replace).performClick();
        AppStart.settle();
        List<LiveSubscribe> booked = LiveSubscribeManager.getInstance().queryAllSubscribe();
        assertEquals(1, booked.size());
        assertEquals(next.epgData.programId, booked.get(0).programId);
    }

    @Test
    public void pastTheConfiguredMaximumNothingIsBooked() {
        EPGItemView2 next = nextProgramme();
        for (int day = 1; day <= 10; day++) {
            book("Day " + day, next.epgData.startDate.getTime() + day * 86_400_000L, next.epgData.endDate.getTime() + day * 86_400_000L);
        }
        next.performClick();
        AppStart.settle();
        LauncherApp.getInstance().playerHelper.currentDialog.findViewById(R.id.subscribe_now).performClick();
        AppStart.settle();
        assertEquals("You can book up to 10 programmes", ShadowToast.getTextOfLatestToast());
        assertEquals(10, LiveSubscribeManager.getInstance().queryAllSubscribe().size());
    }

    /** The live tab from the start, and the first channel's programme after the next one: it starts at least 30
     *  minutes ahead, so no reminder (due 15 minutes before the start) takes a booking away during the test. */
    private static EPGItemView2 nextProgramme() {
        FilterHorizontalGridView2 row = find(EPGLiveFragmentHomeTest.openLiveTab().getView(), FilterHorizontalGridView2.class).get(0);
        row.scrollToPosition(2);
        AppStart.settle();
        return (EPGItemView2) row.findViewHolderForAdapterPosition(2).itemView;
    }

    /** A booking made earlier on another channel. */
    private static void book(String name, long start, long end) {
        ProgramInfo other = new ProgramInfo();
        other.videoId = "c2";
        other.programId = "c2_" + start / 60_000L;
        other.programName = name;
        other.licenseName = "Metro Sport";
        other.startDate = new Date(start);
        other.endDate = new Date(end);
        LauncherApp.getInstance().playerHelper.subscribe(other);
    }
}
