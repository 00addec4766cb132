package yf;

/**
 * A coroutine context: elements found by their key, joined with plus.
 */
public interface e_2 {
    Object get(Object key);

    e_2 plus(e_2 other);
}
