/*
 * Runs HTTP requests off the caller's thread. A lazily created singleton holds an ExecutorService
 * set by init, and doRequest queues each request on it. The worker stamps the request time, sends
 * the request through an HTTPSConnection and passes the status and text to the request's handler.
 * init must run before doRequest; until then requests are dropped.
 */
package bi.com.tcl.bi.http;

import android.text.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HTTPServer {

    public static volatile HTTPServer instance;

    public ExecutorService executorService;

    /**
     * Double-checked locking: the volatile instance field ensures other threads see a fully built
     * object.
     */
    public static HTTPServer getInstance() {
        if (instance == null) {
            synchronized (HTTPServer.class) {
                if (instance == null) {
                    instance = new HTTPServer();
                }
            }
        }
        return instance;
    }

    public void doRequest(final HttpBasicRequest request) {
        // With no executor, the request is dropped and its handler is never called.
        if (executorService != null) {
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                    executeRequestInExecutor(request);
                }
            });
        }
    }

    public void init(ExecutorService executorService) {
        // A null argument gets a fixed pool of four threads.
        if (executorService == null) {
            executorService = Executors.newFixedThreadPool(4);
        }
        this.executorService = executorService;
    }

    private void executeRequestInExecutor(HttpBasicRequest request) {
        // Converts milliseconds to whole seconds, for example 5500 ms becomes 5.
        request.setRequestTime(System.currentTimeMillis() / 1000);
        String url = request.getUrl();
        BaseConnection connection = new HTTPSConnection(url);
        String response = connection.doRequest(request);

        // The body is passed whenever the code is 200 or the body is non-empty. Otherwise the
        // response message is passed, or "" when it is null or empty, so this fallback branch
        // never passes null.
        if (connection.getResponseCode() == 200 || !TextUtils.isEmpty(response)) {
            request.getResponseHandler().onResponse(connection.getResponseCode(), response);
        } else {
            String responseMessage = TextUtils.isEmpty(connection.getResponseMessage())?
                    "" : connection.getResponseMessage();
            request.getResponseHandler().onResponse(connection.getResponseCode(), responseMessage);
        }
    }
}
