/*
 * Contract to write a value of type T to an Encoder, alongside its descriptor.
 */
package serialization;

import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface SerializationStrategy<T> {

    void serialize(Encoder encoder, T value);

    SerialDescriptor getDescriptor();

}
