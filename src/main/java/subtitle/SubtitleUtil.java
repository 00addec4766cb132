package subtitle;

/** Side-loaded subtitle files: the extensions the player takes and what a file is. */
public final class SubtitleUtil {
    /** File extensions (with the dot, lower case) of the subtitle formats the player reads. */
    public static final String[] supportedFormats = {
            ".vtt", ".webvtt", ".ttml", ".xml", ".ssa", ".ass", ".srt", ".idx", ".sub"};

    private SubtitleUtil() {
    }

    /** A subtitle file's MIME type, name and language code. */
    public static final class SubtitleInfo {
        public final String mimeType;
        public final String name;
        public final String code;

        public SubtitleInfo(String mimeType, String name, String code) {
            this.mimeType = mimeType;
            this.name = name;
            this.code = code;
        }
    }
}
