/*
 * When the activity's left icon container exists and has children, this Runnable joins the names
 * of its LeftBaseIconView children with underscores and sends that string through
 * BIReporter.formatParamsAndReport.
 */
package main;

import android.view.View;

import com.ralsadex.waterfall.overseas.bi.BIReporter;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.ui.leftbar.lefticon.LeftBaseIconView;
import com.ralsadex.waterfall.overseas.ui.leftbar.lefticon.LeftIconContainView;

public final class LeftIconReporter implements Runnable {

    public final MainActivity activity;

    public LeftIconReporter(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        // With no container, or a container with no children, nothing is reported.
        if (activity.leftIconContainer != null && activity.leftIconContainer.getChildCount() > 0) {
            LeftIconContainView leftIconContainView = activity.leftIconContainer;
            int childCount = leftIconContainView.getChildCount();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < childCount; i++) {
                View childAt = leftIconContainView.container.getChildAt(i);
                if ((childAt instanceof LeftBaseIconView)) {
                    String childName = ((LeftBaseIconView) childAt).getChildName();
                    // The separator is left out only at the final index, so children A, B and C
                    // give A_B_C; a child that is not a LeftBaseIconView adds nothing.
                    if (i == childCount - 1) {
                        builder.append(childName);
                    } else {
                        builder.append(childName)
                                .append("_");
                    }
                }
            }
            // A fixed event code and the value 1 are passed along with the joined names.
            BIReporter.formatParamsAndReport("3031DF7F64", 1, builder.toString());
        }
    }
}
