package adplayer;

/**
 * One ad media the ad player loads and plays.
 */
public class AdMediaEvent {
    /** The ad's title. */
    public String a;
}
