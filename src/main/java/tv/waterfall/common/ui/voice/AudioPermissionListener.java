package tv.waterfall.common.ui.voice;

/**
 * Asked by the voice search view for the record-audio permission it lacks.
 */
public interface AudioPermissionListener {
    void requestAudioPermission();
}
