package arrays;

import java.util.Arrays;
import java.util.List;

/** List views of arrays. */
public final class ListUtils {
    private ListUtils() {
    }

    public static List asList(Object[] elements) {
        return Arrays.asList(elements);
    }
}
