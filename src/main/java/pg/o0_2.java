package pg;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** The coroutine dispatcher for blocking work (I/O). */
public final class o0_2 {
    public static final CoroutineDispatcher b_3 = Dispatchers.getIO();

    private o0_2() {
    }
}
