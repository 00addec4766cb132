package dh;

import ah.a;
import ah.b;

/**
 * The serializer of string map keys.
 */
public final class m1_2 implements b {
    public static final m1_2 a = new m1_2();

    private m1_2() {
    }

    @Override
    public a getDescriptor() {
        return () -> false;
    }
}
