/*
 * Executes one OkHttp call for HttpRequester and hands the response (null on failure) to the
 * latch the caller waits on.
 */
package tasks;

import com.ralsadex.ff.component.overseabase.base.thread.ThreadLatch;
import com.ralsadex.ff.component.overseabase.base.util.Logger;
import com.ralsadex.ff.component.overseahttp.http.HttpRequester;

import okhttp3.Call;
import okhttp3.Response;

public class CallTask implements Runnable {
    private final HttpRequester requester;
    private final Call call;
    private final ThreadLatch<Response> latch;

    public CallTask(HttpRequester requester, Call call, ThreadLatch<Response> latch) {
        this.requester = requester;
        this.call = call;
        this.latch = latch;
    }

    @Override
    public void run() {
        Response response = null;
        try {
            response = call.execute();
        } catch (Exception e) {
            Logger.d("HttpRequester", "call failed " + e);
        }
        latch.setResult(response);
    }
}
