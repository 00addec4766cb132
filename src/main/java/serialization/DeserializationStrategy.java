package serialization;

import codec.ValueDecoder;

import descriptors.TypeDescriptor;

/**
 * Reads a value of type T from a decoder, guided by the descriptor.
 */
public interface DeserializationStrategy<T> {
    TypeDescriptor getDescriptor();

    T deserialize(ValueDecoder decoder);
}
