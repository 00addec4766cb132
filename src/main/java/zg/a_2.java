package zg;

/**
 * The state of a mutex: the marker of who holds it (LOCKED or UNLOCKED).
 */
public final class a_2 {
    public final Object a;

    public a_2(Object locked) {
        this.a = locked;
    }
}
