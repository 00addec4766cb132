/*
 * Holds one image ad's bid, impression and creative details, kept in mutable properties.
 */
package com.ralsadex.ff.component.bannerad.data.bean

/**
 * Seven properties, from bannerAdm to creativeId, have no default and must be given when the
 * object is built. The rest default to null, and bidSaveTime defaults to 0.
 */
data class ImageAdBean(
        //请求Id
        var requestID: String? = null,
        //广告的曝光ID
        var impressId: String? = null,
        //BID请求ID
        var bidId: String? = null,
        //广告需求的bid id
        var bidImpid: String? = null,
        var bidPrice: Double? = null,
        //这个广告ID
        var bidAdid: String? = null,
        //ADM
        var bannerAdm: BannerAdBean.AdmBean?,
        //广告域名
        var bidAdomain: String? = null,
        //广告创意CR的ID
        var bidCrid: String? = null,
        //广告展示的币种
        var impressCur: String? = null,
        //广告bid获取时间
        var bidSaveTime: Long? = 0,
        //广告类型
        var adType: String?,
        //广告池code
        var adPlatformCode: String?,
        //广告池上的ID
        var adUnitID: String?,
        var vastTag: String?,
        //请求广告的地址
        var requestURL: String?,
        //返回广告的creativeId
        var creativeId: String?,
)
