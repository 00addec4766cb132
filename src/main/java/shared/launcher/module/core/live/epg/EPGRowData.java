package shared.launcher.module.core.live.epg;

import java.util.List;

/** A channel row of the first live guide: the channel, whether it is a favourite, and its programmes. */
public class EPGRowData {
    public String videoId;
    public String channelName;
    public String category;
    public String sourceId;
    public String sourceName;
    public String thirdId;
    public String poster;
    public int level;
    /** 1 for a deep-link channel, else a stream url. */
    public int type;
    public boolean isCollected;
    public List<EPGProgram> programs;
}
