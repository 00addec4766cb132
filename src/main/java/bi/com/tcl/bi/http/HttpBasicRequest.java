/*
 * Base request type. Subclasses supply the URL and the handler that HTTPServer calls. The public
 * fields carry per-request state.
 */
package bi.com.tcl.bi.http;

import java.util.HashMap;

public abstract class HttpBasicRequest {

    public static final String HTTP_REQ_ENTITY_JOIN = "&";
    public static final String HTTP_REQ_ENTITY_MERGE = "=";

    /**
     * Stays 0 until HTTPServer stamps it, in seconds, just before sending.
     */
    public long requestTime = 0;
    public byte[] data = null;
    public HashMap<String, String> cookieInfo = new HashMap<>();

    /**
     * get HTTP URL
     */
    public abstract String getUrl();

    /**
     * get HTTP response handler
     */
    public abstract HttpResponseHandler getResponseHandler();

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }
}
