package dh;

import ah.a;
import ah.b;

/**
 * The serializer of a map, from the serializers of its keys and values.
 */
public final class k0_2<K, V> implements b {
    public final b key;
    public final b value;

    public k0_2(b key, b value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public a getDescriptor() {
        return () -> false;
    }
}
