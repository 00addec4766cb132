package reflect;

/** Names of classes as messages show them. */
public final class ClassNames {
    private ClassNames() {
    }

    public static String kotlinClassOf(Class<?> type) {
        return type.getSimpleName();
    }
}
