package reporter;

import android.content.Context;

import com.ralsadex.ff.component.overseahttp.http.HttpRequester;

import config.ReportUrls;
import logger.BiLog;
import okhttp3.Response;

/**
 * Posts each overseas event (a JSON object of common fields, type and extra_map) to the report URL.
 */
public class OverseaReporter extends BaseReporter {
    private final String url;

    public OverseaReporter(Context context, boolean debug) {
        this.url = debug ? ReportUrls.DEBUG_URL : ReportUrls.RELEASE_URL;
    }

    @Override
    public void report(String message) {
        if (!gdprOpen) {
            return;
        }
        Response response = HttpRequester.get().postJsonSync(url, message);
        BiLog.debug("report " + (response == null ? "failed" : String.valueOf(response.code())));
        if (response != null) {
            response.close();
        }
    }
}
