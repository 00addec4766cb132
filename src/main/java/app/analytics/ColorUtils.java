package app.analytics;

/** Colour text helpers of the message dialogs. */
public final class ColorUtils {

    /**
     * Gives "#AARRGGBB" for a colour "RRGGBB" and an opacity in percent (clamped to 0..100).
     */
    public static String applyTransparency(String rgb, int percent) {
        int alpha = Math.round(Math.max(0, Math.min(100, percent)) * 255 / 100f);
        return String.format("#%02X%s", alpha, rgb);
    }

    private ColorUtils() {
    }
}
