package core.launcher.home.base.tools;

import android.text.TextUtils;

import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;

import java.util.List;

/** Helpers of the home detail card. */
public final class Utils {
    private Utils() {
    }

    /** After a play the shown season and episode become the last played ones. */
    public static void onPlay(MediaDetail detail) {
        detail.setLastSeason(detail.getSeasonNumber());
        detail.setLastEpisode(detail.getEpisodeNumber());
    }

    /** The items joined with the separator; null for a null or empty list. */
    public static String join(List<String> items, String separator) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        return TextUtils.join(separator, items);
    }
}
