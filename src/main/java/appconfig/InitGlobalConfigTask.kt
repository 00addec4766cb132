package appconfig

import config2.InitGlobalConfig
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The coroutine that loads the global config (memory, file cache, then the backend) and then runs [runningAfter]. */
class InitGlobalConfigTask(
    private val runningAfter: Runnable?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(InitGlobalConfig) { scope.initGlobalConfig(runningAfter) }
    }
}
