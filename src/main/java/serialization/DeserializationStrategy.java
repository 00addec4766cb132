/*
 * Contract to read a value of type T from a Decoder; getDescriptor describes it.
 */
package serialization;

import kotlinx.serialization.encoding.Decoder;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface DeserializationStrategy<T> {
    SerialDescriptor getDescriptor();

    T deserialize(Decoder decoder);
}
