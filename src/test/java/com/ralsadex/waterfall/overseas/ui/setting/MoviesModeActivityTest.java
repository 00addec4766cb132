package com.ralsadex.waterfall.overseas.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.ralsadex.usercenter.TCLUserHelper;
import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer.LayerSettingItemView;
import com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer.LayerUserModeView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import aidl.IUserCenterListener;
import aidl.IUserCenterService;
import app.usercenter.UserServiceHolder;
import config2.ActionFlags;
import dialog.ConfirmDialog;

/** Job: the mode screen from the left bar asks for a new PIN, then switches to kids mode and home follows the returned mode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
public class MoviesModeActivityTest {

    @Test
    public void kidsModeIsChosenBehindThePin() {
        MainActivity main = AppStart.startHome().get();
        SettingActivityTest.find(main.getWindow().getDecorView(), LayerSettingItemView.class).performClick();
        SettingActivityTest.find(main.getWindow().getDecorView(), LayerUserModeView.class).performClick();
        ShadowActivity.IntentForResult open = Shadows.shadowOf(main).getNextStartedActivityForResult();
        MoviesModeActivity mode = Robolectric.buildActivity(MoviesModeActivity.class, open.intent).setup().get();
        AppStart.settle();
        mode.kidsMenu.performClick();
        ShadowActivity.IntentForResult pin = Shadows.shadowOf(mode).getNextStartedActivityForResult();
        assertEquals("set_password_type", pin.intent.getStringExtra("extra_password_type"));
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, pin.intent).setup().get();
        set.pinView.setText("2468");
        set.confirmPasswordView.setText("2468");
        AppStart.settle();
        Shadows.shadowOf(mode).receiveResult(pin.intent, Shadows.shadowOf(set).getResultCode(), Shadows.shadowOf(set).getResultIntent());
        AppStart.settle();

        mode.kidsMenu.performClick();
        assertTrue(mode.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(mode).getResultCode());
        assertEquals(102, Shadows.shadowOf(mode).getResultIntent().getIntExtra("mode", 0));
        Shadows.shadowOf(main).receiveResult(open.intent, Activity.RESULT_OK, Shadows.shadowOf(mode).getResultIntent());
        AppStart.settle();
        assertEquals(102, ActionFlags.mode);
    }

    /** With the user centre on the TV, a user not signed in is sent there to sign in; its login broadcast lets kids mode ask for a new PIN, and no longer reaches the screen once it is closed. */
    @Test
    public void signingInAtTheUserCentreUnlocksKidsMode() {
        MainActivity main = AppStart.startHome().get();
        boolean[] loginOpened = new boolean[1];
        userCentreInstalled(loginOpened);
        SettingActivityTest.find(main.getWindow().getDecorView(), LayerSettingItemView.class).performClick();
        SettingActivityTest.find(main.getWindow().getDecorView(), LayerUserModeView.class).performClick();
        ActivityController<MoviesModeActivity> controller = Robolectric.buildActivity(MoviesModeActivity.class,
                Shadows.shadowOf(main).getNextStartedActivityForResult().intent).setup();
        MoviesModeActivity mode = controller.get();
        AppStart.settle();
        mode.kidsMenu.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        assertTrue(loginOpened[0]);

        // the user centre's login screen is in front; the user signs in and it tells the apps
        controller.pause();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.ralsadex.usercenter.userloginsucess"));
        AppStart.settle();
        controller.resume();
        AppStart.settle();
        mode.kidsMenu.performClick();
        ShadowActivity.IntentForResult pin = Shadows.shadowOf(mode).getNextStartedActivityForResult();
        assertNotNull(pin);
        assertEquals("set_password_type", pin.intent.getStringExtra("extra_password_type"));

        // once the screen is closed, a later login no longer reaches it
        mode.onBackPressed();
        controller.pause().stop().destroy();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.ralsadex.usercenter.userloginsucess"));
        AppStart.settle();
        assertFalse(LauncherApp.getInstance().appConfig.activityList.contains(mode));
    }

    /**
     * The host's part: the user-centre app is on the TV (absent at this start, so the app's choice of account service
     * is made again) and its service answers the bind; no one is signed in there yet.
     */
    private static void userCentreInstalled(boolean[] loginOpened) {
        PackageInfo userCentre = new PackageInfo();
        userCentre.packageName = "com.ralsadex.usercenter";
        userCentre.applicationInfo = new ApplicationInfo();
        userCentre.applicationInfo.packageName = userCentre.packageName;
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(userCentre);
        IUserCenterService service = new IUserCenterService.Stub() {
            {
                attachInterface(this, "com.ralsadex.usercenter.aidl.IUserCenterService");
            }

            public void openLogin(String packageName) {
                loginOpened[0] = true;
            }

            public void registerCallback(IUserCenterListener listener) { }

            public void requestUserInfo() { }
        };
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.ralsadex.usercenter.UserCenterService").setPackage(userCentre.packageName),
                new ComponentName(userCentre.packageName, "UserCenterService"), service.asBinder());
        TCLUserHelper.getInstance().cachedUserInfo = new TCLUserHelper.UserInfo2();
        TCLUserHelper.getInstance().cachedUserInfo.token = "{\"loginState\":\"0\"}";
        TCLUserHelper.getInstance().cachedUserInfo.timestamp = System.currentTimeMillis();
        UserServiceHolder.getInstance().service = null;
    }

    /** Each test is a new start of the app, but the JVM keeps the account service the last one chose. */
    @After
    public void forgetAccountService() {
        UserServiceHolder.instance = null;
        TCLUserHelper.instance = null;
    }
}
