package reactive.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume

/**
 * The producer's first continuation: the first request resumes it, which starts the
 * subscription's flowProcessing on the subscription's dispatcher.
 */
class ProducerContinuation(
    override val context: CoroutineContext,
    private val subscription: FlowSubscription<*>
) : Continuation<Unit> {
    override fun resumeWith(result: Result<Unit>) {
        FlowProcessingRef(subscription).createCoroutineUnintercepted(subscription).intercepted().resume(Unit)
    }
}
