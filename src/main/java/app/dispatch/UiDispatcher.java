/*
 * The coroutine context of the main (UI) thread.
 */
package app.dispatch;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

public final class UiDispatcher {

    public static final CoroutineContext main = Dispatchers.getMain();
}
