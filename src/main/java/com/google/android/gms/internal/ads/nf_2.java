/*
 * The app's own URL helper under a short name (not the ads library): the host of a web URL, used
 * as a short source name on cards.
 */
package com.google.android.gms.internal.ads;

import android.net.Uri;
import android.text.TextUtils;

public final class nf_2 {

    private nf_2() {
    }

    public static String a(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        return host != null ? host : url;
    }
}
