package c9

/**
 * The columns every stored ad bid row (banner, corner, EPG and pause ads) exposes.
 */
interface BannerEntityAccessor {
    var requestID: String?
    var impressId: String?
    var bidId: String?
    var bidImpid: String?
    var bidPrice: Double?
    var bidAdid: String?
    var bidAdm: String?
    var bidAdomain: String?
    var bidCrid: String?
    var impressCur: String?
    var bidSaveTime: Long?
    var adType: String?
    var adPlatformCode: String?
    var adUnitID: String?
    var vastTag: String?
    var requestURL: String?
    var creativeId: String?
}
