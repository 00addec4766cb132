/*
 * The base of the home items' accessibility delegates: holds the item's data and gives the
 * screen reader the description the subclass builds from it.
 */
package com.ralsadex.waterfall.overseas.accessibility;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public abstract class AbsAccessibilityDelegate<T> extends AccessibilityDelegateCompat {

    private final T data;

    public AbsAccessibilityDelegate(T data) {
        this.data = data;
    }

    public abstract CharSequence buildContentDescription(T data, View v);

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setContentDescription(buildContentDescription(data, host));
    }
}
