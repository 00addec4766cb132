package live.subscribe.ui;

import static com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHomeTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;

import com.ralsadex.database.impl.room.LiveSubscribeManager;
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

/** Job: a future programme of the live tab is subscribed (stored) and unbooked (removed) through its dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class, qualifiers = "w960dp-h540dp-land-television-mdpi")
public class LiveProgramSubscribeDialogTest {

    @Test
    public void aFutureProgrammeIsSubscribedAndUnbooked() {
        FilterHorizontalGridView2 row = find(EPGLiveFragmentHomeTest.openLiveTab().getView(), FilterHorizontalGridView2.class).get(0);
        // the programme after the next one: at least 30 minutes ahead, its reminder (15 minutes before) is not yet due
        EPGItemView2 next = item(row, 2);
        assertTrue(next.epgData.startDate.getTime() > System.currentTimeMillis());

        clickSubscribeButton(next);
        assertEquals(next.epgData.programId, LiveSubscribeManager.getInstance().queryAllSubscribe().get(0).programId);
        clickSubscribeButton(next);
        assertEquals(0, LiveSubscribeManager.getInstance().queryAllSubscribe().size());
    }

    @Test
    public void backTwiceWithinTheSlideOutSlidesTheDialogOutOnce() {
        FilterHorizontalGridView2 row = find(EPGLiveFragmentHomeTest.openLiveTab().getView(), FilterHorizontalGridView2.class).get(0);
        item(row, 2).performClick();
        AppStart.settle();
        Dialog dialog = LauncherApp.getInstance().playerHelper.currentDialog;
        View panel = dialog.findViewById(R.id.dialog_parent);
        back(dialog);
        Animation slideOut = panel.getAnimation();
        back(dialog); // before the 300 ms slide-out ends
        assertSame("the panel does not jump back and slide out again", slideOut, panel.getAnimation());
        AppStart.settle();
        assertFalse(dialog.isShowing());
    }

    /** BACK as the dialog's window gets it. */
    public static void back(Dialog dialog) {
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static EPGItemView2 item(FilterHorizontalGridView2 row, int position) {
        row.scrollToPosition(position);
        AppStart.settle();
        return (EPGItemView2) row.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void clickSubscribeButton(EPGItemView2 programme) {
        programme.performClick();
        AppStart.settle();
        LauncherApp.getInstance().playerHelper.currentDialog.findViewById(R.id.subscribe_now).performClick();
        AppStart.settle();
    }
}
