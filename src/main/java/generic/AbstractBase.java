package generic;

/**
 * The generic base that {@link TypedBase} fixes the type parameter of; it holds no members of its own.
 */
public abstract class AbstractBase<T> {}
