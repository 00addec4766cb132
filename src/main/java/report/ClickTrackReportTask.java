package report;

import app.http.HttpClientUtils;
import okhttp3.Response;
import util.TrackerHolder;

/** Sends one ad tracker: a GET of its url, whose answer is only closed. */
public final class ClickTrackReportTask implements Runnable {
    public final TrackerHolder tracker;
    public final String url;
    public final int kind;

    public ClickTrackReportTask(TrackerHolder tracker, String url, int kind) {
        this.tracker = tracker;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void run() {
        Response response = HttpClientUtils.executeGet(url);
        if (response != null) {
            response.close();
        }
    }
}
