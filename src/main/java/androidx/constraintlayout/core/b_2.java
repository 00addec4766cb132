/*
 * The app's own string helper under a short name (not the constraint-layout library): appends
 * four values to a builder in order.
 */
package androidx.constraintlayout.core;

public final class b_2 {

    private b_2() {
    }

    public static StringBuilder b(StringBuilder sb, String s1, String s2, String s3, String s4) {
        return sb.append(s1).append(s2).append(s3).append(s4);
    }
}
