package player;

import java.util.List;

/** The video tracks of an engine player: all of them, the one playing and the Auto entry. */
public interface VideoManager {
    List<VideoResolutionInfo> trackInfos();

    VideoResolutionInfo currentTrackInfo();

    VideoResolutionInfo autoTrackInfo();

    /** One video track; trackId -255 and -255 sizes mark the Auto entry. */
    class VideoResolutionInfo {
        public int trackId;
        public int width;
        public int height;
        public int bitrate;
        public int frameRate;
        public String mimeType;
        public String language;
        public String label;

        @Override
        public String toString() {
            return "VideoResolutionInfo{trackId=" + trackId + ", " + width + "x" + height + ", bitrate=" + bitrate
                    + ", frameRate=" + frameRate + ", mimeType=" + mimeType + ", language=" + language + ", label=" + label + "}";
        }
    }
}
