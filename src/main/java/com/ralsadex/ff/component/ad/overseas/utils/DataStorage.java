/*
 * Keeps a process-wide key/value store for the ad component in one private SharedPreferences file
 * named by DATANAME. getInstance must run first, because it fills the static preferences and
 * editor that every other method reads. The instance itself holds no state.
 */
package com.ralsadex.ff.component.ad.overseas.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class DataStorage {
    private final static String DATANAME = "AD";
    /**
     * Set once inside getInstance and shared by all callers. The single editor below is reused for
     * every write.
     */
    private static SharedPreferences mSharedPreferences;
    private static DataStorage gDataStorage;
    private static SharedPreferences.Editor mEditor;

    public static final String SP_KEY_AD_CONFIG = "sp_key_ad_config";          //广告配置存在SP中的key
    public static final String SP_KEY_AD_CONFIG_UPDATE_TIME = "sp_key_ad_config_up";// 广告配置更新时间
    public static final String SP_KEY_AD_DP = "sp_key_ad_dp";
    public static final String SP_KEY_AD_TUID = "sp_key_ad_tuid";                 //TUID
    public static final String CONFIG_FILE_MD5 = "CONFIG_MD5";
    public static final String TEMP_FILE_MD5 = "TEMP_MD5";
    public static final String VERSIONCODE = "VERSIONCODE";
    /**
     * Creates the instance and opens the file only on the first call, under the class lock. The
     * context given on later calls is ignored.
     */
    public static DataStorage getInstance(Context context) {
        synchronized (DataStorage.class) {
            if (gDataStorage == null) {
                gDataStorage = new DataStorage();
                if (mSharedPreferences == null) {
                    mSharedPreferences = context.getSharedPreferences(
                            DATANAME, Context.MODE_PRIVATE);
                    mEditor = mSharedPreferences.edit();
                }
            }
        }
        return gDataStorage;
    }

    /**
     * Like every writer here, stages the change on the shared editor and commits synchronously, so
     * the value is written when the call returns. The commit result is discarded.
     */
    public void RemoveKey(String key) {
        mEditor.remove(key);
        mEditor.commit();
    }

    public void putBoolean(String key, Boolean b) {
        mEditor.putBoolean(key, b);
        mEditor.commit();
    }

    public void putInt(String key, int data) {
        mEditor.putInt(key, data);
        mEditor.commit();
    }

    public void putLong(String key, long data) {
        mEditor.putLong(key, data);
        mEditor.commit();
    }

    public void putString(String key, String data) {
        mEditor.putString(key, data);
        mEditor.commit();
    }

    /**
     * Getters return false, 0, 0L or an empty string for a missing key, so a stored default cannot
     * be told apart from an absent entry.
     */
    public boolean getBoolean(String key) {
        return mSharedPreferences.getBoolean(key, false);
    }

    public int getInt(String key) {
        return mSharedPreferences.getInt(key, 0);
    }

    public long getLong(String key) {
        return mSharedPreferences.getLong(key, 0);
    }

    public String getString(String key) {
        return mSharedPreferences.getString(key, "");
    }
}
