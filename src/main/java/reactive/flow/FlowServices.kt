package reactive.flow

import java.util.ServiceLoader
import ng.k_2
import ng.o_2

/**
 * Every FlowProcessor that ServiceLoader finds through FlowProcessor's own class loader, gathered
 * once.
 */
val services: Array<FlowProcessor> =
    o_2.l(
        k_2.h(
            ServiceLoader.load(FlowProcessor::class.java, FlowProcessor::class.java.classLoader).iterator()
        )
    ).toTypedArray()
