/*
 * Callback contract that accepts a value and produces a result from a coroutine Continuation.
 */
package app.holder;

import kotlin.coroutines.Continuation;

public interface ValueHandler {
  public void accept(Object value);

  public Object transform(Continuation cont);
}
