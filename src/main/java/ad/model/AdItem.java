package ad.model;

/**
 * One ad of a loaded pod as the ad player plays it: the URL of its media.
 */
public class AdItem {
    public String url;

    @Override
    public String toString() {
        return "AdItem{url=" + url + "}";
    }
}
