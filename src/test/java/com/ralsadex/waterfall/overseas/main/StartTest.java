package com.ralsadex.waterfall.overseas.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.privacy.PrivacyNoticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The start: the Application runs, the launcher activity asks for the privacy notice, agreeing brings the home back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
public class StartTest {

    @Test
    public void launcherOpensPrivacyNoticeAndAgreeingReturnsToHome() {
        AppStart.StartApplication.createStartupProvider();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        settle();
        ShadowActivity shadow = Shadows.shadowOf(main.get());
        ShadowActivity.IntentForResult notice = shadow.getNextStartedActivityForResult();
        assertNotNull("the first start asks for the privacy notice", notice);
        assertEquals(PrivacyNoticeActivity.class.getName(), notice.intent.getComponent().getClassName());

        PrivacyNoticeActivity privacy = Robolectric.buildActivity(PrivacyNoticeActivity.class, notice.intent).setup().get();
        privacy.findViewById(R.id.agree_btn).performClick();
        settle();
        View adsAgree = privacy.findViewById(R.id.agree_btn_another);
        if (adsAgree != null && adsAgree.isShown()) {
            adsAgree.performClick();
        }
        ShadowActivity privacyShadow = Shadows.shadowOf(privacy);
        assertTrue(privacy.isFinishing());
        assertEquals(Activity.RESULT_OK, privacyShadow.getResultCode());
        assertTrue(privacyShadow.getResultIntent().getBooleanExtra("agree", false));

        shadow.receiveResult(notice.intent, privacyShadow.getResultCode(), privacyShadow.getResultIntent());
        settle();
        assertTrue(main.get().findViewById(android.R.id.content).isShown());
        assertEquals(null, shadow.getNextStartedActivityForResult());
    }

    private static void settle() {
        for (int i = 0; i < 10; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
