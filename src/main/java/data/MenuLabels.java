/*
 * The names the left layer's settings entries report themselves under, by child type: 9 the mode
 * entry, 10 privacy, 11 about.
 */
package data;

import android.util.SparseArray;

public final class MenuLabels {

    private static final SparseArray<String> LABELS = new SparseArray<>();

    static {
        LABELS.put(9, "mode");
        LABELS.put(10, "privacy");
        LABELS.put(11, "about");
    }

    public static String get(int childType) {
        return LABELS.get(childType);
    }
}
