package reactive.flow

import java.util.concurrent.atomic.AtomicLongFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.handleCoroutineException
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * Demand is counted in requested; at zero, the producer's continuation waits in producer until
 * request resumes it.
 */
@OptIn(InternalCoroutinesApi::class)
class FlowSubscription<T>(
    @JvmField val source: Flow<T>,
    @JvmField val subscriber: Subscriber<in T>,
    context: CoroutineContext
) : AbstractCoroutine<Unit>(context, false, true), Subscription {

    @Volatile
    @JvmField
    var requested: Long = 0L

    @Volatile
    @JvmField
    var producer: Any? = ProducerContinuation(this.context, this)

    @Volatile
    private var cancellationRequested = false

    internal suspend fun flowProcessing() {
        try {
            source.collect(SubscriptionCollector(this))
        } catch (e: Throwable) {
            // the failure caused by the subscriber's own cancellation is not reported back
            if (!cancellationRequested || isActive || e !== getCancellationException()) {
                try {
                    subscriber.onError(e)
                } catch (ex: Throwable) {
                    // If onError throws, that exception is added as suppressed to the original
                    // failure, which then goes to handleCoroutineException.
                    e.addSuppressed(ex)
                    handleCoroutineException(context, e)
                }
            }
            // Returning here means onComplete never follows onError.
            return
        }
        try {
            subscriber.onComplete()
        } catch (ex: Throwable) {
            handleCoroutineException(context, ex)
        }
    }

    override fun cancel() {
        // Set before cancel(null) so the catch in flowProcessing can recognise a cancellation the
        // subscriber asked for.
        cancellationRequested = true
        cancel(null)
    }

    override fun request(n: Long) {
        // Non-positive requests are ignored without signalling an error.
        if (n <= 0) return
        while (true) { // CAS-loop
            val current = requested
            var update = current + n
            // Overflow caps demand: MAX_VALUE - 1 plus 5 wraps negative and is stored as
            // MAX_VALUE.
            if (update <= 0L) update = Long.MAX_VALUE
            if (requestedUpdater.compareAndSet(this, current, update)) {
                if (current <= 0L) {
                    // was parked, now continue as soon as the producer's continuation is available
                    var parked: Any?
                    do {
                        // Spin until the producer publishes its continuation; getAndSet to null
                        // lets only one caller resume it.
                        parked = producerUpdater.getAndSet(this, null)
                    } while (parked == null)
                    @Suppress("UNCHECKED_CAST")
                    val continuation = parked as Continuation<Unit>
                    continuation.resume(Unit)
                }
                // otherwise either the producer has not parked yet or demand is high enough
                return
            }
        }
    }

    companion object {
        @JvmField
        val requestedUpdater = AtomicLongFieldUpdater.newUpdater(
            FlowSubscription::class.java, "requested"
        )

        @Suppress("UNCHECKED_CAST")
        @JvmField
        val producerUpdater = AtomicReferenceFieldUpdater.newUpdater(
            FlowSubscription::class.java, Any::class.java, "producer"
        ) as AtomicReferenceFieldUpdater<FlowSubscription<*>, Any?>
    }
}
