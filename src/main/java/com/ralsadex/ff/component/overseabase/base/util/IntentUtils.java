/*
 * Builds an Intent that targets an exact activity when both package and class names are given, or
 * only a package when just that is given. The action is always set, data comes from a non-empty
 * deep link, and NEW_TASK is always added.
 */
package com.ralsadex.ff.component.overseabase.base.util;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class IntentUtils {

    public static Intent buildIntent(String pkgName, String actName, String deepLink, String actionName) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(pkgName) && !TextUtils.isEmpty(actName)) {
            intent.setComponent(new ComponentName(pkgName, actName));
        } else if (!TextUtils.isEmpty(pkgName)) {
            intent.setPackage(pkgName);
        }
        intent.setAction(actionName);
        if (!TextUtils.isEmpty(deepLink)) {
            intent.setData(Uri.parse(deepLink));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
