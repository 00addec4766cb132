package detail;

import android.text.TextUtils;

import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;

/** The poster the detail row shows when it does not play: the detail's poster, else its big image. */
public final class DetailUtils {
    private DetailUtils() {
    }

    public static String getPosterUrl(MediaDetail detail) {
        if (detail == null) {
            return null;
        }
        return TextUtils.isEmpty(detail.getPoster()) ? detail.getVideoBigImgUrl() : detail.getPoster();
    }
}
