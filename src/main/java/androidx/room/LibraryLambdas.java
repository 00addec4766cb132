package androidx.room;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

/**
 * Runs a lambda body that a library (room-runtime, firebase) keeps in a private method of its own
 * class; the merged runnables of this package reach those bodies by the library's method name.
 * An instance body takes its receiver as the first argument.
 */
final class LibraryLambdas {

    private LibraryLambdas() {
    }

    static void run(Class<?> owner, String name, Object... args) {
        for (Method method : owner.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                try {
                    method.setAccessible(true);
                    if (Modifier.isStatic(method.getModifiers())) {
                        method.invoke(null, args);
                    } else {
                        method.invoke(args[0], Arrays.copyOfRange(args, 1, args.length));
                    }
                    return;
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException(name, e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(name, e);
                }
            }
        }
        throw new IllegalStateException(name);
    }
}
