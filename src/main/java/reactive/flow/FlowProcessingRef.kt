/*
 * Wraps a FlowSubscription as a suspend lambda that runs its flow processing.
 */
package reactive.flow

class FlowProcessingRef(
    private val receiver: FlowSubscription<*>
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        receiver.flowProcessing()
    }
}
