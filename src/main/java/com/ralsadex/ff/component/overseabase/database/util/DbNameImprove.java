/*
 * Adds or strips a .db suffix on database names; null, empty or already-matching names pass
 * through unchanged, so "cache" and "cache.db" map to each other.
 */
package com.ralsadex.ff.component.overseabase.database.util;

import android.text.TextUtils;

import textutil.TextFormatter;

public class DbNameImprove {
    public static String simpleName(String str) {
        return (TextUtils.isEmpty(str) || !str.endsWith(".db")) ? str : str.replace(".db", "");
    }

    public static String fullName(String str) {
        return (TextUtils.isEmpty(str) || str.endsWith(".db")) ? str : TextFormatter.concat(str, ".db");
    }
}
