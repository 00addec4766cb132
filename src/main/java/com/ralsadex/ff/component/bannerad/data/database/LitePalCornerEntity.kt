/*
 * Holds one banner ad bid record as a data class that is stored through LitePalSupport and read
 * through BannerEntityAccessor, with its database configuration taken from a shared holder.
 */
package com.ralsadex.ff.component.bannerad.data.database

import c9.BannerEntityAccessor
import c9.PalConfigHolder
import com.ralsadex.ff.component.overseabase.database.annotation.Encrypt
import com.ralsadex.ff.component.overseabase.database.crud.LitePalSupport
import com.ralsadex.ff.component.overseabase.database.parser.LitePalConfig

/**
 * Bid fields default to null and bidSaveTime to 0, but the six ad fields after it have no defaults
 * and must always be passed; bidAdm is marked for AES encryption.
 */
data class LitePalCornerEntity(
    override var requestID: String? = null,
    override var impressId: String? = null,
    override var bidId: String? = null,
    override var bidImpid: String? = null,
    override var bidPrice: Double? = null,
    override var bidAdid: String? = null,
    @field:Encrypt(algorithm = "AES")
    override var bidAdm: String? = null,
    override var bidAdomain: String? = null,
    override var bidCrid: String? = null,
    override var impressCur: String? = null,
    override var bidSaveTime: Long? = 0,

    override var adType: String?,
    override var adPlatformCode: String?,
    override var adUnitID: String?,
    override var vastTag: String?,
    override var requestURL: String?,
    override var creativeId: String?
) : LitePalSupport(), BannerEntityAccessor {
    /**
     * Every instance returns the same PalConfigHolder.palConfig object.
     */
    override fun getPalConfig(): LitePalConfig {
        return PalConfigHolder.palConfig
    }
}
