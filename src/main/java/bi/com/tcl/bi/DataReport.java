package bi.com.tcl.bi;

import android.content.Context;
import android.content.SharedPreferences;

import bi.com.tcl.bi.bean.BaseDataInfo;
import bi.com.tcl.bi.utils.BILog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.http.HttpClientUtils;
import okhttp3.Response;
import util.HostResolver;
import util.TaskExecutor;

/**
 * The BI SDK's entry: each report is stamped with the app's base data (project, user, channel, package, version),
 * kept in the SDK's preferences (bi_sdk_local, key pending) until it was sent, and sent as a JSON array to the
 * BI server's report path on the backend host.
 */
public final class DataReport {
    public static final String REPORT_PATH = "/report/custom";
    private static final String SP = "bi_sdk_local";
    private static final String PENDING = "pending";
    private static final DataReport INSTANCE = new DataReport();

    public static Context mContext;
    public static boolean isDebugModel;
    public static boolean ifLoginOnOtherProcess;
    public static boolean isInstallBI;
    public static boolean installTTVS;
    public static int BIVersion;
    /** The app's base data, filled by {@link #init}. */
    public static final BaseDataInfo baseDataInfo = new BaseDataInfo();

    private DataReport() {
    }

    public static DataReport setContext(Context context) {
        mContext = context;
        return INSTANCE;
    }

    public void init() {
        baseDataInfo.init(mContext, null);
        TaskExecutor.execute(DataReport::upload);
    }

    public static void custReport(HashMap<String, String> map) {
        custReportByCustValue(map, baseDataInfo);
    }

    public static void custReportByCustValue(HashMap<String, String> map, BaseDataInfo info) {
        if (mContext == null || map == null) {
            return;
        }
        try {
            JSONObject event = new JSONObject();
            event.put("projectId", info.projectId);
            event.put("userId", info.userId);
            event.put("channel", info.channel);
            event.put("packageNm", info.appPackage);
            event.put("appVersionName", info.appVersionName);
            JSONObject extra = new JSONObject();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                extra.put(entry.getKey(), entry.getValue());
            }
            event.put("extra_map", extra);
            synchronized (DataReport.class) {
                JSONArray pending = pending();
                pending.put(event);
                prefs().edit().putString(PENDING, pending.toString()).apply();
            }
        } catch (JSONException e) {
            BILog.e("bad report " + map + ": " + e);
            return;
        }
        TaskExecutor.execute(DataReport::upload);
    }

    private static SharedPreferences prefs() {
        return mContext.getSharedPreferences(SP, Context.MODE_PRIVATE);
    }

    private static JSONArray pending() {
        try {
            return new JSONArray(prefs().getString(PENDING, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /** Sends the kept reports; the ones sent are dropped, the rest stay for the next try. */
    static void upload() {
        String sent;
        synchronized (DataReport.class) {
            if (mContext == null || pending().length() == 0) {
                return;
            }
            sent = pending().toString();
        }
        try (Response response = HttpClientUtils.executePost(HostResolver.resolve("") + REPORT_PATH, sent)) {
            if (response == null || !response.isSuccessful()) {
                BILog.i("report not sent, kept for later");
                return;
            }
            synchronized (DataReport.class) {
                JSONArray now = pending();
                JSONArray rest = new JSONArray();
                int done = new JSONArray(sent).length();
                for (int i = done; i < now.length(); i++) {
                    rest.put(now.get(i));
                }
                prefs().edit().putString(PENDING, rest.toString()).apply();
            }
            BILog.i("reports sent: " + sent.length() + " chars");
        } catch (JSONException e) {
            BILog.e("report upload: " + e);
        }
    }
}
