/*
 * Builds a Handler on a given Looper by reflectively calling Handler's static createAsync factory,
 * and eagerly wraps one for the main looper as a coroutine dispatcher.
 */
package app.threading

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

import androidx.annotation.VisibleForTesting

import kotlinx.coroutines.android.asCoroutineDispatcher

import java.lang.reflect.Method

object AsyncHandler {

    @VisibleForTesting
    @JvmStatic
    fun createAsyncHandler(looper: Looper): Handler {
        val constructor: Method = Handler::class.java.getDeclaredMethod(
            "createAsync",
            Looper::class.java
        )
        // The null receiver works because createAsync is static; the returned object is cast
        // straight to Handler.
        return constructor.invoke(null, looper) as Handler
    }

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * 通过反射构建异步handler
     */
    private val mainHandlerHolder = runCatching {
        // runCatching turns any reflection failure into a null holder instead of throwing during
        // object initialisation.
        createAsyncHandler(Looper.getMainLooper()).asCoroutineDispatcher()
    }.getOrNull()
}
