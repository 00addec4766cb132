/*
 * String helpers: a logs text at the given level under the tag prefix plus suffix, and b appends
 * four strings to a builder in argument order.
 */
package androidx.room;

import com.ralsadex.ff.component.utils.common.LogUtils;

public final class d_2 {

    public static void a(String prefix, String suffix, int level, String text) {
        LogUtils.d(level, prefix + suffix, text);
    }

    public static void b(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }
}
