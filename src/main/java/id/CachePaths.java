package id;

/** The app's cache folders; the start sets them under /data/data/<package>/. */
public final class CachePaths {
    private CachePaths() {
    }

    /** The folder paths, each ending with a slash. */
    public static final class Dirs {
        public static String rootPath;
        public static String jsonPath;
        public static String svdPath;
        public static String glideCachePath;

        private Dirs() {
        }
    }
}
