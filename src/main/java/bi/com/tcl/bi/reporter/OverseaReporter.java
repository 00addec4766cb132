/*
 * Turns queued analytics messages, stored as JSON strings, into one upload body and hands it to
 * the HTTP helper. postReal parses each string into an SdkPostJsonBean. formatMessage then groups
 * beans whose app identity fields match according to checkAppInfoIsSame. Each group becomes one
 * appInfos entry, with a shared appBasic block and one dataInfos item per event. A single sysInfo
 * block, read from the SystemBaseInfo made in the constructor, describes the device for the whole
 * batch. The constructor registers this reporter as the HTTP helper's report callback, so post
 * outcomes come back here.
 */
package bi.com.tcl.bi.reporter;

import android.content.Context;
import android.text.TextUtils;

import com.ralsadex.ff.component.adsdkbi.bean.SdkPostJsonBean;
import bi.com.tcl.bi.bean.SystemBaseInfo;
import bi.com.tcl.bi.net.oversea.OkHttpUtils;
import bi.com.tcl.bi.room.dao.PostDataDao;
import bi.com.tcl.bi.utils.BILog;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OverseaReporter extends BaseReporter {

    public Context mContext;
    public SystemBaseInfo overseaBaseInfo;
    public OkHttpUtils okHttpUtils;

    public OverseaReporter(Context context, PostDataDao postDataDao,
            boolean isDebug) {
        super(postDataDao);
        this.mContext = context;
        // Device details for every batch are read through this one SystemBaseInfo, so the sysInfo
        // of each body comes from the same object.
        overseaBaseInfo = new SystemBaseInfo(mContext);
        okHttpUtils = OkHttpUtils
                .getInstance(mContext, isDebug);
        // Registering before any post lets the helper report the success or failure of uploads
        // back to this reporter.
        okHttpUtils.setReportCallback(this);
    }

    /**
     * 对比
     */
    private boolean checkAppInfoIsSame(SdkPostJsonBean s1, SdkPostJsonBean s2) {
        // Seven fields are compared in turn, and the first mismatch returns false. A null or empty
        // value counts as equal to another null or empty value, so projectId null against ""
        // passes. Projectid "" against "p1" fails, because the else branch finds s2 non-empty and
        // different.
        if (!TextUtils.isEmpty(s1.getProjectId())) {
            if (!s1.getProjectId().equals(s2.getProjectId())) {
                return false;
            }
        } else {
            if (!TextUtils.isEmpty(s2.getProjectId())
                    && !s2.getProjectId().equals(s1.getProjectId())) {
                return false;
            }
        }


        if (!TextUtils.isEmpty(s1.getPackageNm())) {
            if (!s1.getPackageNm().equals(s2.getPackageNm())) {
                return false;
            }
        } else {
            if (!TextUtils.isEmpty(s2.getPackageNm())
                    && !s2.getPackageNm().equals(s1.getPackageNm())) {
                return false;
            }
        }

        if (!TextUtils.isEmpty(s1.getUserId())) {
            if (!s1.getUserId().equals(s2.getUserId())) {
                return false;
            }
        } else {
            if (!TextUtils.isEmpty(s2.getUserId())
                    && !s2.getUserId().equals(s1.getUserId())) {
                return false;
            }
        }

        // Channel takes part in grouping even though formatMessage never writes it into appBasic.
        if (!TextUtils.isEmpty(s1.getChannel())) {
            if (!s1.getChannel().equals(s2.getChannel())) {
                return false;
            }
        } else {
            if (!TextUtils.isEmpty(s2.getChannel())
                    && !s2.getChannel().equals(s1.getChannel())) {
                return false;
            }
        }

        if (!TextUtils.isEmpty(s1.getAppNm())) {
            if (!s1.getAppNm().equals(s2.getAppNm())) {
                return false;
            }
        } else {
            if (!TextUtils.isEmpty(s2.getAppNm())
                    && !s2.getAppNm().equals(s1.getAppNm())) {
                return false;
            }
        }

        if (!TextUtils.isEmpty(s1.getAppVersionName())) {
            if (!s1.getAppVersionName().equals(s2.getAppVersionName())) {
                return false;
            }
        } else {
            if (!TextUtils.isEmpty(s2.getAppVersionName())
                    && !s2.getAppVersionName().equals(s1.getAppVersionName())) {
                return false;
            }
        }

        if (!TextUtils.isEmpty(s1.getAppVersionCode())) {
            if (!s1.getAppVersionCode().equals(s2.getAppVersionCode())) {
                return false;
            }
        } else {
            if (!TextUtils.isEmpty(s2.getAppVersionCode())
                    && !s2.getAppVersionCode().equals(s1.getAppVersionCode())) {
                return false;
            }
        }

        return true;
    }

    /**
     * 组装消息体
     *
     * @param messageList
     */
    private String formatMessage(List<SdkPostJsonBean> messageList) {
        // The input list is consumed: each pass removes the first bean and every later bean that
        // matches it. messageList is therefore empty on return, and callers must not reuse it.
        ArrayList<List<SdkPostJsonBean>> groupList = new ArrayList<>();
        JSONObject body = new JSONObject();
        JSONObject sysInfoJson = new JSONObject();
        JSONArray appInfosArray = new JSONArray();

        // For beans A(pkg x), B(pkg y) and C(pkg x), the first pass collects A and C and the
        // second collects B, giving [[A,C],[B]]. Each pass scans the whole remainder, so in the
        // worst case the work grows with the square of the batch size.
        while (messageList.size() > 0) {
            List<SdkPostJsonBean> dataList = new ArrayList<>();
            SdkPostJsonBean o = messageList.get(0);
            dataList.add(o);
            messageList.remove(0);
            // Matches are collected here and removed after the loop, because removing from
            // messageList inside its for-each would throw ConcurrentModificationException.
            Set<SdkPostJsonBean> needRemove = new HashSet<>();
            for (SdkPostJsonBean m : messageList) {
                if (checkAppInfoIsSame(m, o)) {
                    dataList.add(m);
                    needRemove.add(m);
                }
            }
            messageList.removeAll(needRemove);
            groupList.add(dataList);
        }


        for (List<SdkPostJsonBean> list : groupList) {
            if (list.size() == 0) {
                continue;
            }
            // Group members were matched against this first bean, so its identity fields stand for
            // the whole group in appBasic.
            SdkPostJsonBean mi = list.get(0);
            JSONObject appInfoObj = new JSONObject();
            JSONObject appBasicObj = new JSONObject();
            JSONArray dataArr = new JSONArray();
            for (SdkPostJsonBean p : list) {
                JSONObject dataObj = new JSONObject();
                try {
                    dataObj.put("type", p.getType());
                    List<SdkPostJsonBean.ExtraMapBean> extraMapBeans = p.getExtra_map();
                    if (extraMapBeans == null) {
                        // An event with no extra map is still added to dataArr, carrying only its
                        // type.
                        extraMapBeans = new ArrayList<>();
                    }
                    // Each extra-map entry becomes a top-level key beside type. A key named type
                    // overwrites the event type, and a later duplicate key overwrites an earlier
                    // one.
                    for (SdkPostJsonBean.ExtraMapBean c : extraMapBeans) {
                        dataObj.put(c.getKey(), c.getValue());
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                dataArr.put(dataObj);
            }

            try {
                appBasicObj.put("userId", mi.getUserId());
                appBasicObj.put("projectId", mi.getProjectId());
                appBasicObj.put("packageNm", mi.getPackageNm());
                appBasicObj.put("appNm", mi.getAppNm());
                appBasicObj.put("appVersion", mi.getAppVersionName());
                appBasicObj.put("appVersionCode", mi.getAppVersionCode());
                appInfoObj.put("appBasic", appBasicObj);
                appInfoObj.put("dataInfos", dataArr);

                appInfosArray.put(appInfoObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        try {
            sysInfoJson.put("deviceType", overseaBaseInfo.getDeviceType());
            sysInfoJson.put("sysVersion", overseaBaseInfo.getSysVersion());
            // sendTime is the time the body was built, in milliseconds, sent as a string.
            sysInfoJson.put("sendTime", String.valueOf(System.currentTimeMillis()));
            sysInfoJson.put("tclOsVersion", overseaBaseInfo.getTclOsVersion());
            sysInfoJson.put("region", overseaBaseInfo.getRegion());
            sysInfoJson.put("biVersion", "2.7");
            sysInfoJson.put("clientCode", overseaBaseInfo.getClientCode());
            sysInfoJson.put("autoDid", overseaBaseInfo.getAotoId());
            sysInfoJson.put("platForm", overseaBaseInfo.getPlatForm());
            sysInfoJson.put("cu", overseaBaseInfo.getCu());
            sysInfoJson.put("mcc", overseaBaseInfo.getMcc());
            sysInfoJson.put("ecid", overseaBaseInfo.getEcid());
            sysInfoJson.put("confirm_gdpr", gdprOpen);
            sysInfoJson.put("brand", overseaBaseInfo.getBrand());
            sysInfoJson.put("romVersion", overseaBaseInfo.getRomVersion());
            sysInfoJson.put("romDevice", overseaBaseInfo.isRomDevice());
            sysInfoJson.put("model", overseaBaseInfo.getModel());
            sysInfoJson.put("deviceName", overseaBaseInfo.getDeviceName());
            body.put("sysInfo", sysInfoJson);
            body.put("appInfos", appInfosArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return body.toString();
    }

    @Override
    public void postReal(List<String> messageList) {

        // Null or empty batches return before any network call, and onFail is not called for them.
        if (messageList == null || messageList.isEmpty()) {
            BILog.i("null data, skip this post");
            return;
        }

        try {
            List<SdkPostJsonBean> sdkPostJsonBeans = new ArrayList<>();
            for (String json : messageList) {
                Gson mGson = new Gson();
                SdkPostJsonBean sdkPostJsonBean = mGson.fromJson(json, SdkPostJsonBean.class);
                sdkPostJsonBeans.add(sdkPostJsonBean);
            }
            String realMsgFormats = formatMessage(sdkPostJsonBeans);
            okHttpUtils.post(realMsgFormats);
        } catch (Exception e) {
            BILog.i("post data error : " + e.getMessage());
            onFail("");
        }

    }
}
