package reactive.flow

import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.coroutineContext

/**
 * Hands each value of the flow to the subscriber; when the demand is used up, the producer parks
 * its continuation in the subscription until request resumes it.
 */
class SubscriptionCollector<T>(private val subscription: FlowSubscription<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        subscription.subscriber.onNext(value)
        if (FlowSubscription.requestedUpdater.decrementAndGet(subscription) <= 0) {
            suspendCancellableCoroutine<Unit> { FlowSubscription.producerUpdater.set(subscription, it) }
        } else {
            coroutineContext.ensureActive()
        }
    }
}
