package reflect;

/** A class as the code names it in tags and messages. */
public final class ClassInfo {
    private final Class<?> type;

    public ClassInfo(Class<?> type) {
        this.type = type;
    }

    public String name() {
        return type.getSimpleName();
    }
}
