package app.ads;

/**
 * One video ad of an ad group as the video ad controllers play it: its media url, its place
 * (index of count, 1-based), its roll position (1 pre-roll, 2 mid-roll, 3 pause), duration, and
 * whether and after how many seconds (flags) it may be skipped.
 */
public class VideoAdInfo {
    public String mediaUrl = "";
    public Object tag;
    public String title;
    public int index;
    public int count;
    public int position;
    public long duration;
    public int flags;
    public boolean skippable;

    public boolean isFirst() {
        return index <= 1;
    }

    @Override
    public String toString() {
        return "VideoAdInfo{index=" + index + ", count=" + count + ", position=" + position
                + ", mediaUrl=" + mediaUrl + ", skippable=" + skippable + '}';
    }
}
