/*
 * Holds the identifying fields sent in the host-table request: the app's package name and version
 * code, read from the application context, plus a caller-supplied client type and area.
 */
package com.ralsadex.ff.component.core.http.core.hostchanger;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ralsadex.ff.component.overseabase.base.util.GlobalContext;

public class HostCacheBean {
    public String packageName;
    public Integer versionCode;
    public String clientType;
    public String area;

    /**
     * Needs GlobalContext to return a context, and throws PackageManager.NameNotFoundException if
     * package info cannot be read. The setters can overwrite any field before the bean is turned
     * into a request body.
     */
    public HostCacheBean(String clientType, String area) throws PackageManager.NameNotFoundException {
        Context applicationContext = GlobalContext.getAppContext();
        packageName = applicationContext.getPackageName();
        versionCode = applicationContext.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        this.clientType = clientType;
        this.area = area;
    }

    public String getmArea() {
        return area;
    }

    public String getmClientType() {
        return clientType;
    }

    public String getmPackageName() {
        return packageName;
    }

    public Integer getmVersionCode() {
        return versionCode;
    }

    public void setmArea(String area) {
        this.area = area;
    }

    public void setmClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setmPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setmVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }
}
