/*
 * Gives one shared point of access to the app's cache managers, each created lazily on its first
 * request and then reused. The column and tab getters pick a kid-mode or standard manager by
 * comparing the mode against MODE_KID. The sidebar, splash and splash-image getters each keep a
 * single manager. The Context is used only when a manager is first created, so Contexts passed on
 * later calls are ignored. Two static helpers parse JSON with Gson and read asset text files, and
 * both return null on failure instead of throwing.
 */
package com.ralsadex.database;

import android.content.Context;

import com.google.gson.Gson;
import com.ralsadex.database.base.BaseFileCacheManager;
import com.ralsadex.database.impl.file.ColumnsFileCacheManager;
import com.ralsadex.database.impl.file.KidModeColumnCacheManager;
import com.ralsadex.database.impl.file.SplashingCacheManager;
import com.ralsadex.database.impl.file.SplashingImageCacheManager;
import com.ralsadex.database.impl.proto.sidebar.SideBarCacheManager;
import com.ralsadex.database.impl.proto.tab.KidsModeTabCacheManager;
import com.ralsadex.database.impl.proto.tab.StandardModeTabCacheManager;
import com.ralsadex.database.impl.proto.tab.TabProtoCacheManager;
import com.ralsadex.database.impl.room.LiveSubscribeManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class CacheManager {

    /**
     * Only MODE_KID is ever compared, so any other value, 101 or not, selects the standard
     * managers.
     */
    private static final int MODE_STANDARD = 101;
    private static final int MODE_KID = 102;

    private static CacheManager sInstance;

    private static Object mMonitor = new Object();

    private ColumnsFileCacheManager columnsFileCacheManager;
    private KidModeColumnCacheManager kidModeColumnCacheManager;
    private StandardModeTabCacheManager tabProtoCacheManager;
    private KidsModeTabCacheManager kidsModeTabCacheManager;
    private SplashingCacheManager splashingCacheManager;
    private SplashingImageCacheManager splashingImageCacheManager;
    private SideBarCacheManager sideBarCacheManager;

    /**
     * The instance is checked before and again inside the lock, so only the first callers contend
     * for mMonitor and just one CacheManager is created.
     */
    public static CacheManager getInstance() {
        if (sInstance == null) {
            synchronized (mMonitor) {
                if (sInstance == null) {
                    sInstance = new CacheManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * A new Gson is built on every call. Any parse exception is printed and null is returned, so
     * callers must check for null.
     */
    public static <T> T getResultFromJsonString(String json, Class<T> clz) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, clz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each line read gets "\n" appended, so line endings come out normalized and a non-empty
     * result always ends with a newline. For example, "a\r\nb" becomes "a\nb\n" and an empty asset
     * gives "". A missing or unreadable asset returns null, not "".
     */
    public static String readTextFileFromAssets(Context context, String filePath) {
        StringBuilder builder = new StringBuilder();
        try (InputStream file = context.getAssets().open(filePath)) {
            try (BufferedReader br = new BufferedReader(new InputStreamReader(file))) {
                String line;
                while ((line = br.readLine()) != null) {
                    builder.append(line);
                    builder.append("\n");
                }
            }
        } catch (IOException e) {
            return null;
        }
        return builder.toString();
    }

    public BaseFileCacheManager<Object, Object> getColumnCacheManager(int mode, Context mContext) {
        // With mode 102 the kid-mode column manager is returned, and every other mode returns the
        // shared standard one.
        if (mode == MODE_KID) {
            if (kidModeColumnCacheManager == null) {
                kidModeColumnCacheManager = new KidModeColumnCacheManager(mContext);
            }
            return kidModeColumnCacheManager;
        }
        if (columnsFileCacheManager == null) {
            columnsFileCacheManager = new ColumnsFileCacheManager(mContext);
        }
        return columnsFileCacheManager;
    }

    /**
     * This getter is synchronized on the instance, so concurrent first calls still build only one
     * sidebar manager.
     */
    public synchronized SideBarCacheManager getSidebarCacheManager(Context context) {
        if (sideBarCacheManager == null) {
            sideBarCacheManager = new SideBarCacheManager(context);
        }
        return sideBarCacheManager;
    }

    public BaseFileCacheManager<Object, Object> getSplashFileManager(Context mContext) {
        if (splashingCacheManager == null) {
            splashingCacheManager = new SplashingCacheManager(mContext);
        }
        return splashingCacheManager;
    }

    public BaseFileCacheManager<Object, Object> getSplashImageFileManager(Context mContext) {
        if (splashingImageCacheManager == null) {
            splashingImageCacheManager = new SplashingImageCacheManager(mContext);
        }
        return splashingImageCacheManager;
    }

    /**
     * This getter is synchronized like the sidebar one. Both modes return the TabProtoCacheManager
     * type, with kid mode getting the kid-specific manager.
     */
    public synchronized TabProtoCacheManager getTabCacheManager(int mode, Context mContext) {
        if (mode == MODE_KID) {
            if (kidsModeTabCacheManager == null) {
                kidsModeTabCacheManager = new KidsModeTabCacheManager(mContext);
            }
            return kidsModeTabCacheManager;
        }
        if (tabProtoCacheManager == null) {
            tabProtoCacheManager = new StandardModeTabCacheManager(mContext);
        }
        return tabProtoCacheManager;
    }

    /**
     * The Context is ignored, and the manager comes from LiveSubscribeManager's own singleton, not
     * from a field held here.
     */
    public LiveSubscribeManager getLiveSubscribeManager(Context mContext) {
        return LiveSubscribeManager.getInstance();
    }
}
