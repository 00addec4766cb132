/*
 * Loads every FlowProcessor implementation that ServiceLoader finds into an array at
 * initialization.
 */
package reactive.flow

import java.util.ServiceLoader

val services: Array<FlowProcessor> =
    ServiceLoader.load(FlowProcessor::class.java, FlowProcessor::class.java.classLoader).iterator()
        .asSequence().toList().toTypedArray()
