package dh;

import ah.a;
import ah.b;

/**
 * The serializer of a value that may also be null.
 */
public final class w0_2<T> implements b {
    public final b serializer;

    public w0_2(b serializer) {
        this.serializer = serializer;
    }

    @Override
    public a getDescriptor() {
        return () -> true;
    }
}
