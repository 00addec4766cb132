package operations;

/** One operation that an operation factory hands out. */
public interface Operation {
}
