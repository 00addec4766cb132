package shared.launcher.module.core.live.epg;

/** A programme cell of the first live guide's rows. */
public class EPGProgram {
    public String tvShowName;
    /** Set while the programme's row holds the focus; a rebound cell reads it. */
    public boolean highlighted;
}
