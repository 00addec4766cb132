package eh;

import ah.a;
import ah.b;

/**
 * The serializer of strings.
 */
public final class i_2 implements b {
    public static final i_2 a_6 = new i_2();

    private i_2() {
    }

    @Override
    public a getDescriptor() {
        return () -> false;
    }
}
