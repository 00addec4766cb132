/*
 * Base class for the app's screens: it gives each subclass a lifecycle that builds its view and
 * presenter, tracks live instances per class, and shares one broadcast-driven LauncherModel. It
 * also gates data loading behind a privacy notice. onCreate registers the instance in the static
 * activityGroups map, then calls initBeforeView, setContentView, createPresenter and
 * initAfterModel in that order. It then either starts PrivacyNoticeActivity or calls loadData and
 * reportLaunchIfNeeded. The notice's result comes back through onActivityResult, which decides
 * whether to load data, replay a pending click, offer movies mode or send the user to
 * MainActivity. onDestroy unregisters the instance, and the last instance to go tears down the
 * shared model and its receiver.
 */
package com.ralsadex.waterfall.overseas.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import mvp.BasePresenter;

import com.google.gson.Gson;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.LauncherModel;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.ConfigInfo;
import com.ralsadex.waterfall.overseas.bi.BIReporter;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.player.v2.MediaPlayerActivity;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailActivity;
import com.ralsadex.waterfall.overseas.ui.privacy.PrivacyNoticeActivity;
import com.ralsadex.waterfall.overseas.ui.privacy.SingleFragmentActivity;
import com.ralsadex.waterfall.overseas.ui.setting.MoviesModeActivity;

import id.Logger;
import id.SpUtils;
import util.TaskExecutor;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import lb.BaseView;

import playback.Toggleable;

import config2.ActionFlags;
import config2.AgreeTasks;
import config2.ConfigCache;

import app.usercenter.MoviesModeManager;

import pool.ActivityPool;
import pool.DispatchTask;
import pool.TextKey;

import analytics.AnalyticsHelper;

import agreement.AgreementUtils;
import common.DateUtils;

/**
 * T is the presenter type that createPresenter returns; the class also acts as a LauncherModel
 * listener from onCreate until onDestroy.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView, Toggleable, LauncherModel.LauncherStateListener {
    private static final String TAG = "Water.BaseActivity";
    private static final String PRIVACY_TAG = "PrivacyUtil";
    /**
     * SharedPreferences file that holds the privacy flags below; it is always read and written
     * through the application context, never the activity's.
     */
    private static final String SP_FILE_LEGAL_CONFIG = "sp_name_legal_config";
    /**
     * Stored as an int: 0 (the default when absent) means the first-run notice has not been
     * handled yet, and 1 means it has.
     */
    private static final String SHARE_FLAG_PRIVACY_RE_SHOWN = "privacy_re_shown";
    /**
     * Written as 0 after a repeat notice in showPrivacyIfNeeded, or as a derived number when a
     * player screen is declined in onActivityResult.
     */
    private static final String PRIVACY_CANCEL_UI_NUMBER = "privacyNumber";
    /**
     * Read with a default of -1 in showCmpDialog, so an absent value counts as -1 rather than any
     * real status.
     */
    private static final String PRIVACY_CMP_SELECT_STATUS = "privacyCmpSelectStatus";
    private static final String KEY_VIDEO_ID = "videoId";
    private static final String KEY_FROM = "from";
    /**
     * Every privacy and CMP notice is started with this code, and onActivityResult only handles
     * results that carry it.
     */
    private static final int REQUEST_CODE_PRIVACY = 12;
    private static final int REQUEST_CODE_SYSTEM = 11;
    /**
     * Threshold on AgreementUtils.getPrivacyNumber(): values of 2 or more make MainActivity show
     * the notice again.
     */
    private static final int PRIVACY_CANCEL_NUMBER = 2;
    private static final String KV_KEY_ENTERSOURCE = "enterSource";
    private static final String KV_KEY_TARGETSPACE = "targetSpace";
    private static final String KV_KEY_PRIVACYPOP = "privacyPop";
    private static final String KV_KEY_LAUNCHERPAGE = "launcherPage";
    private static final String SOURCE_FROM_ICON = "appIcon";
    private static final String SOURCE_FROM_REMOTE = "control";

    /**
     * Assigned in onCreate from createPresenter(), after setContentView, so it is still null
     * inside initBeforeView.
     */
    public T presenter;
    /**
     * Refers to the single model held in LauncherApp; onDestroy nulls it on the instance that
     * tears the model down.
     */
    public LauncherModel launcherModel;
    /**
     * Bound to the main looper, so posted work runs on the UI thread; onDestroy removes all its
     * pending callbacks.
     */
    public Handler mainHandler;
    /** The main-thread handler under the name the screens of the other base version read. */
    public Handler handler;

    /**
     * 用以管理各项目中 Activity 的生命周期.
     */
    public static final HashMap<TextKey, ActivityPool> activityGroups = new HashMap<>();

    /**
     * The handler is created in the constructor rather than onCreate, so postDelayed3 works as
     * soon as the object exists.
     */
    public BaseActivity() {
        handler = mainHandler = new Handler(Looper.getMainLooper());
    }

    /** The content layout; screens of the other base version give it as getLayoutResId. */
    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    public abstract T createPresenter();

    /** The screens' view set-up hooks (one name per screen family); each runs once, after the content view is set. */
    public void setupViews() { }

    public void initView() { }

    public void initViews() { }

    public void initContent() { }

    /** Whether the screen needs a signed-in user; none does unless it says so. */
    public boolean isLoginRequired(Context context) {
        return false;
    }

    /** Whether the screen shows the launcher's status bar. */
    public boolean shouldShowStatusBar(Context context) {
        return false;
    }

    /**
     * Decided by the runtime type, so subclasses of MainActivity also count as the main page.
     */
    public boolean isMainPage()
    {
        return this instanceof MainActivity;
    }

    /**
     * The steps must stay in this order: register the instance, build the view, create the
     * presenter, attach the shared model, then either show the privacy notice or load data.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getActivityKey builds a fresh TextKey on each call, so the HashMap lookups rely on
        // TextKey's equals and hashCode over the canonical class name.
        TextKey activityKey = getActivityKey();
        if (activityGroups.get(activityKey) == null) {
            ActivityPool activities = new ActivityPool();
            activities.activities.add(this);
            activityGroups.put(activityKey, activities);
        } else {
            activityGroups.get(activityKey).activities.add(this);
        }

        // The count includes this instance, so a third live instance of the same class makes the
        // pool finish one of its members.
        TextKey currentKey = getActivityKey();
        if (activityGroups.get(currentKey) != null) {
            ActivityPool activities = activityGroups.get(currentKey);

            // 同一 Activity 实例过多时关闭其中一个
            if (activities.count() > 2) {
                activities.acquire().finish();
            }
        }

        // initBeforeView runs before setContentView, and a layout id of 0 skips setContentView,
        // leaving a subclass to set its own content.
        initBeforeView();
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        presenter = createPresenter();
        setupViews(); initView(); initViews(); initContent();

        // Only a toast; startup continues offline.
        if (!DateUtils.isNetworkConnected(this)) {
            Toast.makeText(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }

        // The first activity to be created builds the shared model and registers it as a receiver
        // on the application context, so that registration outlives any one activity.
        launcherModel = LauncherApp.getInstance().launcherModel;
        if (launcherModel == null) {
            launcherModel = new LauncherModel();
            LauncherApp.getInstance().launcherModel = launcherModel;
            // initialize receiver
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction("tcl.sys.intent.action.ENTER_HOME");
            filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            LauncherApp.getInstance().application.registerReceiver(launcherModel, filter);
        }
        // Every instance listens, including the one that just created the model.
        launcherModel.addListener(this);
        initAfterModel();

        // SingleFragmentActivity never triggers the notice here. When showPrivacyIfNeeded returns
        // true, loadData and launch reporting wait until onActivityResult handles the notice's
        // result.
        if (!(this instanceof SingleFragmentActivity) && (showPrivacyIfNeeded(this))) {
            // will show privacy
        } else {
            loadData();
            reportLaunchIfNeeded();
        }
    }


    /**
     * Unregisters this instance and shares out the teardown. Only when the last tracked activity
     * of any class is gone is the receiver unregistered and the shared model dropped; otherwise
     * this instance only stops listening.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops delayed work, such as the DispatchTask from onResume, so it cannot run after
        // destruction.
        if (mainHandler != null)
            mainHandler.removeCallbacksAndMessages(null);

        TextKey activityKey = getActivityKey();
        if (activityGroups.get(activityKey) != null) {
            ActivityPool activities = activityGroups.get(activityKey);
            activities.activities.remove(this);

            // Empty pools are removed, so activityGroups.isEmpty() means that no tracked activity
            // remains.
            if (activities.count() == 0) {
                activityGroups.remove(activityKey);
            }
        }

        // The receiver is unregistered through the same application context it was registered with
        // in onCreate.
        if (activityGroups.isEmpty()) {
            if (LauncherApp.getInstance().launcherModel != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    unregisterActivityLifecycleCallbacks(launcherModel);
                }
                Context context = LauncherApp.getInstance().application;
                context.unregisterReceiver(launcherModel);
                if (launcherModel != null) {
                    if (launcherModel.listeners != null) {
                        launcherModel.listeners.clear();
                    }
                }
                launcherModel = null;
                LauncherApp.getInstance().launcherModel = null;
            }
        } else {
            // Other activities still use the model, so only this listener is removed and the model
            // stays registered.
            if (launcherModel != null) {
                launcherModel.removeListener(this);
            }
        }
    }

    /**
     * Keyed by canonical class name: two instances of the same subclass share one pool, and
     * different subclasses never do.
     */
    public final TextKey getActivityKey() {
        return new TextKey(getClass().getCanonicalName());
    }

    /**
     * Called on every return to the foreground; the listener is added again in case another
     * instance's teardown has cleared the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs a DispatchTask for this activity 200 ms later on the main thread; onDestroy cancels
        // it if it is still pending.
        postDelayed3(new DispatchTask(this, 0), 200);

        if (launcherModel != null) {
            launcherModel.addListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Hook called after the instance is registered but before the layout and presenter exist.
     */
    public void initBeforeView() {

    }

    /**
     * Hook called once the shared LauncherModel is attached, before the privacy decision.
     */
    public void initAfterModel() {

    }

    /**
     * Called from onCreate when no first-run notice is shown; otherwise it is called from
     * onActivityResult after the user answers.
     */
    public void loadData() {

    }

    /**
     * Called only from onActivityResult, just before loadData, when no click is pending.
     */
    public void initAfterAgree() {

    }

    /**
     * 隐私弹窗无需展示时, 回调 onCmpChecked.
     */
    @Override
    public final void onPrivacyChecked(boolean cmpAgreed) {
        // Listener callback from the model. For MainActivity a repeat notice may be started while
        // showPrivacyIfNeeded still returns false, so onCmpChecked can run alongside that notice.
        if (!showPrivacyIfNeeded(this)) {
            onCmpChecked(cmpAgreed);
        }
    }

    public void onCmpChecked(boolean cmpAgreed){}

    /**
     * 跳转到 MainActivity, 并忽略启动上报.
     */
    public final void startMainActivity() {
        // The ignoreReport extra is set for MainActivity to read; this class never reads it.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("ignoreReport", true);
        startActivity(intent);
    }

    /**
     * @param activityName Activity 的类名.
     * @return Activity 是否存活.
     */
    public final boolean isActivityAlive(String activityName) {
        // Matches on the key's text and returns on the first matching entry; a class with no pool,
        // or an empty one, reports false.
        for (Map.Entry<TextKey, ActivityPool> entry : activityGroups.entrySet()) {
            if (entry.getKey().value.equals(activityName)) {
                ActivityPool activityPool = entry.getValue();
                return (activityPool != null) && (activityPool.count() > 0);
            }
        }

        return false;
    }

    /**
     * Does nothing if mainHandler is null; r runs on the main thread ms milliseconds later.
     */
    public final void postTask(Runnable r, long ms) {
        postDelayed3(r, (int) ms);
    }

    public final void postDelayed3(Runnable r, int ms) {
        if (mainHandler != null) {
            mainHandler.postDelayed(r, ms);
        }
    }

    /**
     * 详情页中用户同意隐私后执行.
     */
    public void onVideoPrivacyAgreed() {
    }

    /**
     * 启动状态打点.
     */
    public void reportLaunchIfNeeded() {
        // Launch is reported only once privacy is agreed; otherwise onActivityResult reports it
        // after the user agrees.
        if (AgreementUtils.isPrivacyAgreed()) {
            Intent intent = getIntent();
            reportLaunchSource(intent, false, false);
        }
    }

    /**
     * True until markPrivacyShown has written 1; a fresh install reads the default 0.
     */
    public final boolean isPrivacyNotShown() {
        int isShown = SpUtils.getInt(LauncherApp.getInstance().application,
                SP_FILE_LEGAL_CONFIG, SHARE_FLAG_PRIVACY_RE_SHOWN, 0);
        return isShown == 0;
    }

    /**
     * Called at the end of each handled RESULT_OK path in onActivityResult, so the first-run
     * notice is not started again.
     */
    public final void markPrivacyShown() {
        SpUtils.putInt(LauncherApp.getInstance().application,
                SP_FILE_LEGAL_CONFIG, SHARE_FLAG_PRIVACY_RE_SHOWN, 1);
    }

    /**
     * Returns true only for the first-run notice, which means the caller should defer loading. The
     * repeat notice for MainActivity returns false, so that screen loads behind it. With a context
     * that is not an Activity nothing is started, but the return value is unchanged.
     */
    public boolean showPrivacyIfNeeded(Context context) {
        if (isPrivacyNotShown()) {
            Logger.d(TAG, "show privacy 1");
            Intent intent = new Intent();
            intent.setClass(context, PrivacyNoticeActivity.class);
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.startActivityForResult(intent, REQUEST_CODE_PRIVACY);
            }
            return true;
        } else if (this instanceof MainActivity) {
            // For example, a privacyNumber of 3 meets the threshold of 2 and starts the notice
            // with FLAG_ACTIVITY_CLEAR_TOP, while 1 starts nothing; both cases return false.
            int version = AgreementUtils.getPrivacyNumber();
            if (version >= PRIVACY_CANCEL_NUMBER) {
                Intent intent = new Intent();
                intent.setClass(context, PrivacyNoticeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.startActivityForResult(intent, REQUEST_CODE_PRIVACY);
                }
                // The counter is reset to 0 as soon as the repeat notice is started, before the
                // user answers it.
                SpUtils.putInt(LauncherApp.getInstance().application,
                        SP_FILE_LEGAL_CONFIG, PRIVACY_CANCEL_UI_NUMBER, 0);
                Logger.d(TAG, "show dialog by " + PRIVACY_CANCEL_NUMBER + " PRIVACY_CANCEL_NUMBER");
            }
            Logger.d(TAG, "show dialog by " + PRIVACY_CANCEL_NUMBER + " PRIVACY_CANCEL_NUMBER out");
            return false;
        } else {
            Logger.d(TAG, "This version has already shown the ic_legal");
            return false;
        }
    }

    /**
     * Offline, nothing happens at all. Online, the notice is started with the video id attached,
     * and the toast shows whenever video privacy is not yet agreed, whatever the outcome.
     */
    public final void showPrivacyForVideo(Context context, String videoId) {
        if (DateUtils.isNetworkConnected(context)) {
            Logger.d(TAG, "show privacy 2");
            Intent intent = new Intent();
            intent.putExtra(KEY_VIDEO_ID, videoId);
            intent.setClass(context, PrivacyNoticeActivity.class);

            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.startActivityForResult(intent, REQUEST_CODE_PRIVACY);
            }
            if (!AgreementUtils.isVideoPrivacyAgreed()) {
                Toast.makeText(this, getResources().getString(R.string.privacy_not_agree_notice), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 展示 CMP.
     *
     * @param context Context.
     */
    public final void showCmpDialog(Context context) {
        // Decides whether to start the CMP notice from the stored select status, the agreement
        // status, and the reject time compared against the configured reminder interval. Every
        // branch that does not set isShowCmp leaves it false.
        Logger.d(PRIVACY_TAG, "PrivacyCmpStatus: " + AgreementUtils.getPrivacyCmpStatus());
        int cmpStatus = SpUtils.getInt(LauncherApp.getInstance().application,
                SP_FILE_LEGAL_CONFIG, PRIVACY_CMP_SELECT_STATUS, -1);
        Logger.d(PRIVACY_TAG, "cmpStatus: " + cmpStatus);
        boolean isShowCmp = false;
        // Entry requires a stored status other than 1 or the -1 default, or a CMP status that
        // AgreementUtils reports as true; otherwise the notice is never shown.
        if ((cmpStatus != 1 && cmpStatus != -1) || AgreementUtils.getPrivacyCmpStatus()) {
            ConfigInfo configInfo = ConfigCache.config;
            if (configInfo != null) {
                ConfigInfo.CmpIntervalReminders cmpIntervalReminders =
                        configInfo.getCmpIntervalReminders();
                Logger.d(PRIVACY_TAG, "cmpIntervalReminders: " + cmpIntervalReminders);
                if (cmpIntervalReminders != null) {
                    String intervalTime = cmpIntervalReminders.getIntervalTime();
                    Logger.d(PRIVACY_TAG, "intervalTime: " + intervalTime
                            + " | getPrivacyCmpRejectTime: " + AgreementUtils.getPrivacyCmpRejectTime());
                    // The interval branch needs both a non-empty interval and an earlier
                    // rejection, meaning a reject time greater than 0.
                    if (!TextUtils.isEmpty(intervalTime) && (AgreementUtils.getPrivacyCmpRejectTime() > 0)) {
                        // The interval is in days: "7" gives 604,800,000 ms. A value that is not
                        // an integer makes Integer.parseInt throw NumberFormatException, which is
                        // not caught here.
                        long intervalTimeMillis =
                                TimeUnit.DAYS.toMillis(Integer.parseInt(intervalTime));
                        long isDisLongTimeMillis = System.currentTimeMillis();
                        Logger.d(PRIVACY_TAG, "result: " +
                                (AgreementUtils.getPrivacyCmpRejectTime() + intervalTimeMillis
                                        - isDisLongTimeMillis));
                        // For example, with a 7-day interval and a rejection 8 days ago, the sum
                        // lies before now, so the notice is shown; a rejection 3 days ago keeps it
                        // hidden.
                        if (AgreementUtils.getPrivacyCmpRejectTime() + intervalTimeMillis
                                >= isDisLongTimeMillis) {
                            Logger.d(PRIVACY_TAG, "false");
                        } else {
                            Logger.d(PRIVACY_TAG, "1 true");
                            isShowCmp = true;
                        }
                    } else {
                        // With no interval configured, or no rejection yet, the notice shows only
                        // if nothing was ever rejected and the CMP status is false. If entry came
                        // through a true CMP status, this is therefore always false.
                        isShowCmp = (AgreementUtils.getPrivacyCmpRejectTime() == 0)
                                && !AgreementUtils.getPrivacyCmpStatus();
                        if (isShowCmp) {
                            Logger.d(PRIVACY_TAG, "true");
                        } else {
                            Logger.d(PRIVACY_TAG, "false");
                        }
                    }
                } else {
                    Logger.d(PRIVACY_TAG, "false");
                }
            } else {
                Logger.d(PRIVACY_TAG, "false");
            }
        } else {
            Logger.d(PRIVACY_TAG, "false");
        }
        // The same PrivacyNoticeActivity and request code are used here, so its result goes
        // through onActivityResult like the other notices.
        if (isShowCmp) {
            Logger.d(TAG, "show cmp dialog");
            Intent intent = new Intent();
            intent.setClass(context, PrivacyNoticeActivity.class);
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.startActivityForResult(intent, REQUEST_CODE_PRIVACY);
            }
        }
    }

    /**
     * Handles the privacy notice's answer; results without REQUEST_CODE_PRIVACY, without
     * RESULT_OK, or with null data do nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PRIVACY) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }

                // A missing "agree" extra counts as declined.
                boolean isAgreeVideoPrivacy = data.getBooleanExtra("agree", false);
                if (isAgreeVideoPrivacy) {
                    // Throws NullPointerException if ActionFlags has no instance, before the agree
                    // task is queued on TaskExecutor.
                    Objects.requireNonNull(ActionFlags.getInstance());
                    TaskExecutor.execute(AgreeTasks.onAgreeTask);
                }

                // A declined player screen never loads data. It returns to MainActivity if none is
                // alive, then finishes and marks the notice as shown.
                if (!isAgreeVideoPrivacy && this instanceof MediaPlayerActivity) {
                    // if user back or do not allow
                    if (!isActivityAlive(MainActivity.class.getCanonicalName())) {
                        if (!AgreementUtils.isPrivacyAgreed()) {
                            // Odd numbers collapse to 1 and even numbers are kept: 5 is stored as
                            // 1, and 4 stays 4.
                            int version = AgreementUtils.getPrivacyNumber();
                            int remainder = version % 2;
                            if (remainder != 0) {
                                version = remainder;
                            }
                            SpUtils.putInt(LauncherApp.getInstance().application,
                                    SP_FILE_LEGAL_CONFIG, PRIVACY_CANCEL_UI_NUMBER, version);
                        }
                        // Starting MainActivity with ignoreReport happens before finish, so the
                        // task still has a screen.
                        startMainActivity();
                    }
                    finish();
                    markPrivacyShown();
                    return;
                }

                // Launch is reported with privacyPop and fromPrivacy both true, unless LauncherApp
                // has privacyReShown set; reportLaunchSource itself ignores screens other than
                // MainActivity.
                if (isAgreeVideoPrivacy) {
                    if (!LauncherApp.getInstance().privacyReShown)
                        reportLaunchSource(getIntent(), true, true);
                }

                // Analytics is initialised on every OK result, with the agree flag passed in.
                AnalyticsHelper.initAnalytics(LauncherApp.getInstance().application, isAgreeVideoPrivacy);

                // 展示 movies 模式
                if (ActionFlags.getInstance().moviesModeEnabled && isAgreeVideoPrivacy
                        && (AgreementUtils.pendingClickView == null)) {
                    // Only MainActivity offers movies mode, and only when no click is pending; its
                    // result comes back with REQUEST_CODE_SYSTEM, which this method does not
                    // handle.
                    boolean canShow = MoviesModeManager.getInstance().canShow(this);
                    if (this instanceof MainActivity) {
                        if (canShow) {
                            Intent intent = new Intent(this, MoviesModeActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_SYSTEM);
                        }
                    }
                }
                // The detail screen returns early, so initAfterAgree and the replay of a pending
                // click below never run for it. Data loads only when video privacy is not
                // required; otherwise agreeing triggers onVideoPrivacyAgreed.
                if (this instanceof MediaDetailActivity) {
                    if (AgreementUtils.isVideoPrivacyRequired()) {
                        if (isAgreeVideoPrivacy) {
                            onVideoPrivacyAgreed();
                        }
                    } else {
                        loadData();
                    }
                    markPrivacyShown();
                    return;
                }
                // A pending click takes the place of the normal post-agree load; if the user
                // declined, the pending view is left set.
                if (AgreementUtils.pendingClickView == null) {
                    initAfterAgree();
                    loadData();
                }
                if (isAgreeVideoPrivacy) {
                    AnalyticsHelper.logSimpleEvent("app_quite_agree");

                    // The stored view is clicked again and then cleared, so the click is replayed
                    // only once.
                    if (AgreementUtils.pendingClickView != null) {
                        AgreementUtils.pendingClickView.performClick();
                        AgreementUtils.pendingClickView = null;
                    }
                }

                // Reached for every OK result that did not return early above.
                markPrivacyShown();
            }
        }

    }

    /**
     * 上报调起来源
     *
     * @param intent        上一个来源的Intent
     * @param privacyPop    是否有隐私政策弹窗
     * @param fromPrivacy   用户否是从隐私政策弹起的页面
     */
    public final void reportLaunchSource(Intent intent, boolean privacyPop, boolean fromPrivacy) {

        // Reports only from MainActivity; other screens and a null intent are ignored.
        if(!isMainPage() || intent == null)
            return;

        Logger.d(TAG, "report launch source : " + privacyPop + ",  from : " + fromPrivacy);
        // 准备打点的数据
        Uri uri = intent.getData();
        String action = intent.getAction();
        String enterSource = null;
        // Stays "main" unless a deep link has no targetTab ("player") or the launch came from the
        // privacy notice ("privacy", which overrides both).
        String launcherPage = "main";
        HashMap<String, String> params = new HashMap<>();

        // This app's own main action maps the extra "from" equal to appIcon to appIcon, and any
        // other value, including none, to control.
        if (TextUtils.equals(action, "com.ralsadex.waterfall.overseas.action.main")) {
            String from = intent.getStringExtra(KEY_FROM);
            if (TextUtils.equals(from, SOURCE_FROM_ICON)) {
                Logger.d(TAG, "start from bridge's icon");
                enterSource = SOURCE_FROM_ICON;
                params.put(KV_KEY_ENTERSOURCE, enterSource);
            } else {
                Logger.d(TAG, "start from remote");
                enterSource = SOURCE_FROM_REMOTE;
                params.put(KV_KEY_ENTERSOURCE, enterSource);
            }
        }  else if (TextUtils.equals(action, Intent.ACTION_MAIN)) {
            String from = intent.getStringExtra(KEY_FROM);
            if (TextUtils.equals(from, SOURCE_FROM_REMOTE)) {
                Logger.d(TAG, "start from remote");
                enterSource = SOURCE_FROM_REMOTE;
                params.put(KV_KEY_ENTERSOURCE, enterSource);
            } else {
                Logger.d(TAG, "start from my icon");
                enterSource = SOURCE_FROM_ICON;
                params.put(KV_KEY_ENTERSOURCE, enterSource);
            }
        } else if (uri != null) {
            Set<String> keySet = uri.getQueryParameterNames();
            HashMap<String, String> fromParams = new HashMap<>();
            for (String key : keySet) {
                String value = uri.getQueryParameter(key);
                fromParams.put(key, value);
                // enterSource：查询是否有 sourceOfPlay 字段
                if (TextUtils.equals("sourceOfPlay", key)  ) {
                    enterSource = uri.getQueryParameter(key);
                    params.put(KV_KEY_ENTERSOURCE, enterSource);
                }
            }
            // Gson turns the collected query map into a JSON object string; with no parameters
            // this gives "{}".
            String jsonStr = new Gson().toJson(fromParams);
            params.put("fromParams", jsonStr);

            // targetSpace：目标页面名称_卡片或栏目名称
            String targetTab = uri.getQueryParameter("targetTab");
            String targetColumn = uri.getQueryParameter("targetColumn");
            if(!TextUtils.isEmpty(targetTab)) {
                String targetSpace = targetTab + "_" + targetColumn;
                params.put(KV_KEY_TARGETSPACE, targetSpace);
            } else {
                launcherPage = "player";
            }
        }
        // Applied after the URI branch, so it overrides "player" as well as "main".
        if(fromPrivacy)
        {
            launcherPage = "privacy";
        }
        // privacyPop is sent as "1" or "0".
        params.put(KV_KEY_PRIVACYPOP, privacyPop ? "1" : "0");
        params.put(KV_KEY_LAUNCHERPAGE, launcherPage);
        // Re-read from params so that every branch agrees; when no source was found it is null and
        // the field below is cleared.
        enterSource = params.get(KV_KEY_ENTERSOURCE);
        // The enter source is kept on LauncherApp in lastSelectSubtitle for later reads.
        LauncherApp.getInstance().lastSelectSubtitle = enterSource;
        // Sends the collected parameters with the current time in milliseconds, as a string, under
        // a fixed event key.
        BIReporter.formatParamsAndReport(
                "3JK9IEIAI6",
                String.valueOf(System.currentTimeMillis()),
                params);
    }


}
