/*
 * The app-wide coroutine scope: work launched in it lives as long as the process, and one failing
 * child does not cancel the others.
 */
package app.async;

import androidx.annotation.NonNull;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class AppScope implements CoroutineScope {

    public static final AppScope INSTANCE = new AppScope();

    private final CoroutineContext context = SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault());

    @NonNull
    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}
