package util;

/** An ad tracker ready to be sent: its payload is the url to call, or null when there is none. */
public class TrackerHolder {
    public Object payload;
}
