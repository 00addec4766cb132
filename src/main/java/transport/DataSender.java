/*
 * Uploads ad BI messages: each upload is one JSON POST of the common device/app fields and the
 * messages to the report URL. A failed upload keeps its messages in the buffer, and FlushTask
 * sends the buffer again every minute.
 */
package transport;

import com.ralsadex.ff.component.overseahttp.http.HttpRequester;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;

import listener.ReportCallback;
import logger.BiLog;
import okhttp3.Response;

public class DataSender {
    private final String formatMessage;
    private final String url;
    private final ExecutorService executor;
    public ReportBuffer buffer = new ReportBuffer();
    public Timer timer;
    public boolean timerStarted;

    public DataSender(String formatMessage, String url, ExecutorService executor) {
        this.formatMessage = formatMessage;
        this.url = url;
        this.executor = executor;
    }

    /** The common part of every upload. */
    public String prepareRequest() {
        return formatMessage;
    }

    public void send(final List<String> messages, final String common, final ReportCallback callback) {
        Runnable upload = new Runnable() {
            @Override
            public void run() {
                String body = null;
                boolean ok = false;
                try {
                    JSONObject json = new JSONObject();
                    json.put("common", common);
                    json.put("data", new JSONArray(messages));
                    Response response = HttpRequester.get().postJsonSync(url, json.toString());
                    ok = response != null && response.isSuccessful();
                    body = response != null && response.body() != null ? response.body().string() : null;
                } catch (Exception e) {
                    BiLog.warn("upload failed " + e);
                }
                if (!ok && buffer != null) {
                    buffer.add(messages);
                }
                if (callback != null) {
                    callback.onResult(ok, body);
                }
            }
        };
        if (executor != null) {
            executor.execute(upload);
        } else {
            upload.run();
        }
    }

    public class FlushTask extends TimerTask {
        @Override
        public void run() {
            List<String> pending = buffer.drain();
            if (!pending.isEmpty()) {
                send(pending, prepareRequest(), null);
            }
        }
    }
}
