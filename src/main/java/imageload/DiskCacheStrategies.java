/*
 * The disk caching the app asks Glide for: posters keep their decoded, resized image, standard
 * loads let Glide choose, and "all" keeps both the source and the decoded image.
 */
package imageload;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class DiskCacheStrategies {

    public static final DiskCacheStrategy POSTER_CACHE = DiskCacheStrategy.RESOURCE;
    public static final DiskCacheStrategy STANDARD = DiskCacheStrategy.AUTOMATIC;
    public static final DiskCacheStrategy all = DiskCacheStrategy.ALL;

    private DiskCacheStrategies() {
    }
}
