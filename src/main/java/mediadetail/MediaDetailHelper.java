package mediadetail;

import android.text.TextUtils;

import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;

/** Picks the cover the small player shows before playback: the big image, else the poster. */
public final class MediaDetailHelper {
    private MediaDetailHelper() {
    }

    public static String getCoverUrl(MediaDetail detail) {
        if (detail == null) {
            return null;
        }
        return TextUtils.isEmpty(detail.getVideoBigImgUrl()) ? detail.getSavedPosterUrl() : detail.getVideoBigImgUrl();
    }
}
