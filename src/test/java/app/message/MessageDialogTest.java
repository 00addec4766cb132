package app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.ralsadex.waterfall.message.MessageManager;
import com.ralsadex.waterfall.message.data.MessageInfo;
import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** Job: a message over home counts down and closes; confirm opens the title's detail; "don't show again" keeps it away. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class, qualifiers = "w960dp-h540dp-land-television-mdpi")
public class MessageDialogTest {

    @Test
    public void aMessageCountsDownOpensTheDetailAndIsNotShownAgain() {
        Activity home = AppStart.startHome().get();
        MessageDialog dialog = show();
        assertEquals("The Quiet Harbour is new", dialog.describeText.getText().toString());
        assertEquals("3s", dialog.countDownText.getText().toString());
        idle(1);
        assertEquals("2s", dialog.countDownText.getText().toString());
        idle(3);
        assertFalse("closed when the count is over", dialog.isShowing());

        dialog = show();
        dialog.checkBox.requestFocus();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        dialog.confirmButton.performClick();
        idle(0);
        Intent detail = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals("tcl://com.ralsadex.waterfall.overseas.detail", detail.getDataString());
        assertEquals(MediaDetailActivity.class.getName(), home.getPackageManager().resolveActivity(detail, 0).activityInfo.name);
        assertEquals("m1", detail.getStringExtra("extra_media_id"));
        assertEquals("1", detail.getStringExtra("extra_media_level"));
        assertEquals("msg-m1", home.getSharedPreferences("message_config", 0).getString("disable_pop_id", null));
        assertFalse(MessageManager.getInstance().show(info()));
    }

    private static MessageInfo info() {
        MessageInfo info = new MessageInfo();
        info.setMessageId("msg-m1");
        info.setType(3);
        info.setDescription("The Quiet Harbour is new");
        info.setDuration(3);
        info.setVideoId("m1");
        info.setLevel("1");
        return info;
    }

    private static MessageDialog show() {
        assertTrue(MessageManager.getInstance().show(info()));
        ShadowLooper.idleMainLooper();
        return (MessageDialog) MessageManager.getInstance().current;
    }

    private static void idle(int seconds) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
