/*
 * Scans the attached children of a leanback grid for ExposureItem views not yet exposed. It joins
 * their CollectInfo into one "|"-separated string, marks each item exposed, and sends the string
 * as the single value of a BIReporter event. Repeated calls therefore report each attached item
 * only once.
 */
package com.ralsadex.waterfall.overseas.bi;

import android.text.TextUtils;
import android.view.View;

import androidx.leanback.widget.BaseGridView;

import exposure.ExposureItem;

public class RecommendExposureReport {

    /**
     * 上报列表中尚未曝光的内容
     */
    public static void exposureList(final BaseGridView recyclerView) {
        if (recyclerView == null || recyclerView.getChildCount() <= 0){
            return;
        }
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child instanceof ExposureItem){
                ExposureItem item = (ExposureItem) child;
                if (!item.isExposure()){
                    CollectInfo info = item.getCollectInfo();
                    // A null info adds "" here. If that happens first, content stays empty and the
                    // next item gets no leading "|".
                    if (TextUtils.isEmpty(content)){
                        content.append(getContent(info));
                    } else {
                        content.append("|").append(getContent(info));
                    }
                    item.setExposure(true);
                }
            }
        }
        String contentStr = content.toString();
        // Nothing is sent when no item was new. Example: two fresh items give "1_A_s_S|2_B_t_T",
        // while a second call finds both marked and returns.
        if (!TextUtils.isEmpty(contentStr)){
            BIReporter.formatParamsAndReport("3C2C082752", 1, contentStr);
        }
    }

    /**
     * Format is videoId_videoName_sourceCode_sourceName, with each field converted by string
     * concatenation.
     */
    private static String getContent(CollectInfo content){
        if (content != null){
            return content.getVideoId() + "_" + content.getVideoName() + "_" + content.getSourceCode() + "_" + content.getSourceName();
        } else {
            return "";
        }
    }
}
