package player;

/** A renderer that draws an engine player's subtitles itself. */
public interface SubtitleRenderListener {
}
