/*
 * The app's own URL helper (not the ads library): the host of a web URL, used
 * as a short source name on cards.
 */
package com.google.android.gms.internal.ads;

import android.net.Uri;
import android.text.TextUtils;

public final class UrlHost {

    private UrlHost() {
    }

    public static String of(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        return host != null ? host : url;
    }
}
