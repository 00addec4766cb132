/*
 * The app's own string helper under a short name (not the media library): the number followed by
 * the text, appended to the builder and returned as a string.
 */
package android.support.v4.media;

public final class c_2 {

    private c_2() {
    }

    public static String b(StringBuilder sb, int number, String text) {
        return sb.append(number).append(text).toString();
    }
}
