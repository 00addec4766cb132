/*
 * Holds debug and logging flags plus a free-form map of named settings, and supports cloning.
 */
package com.ralsadex.ff.component.telrovex.cpsdk;

import androidx.annotation.Keep;


import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class GlobalConfig implements Cloneable {

    private boolean isDebuggable;
    private boolean isLogEnable;

    private HashMap<String, Object> maps = new HashMap<>();

    /**
     * super.clone copies fields shallowly, so a clone shares the same maps HashMap with the
     * original and entry changes show in both.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public final HashMap<String, Object> getMaps() {
        return maps;
    }

    public final boolean isDebuggable() {
        return isDebuggable;
    }

    public final boolean isLogEnable() {
        return isLogEnable;
    }

    public final void setDebuggable(boolean debuggable) {
        this.isDebuggable = debuggable;
    }

    public final void setLogEnable(boolean logEnable) {
        this.isLogEnable = logEnable;
    }

    /**
     * The map goes to Intrinsics.checkNotNullParameter with the label <set-?> before replacing the current one, and it is
     * stored as given, not copied.
     */
    public final void setMaps(HashMap<String, Object> hashMap) {
        Intrinsics.checkNotNullParameter(hashMap, "<set-?>");
        this.maps = hashMap;
    }
}
