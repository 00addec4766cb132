/*
 * Adds or strips a .db suffix on database names; null, empty or already-matching names pass
 * through unchanged, so "cache" and "cache.db" map to each other.
 */
package com.ralsadex.ff.component.overseabase.database.util;

import android.text.TextUtils;

import textutil.TextFormatter;

public class DbNameImprove {
    public static String simpleName(String name) {
        return (TextUtils.isEmpty(name) || !name.endsWith(".db")) ? name : name.replace(".db", "");
    }

    public static String fullName(String name) {
        return (TextUtils.isEmpty(name) || name.endsWith(".db")) ? name : TextFormatter.concat(name, ".db");
    }
}
