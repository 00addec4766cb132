package bi.com.tcl.bi.http;

/** Receives the status code and the body (or the error message) of one request. */
public interface HttpResponseHandler {
    void onResponse(int statusCode, String message);
}
