/*
 * Immutable record of a device's client type, dNum and area zone.
 */
package com.ralsadex.waterfall.overseas.backdoor.data

import androidx.annotation.Keep

@Keep
data class DeviceInfo(
    val clientType: String,
    val dNum: String,
    val areaZone: String
)
