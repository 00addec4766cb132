/*
 * Defines one stored banner-ad bid record that LitePalSupport can persist, with its configuration
 * read from the shared PalConfigHolder rather than held by each instance. The bid fields have
 * defaults, with bidSaveTime starting at 0L, not null. The last six constructor arguments have no
 * defaults, so every caller must pass them, even as null. The hand-written toString, hashCode and
 * equals replace the ones the data class would generate, and all three cover exactly the seventeen
 * constructor properties in the same order.
 */
package com.ralsadex.ff.component.bannerad.data.database

import c9.BannerEntityAccessor
import c9.PalConfigHolder
import com.ralsadex.ff.component.overseabase.database.annotation.Encrypt
import com.ralsadex.ff.component.overseabase.database.crud.LitePalSupport
import com.ralsadex.ff.component.overseabase.database.parser.LitePalConfig

/**
 * Data class representing a paused banner ad entity.
 * Extends [LitePalSupport] to provide database persistence capabilities.
 *
 * @property requestID Unique identifier for the ad request.
 * @property impressId Identifier for the ad impression.
 * @property bidId Unique identifier for the bid.
 * @property bidImpid Identifier for the bid's impression.
 * @property bidPrice The price of the bid.
 * @property bidAdid Identifier for the advertisement.
 * @property bidAdm Encrypted advertisement markup.
 * @property bidAdomain Domain associated with the bid.
 * @property bidCrid Identifier for the creative used in the bid.
 * @property impressCur Currency of the impression.
 * @property bidSaveTime Timestamp when the bid was saved.
 * @property adType Type of the advertisement.
 * @property adPlatformCode Code representing the advertisement platform.
 * @property adUnitID Unit ID of the advertisement.
 * @property vastTag VAST (Video Ad Serving Template) tag.
 * @property requestURL URL used for the ad request.
 * @property creativeId Identifier for the ad creative.
 */
data class LitePalPauseEntity(

    override var requestID: String? = null,
    override var impressId: String? = null,
    override var bidId: String? = null,
    override var bidImpid: String? = null,
    override var bidPrice: Double? = null,
    override var bidAdid: String? = null,
    @Encrypt(algorithm = "AES")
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

) : LitePalSupport() , BannerEntityAccessor {


    /**
     * The getter re-reads PalConfigHolder.palConfig on every access and has no backing field, so
     * all instances share whatever configuration the holder holds at that moment.
     */
    override fun getPalConfig(): LitePalConfig =
        PalConfigHolder.palConfig

    /**
     * Lists every property in declaration order, including bidAdm as held in memory.
     */
    override fun toString(): String {
        return "LitePalPauseEntity(requestID=$requestID, impressId=$impressId, bidId=$bidId, bidImpid=$bidImpid, bidPrice=$bidPrice, bidAdid=$bidAdid, bidAdm=$bidAdm, bidAdomain=$bidAdomain, bidCrid=$bidCrid, impressCur=$impressCur, bidSaveTime=$bidSaveTime, adType=$adType, adPlatformCode=$adPlatformCode, adUnitID=$adUnitID, vastTag=$vastTag, requestURL=$requestURL, creativeId=$creativeId)"
    }

    /**
     * Follows the usual 31-multiplier fold over the same properties equals compares, so equal
     * records always hash alike.
     */
    override fun hashCode(): Int {
        // A null property contributes 0. For example, if only requestID is set, with hash h, the
        // result is h times 31 to the 16th power, with Int overflow wrapping silently.
        var result = requestID?.hashCode() ?: 0
        result = 31 * result + (impressId?.hashCode() ?: 0)
        result = 31 * result + (bidId?.hashCode() ?: 0)
        result = 31 * result + (bidImpid?.hashCode() ?: 0)
        result = 31 * result + (bidPrice?.hashCode() ?: 0)
        result = 31 * result + (bidAdid?.hashCode() ?: 0)
        result = 31 * result + (bidAdm?.hashCode() ?: 0)
        result = 31 * result + (bidAdomain?.hashCode() ?: 0)
        result = 31 * result + (bidCrid?.hashCode() ?: 0)
        result = 31 * result + (impressCur?.hashCode() ?: 0)
        // bidSaveTime hashes through its boxed Long value, so its default of 0L adds 0 just as
        // null would.
        result = 31 * result + (bidSaveTime?.hashCode() ?: 0)
        result = 31 * result + (adType?.hashCode() ?: 0)
        result = 31 * result + (adPlatformCode?.hashCode() ?: 0)
        result = 31 * result + (adUnitID?.hashCode() ?: 0)
        result = 31 * result + (vastTag?.hashCode() ?: 0)
        result = 31 * result + (requestURL?.hashCode() ?: 0)
        result = 31 * result + (creativeId?.hashCode() ?: 0)
        return result
    }

    /**
     * Compares only the constructor properties, so anything inherited from LitePalSupport is
     * ignored, and two separately loaded records with equal field values compare equal.
     */
    override fun equals(other: Any?): Boolean {
        // Checking for the same reference first skips the seventeen field comparisons when both
        // sides are one object.
        if (this === other) return true
        // The is check also rejects null and other BannerEntityAccessor types, so it stays
        // symmetric with hashCode's scope.
        if (other !is LitePalPauseEntity) return false
        if (requestID != other.requestID) return false
        if (impressId != other.impressId) return false
        if (bidId != other.bidId) return false
        if (bidImpid != other.bidImpid) return false
        // bidPrice is a nullable Double, so two nulls match, but a null never equals a number.
        if (bidPrice != other.bidPrice) return false
        if (bidAdid != other.bidAdid) return false
        if (bidAdm != other.bidAdm) return false
        if (bidAdomain != other.bidAdomain) return false
        if (bidCrid != other.bidCrid) return false
        if (impressCur != other.impressCur) return false
        if (bidSaveTime != other.bidSaveTime) return false
        if (adType != other.adType) return false
        if (adPlatformCode != other.adPlatformCode) return false
        if (adUnitID != other.adUnitID) return false
        if (vastTag != other.vastTag) return false
        if (requestURL != other.requestURL) return false
        if (creativeId != other.creativeId) return false
        // Reached only when every property matched.
        return true
    }
}
