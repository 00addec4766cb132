package bi.com.tcl.bi.http;

/** One connection that runs a request and keeps the response code and message. */
public abstract class BaseConnection {
    protected int responseCode;
    protected String responseMessage;

    /** Runs the request; the body of the answer, or null when there is none. */
    public abstract String doRequest(HttpBasicRequest request);

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
