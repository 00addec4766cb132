package util;

import android.content.Context;
import android.text.TextUtils;

import com.ralsadex.waterfall.overseas.bean.v3.SingleEpisode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import common.DateUtils;

/** Text helpers of the reports and detail pages: durations, times, pay types, episode codes and checks. */
public final class ManufacturerUtil {
    private ManufacturerUtil() {
    }

    /** A duration in seconds as "1h 30min" or "45min"; empty when not positive. */
    public static String formatDuration(int seconds) {
        if (seconds <= 0) {
            return "";
        }
        int minutes = (seconds + 59) / 60;
        int hours = minutes / 60;
        minutes %= 60;
        if (hours == 0) {
            return minutes + "min";
        }
        return minutes == 0 ? hours + "h" : hours + "h " + minutes + "min";
    }

    /** A play position or length in milliseconds as "H:MM:SS", or "MM:SS" under an hour. */
    public static String formatTime(long millis) {
        long total = Math.max(millis, 0) / 1000;
        long hours = total / 3600;
        long minutes = total % 3600 / 60;
        long seconds = total % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /** The client time the reports carry. */
    public static String getClientDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** The manufacturer's name as shown to ad servers: first letter upper case. */
    public static String getDisplayName(String manufacturer) {
        if (TextUtils.isEmpty(manufacturer)) {
            return "";
        }
        return manufacturer.substring(0, 1).toUpperCase(Locale.US) + manufacturer.substring(1);
    }

    public static boolean isNetworkAvailable(Context context) {
        return DateUtils.isNetworkAvailable(context);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    /** Whether a configured resource address can be loaded (a non-empty http(s) URL). */
    public static boolean isValid(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** The pay type name of the reports ("buy", "rent", "subscribe_month", "subscribe_year", else "free"). */
    public static String getPayTypeName(int payType) {
        return DateUtils.getPayTypeName(payType);
    }

    public static String toPaymentTypeName(int payType) {
        return getPayTypeName(payType);
    }

    /** An episode as videoId_level_season_episode, "valueUnknown" for a missing part. */
    public static String buildEpisodeCode(SingleEpisode episode) {
        if (episode == null) {
            return "valueUnknown";
        }
        String videoId = TextUtils.isEmpty(episode.getVideoId()) ? "valueUnknown" : episode.getVideoId();
        String level = TextUtils.isEmpty(episode.getLevel()) ? "valueUnknown" : episode.getLevel();
        return videoId + "_" + level + "_" + episode.getSeasonNum() + "_" + episode.getNumber();
    }

    /** The genres joined with commas; empty for none. */
    public static String joinGenres(String[] genres) {
        return genres == null ? "" : TextUtils.join(",", genres);
    }
}
