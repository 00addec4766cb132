package te;

import data.DataSource2;

/**
 * Presenter of a page whose address answers with its text: loadUrl hands the address to onResult,
 * which fetches it; the answer goes to the listener. delivered is set once an address was handed
 * on, loadError when the last load failed.
 */
public abstract class ResultBase extends DataSource2 {
    public Object listener;
    public boolean isRequesting;
    public boolean delivered;
    public boolean loadError;

    public abstract void onResult(String url);

    public void loadUrl(String url) {
        isRequesting = true;
        onResult(url);
    }

    /** The subscribers that can listen for a result. */
    public interface SubscriberMarker {
    }
}
