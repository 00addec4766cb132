/*
 * Tab cache kept in tab.pb. Everything except the file name is inherited from
 * TabProtoCacheManager.
 */
package com.ralsadex.database.impl.proto.tab;

import android.content.Context;

/**
 * Standard Mode
 */
public class StandardModeTabCacheManager extends TabProtoCacheManager {

    public StandardModeTabCacheManager(Context context) {
        super(context);
    }

    @Override
    public String getFileName() {
        return "tab.pb";
    }
}
