/*
 * Wraps one final value and prints it as Empty[value].
 */
package app.holder;

public final class EmptyHolder {
  public final Object value;

  public EmptyHolder(Object value) {
      this.value = value;
  }

  @Override
  public final String toString() {
      return "Empty[" + this.value + ']';
  }
}
