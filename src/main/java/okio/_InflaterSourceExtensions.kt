@file:JvmName("_InflaterSourceExtensions")

package okio

import java.util.zip.Inflater

/**
 * Returns an [InflaterSource] that inflates data read from this.
 */
fun Source.inflate(inflater: Inflater = Inflater()): InflaterSource {
    // The inflater is used as given, so a caller that passes its own keeps control of its
    // settings.
    return InflaterSource(this, inflater)
}
