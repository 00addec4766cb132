package reflect;

/** Names of classes as messages show them. */
public final class ClassNames {
    private ClassNames() {
    }

    public static Object resolve(Class<?> type) {
        return new ClassInfo(type);
    }

    public static String kotlinClassOf(Class<?> type) {
        return type.getSimpleName();
    }
}
