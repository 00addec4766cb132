@file:JvmName("_DeflaterSinkExtensions")

package okio

import java.util.zip.Deflater

/**
 * Returns a [DeflaterSink] that DEFLATEs data written to this.
 */
fun Sink.deflate(deflater: Deflater = Deflater()): DeflaterSink {
    // The deflater is used as given, so a caller that passes its own keeps control of its level
    // and settings.
    return DeflaterSink(this, deflater)
}
