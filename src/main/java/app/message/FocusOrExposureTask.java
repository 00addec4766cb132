/*
 * Runs one of two deferred UI jobs chosen by mode. Mode 0 moves focus to a text view. Any other
 * mode scans a retention notification view's item container, marks each not-yet-exposed item that
 * has exposure info, joins that info with pipes and sends a single BI report holding the block id,
 * the joined info, the first resource's video package id and whether the home view is active.
 */
package app.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.bi.BIReporter;
import com.ralsadex.waterfall.overseas.ui.notification.RetentionMediaNotificationView;
import com.ralsadex.waterfall.overseas.widget.search_v2.BaseItemView;

/**
 * Mode 0 focuses a text view; any other mode reports the newly exposed items
 * of a retention notification view.
 */
public final class FocusOrExposureTask implements Runnable {
    public final int mode;
    public final View view;

    @Override
    public final void run() {
        int mode = this.mode;
        if (mode != 0) {
            View view = this.view;
            // For any non-zero mode the view must be a RetentionMediaNotificationView, or the cast
            // fails.
            RetentionMediaNotificationView retentionMediaNotificationView = (RetentionMediaNotificationView) view;
            if (retentionMediaNotificationView.itemContainer != null) {
                String videoPackageId = "";
                StringBuilder sb = new StringBuilder();
                int index = 0;
                while (true) {
                    if (index >= retentionMediaNotificationView.itemContainer.getChildCount()) {
                        break;
                    }
                    View childAt = retentionMediaNotificationView.itemContainer.getChildAt(index);
                    if (childAt instanceof BaseItemView) {
                        BaseItemView baseItemView = (BaseItemView) childAt;
                        // Items already marked exposed are skipped, so repeated runs report each
                        // item at most once.
                        if (!baseItemView.isExposure()) {
                            String dialogExposedInfo = baseItemView.getDialogExposedInfo();
                            if (!TextUtils.isEmpty(dialogExposedInfo)) {
                                baseItemView.setExposure(true);
                                // The separator goes before every reported item but the first.
                                if (sb.length() > 0) {
                                    sb.append("|");
                                }
                                // Pipes inside one item's info become spaces so the pipe stays an
                                // unambiguous separator; infos a|b and c join to a b|c.
                                sb.append(dialogExposedInfo.replaceAll("\\|", " "));
                            }
                        }
                    }
                    index++;
                }
                // Nothing is reported when no new item was found; from here on the view's block is
                // read and must be set.
                if (!TextUtils.isEmpty(sb)) {
                    if (retentionMediaNotificationView.block.getResources() != null && retentionMediaNotificationView.block.getResources().size() > 0) {
                        BlockResource blockResource = retentionMediaNotificationView.block.getResources().get(0);
                        if (blockResource != null) {
                            // Without a first resource the package id stays an empty string.
                            videoPackageId = blockResource.getVideoPackageId();
                        }
                    }
                    String blockId = String.valueOf(retentionMediaNotificationView.block.getId());
                    String exposedInfo = sb.toString();
                    // The last report field is 1 when the home view manager is active and 2
                    // otherwise.
                    boolean active = LauncherApp.getInstance().homeViewManager.isActive();
                    BIReporter.formatParamsAndReport("376FE64C17", 5, new String[]{"retain", blockId, exposedInfo, videoPackageId, active ? "1" : "2"});
                    return;
                }
                return;
            }
            return;
        }
        ((TextView) this.view).requestFocus();
    }

    public FocusOrExposureTask(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }
}
