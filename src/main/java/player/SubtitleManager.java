package player;

import java.util.List;
import java.util.Locale;

/** The subtitle tracks of an engine player and the one shown. */
public interface SubtitleManager {
    List<SubtitleTrackInfo> getTrackList();

    SubtitleTrackInfo getCurrentTrack();

    boolean setCurrentSubtitle(int index);

    /** One subtitle track: language is its code, label its display name. */
    class SubtitleTrackInfo {
        public int trackId;
        public String language;
        public String label;
        public String mimeType;
        public boolean autoSelect;
        public boolean forced;
        public boolean external;
        public String externalPath;

        /** The display name of the track's language code, or "und" without a code. */
        public static String transformLanguage(SubtitleTrackInfo info) {
            if (info.language == null || "und".equals(info.language)) {
                return "und";
            }
            return new Locale(info.language).getDisplayLanguage();
        }

        @Override
        public String toString() {
            return "SubtitleTrackInfo{trackId=" + trackId + ", language=" + language + ", label=" + label
                    + ", mimeType=" + mimeType + ", forced=" + forced + ", external=" + external + "}";
        }
    }
}
