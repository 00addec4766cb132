package com.ralsadex.ff.component.overseahttp.http.sign;

import android.util.Base64;

public class EncodeUtils {
    public static String base64Encode2String(byte[] input) {
        if (input == null || input.length == 0) {
            return "";
        }
        return Base64.encodeToString(input, Base64.NO_WRAP);
    }
}
