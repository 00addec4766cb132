package ah;

/**
 * A serializer, described by its descriptor.
 */
public interface b {
    a getDescriptor();
}
