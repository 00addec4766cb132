package ad.info;

/**
 * An ad the player inserts into the content: its media url, type (3 = inserted video ad), the
 * content position it plays at and its start time.
 */
public class AdInfo {
    public String url;
    public int type;
    public long position;
    public float time;
}
