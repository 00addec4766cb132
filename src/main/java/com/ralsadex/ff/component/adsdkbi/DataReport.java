/*
 * Collects custom analytics events and hands them to a reporter on one background Handler thread.
 * A caller first sets the context and options through the shared Builder, then calls init. On the
 * worker thread, init configures logging, watches the GDPR setting, fills the common data, may
 * send a login event and builds the reporter. custReport copies the caller's map and posts the
 * work, so the map is read on the worker thread while the caller continues. All state is static:
 * the flags, the lazily made DataSender, and the reporter, which takes an overseas or default path
 * from reportArea.
 */
package com.ralsadex.ff.component.adsdkbi;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import com.ralsadex.ff.component.adsdkbi.bean.BaseDataInfo;
import com.ralsadex.ff.component.adsdkbi.bean.GetBaseDataInfo;
import com.ralsadex.ff.component.adsdkbi.bean.NetworkDataInfo;

import config.ReportUrls;

import listener.ReportCallback;

import logger.BiLog;

import reporter.BaseReporter;
import reporter.DefaultReporter;
import reporter.OverseaReporter;

import transport.DataSender;
import transport.ReportBuffer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ExecutorService;

import util.GdprUtils;
import util.QuitRunnable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataReport {

    // 当前打点区域.
    public static String reportArea;

    @SuppressLint("StaticFieldLeak")
    public static Context mContext;

    public static BaseDataInfo customBaseDataInfo;

    // 基本信息
    public static final BaseDataInfo baseDataInfo = new BaseDataInfo();

    // GDPR 是否开启
    public static boolean gdprOpen = true;

    // 调试模式标识
    public static boolean isDebugModel;

    static {
        String debugUrl = QuitRunnable.getSystemProperty("persist.url.adsdkbi");
        // Debug mode is on only when the system property holds more than four characters. A
        // four-character value, or none, leaves it off, and setDebug can still override it later.
        isDebugModel = !TextUtils.isEmpty(debugUrl) && debugUrl.length() > 4;
    }

    public static ExecutorService reportThreadPool;

    // 数据上报Sender
    @SuppressLint("StaticFieldLeak")
    public static DataSender dataSender;
    // sdk中的BI
    public static BaseReporter sdkReporter;

    // 是否需要上报登录
    public static boolean mNeedLoginReport = false;

    // 是否启用SDK上报
    public static boolean mEnableSDKReport = false;

    //是否在其他进程中登陆，true则不检查是否为主进程直接上报登陆
    public static boolean ifLoginOnOtherProcess = false;

    /**
     * Every report should be run in work thread.
     */
    public static Handler workHandler;

    /**
     * Creates a worker thread the first time one is needed, unless setWorkHandlerThread already
     * supplied a handler. Init and every report are posted here, so they run one after another in
     * posting order.
     */
    public static Handler getWorkHandler() {
        if (workHandler == null) {
            HandlerThread workHandlerThread = new HandlerThread("BI_Common_SDK_workThread");
            workHandlerThread.start();
            workHandler = new Handler(workHandlerThread.getLooper());
        }
        return workHandler;
    }

    public static void init() {
        // Posts the whole setup to the worker thread. The mContext check and the flag set at the
        // end make a call before setContext, or any call after a completed setup, do nothing.
        getWorkHandler().post(new Runnable () {
            @Override
            public void run() {
                if (mContext != null && !isInitCompletly) {
                    // 获取日志打印配置
                    boolean logEnable = QuitRunnable.isLogEnabled();
                    boolean logMobileEnable = QuitRunnable.isLogEnabled();
                    // Logging is also enabled when a file with this name exists in the app's files
                    // directory.
                    String logFilePath = mContext.getFilesDir().getPath() + "/persist.adsdkbi.log.enable";
                    boolean logEnableFile;
                    try {
                        File logFile = new File(logFilePath);
                        logEnableFile = logFile.isFile() && logFile.exists();
                    } catch (Exception e) {
                        e.printStackTrace();
                        logEnableFile = false;
                    } catch (Error e) {
                        e.printStackTrace();
                        logEnableFile = false;
                    }
                    BiLog.debug("checkIfLogModel, logEnable: " + logEnable + ", logMobileEnable: "
                            + logMobileEnable + ", logEnableFile: " + logEnableFile);
                    // Any one of the three sources is enough to turn logging on.
                    BiLog.logEnabled = logEnable || logMobileEnable || logEnableFile;
                    BiLog.debug("isDebugModel: " + isDebugModel);

                    // 设置GDPR监听
                    Uri mUri = Settings.Global.getUriFor("gdpr_user_action");
                    // A registration failure is only printed; the observer is still invoked
                    // directly below, so the current GDPR state is read either way.
                    try {
                        mContext.getContentResolver().registerContentObserver(
                                mUri,
                                true,
                                gdprObserver
                        );
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reads the GDPR state now instead of waiting for a change, so gdprOpen is
                    // current before the reporter decision below.
                    gdprObserver.onChange(true);

                    // 初始化公共参数
                    baseDataInfo.init(mContext, customBaseDataInfo);

                    // 实现登录上报
                    if (mNeedLoginReport) {
                        // The login event carries a fixed type and login set to 1.
                        HashMap<String, String> loginMap = new HashMap<>();
                        loginMap.put("type", "1000000005");
                        loginMap.put("login", String.valueOf(1));

                        //if not set ifLoginOnOtherProcess, report log in main process.
                        if (!ifLoginOnOtherProcess) {
                            // Without the other-process flag, the login is sent only from the
                            // process whose name equals the package name. An app with several
                            // processes therefore reports it once.
                            boolean isMainProcess = false;
                            if (mContext != null) {
                                String pgName = mContext.getPackageName();
                                String processName = null;
                                try {
                                    int pid = Process.myPid();
                                    ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
                                    for (ActivityManager.RunningAppProcessInfo appProcess : am.getRunningAppProcesses()) {
                                        // processName is taken only from the entry with this pid.
                                        // Once it is known, the loop stops as soon as it matches
                                        // the package name.
                                        if (appProcess.pid == pid) {
                                            processName = appProcess.processName;
                                        }
                                        if (!TextUtils.isEmpty(pgName) && !TextUtils.isEmpty(processName)
                                                && pgName.equals(processName)) {
                                            isMainProcess = true;
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    // 获取进程信息失败时按主进程处理
                                    isMainProcess = true;
                                }
                            }
                            if (isMainProcess) {
                                DataReport.custReport(loginMap);
                            }
                        } else {
                            DataReport.custReport(loginMap);
                        }
                    }

                    // 初始化上报器
                    if (gdprOpen && sdkReporter == null) {
                        sdkReporter = createSdkReporter();
                        sdkReporter.prepare();
                    }

                    // Set only after every step above has run, so later init calls skip all of
                    // them.
                    setInitCompletly(true);
                }
            }
        });
    }

    /**
     * 初始化数据上报器
     * @return 上报器实现类
     */
    public static BaseReporter createSdkReporter() {
        // Exactly "OVERSEA" gives an OverseaReporter with the debug flag. Any other value,
        // including null, first makes sure the DataSender exists and then shares it with a
        // DefaultReporter. The result is also stored in sdkReporter.
        if ("OVERSEA".equals(reportArea)) {
            sdkReporter = new OverseaReporter(mContext, isDebugModel);
        } else {
            initDataSender();
            sdkReporter = new DefaultReporter(mContext, dataSender);
        }
        return sdkReporter;
    }

    /**
     * Recomputes gdprOpen from the system GDPR state, where only the value 1 counts as open. It
     * also pushes the value into an existing reporter. It runs on every settings change and once
     * during init.
     */
    public static ContentObserver gdprObserver = new ContentObserver(workHandler) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (getWorkHandler().getLooper() != Looper.myLooper()) {
                getWorkHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        onChange(selfChange);
                    }
                });
                return;
            }
            gdprOpen = GdprUtils.getGdprState(mContext) == 1;
            if (sdkReporter != null) {
                sdkReporter.gdprOpen = gdprOpen;
            }
            BiLog.debug("gdpr value:" + gdprOpen);
        }
    };

    /**
     * 上报bi数据
     * @param customizeMap 参数
     * @param callback 上报结果回掉 不再内部上报
     */
    public static void custReport(HashMap<String, String> customizeMap, ReportCallback callback) {

        // The GDPR and empty-map checks run on the caller's thread at call time, so a report
        // dropped here is never queued.
        if (!gdprOpen) {
            BiLog.warn("gdprOpen is close");
            return;
        }

        if (QuitRunnable.isEmptyMap(customizeMap)) {
            BiLog.warn("custReport map is null data");
            return;
        }

        // Shallow copy: changes the caller makes to the map after this call do not reach the
        // queued report.
        HashMap<String, String> localMap = (HashMap<String, String>) customizeMap.clone();
        getWorkHandler().post(new Runnable () {
            @Override
            public void run() {
                BiLog.info("custReport callBack " + localMap.get("type"));
                // UT type events are only logged on this path, never sent.
                if (!QuitRunnable.isUtType(localMap)) {

                    QuitRunnable.prepareMap(localMap);

                    // This path always uses the shared DataSender, whatever reportArea is, and
                    // never goes through sdkReporter.
                    initDataSender();

                    DataSender sender = dataSender;

                    String reportMessage = QuitRunnable.buildReportMessage(localMap);

                    // 首次发送时启动定时任务
                    if (!sender.timerStarted) {
                        sender.buffer = new ReportBuffer();
                        sender.timer = new Timer();
                        DataSender.FlushTask flushTask = sender.new FlushTask();
                        sender.timer.schedule(flushTask, 1000L, 60000);
                        sender.timerStarted = true;
                    }
                    ArrayList<String> messages = new ArrayList<>();
                    messages.add(reportMessage);
                    // The message goes out as a one-element list, with the callback handed to
                    // send.
                    sender.send(messages, sender.prepareRequest(), callback);
                } else {
                    BiLog.warn("ut type can not be report with callBack");
                }
            }
        });

    }

    /**
     * Fire-and-forget variant with the same GDPR and empty-map checks. It sends only when
     * mEnableSDKReport is set.
     */
    public static void custReport(HashMap<String, String> customizeMap) {
        if (!gdprOpen) {
            BiLog.warn("gdprOpen is close");
            return;
        }

        if (QuitRunnable.isEmptyMap(customizeMap)) {
            BiLog.warn("custReport map is null data");
            return;
        }

        // 复制一份map在工作线程中使用
        HashMap<String, String> localMap = (HashMap<String, String>) customizeMap.clone();
        getWorkHandler().post(new Runnable () {
            @Override
            public void run() {

                BiLog.info("custReport " + localMap.get("type"));
                QuitRunnable.prepareMap(localMap);
                // mapPost 为公参+自定义，构建失败时为null
                JSONObject mapPost;
                if (localMap != null) {
                    Set<String> keys = localMap.keySet();
                    try {
                        // Builds the overseas JSON body from the common fields of baseDataInfo,
                        // the event type, and extra_map, which holds one key/value object for
                        // every other non-empty key. For example, a prepared map holding type=A
                        // and page=home gives type "A" and extra_map
                        // [{"key":"page","value":"home"}].
                        mapPost = new JSONObject();
                        mapPost.put("userId", baseDataInfo.getUserId());
                        mapPost.put("projectId", baseDataInfo.getProjectId());
                        mapPost.put("channel", baseDataInfo.getChannel());
                        mapPost.put("packageNm", baseDataInfo.getAppPackage());
                        mapPost.put("appNm", baseDataInfo.getAppName());
                        mapPost.put("appVersionName", baseDataInfo.getAppVersionName());
                        mapPost.put("appVersionCode", baseDataInfo.getAppVersionCode());
                        mapPost.put("type", localMap.get("type"));
                        JSONArray extraArray = new JSONArray();
                        for (String key : keys) {
                            if (!TextUtils.isEmpty(key) && !key.equals("type")) {
                                JSONObject extra = new JSONObject();
                                extra.put("key", key);
                                extra.put("value", localMap.get(key));
                                extraArray.put(extra);
                            }
                        }
                        mapPost.put("extra_map", extraArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mapPost = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                        mapPost = null;
                    }
                } else {
                    mapPost = null;
                }
                // UT 类打点不上报
                if (!QuitRunnable.isUtType(localMap)) {
                    // Nothing is reported unless setEnableSDKReport(true) was called, even after a
                    // completed init.
                    if (mEnableSDKReport) {
                        if ("OVERSEA".equals(reportArea)) {
                            // The reporter is also created here on demand, in case init skipped it
                            // while GDPR was closed.
                            if (sdkReporter == null) {
                                sdkReporter = createSdkReporter();
                                sdkReporter.prepare();
                            }

                            // Only the overseas path sends this JSON body. The default path below
                            // sends the message built directly from the map instead.
                            sdkReporter.report(mapPost.toString());
                        } else {
                            // Creates the DataSender before the reporter, because DefaultReporter
                            // is built around it.
                            initDataSender();

                            if (sdkReporter == null) {
                                sdkReporter = createSdkReporter();
                                sdkReporter.prepare();
                            }
                            // 组合需要上传的数据协议
                            sdkReporter.report(QuitRunnable.buildReportMessage(localMap));
                        }
                    }
                }
            }
        });
    }

    public static boolean isInitCompletly;

    /**
     * Stores the context and returns the one shared Builder, so chained settings all write the
     * same static fields. They must be set before init, whose posted task reads them.
     */
    public static Builder setContext(Context context) {
        mContext = context;
        if (builder == null) {
            builder = new Builder();
        }
        return builder;
    }

    /**
     * Returns the value it stores, so the call can be used inline.
     */
    public static boolean setInitCompletly(boolean value) {
        isInitCompletly = value;
        return value;
    }

    public static boolean isIsInitCompletly() {
        return isInitCompletly;
    }

    // 初始化配置
    public static Builder builder;

    /**
     * Each setter writes a DataReport static field directly and returns the builder for chaining.
     * Init starts setup with whatever values are set by then.
     */
    public static class Builder {

        // 地区
        public Builder setArea(String area) {
            // Only the exact value "OVERSEA" selects the overseas reporter. Any other value uses
            // the default one.
            reportArea = area;
            return this;
        }

        // 设置数据上报线程池
        public Builder setSDKReportThreadPool(ExecutorService executorService) {
            reportThreadPool = executorService;
            return this;
        }

        // 自定义公共信息
        public Builder setCustomizeBaseDataInfo(BaseDataInfo baseDataInfo) {
            customBaseDataInfo = baseDataInfo;
            return this;
        }

        public Builder setDebug(boolean debug) {
            isDebugModel = debug;
            return this;
        }

        /**
         * Starts the given thread if it has no looper yet, then replaces workHandler. Only tasks
         * posted after this run on the new thread.
         */
        public Builder setWorkHandlerThread(HandlerThread workThread) {
            if (workThread.getLooper() == null) {
                workThread.start();
            }
            workHandler = new Handler(workThread.getLooper());
            return this;
        }

        public Builder setNeedLoginReport(boolean needLoginReport) {
            mNeedLoginReport = needLoginReport;
            return this;
        }

        public Builder setEnableSDKReport(boolean enableSDKReport) {
            mEnableSDKReport = enableSDKReport;
            return this;
        }

        public Builder setIfLoginOnOtherProcess(boolean ifLoginOnOtherProcess) {
            DataReport.ifLoginOnOtherProcess = ifLoginOnOtherProcess;
            return  this;
        }

        public void init() {
            DataReport.init();
        }
    }

    /**
     * 初始化数据上报器
     */
    public static void initDataSender() {
        // Builds the sender only once. Later calls keep the first URL and data even if debug mode
        // or the device data changes.
        if (dataSender == null) {
            NetworkDataInfo dataInfo = new NetworkDataInfo(baseDataInfo);
            // 获得公参
            new GetBaseDataInfo(dataInfo, mContext);

            String url;
            String deviceType = dataInfo.getDeviceType();
            // Two flags choose the URL: a device type starting with "UO" picks the UO pair, then
            // isDebugModel picks debug or release. For example, a UO device with debug off uses
            // UO_RELEASE_URL, and any other device with debug on uses DEBUG_URL.
            boolean isRegionUO = !TextUtils.isEmpty(deviceType) && deviceType.startsWith(
                "UO");

            if (isRegionUO) {
                url = isDebugModel ?
                    ReportUrls.UO_DEBUG_URL : ReportUrls.UO_RELEASE_URL;
            } else {
                url = isDebugModel ?
                    ReportUrls.DEBUG_URL : ReportUrls.RELEASE_URL;
            }
            // The sender keeps the formatted common message, the chosen URL and the pool set
            // through the Builder.
            dataSender = new DataSender(dataInfo.getFormatMessage(), url, reportThreadPool);
        }
    }
}
