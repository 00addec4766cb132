/*
 * A Gson data model of the launcher configuration JSON. SerializedName annotations bind each JSON
 * key to a field, and fields missing from the JSON keep their defaults (null, or 0 for
 * versionCode). NavigationBean describes a launch target by package, action and activity, plus a
 * list of key/type/value extras. toString exists for logging.
 */
package com.ralsadex.waterfall.overseas.middleware.launcherConfig.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LauncherConfig {
  @SerializedName("setting")
  public NavigationBean setting; // configuration


  @SerializedName("source")
  public NavigationBean source;


  @SerializedName("usb")
  public NavigationBean usb;


  @SerializedName("wallPaper")
  public String wallPaper; // background


  @SerializedName("leftTopLogo")
  public String leftTopLogo; // logo


  @SerializedName("statusBarLogo")
  public String statusBarLogo; // logo


  @SerializedName("packageName")
  public String packageName;


  @SerializedName("topApp")
  public List<String> topApp;


  /**
   * A long, so a missing key leaves it at 0.
   */
  @SerializedName("versionCode")
  public long versionCode;


  @SerializedName("blackAppList")
  public List<String> blackAppList;

  @SerializedName("network")
  public NavigationBean network;

  @SerializedName("layerTopLogo")
  public String layerTopLogo;

  @Override
  public String toString() {
    return "LauncherConfig{" +
        "setting=" + setting +
        ", source=" + source +
        ", usb=" + usb +
        ", wallPaper='" + wallPaper + '\'' +
        ", leftTopLogo='" + leftTopLogo + '\'' +
        ", statusBarLogo='" + statusBarLogo + '\'' +
        ", packageName='" + packageName + '\'' +
        ", topApp=" + topApp +
        ", versionCode=" + versionCode +
        ", statusBarLogo='" + statusBarLogo + '\'' +
        ", packageName='" + packageName + '\'' +
        ", versionCode=" + versionCode +
        '}';
  }

  /**
   * Launch target for the setting, source, usb and network entries. All its fields are strings and
   * may be null when absent.
   */
  public static class NavigationBean {

    @Override
    public String toString() {
      return "NavigationBean{" +
          "packageName='" + packageName + '\'' +
          ", action='" + action + '\'' +
          ", activity='" + activity + '\'' +
          ", extraMapBeanList=" + extraMapBeanList +
          '}';
    }

    /**
     * Keys inside this object use snake_case, unlike the camelCase keys at the top level.
     */
    @SerializedName("package_name")
    public String packageName;
    @SerializedName("action")
    public String action;
    @SerializedName("activity")
    public String activity;
    /**
     * Despite its name, the "extra_map" value is parsed as a JSON array of objects, not as a map.
     */
    @SerializedName("extra_map")
    public List<ExtraMapBean> extraMapBeanList;

    /**
     * One extra entry: key, type and value are all kept as raw strings, and nothing here converts
     * value by type.
     */
    public static class ExtraMapBean {


      @Override
      public String toString() {
        return "ExtraMapBean{" +
            "key='" + key + '\'' +
            ", type='" + type + '\'' +
            ", value='" + value + '\'' +
            '}';
      }

      @SerializedName("key")
      public String key;
      @SerializedName("type")
      public String type;
      @SerializedName("value")
      public String value;
    }
  }
}
