package device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;

import com.google.android.gms.internal.ads.lf2;
import com.ralsadex.ff.component.utils.common.TrackUtils;

import java.util.Locale;

/**
 * The device and app values that requests and reports send, one instance for the process. The start
 * ({@code MainApplication.onCreate}) fills the device values; the rest come from the platform here.
 */
public final class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig();

    public boolean initialized;
    public lf2 keyPair;
    public DeviceInfoDelegate provider;
    public String deviceState;
    public String appKey;
    public String appId;
    public String packageName;
    public String userAgent;
    public String deviceToken;
    public String dnum;
    public String deviceId;
    public String hardwareId;
    public String countryCode;
    public String zone;
    public String area;
    public String regionCode;
    public String deviceName;
    public String clientType;
    public String clientId = "";
    public String hostId = "";
    public String systemVersion;
    public String sysVersion = Build.VERSION.RELEASE;
    public String systemVersionCode = String.valueOf(Build.VERSION.SDK_INT);
    public String language = Locale.getDefault().getLanguage();
    public String languageTag = Locale.getDefault().toLanguageTag();
    public String brand = Build.BRAND;
    public String deviceBrand = Build.BRAND;
    public String manufacturer = Build.MANUFACTURER;
    public String model = Build.MODEL;
    public String deviceModel = Build.MODEL;
    public String deviceInfo = Build.MANUFACTURER + " " + Build.MODEL;
    public String appVersion = "";
    public String appVersionName = "";
    public String versionName = "";
    public String currentVersion = "";
    public String launcherVersionCode = "";
    public String channel = "";
    public String channelId = "";
    public String customerCode = "";
    public String tagId = "";
    public String sourceTag = "";
    public String reportParam = "";
    public String videoProvider = "";
    public Point screenSize;
    public float screenScale = 1.0F;

    private AppConfig() {
        Context context = TrackUtils.getContext();
        if (context == null) {
            return;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = appVersionName = versionName = currentVersion = String.valueOf(info.versionName);
            launcherVersionCode = String.valueOf(info.versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenSize = new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public static AppConfig get() {
        return INSTANCE;
    }

    public static AppConfig getConfig() {
        return INSTANCE;
    }

    public Point getScreenSize() {
        return screenSize != null ? screenSize : new Point(1920, 1080);
    }
}
