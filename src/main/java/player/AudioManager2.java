package player;

/** The audio tracks of an engine player. */
public interface AudioManager2 {

    /** One audio track; trackId identifies it among the player's tracks. */
    class AudioTrackInfo {
        public int trackId;
        public String label;
        public String language;
        public String mimeType;
        public int bitrate;
        public int channelCount;
        public int sampleRate;
        public String extraInfo;

        @Override
        public String toString() {
            return "AudioTrackInfo{trackId=" + trackId + ", label=" + label + ", language=" + language
                    + ", mimeType=" + mimeType + ", bitrate=" + bitrate + ", channelCount=" + channelCount + ", sampleRate=" + sampleRate
                    + ", extraInfo=" + extraInfo + "}";
        }
    }
}
