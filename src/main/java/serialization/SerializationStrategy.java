package serialization;

import codec.ValueEncoder;

import descriptors.TypeDescriptor;

/**
 * Writes a value of type T to an encoder, guided by the descriptor.
 */
public interface SerializationStrategy<T> {

    void serialize(ValueEncoder encoder, T value);

    TypeDescriptor getDescriptor();

}
