/*
 * Abstract generic subclass of AbstractBase that declares no members of its own.
 */
package generic;

public abstract class TypedBase<T> extends AbstractBase<T> {}
