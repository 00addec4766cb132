package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

import action.ResourceAction;

/** The framework's log switch and log line, and the dispatcher that opens a card's action. */
public final class de_2 {
    /** Whether the component framework logs its debug lines. */
    public static boolean j;

    private de_2() {
    }

    public static void a(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * Opens the action, or the default action when the first is missing or nothing answers it.
     * Returns whether an activity was started.
     */
    public static boolean b(Context context, String source, ResourceAction action, ResourceAction defaultAction) {
        if (open(context, action) || open(context, defaultAction)) {
            return true;
        }
        Log.w("ActionDispatcher", source + ": no activity for the action");
        return false;
    }

    private static boolean open(Context context, ResourceAction action) {
        if (context == null || action == null) {
            return false;
        }
        Intent intent = new Intent(TextUtils.isEmpty(action.action) ? Intent.ACTION_VIEW : action.action);
        if (!TextUtils.isEmpty(action.uri)) {
            intent.setData(Uri.parse(action.uri));
        }
        if (!TextUtils.isEmpty(action.packageName)) {
            if (TextUtils.isEmpty(action.className)) {
                intent.setPackage(action.packageName);
            } else {
                intent.setClassName(action.packageName, action.className);
            }
        }
        if (intent.getData() == null && intent.getComponent() == null && intent.getPackage() == null) {
            return false;
        }
        if (action.extras != null) {
            for (Map.Entry<String, String> entry : action.extras.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            Log.w("ActionDispatcher", "can't open " + intent + ": " + e);
            return false;
        }
    }
}
