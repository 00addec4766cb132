/*
 * Sends one analytics event for the window shown in a NotificationActivity. It skips sources -1
 * and 4 and activities with no window data. The event carries the window kind, the window id, a
 * description of the first resource, that resource's package id, and a flag from the app config.
 */
package app.notification;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.bean.NotificationResponseEntity;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.bi.BIReporter;
import com.ralsadex.waterfall.overseas.ui.notification.NotificationActivity;

import java.util.List;

public final class ReportRetainShownTask implements Runnable {

    public final NotificationActivity activity;
    public final int source;


    public ReportRetainShownTask(NotificationActivity activity, int source) {
        this.activity = activity;
        this.source = source;
    }

    @Override public void run() {
        // Sources -1 and 4 send nothing.
        if (source != -1 && source != 4) {
            NotificationResponseEntity.WindowList window = activity.windowData;
            if (window != null) {
                // Window type 1 is reported as bootup, and every other type as retain.
                String windowType = window.getWindowType() == 1 ? "bootup" : "retain";
                NotificationResponseEntity.WindowList currentWindow = activity.windowData;
                List<BlockResource> resources = currentWindow.getResources();
                String packageId = "";
                BlockResource resource;
                String resourceInfo;
                // The assignment inside the condition keeps the first resource only when the list
                // is non-empty and its first entry is non-null. In every other case resourceInfo
                // stays empty.
                if (resources != null && currentWindow.getResources().size() > 0
                        && (resource = currentWindow.getResources().get(0)) != null) {
                    // videoId_licenceId_licenceName_0
                    resourceInfo = new StringBuffer().append(resource.getVideoId()).append("_")
                            .append(resource.getLicenceId()).append("_").append(resource.getLicenceName())
                            .append("_").append("0").toString();
                } else {
                    resourceInfo = "";
                }
                // packageId stays the empty string unless the list has a non-null first entry.
                if (activity.windowData.getResources() != null && activity.windowData.getResources().size() > 0) {
                    BlockResource firstResource = activity.windowData.getResources().get(0);
                    if (firstResource != null) {
                        packageId = firstResource.getVideoPackageId();
                    }
                }
                // The config flag becomes "1" when enabled and "2" otherwise, and is sent as the
                // last parameter.
                boolean enabled = LauncherApp.getInstance().appConfig.isEnabled();
                BIReporter.formatParamsAndReport("376FE64C17", 5,
                        new String[]{windowType, String.valueOf(activity.windowData.getId()), resourceInfo,
                                packageId, enabled ? "1" : "2"});
            }
        }
    }
}
