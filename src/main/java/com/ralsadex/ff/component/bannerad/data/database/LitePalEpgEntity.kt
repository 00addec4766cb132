/*
 * Holds one ad bid record as a LitePal-backed entity whose properties implement
 * BannerEntityAccessor. The Encrypt annotation marks the bidAdm field for AES.
 */
package com.ralsadex.ff.component.bannerad.data.database

import c9.BannerEntityAccessor
import c9.PalConfigHolder
import com.ralsadex.ff.component.overseabase.database.annotation.Encrypt
import com.ralsadex.ff.component.overseabase.database.crud.LitePalSupport
import com.ralsadex.ff.component.overseabase.database.parser.LitePalConfig

/**
 * The last six properties have no defaults, so every constructor call must pass them, even as
 * null. bidSaveTime defaults to 0 rather than null.
 */
data class LitePalEpgEntity(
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
    override var bidSaveTime: Long? = 0L,
    override var adType: String?,
    override var adPlatformCode: String?,
    override var adUnitID: String?,
    override var vastTag: String?,
    override var requestURL: String?,
    override var creativeId: String?
) : LitePalSupport(), BannerEntityAccessor {
    /**
     * Evaluated on every access rather than stored, so the entity always reflects the config
     * PalConfigHolder currently holds.
     */
    override fun getPalConfig(): LitePalConfig =
        PalConfigHolder.palConfig
}
