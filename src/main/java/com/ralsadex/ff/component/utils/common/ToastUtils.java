package com.ralsadex.ff.component.utils.common;

import android.content.Context;
import android.widget.Toast;

/** Shows a short toast on the running application's context. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(CharSequence text) {
        Context context = TrackUtils.getContext();
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
