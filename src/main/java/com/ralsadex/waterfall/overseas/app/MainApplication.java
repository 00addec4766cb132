/*
 * Boots the application process. It loads and instantiates every registered component once, and in
 * the main process alone it queues and runs the launch tasks for MessageApi's initiator. Then it
 * installs a crash handler and reads debug flags from system properties. Next it fills the
 * AppConfig singleton from a device-info provider, and system properties override some of those
 * values. Finally it sets up the ad session with a persisted id, configures the HTTP core and
 * requests remote config. Order matters: initCyberDebugConfig must run before BoolConfig is read,
 * and AppConfig must be filled before the ad DeviceInfo copies its fields; onConfigurationChanged
 * later refreshes deviceState and language.
 */
package com.ralsadex.waterfall.overseas.app;

import device.AppConfig;
import device.BoolConfig;
import device.ConfigFlags;
import device.DeviceInfoDelegate;
import device.DeviceInfoProvider;
import tcl.os.TDeviceInfoEx;

import ad.core.AdInfo;
import ad.core.AdSession;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import callback.TaskListener;

import com.google.android.gms.internal.ads.de_2;
import com.google.android.gms.internal.ads.lf2;
import com.google.android.gms.internal.ads.ProductFlavor;
import com.google.gson.Gson;
import com.ralsadex.component.arch.annotation.Component;
import com.ralsadex.component.arch.core.IComponent;
import com.ralsadex.component.arch.initiator.task.LaunchTask;
import com.ralsadex.ff.component.ad.overseas.AdMaterialManager;
import com.ralsadex.ff.component.ad.overseas.core.DeviceInfo;
import com.ralsadex.ff.component.ad.overseas.database.SelfLog;
import com.ralsadex.ff.component.core.http.core.HttpCore;
import com.ralsadex.ff.component.utils.common.ConfigLoader;
import com.ralsadex.ff.component.utils.common.ProcessUtils;
import com.ralsadex.ff.component.utils.common.PropertyUtils;
import com.ralsadex.ff.component.utils.common.TrackUtils;
import com.ralsadex.waterfall.message.MessageApi;
import com.ralsadex.waterfall.overseas.LauncherApp;

import component.ComponentInfo;

import factory.ComponentFactory;

import formatter.TabCodeFormatter;

import schedule.CallbackHolder;

import id.Logger;

import initiator.TaskInitiator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import lifecycle.LifecycleCallbacks;

import net.HttpSettings;

import order.OrderDbUtils;

import task.registry.SpiRegistry;

import runner.TaskRunner;

import startup.ConfigCallback;
import startup.CrashHandler;

public class MainApplication extends Application {
    public static final int defaultFlag;

    static {
        defaultFlag = 0;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        ProductFlavor.name = "movieark";
        String packageName = TrackUtils.getContext().getPackageName();
        // Secondary processes have a process name that differs from the package name. They still
        // load components and fill AppConfig, but they skip the task launch below.
        final boolean isMainProcess = packageName.equals(ProcessUtils.getProcessName());
        SpiRegistry.initialized = false;
        // de_2.j gates the load-time debug log below, so it must be reset before loading starts.
        de_2.j = false;
        // Load and instantiate all registered components once
        synchronized (SpiRegistry.class) {
            // The started flag, checked and set under the class lock, keeps a second onCreate in
            // the same process from loading components again.
            if (!SpiRegistry.started) {
                SpiRegistry.started = true;
                SpiRegistry.application = this;
                long startTime = System.currentTimeMillis();
                SpiRegistry.collectComponents();
                // The try wraps the whole loop. The first component that fails to load or create
                // stops the loop, later components get no instance, and only the message is
                // logged.
                try {
                    for (ComponentInfo componentInfo : SpiRegistry.components.values()) {
                        Class<?> componentClass = Class.forName(componentInfo.className);
                        ComponentFactory.register(componentClass, componentInfo);
                        componentInfo.instance = (IComponent) ComponentFactory.of(componentClass).create();
                    }
                } catch (Throwable e) {
                    de_2.a("b", "\u6846\u67b6\u52a0\u8f7d\u5931\u8d25\uff1a" + e.getMessage());
                }
                // The elapsed time covers collecting and creating components, in milliseconds.
                String message = "\u6846\u67b6\u52a0\u8f7d\u5b8c\u6bd5 \u8017\u65f6\uff1a"
                        + (System.currentTimeMillis() - startTime) + " ms.";
                if (de_2.j) {
                    Log.d("b", message);
                }
            }
        }

        if (isMainProcess) {
            if (!SpiRegistry.started) {
                throw new RuntimeException("CA \u6ca1\u6709\u521d\u59cb\u5316");
            }
            // Double-checked lazy creation of the registry singleton under the class lock.
            if (SpiRegistry.instance == null) {
                synchronized (SpiRegistry.class) {
                    if (SpiRegistry.instance == null) {
                        SpiRegistry.instance = new SpiRegistry();
                    }
                }
            }
            SpiRegistry registry = SpiRegistry.instance;
            // Only APIs carrying @Component add anything, and each adds the components of its
            // initiatorName.
            Class<?>[] apis = {MessageApi.class};
            TaskInitiator initiator = TaskInitiator.Holder.INSTANCE;
            // These values are handed to TaskRunner.run when the batch starts.
            initiator.delayMillis = 500L;
            initiator.listener = TaskListener.INSTANCE;
            ArrayList<ComponentInfo> componentInfos = new ArrayList<>();
            for (Class<?> api : apis) {
                Component annotation = api.getAnnotation(Component.class);
                if (annotation != null) {
                    registry.collectByInitiator(annotation.initiatorName(), componentInfos);
                }
            }
            // Must be set before launch, because the lifecycle callbacks are registered on this
            // application.
            initiator.application = SpiRegistry.application;
            for (ComponentInfo componentInfo : componentInfos) {
                LaunchTask task = registry.createTask(componentInfo);
                synchronized (initiator) {
                    if (initiator.tasks == null) {
                        initiator.tasks = new ArrayList<>();
                    }
                    // containsTask keeps the same task from being queued twice.
                    if (!initiator.containsTask(task)) {
                        initiator.tasks.add(task);
                    }
                }
            }
            synchronized (initiator) {
                // tasks is created lazily only when at least one component was found. With none
                // found and no earlier list, this throws.
                if (initiator.tasks == null) {
                    throw new IllegalStateException("init task list first");
                }
                try {
                    Log.d("Initiator", "await for last launch done.");
                    // Waits until the previous batch's latch reaches zero. A new latch with count
                    // 1 is then installed and passed to the runner, so the next launch waits on
                    // this batch.
                    initiator.latch.await();
                    Log.d("Initiator", "start launch tasks.");
                    initiator.checkTasks(initiator.tasks);
                    String message = "Origin task list: " + initiator.tasks;
                    Log.d("Initiator", message);
                    if (initiator.tasks.size() == 0) {
                        Log.d("Initiator", "Origin task list is empty, do nothing, return.");
                    } else {
                        initiator.latch = new CountDownLatch(1);
                        initiator.beforeLaunch();
                        // The flag keeps the lifecycle callbacks from being registered more than
                        // once.
                        if (!initiator.callbacksRegistered) {
                            initiator.application.registerActivityLifecycleCallbacks(new LifecycleCallbacks());
                            initiator.callbacksRegistered = true;
                        }
                        // The runner gets a copy, so clearing tasks afterwards leaves the running
                        // batch intact.
                        ArrayList<LaunchTask> launchTasks = new ArrayList<>(initiator.tasks);
                        new TaskRunner(launchTasks).run(initiator.latch, initiator.delayMillis, initiator.listener);
                        initiator.tasks.clear();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            // Installed after component loading, so errors thrown before this point reach the
            // previous handler.
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        initCyberDebugConfig();
        LauncherApp.getInstance().application = this;

        final AppConfig mAppConfig = AppConfig.getInstance();
        // The a and b fields of this pair later become appId and appKey.
        mAppConfig.keyPair = new lf2(String.valueOf(100374));
        synchronized (mAppConfig) {
            // The initialized flag, checked under the AppConfig lock, makes this block fill the
            // config only once.
            if (!mAppConfig.initialized) {
                if (DeviceInfoDelegate.instance == null) {
                    synchronized (DeviceInfoDelegate.class) {
                        if (DeviceInfoDelegate.instance == null) {
                            DeviceInfoDelegate.instance = new DeviceInfoDelegate();
                        }
                    }
                }
                mAppConfig.provider = DeviceInfoDelegate.instance;
                // deviceState is copied into language at the end of the block and is queried again
                // on configuration changes.
                mAppConfig.deviceState = mAppConfig.provider.queryState(this);
                String languageTag;
                try {
                    // This is the first default locale as a BCP 47 tag, for example "en-US". It
                    // becomes "" if the lookup throws.
                    languageTag = LocaleList.getDefault().get(0).toLanguageTag();
                } catch (Exception e) {
                    e.printStackTrace();
                    languageTag = "";
                }
                mAppConfig.languageTag = languageTag;
                Calendar.getInstance().getTimeZone().getID();
                mAppConfig.deviceToken = mAppConfig.provider.source.getDeviceToken(this);
                ConfigFlags.getInstance();
                String deviceNumber = "";
                // Catching both Exception and Error leaves the "" default in place when the
                // property read fails.
                try {
                    deviceNumber = PropertyUtils.get("persist.sys.cyberui.dnum", "");
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }
                // System properties override the provider's values when set
                if (deviceNumber != null && !"".equals(deviceNumber)) {
                    mAppConfig.deviceToken = deviceNumber;
                }
                mAppConfig.countryCode = mAppConfig.provider.source.getCountryCode(this);
                ConfigFlags.getInstance();
                String zone = "";
                try {
                    zone = PropertyUtils.get("persist.sys.cyberui.zone", "");
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }
                // The zone property overrides the provider's country code when set, in the same
                // way.
                if (!TextUtils.isEmpty(zone)) {
                    mAppConfig.countryCode = zone;
                }
                mAppConfig.deviceName = mAppConfig.provider.source.getDeviceName(this);
                mAppConfig.clientType = mAppConfig.provider.source.getClientType();
                ConfigFlags.getInstance();
                String clientType = "";
                try {
                    clientType = PropertyUtils.get("persist.sys.cyberui.clienttype", "");
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }
                // The clienttype property overrides the provider's client type when set.
                if (!TextUtils.isEmpty(clientType)) {
                    mAppConfig.clientType = clientType;
                }
                mAppConfig.systemVersion = mAppConfig.provider.source.getSystemVersion();
                mAppConfig.channelId = TDeviceInfoEx.getInstance().getChannelId();
                lf2 keyPair = mAppConfig.keyPair;
                mAppConfig.appKey = (String) keyPair.b;
                mAppConfig.appId = (String) keyPair.a;
                mAppConfig.packageName = getPackageName();
                mAppConfig.userAgent = System.getProperty("http.agent");
                Point screenSize = mAppConfig.screenSize;
                // screenSize is read here, not set. The scale is relative to a 1080-pixel height,
                // for example 720 gives about 0.667 and 2160 gives 2.0. When screenSize is null,
                // screenScale keeps its prior value.
                if (screenSize != null) {
                    String.valueOf(screenSize.y);
                    mAppConfig.screenScale = mAppConfig.screenSize.y / 1080.0F;
                }
                mAppConfig.hardwareId = mAppConfig.provider.source.getHardwareId(this);
                // Requests read these values as zone, dnum and language.
                mAppConfig.zone = mAppConfig.countryCode;
                mAppConfig.dnum = mAppConfig.deviceToken;
                mAppConfig.language = mAppConfig.deviceState;
                // Setting the flag only after every field is filled means a failure part-way
                // leaves the block able to run again.
                mAppConfig.initialized = true;
            }
        }

        // Runs after AppConfig is filled, so it can read the completed values.
        LauncherApp.getInstance().initAfterPrivacy(isMainProcess);

        // testEnabled comes from initCyberDebugConfig, which runs earlier in onCreate.
        OrderDbUtils.sIsTestEnv = BoolConfig.testEnabled;
        AdSession adSession = AdSession.getInstance();
        AdInfo adInfo = new AdInfo();
        // The slot name is "10", so the "1"-to-"3" replacement below does not apply to it.
        adInfo.slotName = String.valueOf(10);
        adInfo.platform = "Example SSP";
        adInfo.active = BoolConfig.logEnabled;
        adInfo.clickUrl = "https://play.google.com/store/apps/details?id=com.ralsadex.movieark";
        adInfo.iconUrl = "https://publisher.example/";
        adInfo.label = "IAB1-5";
        adSession.context = getApplicationContext();
        SelfLog.isShow = adInfo.active;
        adSession.adInfo = adInfo;
        // The material manager is created only once per session. It receives the DeviceInfo
        // serialized to JSON with Gson.
        if (adSession.materialManager == null) {
            DeviceInfo info = new DeviceInfo();
            info.setmClienttype(AppConfig.getInstance().clientType);
            info.setmDeviceToken(AppConfig.getInstance().deviceToken);
            info.setmCountryCode(AppConfig.getInstance().countryCode);
            info.setmSystemVersion(AppConfig.getInstance().systemVersion);
            info.setTauid(adSession.tauid);
            info.setAdProjectId(adInfo.slotName);
            if (TextUtils.equals(info.getAdProjectId(), "1")) {
                info.setAdProjectId("3");
            }
            adSession.materialManager = AdMaterialManager.getInstance(getApplicationContext(),
                    new Gson().toJson(info), SelfLog.CLIENT_TYPE_TV);
        }
        SharedPreferences sharedPreferences = adSession.context.getSharedPreferences("default_ad_info", Context.MODE_PRIVATE);
        // A missing create_time reads as 0, which is far more than 90 days before now, so the
        // first run always generates and stores a new id.
        long createTime = sharedPreferences.getLong("create_time", 0L);
        long currentTimeMillis = System.currentTimeMillis();
        String taid;
        // Reuse the stored id for 90 days, otherwise generate and store a new one
        if (Math.abs(currentTimeMillis - createTime) < 7776000000L) {
            taid = sharedPreferences.getString("taid", UUID.randomUUID().toString());
        } else {
            taid = UUID.randomUUID().toString();
            // apply writes asynchronously, and the new id is used at once without waiting for the
            // write.
            sharedPreferences.edit().putString("taid", taid).putLong("create_time", currentTimeMillis).apply();
        }
        adSession.taid = taid;

        TabCodeFormatter.init(this);
        CallbackHolder.getInstance();
        // logEnabled, set by initCyberDebugConfig, turns on HTTP debug mode and logging before the
        // core is initialized.
        HttpSettings.debug = BoolConfig.logEnabled;
        HttpCore.getInstance().setDebugMode(BoolConfig.logEnabled);
        HttpCore.getInstance().setLogEnable(BoolConfig.logEnabled);
        HttpCore.getInstance().initialize(HttpSettings.getConfig());
        // ConfigCallback receives this application, so the config response can act on it.
        ConfigLoader.requestConfig(ConfigLoader.keyFor(-8), new ConfigCallback(this));
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean loggerEnabled = Logger.enabled;
        Log.v("MainApp","config changes");
        AppConfig appConfig = AppConfig.getInstance();
        Context applicationContext = getApplicationContext();
        // provider is null until onCreate has filled AppConfig, and then nothing is refreshed.
        if (applicationContext != null) {
            DeviceInfoProvider provider = appConfig.provider;
            if (provider != null) {
                appConfig.deviceState = provider.queryState(applicationContext);
                // language is kept equal to deviceState, matching what onCreate sets.
                appConfig.language = appConfig.deviceState;
            }
        }
    }

    /**
     * Reads two system properties into BoolConfig flags. A flag is true only for a digits-only
     * value shorter than 9 characters that parses above zero, for example "1" or "42" gives true,
     * while "0" or "yes" gives false. A failed read falls back to "0", which gives false.
     */
    private void initCyberDebugConfig() {
        String testValue = "0";
        ConfigFlags.getInstance();
        String logValue;
        try {
            logValue = PropertyUtils.get("persist.sys.cyberui.log.enabled", "0");
        } catch (Exception e) {
            e.printStackTrace();
            logValue = "0";
        } catch (Error e) {
            e.printStackTrace();
            logValue = "0";
        }
        // The length limit keeps parseInt within int range, since 8 digits reach at most
        // 99,999,999.
        BoolConfig.logEnabled = TextUtils.isDigitsOnly(logValue) && logValue.length() < 9
                && Integer.parseInt(logValue) > 0;
        ConfigFlags.getInstance();
        try {
            testValue = PropertyUtils.get("persist.sys.cyberui.test.enabled", "0");
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        BoolConfig.testEnabled = TextUtils.isDigitsOnly(testValue) && testValue.length() < 9
                && Integer.parseInt(testValue) > 0;
    }
}
