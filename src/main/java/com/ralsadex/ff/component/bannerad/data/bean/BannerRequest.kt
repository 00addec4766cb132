/*
 * Holds one banner request's identifiers; adType must be supplied, while the other mutable fields
 * default to empty strings.
 */
package com.ralsadex.ff.component.bannerad.data.bean

data class BannerRequest(val adType: String?,
                         var requestID: String? = "",
                         var adPlatformCode: String? = "",
                         var adUnitID: String? = "",
                         var vastTag: String? = "",
                         var requestURL: String? = "",
                         var creativeId: String? = "")
