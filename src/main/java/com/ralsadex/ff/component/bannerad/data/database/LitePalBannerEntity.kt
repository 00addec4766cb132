/*
 * Holds one banner ad bid as a LitePal table row, exposing its fields through
 * BannerEntityAccessor. The bid markup field carries an AES Encrypt annotation, and bidSaveTime
 * defaults to 0. The last six fields have no defaults, so every construction must supply them.
 */
package com.ralsadex.ff.component.bannerad.data.database

import c9.BannerEntityAccessor
import c9.PalConfigHolder
import com.ralsadex.ff.component.overseabase.database.annotation.Encrypt
import com.ralsadex.ff.component.overseabase.database.crud.LitePalSupport
import com.ralsadex.ff.component.overseabase.database.parser.LitePalConfig

/**
 * Description: Banner广告数据库表结构
 */
data class LitePalBannerEntity(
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
    override var creativeId: String?,
) : LitePalSupport(), BannerEntityAccessor {

    /**
     * Builds no config of its own; each call returns whatever PalConfigHolder.palConfig holds at
     * that moment.
     */
    override fun getPalConfig(): LitePalConfig {
        return PalConfigHolder.palConfig
    }

}
