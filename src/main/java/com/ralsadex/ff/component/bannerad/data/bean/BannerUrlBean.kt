/*
 * Gson maps a server JSON reply for a banner ad into this class and its two nested classes, with
 * data holding the ad and actionUrl describing what to launch. Every property is nullable, so
 * missing keys come back as null.
 */
package com.ralsadex.ff.component.bannerad.data.bean

import com.google.gson.annotations.SerializedName
import com.ralsadex.ff.component.overseahttp.http.base.BaseResponse

data class BannerUrlBean(
        @SerializedName("code") val code: String?,
	    @SerializedName("msg") val msg: String?,
        @SerializedName("data") val data: BannerData?
) : BaseResponse() {

	/**
	 * The JSON key for defaultPoster is spelled as shown, and Gson matches keys exactly, so
	 * changing that string would leave the poster null.
	 */
	data class BannerData(
	        @SerializedName("adsUrl") val adsUrl: String?,
	        @SerializedName("deafultPoster") val defaultPoster: String?,
	        @SerializedName("devicePartner") val devicePartner: String?,
	        @SerializedName("resTitle") val resTitle: String?,
	        @SerializedName("tuId") val tuId: String?,
	        @SerializedName("adPlatformCode") val adPlatformCode: String?,
	        @SerializedName("adUnitID") val adUnitID: String?,
	        @SerializedName("actionUrl") val actionUrl: BannerActionUrl?
	)

	/**
	 * Read from the nested actionUrl object of the banner data.
	 */
	data class BannerActionUrl(
	        @SerializedName("activity_name") val activityName: String?,
	        @SerializedName("package_name") val packageName: String?,
	        @SerializedName("action") val action: String?,
	        @SerializedName("uri") val uri: String?
	)

}
