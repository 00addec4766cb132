/*
 * Reports failed media playback to the server, but only for HTTP client or server errors. run
 * reads a numeric code from the error message and returns early unless it is in the 400s or 500s.
 * It then fills a LiveInvalidMediaInfoRequest with the column, resource and provider fields, the
 * code as the remark, the app, device info and current mode. The request is queued as an
 * asynchronous POST.
 */
package epg.player;

import android.text.TextUtils;

import app.http.HttpClientUtils;
import com.google.android.gms.internal.ads.h0_2;
import com.google.android.gms.internal.ads.InvalidMediaReportCallback;
import com.ralsadex.waterfall.overseas.httpApi.request.LiveInvalidMediaInfoRequest;
import com.ralsadex.waterfall.overseas.player.ShortVideoPresenter;
import config.UrlConfig;
import device.AppConfig;
import config2.ActionFlags;

public final class InvalidMediaReporter implements Runnable {

    public final ShortVideoPresenter player;
    public final String errorMessage;
    public final String columnName;
    public final String columnId;
    public final String resId;
    public final String mediaCp;
    public final String resTitle;

    public InvalidMediaReporter(ShortVideoPresenter player, String errorMessage, String columnName,
                         String columnId, String resId, String mediaCp, String resTitle) {
        this.player = player;
        this.errorMessage = errorMessage;
        this.columnName = columnName;
        this.columnId = columnId;
        this.resId = resId;
        this.mediaCp = mediaCp;
        this.resTitle = resTitle;
    }

    @Override
    public final void run() {
        String message = this.errorMessage;
        String columnName = this.columnName;
        String columnId = this.columnId;
        String resId = this.resId;
        String mediaCp = this.mediaCp;
        String title = this.resTitle;

        // A message with no parsable code yields 0, and 0 / 100 is 0, so that case is dropped by
        // the range check below.
        int code = getCodeFromErrorMessage(message);
        // only HTTP 4xx and 5xx errors are reported
        if (code / 100 != 4) {
            if (code / 100 != 5) {
                return;
            }
        }

        String errorCode = String.valueOf(code);
        AppConfig appConfig = AppConfig.getInstance();

        LiveInvalidMediaInfoRequest invalidMediaInfoRequest = new LiveInvalidMediaInfoRequest();
        invalidMediaInfoRequest.setColumnName(columnName);
        invalidMediaInfoRequest.setColumnId(columnId);
        invalidMediaInfoRequest.setResId(resId);
        invalidMediaInfoRequest.setMediaCp(mediaCp);
        invalidMediaInfoRequest.setRemark(errorCode);
        invalidMediaInfoRequest.setApp(h0_2.g());
        invalidMediaInfoRequest.setDeviceInfo(appConfig.deviceInfo);
        invalidMediaInfoRequest.setResTitle(title);
        invalidMediaInfoRequest.setMode(ActionFlags.getInstance().getValue(ActionFlags.modeKey));
        // Enqueued rather than executed, so run returns without waiting for the response.
        HttpClientUtils.enqueuePost(UrlConfig.invalidMediaUrl, invalidMediaInfoRequest, new InvalidMediaReportCallback());
    }

    /**
     * Parses the text between the first and second colon; "HTTP error: 404" gives 404, and "a: 500
     * :x" gives 500.
     */
    private int getCodeFromErrorMessage(String errorMessage) {
        if (TextUtils.isEmpty(errorMessage) || !errorMessage.contains(":")) {
            return 0;
        }

        // split drops trailing empty strings, so "404:" gives one element and ":" gives none, and
        // both return 0 below.
        String[] split = errorMessage.split(":");
        if (split.length < 2) {
            return 0;
        }
        String value = split[1].trim();
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value);
            } catch (Exception e) {
                return 0;
            }
        }

        return 0;
    }
}
