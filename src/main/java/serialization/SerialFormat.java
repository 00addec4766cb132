package serialization;

import com.google.android.gms.internal.ads.a52;

/**
 * A format converts values to and from strings through the given strategies.
 */
public interface SerialFormat {
    /**
     * Serializes [obj] into a string using given [serializer].
     */
    <T> String encodeToString(SerializationStrategy<? super T> serializer, T obj);

    /**
     * Deserializes given [string] into an instance of type [T] using given [deserializer].
     */
    <T> T decodeFromString(DeserializationStrategy<T> deserializer, String string);

    /**
     * Module used to look up serializers for this format.
     */
    a52 getSerializersModule();
}
