package common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Small checks the pages make before they show content: network state and non-empty text. */
public final class DateUtils {
    private DateUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /** The text without surrounding blanks; "" for null. */
    public static String normalize(String text) {
        return text == null ? "" : text.trim();
    }

    /** Resource text with simple HTML markup (bold, line breaks) applied. */
    public static CharSequence formatText(String text) {
        return Html.fromHtml(normalize(text), Html.FROM_HTML_MODE_LEGACY);
    }

    public static String getCurrentDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** The time since a moment in ms: in days for unit 2, hours for unit 1, minutes otherwise. */
    public static int elapsed(long sinceMillis, int unit) {
        long ms = System.currentTimeMillis() - sinceMillis;
        return (int) (unit == 2 ? TimeUnit.MILLISECONDS.toDays(ms)
                : unit == 1 ? TimeUnit.MILLISECONDS.toHours(ms) : TimeUnit.MILLISECONDS.toMinutes(ms));
    }

    /** A count for display: 999, 1.2K, 3.4M. */
    public static String formatCount(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        return count < 1000000 ? String.format(Locale.US, "%.1fK", count / 1000.0)
                : String.format(Locale.US, "%.1fM", count / 1000000.0);
    }

    /** Tags joined with ", ". */
    public static String format(String[] tags) {
        return TextUtils.join(", ", tags);
    }

    /** The BI name of a pay type (PayInfo.PAY_TYPE_*). */
    public static String getPayTypeName(int payType) {
        switch (payType) {
            case 1:
                return "buy";
            case 2:
                return "rent";
            case 3:
                return "subscribe_month";
            case 4:
                return "subscribe_year";
            default:
                return "free";
        }
    }

    public static String payTypeToString(int payType) {
        return getPayTypeName(payType);
    }

    /** The distance between two screen points {x, y}. */
    public static double screenDistance(int[] from, int[] to) {
        return Math.hypot(from[0] - to[0], from[1] - to[1]);
    }
}
