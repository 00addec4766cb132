package detail;

/** The page that hosts a media detail row (the detail activity); the row hands play requests to it. */
public interface DetailCallBack {
}
