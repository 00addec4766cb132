/*
 * Serializable DRM settings record in which every field may be null.
 */
package com.ralsadex.waterfall.overseas.bean.live

import java.io.Serializable

data class TVDrmConfig(val type: String?, val expireTime: Long?, val licenseUrl: String?, val headerStr: String?) :
    Serializable
