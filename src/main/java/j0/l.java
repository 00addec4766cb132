/*
 * Glide's disk cache strategies under the short names the image loads use: a = everything,
 * c = the source data, d = the decoded, resized resource.
 */
package j0;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class l {

    public static final DiskCacheStrategy a = DiskCacheStrategy.ALL;
    public static final DiskCacheStrategy c = DiskCacheStrategy.DATA;
    public static final DiskCacheStrategy d = DiskCacheStrategy.RESOURCE;

    private l() {
    }
}
