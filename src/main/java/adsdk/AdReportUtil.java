/*
 * Builds ad playback analytics events and sends each one through BIReporter.reportForProject. Each
 * report method reads the same fields from an AdMetadata: type name, request id, tag, and the path
 * of either the alternate or the primary URL. It adds its own event values and passes everything,
 * in a fixed order, to buildParams. buildParams adds app and device fields and pairs the values
 * with a key array held in CoroutineHelpers. createBaseInfo supplies a fresh BaseDataInfo for
 * every send, and the value order at each call site must match its key array position by position.
 */
package adsdk;

import device.AppConfig;

import app.ads.AdMetadata;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import bi.com.tcl.bi.bean.BaseDataInfo;

import com.ralsadex.ff.component.ad.overseas.core.AdUtil;
import com.ralsadex.ff.component.ad.overseas.info.AdSystemConfig;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bi.BIReporter;

import java.util.HashMap;

import ad.core.AdSession;

import vast.VastResponse;

public final class AdReportUtil {
    public static String sessionId;
    /**
     * Each report gets its own new BaseDataInfo with user, project and package fields set to empty
     * strings, so no instance is shared between sends.
     */
    public static BaseDataInfo createBaseInfo() {
        BaseDataInfo baseDataInfo = new BaseDataInfo();
        baseDataInfo.setUserId("");
        baseDataInfo.setProjectId("");
		baseDataInfo.setAppPackage("");
        return baseDataInfo;
    }

    /**
     * Fixed fields go in first: event type, package name, the app_name string resource, version
     * name from AppConfig, and two values from AdSession. The key picks a key array, and values
     * are copied only when that array's length equals the number of values, pairing keys[i] with
     * values[i]. Example: an eight-name array with eight values adds eight entries, while nine
     * values add none and only log the count.
     */
    public static HashMap<String,String> buildParams(String key,@NonNull String... values){

        HashMap<String,String> map= new HashMap<String,String>();
        map.put("type",key);
        map.put("appBundle",LauncherApp.getInstance().getPackageName());
        map.put("appName",LauncherApp.getInstance().application.getResources().getString(R.string.app_name));
        map.put("appVersionName",AppConfig.getInstance().versionName);

        map.put("devicePartner",AdSession.getInstance().getDisplayName());
        map.put("mediaType","");
		map.put("",AdSession.getInstance().deviceHash);
        // Starts as an empty array, so a key that matches no branch adds no event fields and logs
        // a mismatch unless zero values were passed.
        String[] keys = new String[]{};
        if("".equals(key)){
            keys=CoroutineHelpers.adRequestKeys;
        }else  if ("".equals(key)){
            keys=CoroutineHelpers.returnReportKeys;
        }else if("".equals(key)){
            keys=CoroutineHelpers.loadReportKeys;
        }else if("".equals(key)){
            keys=CoroutineHelpers.playReportKeys;
        }else if("".equals(key)){
            keys=CoroutineHelpers.timeReportKeys;
        }else if("".equals(key)){
            keys=CoroutineHelpers.errorReportKeys;
        }
        if(keys.length == values.length){
            for (int i = 0; i <keys.length ; i++) {
                map.put(keys[i],values[i]);
            }
        } else {
            Log.v("AdReportUtil","report keys length not match values length : "+values.length);
        }
        return map;
    }


    /**
     * Sends eight values in this order: type name, request id, tag, URL path, duration in decimal,
     * skip text, close type and description. The URL is altUrl when useAltUrl is set and adId
     * otherwise. Only its path is kept, so a URL with path /v/a.mp4 and a query reports /v/a.mp4.
     */
    public static void reportPlayEnd(AdMetadata adMetadata, long duration,boolean isSkip,String closeType){
        String playTypeName = getAdTypeName(adMetadata);
        String displayName = playTypeName;
        String id =adMetadata.requestId;
        String vastTagKey2 = adMetadata.tag;
        String uri = adMetadata.useAltUrl ? adMetadata.altUrl : adMetadata.adId;
        String realPlayUrl = Uri.parse(uri).getPath();
        String skipKey3 = isSkip?"":"";

        String playDesc = adMetadata.description;
        HashMap<String,String> params=buildParams("",displayName,
                id,vastTagKey2,realPlayUrl,
		String.valueOf(duration),skipKey3,
		closeType,playDesc);

        BaseDataInfo baseDataInfo= createBaseInfo();

		BIReporter.reportForProject(params,baseDataInfo);
    }

    public static void reportLoadResult(AdMetadata adMetadata, String fail_or_success, String failMsg){

        String playTypeName = getAdTypeName(adMetadata);
        String displayName = playTypeName;

        String id =adMetadata.requestId;
        String vastTagKey2 = adMetadata.tag;
        String realPlayUrl = Uri.parse( adMetadata.useAltUrl ? adMetadata.altUrl : adMetadata.adId).getPath();
        String statusKey4 = fail_or_success;
        // TextUtils.equals is case-sensitive, so failMsg is kept only for the exact status fail.
        // Any other status sends an empty error, even if failMsg was given.
        String errorKey5 = TextUtils.equals(fail_or_success,"fail")?failMsg:"";
        String playDesc = adMetadata.description;
        HashMap<String,String> params=buildParams("",displayName,
				id,vastTagKey2,realPlayUrl,
				statusKey4,errorKey5,playDesc);

        BaseDataInfo baseDataInfo= createBaseInfo();
        BIReporter.reportForProject(params,baseDataInfo);
    }


    public static void reportPodConfig(AdMetadata adMetadata){

        String playTypeName = getAdTypeName(adMetadata);
        String displayName = playTypeName;

        // Maps adType to a config slot: 2 gives 1, 4 gives 2, and anything else gives 0. Example:
        // a home ad (adType 4) reads getConfig(2).
        int playType =adMetadata.adType==2?1:adMetadata.adType==4?2:0;
        String id =adMetadata.requestId;
        String vastTagKey2 = adMetadata.tag;
        String url = adMetadata.useAltUrl ? adMetadata.altUrl : adMetadata.adId;
        // Here, unlike the play, load, start and end reports, an empty URL is checked first and
        // reported as an empty path.
        String realPlayUrl = TextUtils.isEmpty(url)?"":Uri.parse(url).getPath();
        AdSystemConfig config = AdUtil.getAdSystemConfig();

        int podDuration=0;
        int adMinDuration=0;
        int adMaxDuration=0;
        AdSystemConfig.Data data;
        // All three durations stay 0 when there is no system config or no entry for this slot. The
        // assignment inside the condition keeps data for the reads below.
        if(config!=null&&(data = config.getConfig(playType))!=null){
            podDuration =data.podDuration;
            adMinDuration =data.minAdDuration;
            adMaxDuration =data.maxAdDuration;
        }

        // Nine values: the common four, a blank, the full unparsed URL, then pod, minimum and
        // maximum durations in decimal.
        HashMap<String,String> params=buildParams("",displayName,
				id,vastTagKey2,realPlayUrl,
				"",url,String.valueOf(podDuration),
				String.valueOf(adMinDuration),String.valueOf(adMaxDuration));

        BaseDataInfo baseDataInfo= createBaseInfo();
		BIReporter.reportForProject(params,baseDataInfo);

    }


    /**
     * Six values: the common four, the caller's status, then the description.
     */
    public static void reportAdStart(AdMetadata adMetadata, String status){

        String playTypeName = getAdTypeName(adMetadata);
        String displayName = playTypeName;
        String statusKey3 = status;
        String id =adMetadata.requestId;
        String vastTagKey2 = adMetadata.tag;
        String realPlayUrl = Uri.parse(adMetadata.useAltUrl ? adMetadata.altUrl : adMetadata.adId).getPath();
        String playDesc = adMetadata.description;
        HashMap<String,String> params=buildParams("", displayName,
                id,vastTagKey2,realPlayUrl,
				statusKey3,playDesc);

        BaseDataInfo baseDataInfo= createBaseInfo();

        BIReporter.reportForProject(params,baseDataInfo);
    }

    /**
     * Uses the same six-value layout and order as reportAdStart.
     */
    public static void reportAdEnd(AdMetadata adMetadata, String status){
        String playTypeName = getAdTypeName(adMetadata);
        String displayName = playTypeName;
        String statusKey3 = status;
        String id =adMetadata.requestId;
        String vastTagKey2 = adMetadata.tag;
        String realPlayUrl = Uri.parse( adMetadata.useAltUrl ? adMetadata.altUrl : adMetadata.adId).getPath();
        String playDesc = adMetadata.description;
        HashMap<String,String> params=buildParams("", displayName,
				id,vastTagKey2,realPlayUrl,
				statusKey3,playDesc);

        BaseDataInfo baseDataInfo= createBaseInfo();

        BIReporter.reportForProject(params,baseDataInfo);


    }

    public static void reportAdReturn(AdMetadata adMetadata, VastResponse.VideoAdGroups adGroups){

        String playTypeName = getAdTypeName(adMetadata);
        String displayName = playTypeName;
        String statusKey3 = "";
        String id =adMetadata.requestId;
        String vastTagKey2 = adMetadata.tag;
        String adUrl = adMetadata.useAltUrl ? adMetadata.altUrl : adMetadata.adId;
        String realPlayUrl = TextUtils.isEmpty(adUrl)?"":Uri.parse(adUrl).getPath();
        // When vastResult is null, its key and value are sent as empty strings. adGroups itself
        // must be non-null because its fields are read directly.
        String vastTagKey6 = adGroups.vastResult!=null?adGroups.vastResult.key:"";
        String vastTagValue7 = adGroups.vastResult!=null?adGroups.vastResult.value:"";
        String totalCount8 = String.valueOf(adGroups.totalCount);
        String playDesc = adMetadata.description;
        HashMap<String,String> params=buildParams("", displayName,
                id,vastTagKey2,realPlayUrl,
				statusKey3,adUrl,vastTagKey6,vastTagValue7,
				totalCount8,playDesc);

        BaseDataInfo baseDataInfo= createBaseInfo();

        BIReporter.reportForProject(params,baseDataInfo);


    }


    /**
     * Only types 2 and 4 have names, midRoll and home. Type 1 and every other value give an empty
     * name, and adMetadata must be non-null.
     */
    @NonNull
    public static String getAdTypeName(AdMetadata adMetadata) {
        String playTypeName ="";
        switch (adMetadata.adType){
            case 1:
                playTypeName = "";
                break;
            case 2: //中插
                playTypeName = "midRoll";
                break;
            case 4:
                playTypeName = "home";
                break;
                default :     playTypeName = "";
        }
        return playTypeName;
    }
}
