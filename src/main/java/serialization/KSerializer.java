/*
 * A single type that both serializes and deserializes T under one shared descriptor.
 */
package serialization;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface KSerializer<T>
        extends SerializationStrategy<T>,
        DeserializationStrategy<T> {
    @Override
    SerialDescriptor getDescriptor();
}
