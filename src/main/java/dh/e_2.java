package dh;

import ah.a;
import ah.b;

/**
 * The serializer of a list, from the serializer of its elements.
 */
public final class e_2<T> implements b {
    public final b element;

    public e_2(b element) {
        this.element = element;
    }

    @Override
    public a getDescriptor() {
        return () -> false;
    }
}
