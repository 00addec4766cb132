package serialization;

import descriptors.TypeDescriptor;

/**
 * Combines both directions so that one descriptor describes both encoding and decoding.
 */
public interface KSerializer<T>
        extends SerializationStrategy<T>,
        DeserializationStrategy<T> {
    @Override
    TypeDescriptor getDescriptor();
}
