package com.ralsadex.waterfall.overseas.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.RemoteException;

import com.ralsadex.usercenter.TCLUserHelper;
import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import aidl.IUserCenterListener;
import aidl.IUserCenterService;
import app.usercenter.UserServiceHolder;
import localbackend.LocalBackend;

/** Job: forgotten PIN: the server sends a verification code (resend counts down), a failed request can be made again, a wrong code is refused, the right one lets a new PIN be set on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
public class ForgetPasswordActivityTest {

    @Test
    public void serverCodeWithCountdownThenNewPin() {
        MainActivity main = AppStart.startHome().get();
        signIn();
        SetPasswordActivity verify = Robolectric.buildActivity(SetPasswordActivity.class, new Intent(main, SetPasswordActivity.class)
                .putExtra("extra_password_type", "verify_password_type")).setup().get();
        verify.forgotPasswordView.performClick();
        ShadowActivity.IntentForResult open = Shadows.shadowOf(verify).getNextStartedActivityForResult();
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, open.intent).setup().get();
        AppStart.settle();
        assertTrue(forget.countdown > 0 && forget.countdown < 60);
        assertEquals(forget.getString(R.string.mode_forgot_password_resent_time, String.valueOf(forget.countdown)),
                forget.getCodeView.getText().toString());
        assertFalse(forget.getCodeView.isEnabled());

        forget.pinView.setText("000000");
        AppStart.settle();
        assertEquals(forget.getString(R.string.verification_code_incorrect), ShadowToast.getTextOfLatestToast());
        assertFalse(forget.isFinishing());

        // Once the countdown ends, requests fail at the user centre (sign-in run out, its service
        // dying): an error shows, the code can be asked for again, and an entered code is refused.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        TCLUserHelper helper = TCLUserHelper.getInstance();
        helper.cachedUserInfo = null;
        helper.userService = new IUserCenterService.Stub() {
            public void openLogin(String packageName) { }
            public void registerCallback(IUserCenterListener listener) { }
            public void requestUserInfo() throws RemoteException { throw new RemoteException("died"); }
        };
        forget.getCodeView.performClick();
        AppStart.settle();
        assertEquals(forget.getString(R.string.connection_error), ShadowToast.getTextOfLatestToast());
        assertTrue(forget.getCodeView.isEnabled());
        forget.pinView.setText(LocalBackend.last.validCode("u1"));
        AppStart.settle();
        assertEquals(forget.getString(R.string.verification_code_incorrect), ShadowToast.getTextOfLatestToast());
        signIn();

        forget.pinView.setText(LocalBackend.last.validCode("u1"));
        AppStart.settle();
        assertTrue(forget.isFinishing());
        Shadows.shadowOf(verify).receiveResult(open.intent, Shadows.shadowOf(forget).getResultCode(), Shadows.shadowOf(forget).getResultIntent());
        assertEquals(forget.getString(R.string.mode_set_a_new_password), verify.titleView.getText().toString());
        verify.pinView.setText("4321");
        verify.confirmPasswordView.setText("4321");
        AppStart.settle();
        assertTrue(verify.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(verify).getResultCode());
    }

    /** A signed-in user of the user-centre app (absent here), set by test code: its service is up and has the user. */
    private static void signIn() {
        TCLUserHelper helper = TCLUserHelper.getInstance();
        helper.enabledChecked = helper.userCenterEnabled = true;
        helper.userService = new IUserCenterService.Stub() {
            public void openLogin(String packageName) { }
            public void registerCallback(IUserCenterListener listener) { }
            public void requestUserInfo() { }
        };
        helper.cachedUserInfo = new TCLUserHelper.UserInfo2();
        helper.cachedUserInfo.token = "{\"userId\":\"u1\",\"email\":\"u1@example.com\"}";
        helper.cachedUserInfo.timestamp = System.currentTimeMillis();
        UserServiceHolder.getInstance().service = helper;
    }
}
