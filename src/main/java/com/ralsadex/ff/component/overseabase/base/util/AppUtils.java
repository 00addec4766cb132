/*
 * Opens the page an ad links to: the uri is viewed in a new task; an empty uri or one no app can
 * open does nothing.
 */
package com.ralsadex.ff.component.overseabase.base.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public final class AppUtils {
    private AppUtils() {
    }

    public static void gotoPageByUri(Context context, String uri) {
        if (context == null || TextUtils.isEmpty(uri)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.i("AppUtils", "no page for " + uri);
        }
    }
}
