/*
 * Tab cache kept in tab_kid.pb. Reading, writing and merging all come from TabProtoCacheManager.
 */
package com.ralsadex.database.impl.proto.tab;

import android.content.Context;

public class KidsModeTabCacheManager extends TabProtoCacheManager {
    public KidsModeTabCacheManager(Context context) {
        super(context);
    }


    @Override
    public String getFileName() {
        return "tab_kid.pb";
    }
}
