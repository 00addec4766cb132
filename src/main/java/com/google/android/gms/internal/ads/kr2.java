package com.google.android.gms.internal.ads;

import android.util.Log;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

import adcontrol.AdController;
import row.ColumnData2;

/**
 * Two roles of one class: the app's home ad loader (LauncherApp.adLoader: its current controller,
 * a(), and its ad service manager, f), and the exposure tracker of a home row view, which notes
 * each row shown on it once.
 */
public final class kr2 {
    private static final String TAG = "AdExposure";

    /** The home ad service manager (ac.AdServiceManager) of the loader. */
    public Object f;
    private AdController controller;
    private final View view;
    private final Set<Integer> exposedColumns = new HashSet<>();

    public kr2(View view) {
        this.view = view;
    }

    /** The ad controller that is playing now, or null. */
    public AdController a() {
        return controller;
    }

    /** Notes an event ("show") of a row bound to the tracked view; a row counts once. */
    public void c(String action, ColumnData2 data, boolean rtl) {
        if (data != null && exposedColumns.add(data.columnId)) {
            Log.v(TAG, action + " column " + data.columnId + " on " + view + (rtl ? " (rtl)" : ""));
        }
    }
}
