/*
 * Maps a JSON bid response onto Gson data classes: the top bean holds seat bids and each seat bid
 * holds bids. A bid's adm stays a plain string, and AdmBean, which no other bean references,
 * describes a separate tree of native assets, trackers and link.
 */
package com.ralsadex.ff.component.bannerad.data.bean

import com.google.gson.annotations.SerializedName
import com.ralsadex.ff.component.overseahttp.http.base.BaseResponse

/**
 * Every field is nullable because Gson leaves absent keys null and skips Kotlin's null checks, so
 * callers must test id, seatBid and bidid before use.
 */
data class BannerAdBean(
        @SerializedName("id")
        val id: String?,
        @SerializedName("seatbid")
        val seatBid: List<SeatBidBean>?,
        @SerializedName("bidid")
        val bidid: String?


) : BaseResponse() {
    data class SeatBidBean(
            @SerializedName("bid")
            val bid: List<BidBean>?
    )

    /**
     * Price is kept as text because Gson also reads a JSON number into a String field, so
     * conversion is left to the caller.
     */
    data class BidBean(
            @SerializedName("id")
            val id: String?,
            @SerializedName("impid")
            val impid: String?,
            @SerializedName("price")
            val price: String?,
            @SerializedName("adid")
            val adid: String?,
            @SerializedName("adm")
            val adm: String?,
            @SerializedName("adomain")
            val adomain: List<String>?,
            @SerializedName("crid")
            val crid: String?
    )

    data class AdmBean(
            @SerializedName("native")
            val native: NativeBean?
    )

    data class NativeBean(
            @SerializedName("assets")
            val assets: List<Asset>?,
            @SerializedName("imptrackers")
            val imptrackers: List<String>?,
            @SerializedName("link")
            val link: Link?,
            @SerializedName("ver")
            val ver: String?
    )

    data class Asset(
            @SerializedName("id")
            val id: String?,
            @SerializedName("img")
            val img: Image?
    )

    /**
     * Height and width are nullable Int, so a missing size stays null rather than becoming 0.
     */
    data class Image(
            @SerializedName("h")
            val h: Int?,
            @SerializedName("w")
            val w: Int?,
            @SerializedName("url")
            val url: String?
    )

    data class Link(
            @SerializedName("clicktrackers")
            val clicktrackers: List<String>?,
            @SerializedName("url")
            val url: String?
    )
}
