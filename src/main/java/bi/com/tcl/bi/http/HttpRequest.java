/*
 * Lets subclasses implement a single onResponse method instead of a handler object, because the
 * built-in handler forwards each callback to that method.
 */
package bi.com.tcl.bi.http;

public abstract class HttpRequest extends HttpBasicRequest {
    public HttpResponseHandler mHttpResponseHandler = new HttpResponseHandler(){
        @Override
        public void onResponse(int statusCode, String message) {
            HttpRequest.this.onResponse(statusCode, message);
        }
    };

    @Override
    public HttpResponseHandler getResponseHandler() {
        return mHttpResponseHandler;
    }

    public abstract void onResponse(int statusCode, String message);
}
