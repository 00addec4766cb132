package pg;

import yf.e_2;

/**
 * A coroutine scope: the context its coroutines run in.
 */
public interface d0_2 {
    e_2 getContext();
}
