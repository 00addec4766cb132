/*
 * A singleton OperationFactory, shared as f, whose getOperations builds a new one-element array
 * holding a DefaultOperation on every call. c concatenates, so c("id", 42) gives "id42".
 */
package androidx.profileinstaller;

import defaults.DefaultOperation;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import operations.Operation;
import operations.OperationFactory;

public final class b implements OperationFactory {
    public static final b f = new b();

    public static String c(String s, long l) {
        return s + l;
    }

    /**
     * The map is copied first, so later changes to the argument do not show through the returned
     * read-only map.
     */
    public static Map d(HashMap map) {
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

    @Override
    public Operation[] getOperations() {
        return new Operation[]{new DefaultOperation()};
    }
}
