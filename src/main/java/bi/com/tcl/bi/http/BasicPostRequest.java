package bi.com.tcl.bi.http;

import android.net.Uri;

import java.util.Map;

/** A form POST: the parameters are sent URL-encoded as key=value pairs joined with '&'. */
public class BasicPostRequest extends HttpBasicRequest {
    private final String url;
    private final HttpResponseHandler handler;

    public BasicPostRequest(String url, Map<String, String> params, HttpResponseHandler handler) {
        this.url = url;
        this.handler = handler;
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append(HTTP_REQ_ENTITY_JOIN);
            }
            body.append(Uri.encode(entry.getKey())).append(HTTP_REQ_ENTITY_MERGE).append(Uri.encode(entry.getValue()));
        }
        this.data = body.toString().getBytes();
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public HttpResponseHandler getResponseHandler() {
        return handler;
    }
}
