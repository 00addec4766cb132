/*
 * Immutable record of app version, template id and test-environment flag.
 */
package com.ralsadex.waterfall.overseas.backdoor.data

import androidx.annotation.Keep

@Keep
data class AppInfo(
    val appVersion: String,
    val templateId: String,
    val isTestEnv: Boolean
)
