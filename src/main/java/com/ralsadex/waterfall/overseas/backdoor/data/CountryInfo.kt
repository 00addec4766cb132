/*
 * Immutable country record that can serialize itself to JSON.
 */
package com.ralsadex.waterfall.overseas.backdoor.data

import androidx.annotation.Keep
import com.google.gson.Gson

@Keep
data class CountryInfo(
    val name: String,
    val id: String,
    val areaZone: String,
    val clientType: String,
    val dnum: String
) {
    /**
     * Builds a fresh Gson on each call, and JSON keys follow the property names.
     */
    fun toJson(): String {
        return Gson().toJson(this)
    }

    companion object
}
