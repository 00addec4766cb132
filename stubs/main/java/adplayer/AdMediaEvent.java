package adplayer;

/**
 * One ad media the ad player loads and plays.
 */
public class AdMediaEvent {
    /** The ad's title (its creative id). */
    public String a;
    /** The url of the ad's media file. */
    public String url;
}
