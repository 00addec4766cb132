package config;

/**
 * Request values shared by the detail requests: requestParam is the content id sent with a media
 * detail request that names no other content (empty).
 */
public final class AppConstants {
    public static String requestParam = "";

    private AppConstants() {
    }
}
