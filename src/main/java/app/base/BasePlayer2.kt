/*
 * Defines an abstract player layer over BasePlayer that gives every ad, resolution, subtitle,
 * language, aspect-ratio and playlist operation a default body, so subclasses override only what
 * their engine supports. Most defaults do nothing or return null, false, 0 or -1. A few setters
 * store state that subclasses can read: the clamped head and tail times, play type, surface type
 * and volume. Listener fields are plain slots that callers fill and subclasses invoke; nothing in
 * this class calls them.
 */
package app.base

import ad.info.AdInfo
import ad.listener.AdListener
import android.view.KeyEvent
import android.view.SurfaceHolder
import android.view.ViewGroup
import androidx.room.d_2
import app.analytics.DebugConfig
import authorize.OnAuthorizeResultListener
import com.ralsadex.ff.component.telrovex.data.AspectRatio
import com.ralsadex.ff.component.telrovex.data.MediaInfo
import com.ralsadex.ff.component.telrovex.data.PlayerVideoInfo
import com.ralsadex.ff.component.telrovex.data.StreamInfo
import com.ralsadex.ff.component.telrovex.data.VideoLanguageInfo
import com.ralsadex.ff.component.telrovex.data.VideoSeeTaData
import com.ralsadex.ff.component.telrovex.data.VideoSubtitleInfo
import id.Logger
import view.callback.ViewCallback

abstract class BasePlayer2 : BasePlayer() {

    open var adContainer: ViewGroup? = null
    open var onAdListener: AdListener? = null

    var liveListener: LiveListener? = null

    var vipStreamPreviewListener: VipStreamPreviewListener? = null

    var previewImageListener: PreviewImageListener? = null

    var skipHeadOrTailListener: PlayerCallback? = null

    /**
     * Negative values are clamped to 0, so setting -3000 stores 0; tailTime applies the same rule.
     */
    var headTime = 0
        set(value) {
            val time = if (value < 0) 0
            else value

            field = time
        }

    var tailTime = 0
        set(value) {
            val time = if (value < 0) 0
            else value
            field = time
        }

    var onDisplayViewCallback: ViewCallback? = null

    open var isNeedBindMediaSession = false

    open var isPreExtensionRender = false

    var playerExtra: Map<String, Any>? = null

    var isNeedAddPostRoll: Boolean = false

    /**
     * Starts at 2 and can change only through setPlayType, which subclasses may override.
     */
    var playType: Int = 2
        private set

    open var netWorkStack: Any? = null

    var adCuePoints: ArrayList<Float>? = null

    var onAuthorizeResultListener: OnAuthorizeResultListener? = null

    var languageChangeListener: LanguageChangeListener? = null

    var subtitleChangedListener: SubtitleChangeListener? = null

    var mediaInfoChangeListener: MediaInfoChangeListener? = null

    var onVideoResolutionChangedListener: VideoResolutionChangedListener? = null

    /**
     * Stays -1 until setSurfaceType runs; the isOverLay argument is not kept here.
     */
    var surfaceType = -1
        private set

    /**
     * Subclasses can read it, but it can be written only through setVolume, which stores the value
     * without a range check.
     */
    var volume = 1f
        private set

    override fun setVolume(volume: Float) {
        this.volume = volume
    }

    /**
     * Stores the listener; the container argument is left to overriding subclasses.
     */
    open fun initAd(adListener: AdListener, adContainer: ViewGroup) {
        this.onAdListener = adListener
    }

    /**
     * Stores only the post-roll flag before handing both values to d_2.a.
     */
    open fun initAdCuePoints(
        adCuePoints: ArrayList<Float>?, isNeedAddPostRoll: Boolean = false
    ) {
        this.isNeedAddPostRoll = isNeedAddPostRoll
        d_2.a(
            "TTelroVex_",
            "StreamMediaPlayer",
            5,
            "initAdCuePoints: adCuePoints = $adCuePoints  isNeedAdPostRoll = $isNeedAddPostRoll"
        )
    }

    open fun requestAndStartAdInfo(index: Int, adInfo: AdInfo) {

    }

    open val supportResolutionList: List<StreamInfo>?
        get() {
            return null
        }

    open val supportSeeTaData: VideoSeeTaData? get() = null

    open val currentRealResolution: StreamInfo?
        get() {
            return null
        }

    open val currentResolution: StreamInfo?
        get() {
            return null
        }

    open fun switchResolution(stream: StreamInfo) {

    }

    open fun setDecodeType(decodeType: Int, lastType: Int) {

    }

    open val curSubtitle: VideoSubtitleInfo?
        get() {
            return null
        }

    open val supportSubtitleList: List<VideoSubtitleInfo>?
        get() {
            return null
        }

    /**
     * Returns false by default, so callers see the switch as not applied unless a subclass
     * overrides it; switchLanguage follows the same rule.
     */
    open fun switchSubtitle(subtitleInfo: VideoSubtitleInfo?): Boolean {
        return false
    }

    open fun switchLanguage(languageInfo: VideoLanguageInfo?): Boolean {
        return false
    }

    open val curLanguage: VideoLanguageInfo?
        get() {
            return null
        }

    open val supportLanguageList: List<VideoLanguageInfo>?
        get() {
            return null
        }

    /**
     * Returns -1 when no subclass reports an audio type; getVideoHDRType uses the same -1 default.
     */
    open val audioType: Int
        get() {
            return -1
        }

    open fun offSubtitle() {

    }

    open fun setSocSubtitleSurfaceConfig(subtitleConfig: Any) {

    }

    open fun setSocSubtitleSurfaceHolder(holder: SurfaceHolder) {

    }

    open fun setPlayType(playType: Int) {
        this.playType = playType
    }

    open fun setMinVideoSize(width: Int, height: Int, vararg boolean: Boolean) {

    }

    open fun setMaxVideoSize(width: Int, height: Int, vararg boolean: Boolean) {

    }

    open fun ignoreAdCusPoint(adCuePoints: ArrayList<Float>?, cuePoint: Float) {

    }

    open fun addAdCuePoints(
        adCuePoints: ArrayList<Float>?, isNeedAddPostRoll: Boolean = false
    ) {
    }

    open fun skipAd() {

    }

    open fun skipTail(time: Int) {

    }

    open fun skipHead(time: Int) {

    }

    /**
     * Returns 1 without changing anything, while currentAspectRatio keeps reporting KEEP.
     */
    open fun setAspectRatio(aspectRatio: AspectRatio): Int {
        return 1
    }

    open val currentAspectRatio: AspectRatio
        get() {
            return AspectRatio.KEEP
        }

    open val currentVideoInfo: PlayerVideoInfo?
        get() {
            return null
        }

    /**
     * Defaults to false, matching skipHead and skipTail, which do nothing at this level.
     */
    open fun canSkipHeadOrTail(): Boolean {
        return false
    }

    /**
     * Overrides BasePlayer to report that no ad is playing; subclasses with ad support must
     * override it again.
     */
    override fun isPlayingAD(): Boolean {
        return false
    }

    open val bufferedPosition: Long
        get() {
            return 0
        }

    /**
     * Declared to throw IOException so that overrides which open media can pass it on; callers may
     * leave out the vararg index.
     */
    @Throws(java.io.IOException::class)
    open fun setDataSourceList(
        mediaInfos: List<MediaInfo>, vararg index: Int
    ) {

    }

    open fun addDataSourceList(i: Int, mediaInfos: List<MediaInfo>) {

    }

    open fun removeDataSourceIndex(index: Int) {

    }

    open fun removeDataSourceList(startIndex: Int, endIndex: Int) {

    }

    open fun changeDataSourceListIndex(playIndex: Int) {

    }

    /**
     * Defaults to index 0, and getMediaInfoCount defaults to 0, so a player that overrides neither
     * reports an empty list whose current index is still 0.
     */
    open fun getCurMediaInfoIndex(): Int {
        return 0
    }

    open fun onKeyEvent(event: KeyEvent?): Boolean {
        return false
    }

    open fun clearMediaInfoList() {

    }

    open fun getMediaInfoCount(): Int {
        return 0
    }

    /**
     * The message string is built on every call, but Logger.d receives it only when
     * DebugConfig.logEnabled is true.
     */
    open fun setBufferEnable(setBufferEnable: Boolean) {
        val content = "setBufferEnable: $setBufferEnable"
        if (DebugConfig.logEnabled) {
            Logger.d(3, "TTelroVex_", content)
        }
    }

    open fun setSurfaceType(surfaceType: Int, isOverLay: Boolean) {
        this.surfaceType = surfaceType
    }

    open fun setWindowType(windowType: Int) {

    }

    open fun addTimedTextSource(path: String?, lang: String?) {

    }

    open val supportAspectRatioList: List<AspectRatio?>?
        get() {
            return null
        }

    open fun getVideoHDRType(): Int {
        return -1
    }

    /**
     * Null means this class reports no error.
     */
    open val errorException: Throwable?
        get() {
            return null
        }
}
