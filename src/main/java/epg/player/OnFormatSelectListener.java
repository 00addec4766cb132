package epg.player;

/**
 * Receives the video format the user picks in the quality dialog (PlayerQualitySwitcher).
 */
public interface OnFormatSelectListener {
}
