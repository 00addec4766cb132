/*
 * Reports whether the stored app context's configuration is right-to-left; needs
 * GlobalContext.setAppContext called first.
 */
package com.ralsadex.ff.component.overseabase.base.util;

import android.view.View;

public class LayoutDirector {

    public static boolean isRtl() {
        return GlobalContext.getAppContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
