package tools;

import java.lang.reflect.Constructor;

/**
 * Creates an object of a class named at run time, with the given constructor arguments; a class
 * that is not there, or a constructor that fails, gives null.
 */
public final class Reflector {
    private final String className;
    private Object[] args = new Object[0];

    private Reflector(String className) {
        this.className = className;
    }

    public static Reflector forName(String className) {
        return new Reflector(className);
    }

    public Reflector withArgs(Object... args) {
        this.args = args;
        return this;
    }

    public Object create() {
        try {
            Class<?> cls = Class.forName(className);
            for (Constructor<?> constructor : cls.getDeclaredConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                if (types.length != args.length) {
                    continue;
                }
                boolean fits = true;
                for (int i = 0; i < types.length && fits; i++) {
                    fits = args[i] == null ? !types[i].isPrimitive() : wrap(types[i]).isInstance(args[i]);
                }
                if (fits) {
                    constructor.setAccessible(true);
                    return constructor.newInstance(args);
                }
            }
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
        return null;
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == boolean.class) return Boolean.class;
        if (type == long.class) return Long.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == char.class) return Character.class;
        if (type == byte.class) return Byte.class;
        return Short.class;
    }
}
