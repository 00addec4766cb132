package bi.com.tcl.bi.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Method;

/**
 * @Title: DebugUtils
 * @Description: BI SDK log control
 */
public class DebugUtils {

  /**
   * Used both as a system property key and as a marker file name under the app files directory.
   */
  public static final String PERSIST_BI_LOG = "persist.bi.log.enable";

  /**
   * @Description: check the TCL system properties for the BI log switch
   * @param: []
   * @return: boolean
   */
  public static boolean checkIfLogModel() {
    return checkIfLogModel("com.ralsadex.os.system.SystemProperties");
  }

  /**
   * @Description: to check if log can output
   * @param: [context]
   * @return: boolean
   */
  public static boolean checkIfLogModel(Context context) {
    // All three sources are read every time, with no short-circuit, so the log line below always
    // shows each one.
    boolean logEnable = checkIfLogModel();
    boolean logMobileEnable = checkIfLogModel4Mobile();
    boolean logEnableFile = checkIfLogModel4File(context);
    BILog.d("checkIfLogModel, logEnable: " + logEnable + ", logMobileEnable: " + logMobileEnable + ", logEnableFile: " + logEnableFile);
    return logEnable || logMobileEnable || logEnableFile;
  }

  /**
   * @Description: check log can output
   * @param: [targetName]
   * @return: boolean
   */
  public static boolean checkIfLogModel(String targetName) {

    String targetValue = null;

    try {
      // Reflection lets this run where the properties class is absent; any failure leaves
      // targetValue null and the result false.
      Class<?> target = Class.forName(targetName);
      String getMethodName = "get";
      Method BIProp = target.getMethod(getMethodName, String.class);
      targetValue = String.valueOf(BIProp.invoke(null, PERSIST_BI_LOG));
      // An empty or "false" primary key falls back to the second key; any other value, even "0",
      // is kept as it is.
      if (TextUtils.isEmpty(targetValue) || "false".equals(targetValue)) {
        targetValue = String.valueOf(BIProp.invoke(null, "log.tag.bi.enable"));
      }
    } catch (Exception e) {
      BILog.i("get persist error");
    } catch (Error error) {
      BILog.i("get persist error");
    }

    // Only the exact lowercase string "true" enables logging; "TRUE" or "1" do not.
    return !TextUtils.isEmpty(targetValue) && "true".equals(targetValue) ? true: false;
  }

  /**
   * @Description: check persist.bi.log.enable wether exist
   * @param: [context]
   * @return: boolean
   */
  public static boolean checkIfLogModel4File(Context context) {
    // Only the presence of a regular file matters; its content is never read, and a directory with
    // this name does not count.
    String file = context.getFilesDir().getPath() + "/" + PERSIST_BI_LOG;
    try {
      File file1 = new File(file);
      if(file1.isFile() && file1.exists()) {
        return true;
      }
    }catch (Exception e){
      e.printStackTrace();
    } catch (Error error) {
      error.printStackTrace();
    }
    return false;
  }

  /**
   * @Description: check the Android system properties for the BI log switch
   * @param: []
   * @return: boolean
   */
  public static boolean checkIfLogModel4Mobile() {
    return checkIfLogModel("android.os.SystemProperties");
  }

  /**
   * @Description: if bi debug , return true
   * @param: []
   * @return: boolean
   */
  public static boolean getBIDebugMode() {

    // Keys are tried in order and the first non-empty value wins, Android properties before the
    // TCL class.
    String URL = getSystemProperties("android.os.SystemProperties", "log.tag.url.bi");
    if (TextUtils.isEmpty(URL)) {
      URL = getSystemProperties("android.os.SystemProperties", "persist.url.bi");
    }
    if (TextUtils.isEmpty(URL)) {
      URL = getSystemProperties("com.ralsadex.os.system.SystemProperties", "log.tag.url.bi");
    }
    if (TextUtils.isEmpty(URL)) {
      URL = getSystemProperties("com.ralsadex.os.system.SystemProperties", "persist.url.bi");
    }

    // String.valueOf(null) yields "null", so only values longer than 4 chars count
    return !TextUtils.isEmpty(URL)  && URL.length() > 4;
  }

  /**
   * @Description: read a system property through the given properties class
   * @param: [className, key]
   * @return: java.lang.String
   */
  public static String getSystemProperties(String className, String key) {
    String ret = null;
    try {
      Class<?> target = Class.forName(className);
      String getMethodName = "get";
      Method BIProp = target.getMethod(getMethodName, String.class);
      // A null return from get becomes the string "null", and a failure returns null, so callers
      // check length as well as emptiness.
      ret = String.valueOf(BIProp.invoke(null, key));
    } catch (Exception e) {
      BILog.e("get persist error: " + e.getMessage());
    } catch (Error error) {
      BILog.e("get persist error: " + error.getMessage());
    }
    return ret;
  }
}
