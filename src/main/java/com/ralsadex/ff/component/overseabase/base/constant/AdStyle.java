/*
 * Source-retained annotation that groups int style codes: 1 to 3 for pause-ad layouts, and 4 and 5
 * for corner-ad placements.
 */
package com.ralsadex.ff.component.overseabase.base.constant;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Inherited
@Retention(RetentionPolicy.SOURCE)
public @interface AdStyle {
    int pauseAdFullScreen = 1;
    int pauseAdCenterHor = 2;
    int pauseAdCenterVer = 3;

    int  cornerAdLeftDown = 4;
    int  cornerAdRightDown = 5;
}
