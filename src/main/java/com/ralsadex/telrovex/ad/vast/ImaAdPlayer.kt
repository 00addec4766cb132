/*
 * Runs VAST ads through the IMA SDK for the player's ad handler. init builds the SDK settings, one
 * shared listener and an ads loader; requestAds sends a request; onAdsManagerLoaded configures the
 * loaded ads manager; only after that can startAd start it. ImaComponentListener is the one object
 * given to the SDK as its error, event, progress and load listener and as its callback registry.
 * It turns SDK events into the handler's callOn* notifications and SDK media commands into
 * videoAdPlayer calls. AdMediaCallback goes the other way, passing video player events back to the
 * SDK with the AdMediaEvent that loadAd stored. adsManager and adsLoader are shared state, and
 * most listener callbacks return early once destroyAd or requestAds has cleared them.
 */
package com.ralsadex.telrovex.ad.vast

import ad.handler.BaseAdHandler
import adinfo.AdInfo
import admedia.AdItem
import admedia.AdPlaybackParams
import admedia.ContentProgress
import adsapi.AdErrorEvent
import adsapi.AdPodInfo
import adsapi.AdsLoader
import adsapi.AdsManager
import adsapi.AdsSdkFactory
import adsapi.AdsSettings
import adsplayer.AdCallbackRegistry
import adsplayer.AdMediaEvent
import adsplayer.AdProgress
import adsplayer.ContentProgressProvider
import android.content.Context
import android.view.View
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.impl.AdsRequestImpl
import com.google.ads.interactivemedia.v3.impl.ImaSdkSettingsImpl
import com.google.ads.interactivemedia.v3.impl.JavaScriptMessage
import com.google.ads.interactivemedia.v3.impl.c_2
import com.google.ads.interactivemedia.v3.impl.d1_2
import com.google.ads.interactivemedia.v3.impl.data.zzd
import com.google.ads.interactivemedia.v3.impl.data.zzg
import com.google.ads.interactivemedia.v3.impl.e1_2
import com.google.ads.interactivemedia.v3.impl.f1_2
import com.google.ads.interactivemedia.v3.impl.r0_2
import com.google.ads.interactivemedia.v3.impl.s0_2
import com.google.ads.interactivemedia.v3.impl.t0_2
import com.google.android.gms.internal.ads.PlayerLog
import com.ralsadex.telrovex.ad.TUniAdPlayer
import com.ralsadex.telrovex.tuniplayer.TUniConfig
import ad.player.AdPlaybackController

/**
 * Base for IMA SDK based VAST ad handlers; subclasses supply the log tag,
 * the component listener, the content progress provider and the rendering timeout.
 */
abstract class ImaAdPlayer : BaseAdHandler() {
    /**
     * One map shared by reference with every AdMediaCallback. loadAd fills it, keyed by the AdItem
     * built from each media URL, and release clears it and drops it.
     */
    var adMediaInfomap: MutableMap<AdItem, AdMediaEvent>? = null
    private var sdkFactory: AdsSdkFactory? = null
    var adsLoader: AdsLoader? = null
    var adsManager: AdsManager? = null
    var TAG: String = ""
    /**
     * Never changed in the code shown; onAdsManagerLoaded passes it as -1.0 to the rendering
     * settings.
     */
    private var playAdsAfterTime = -1.0
    /**
     * Makes startAd run once per manager. requestAds and destroyAd reset it whenever they discard
     * the manager, so the next manager can be started again.
     */
    var isAdsManagerInitialized = false

    /**
     * Created lazily in the private init and reused across later inits. Only destroyAd sets it to
     * null, which makes the next init ask the subclass for a new one.
     */
    private var imaComponentListener: ImaComponentListener? = null
    /**
     * Set in onAdsManagerLoaded once the manager is configured; nothing shown sets it back to
     * false.
     */
    private var videoStarted = false
    /**
     * The wrappers made by addCallback. Each one also gets the current adMediaInfomap whenever
     * loadAd stores a new entry.
     */
    val adCallbacks =
        mutableListOf<AdMediaCallback>()

    val TIME_OUT_LIMIT = 15 * 1000
    /**
     * 20 * 1000 = 20000. requestAds passes it to the request as the float 20000.0.
     */
    val VAST_LOAD_TIMEOUT = 20 * 1000
    /**
     * A local copy kept by setAdInfo so that error reports can read adType and adName.
     */
    var adInfo: AdInfo? = null


    /// PUBLIC API ///
    override fun startAd(): Boolean {
        // The first call after a manager loads starts it and returns true. Later calls return true
        // without starting it again. With no manager loaded yet, it returns false and leaves the
        // flag unset, so a later call can still start it.
        if(!isAdsManagerInitialized) {
            if (adsManager != null) {
                isAdsManagerInitialized = true
                PlayerLog.info(TAG, "adsManager.start")
                (adsManager as e1_2).q()
                return true
            }
            return false
        }
        return true
    }

    override fun pauseAd(): Boolean {
        // pauseAd, resumeAd and skipAd each send one message type to the current manager. Each
        // returns false, doing nothing, when no manager is loaded.
        if (adsManager != null) {
            PlayerLog.warning(TAG, "pause ad , adsManager.pause")
            (adsManager as e1_2).o(JavaScriptMessage.MsgType.pause)
            return true
        }
        return false
    }

    override fun resumeAd(): Boolean {
        if (adsManager != null) {
            (adsManager as e1_2).o(JavaScriptMessage.MsgType.resume)
            return true
        }
        return false
    }

    override fun skipAd(): Boolean {
        if (adsManager != null) {
            (adsManager as e1_2).o(JavaScriptMessage.MsgType.skip)
            return true
        }
        return false
    }

    override fun requestAds(adUrl: String?) {
        PlayerLog.info(TAG, "requestAds adUrl = $adUrl")
        // A new request replaces any previous manager. The flag is cleared first so that startAd
        // will start the manager delivered for this request.
        if (adsManager != null) {
            isAdsManagerInitialized = false
            (adsManager as e1_2).l()
            adsManager = null
        }
        // sdkFactory is only set by the private init, so calling this before init only logs an
        // error.
        if (sdkFactory != null) {
            val request = AdsRequestImpl()
            request.a = adUrl
            // A provider from the subclass is attached only when it is non-null; otherwise the
            // request keeps its default.
            val onAdRequestContentProgressProvider = onAdRequestContentProgressProvider
            if (onAdRequestContentProgressProvider != null) {
                request.b = onAdRequestContentProgressProvider
            }
            request.f = VAST_LOAD_TIMEOUT.toFloat()
            (adsLoader as d1_2).b(request)
        } else {
            PlayerLog.error(TAG, "requestAds error!!!")
        }
    }

    override fun init(state: TUniAdPlayer.AdState?, enablePreload: Boolean, adContainer: View?, playContainer: View?) {
        // TAG must be copied from the subclass tag before the private init runs, because every log
        // call after this point uses it.
        super.init(state, enablePreload, adContainer, playContainer)
        TAG = tag
        init(mContext)
        PlayerLog.info(TAG, "init")
    }



    /**
     * The manager and the callback wrappers are discarded every time, but the loader is torn down
     * only when destroyVideoPlayer is true. A later requestAds can then reuse that loader.
     */
    override fun destroyAd(destroyVideoPlayer: Boolean) {
        if (adsManager != null) {
            isAdsManagerInitialized = false
            (adsManager as e1_2).l()
            adsManager = null
            PlayerLog.warning(TAG, "adsManager.destroy()")
        }
        if (imaComponentListener != null) {
            imaComponentListener = null
        }
        adCallbacks.clear()
        if (destroyVideoPlayer) {
            if (adsLoader != null) {
                (adsLoader as d1_2).a()
                adsLoader = null
            }
        }
    }

    /**
     * Reports whether a manager has been loaded and configured, not whether media playback has
     * begun.
     */
    open fun hasVideoStarted(): Boolean {
        return videoStarted
    }

    abstract fun setOnAdPlayerAdCuePoints(adCuePoints: MutableList<Float>?)
    abstract val onAdRequestContentProgressProvider : ContentProgressProvider?

    abstract val tag : String

    /**
     * Each call replaces adsLoader with a new loader bound to the display container, and the
     * shared listener is registered on it. adUiContainer must be non-null at this point, or the !!
     * throws.
     */
    private fun init(context: Context) {
        sdkFactory = AdsSdkFactory.getInstance()
        var imaSdkSettings: AdsSettings = ImaSdkSettingsImpl()
        imaSdkSettings.setLanguage("en")
        imaSdkSettings.setAutoPlayAdBreaks(true)
        imaSdkSettings.setDebugMode(TUniConfig.getInstance().debug)
        if (imaComponentListener == null) {
            imaComponentListener = getImaComponentListener()
        }


        // An existing loader gets the same call that destroyAd makes on it before the reference is
        // overwritten.
        if (adsLoader != null) {
            (adsLoader as d1_2).a()
        }
        val adDisplayContainer =
            r0_2(adUiContainer!!, imaComponentListener!!)
        adsLoader = sdkFactory!!.createAdsLoader(context, imaSdkSettings, adDisplayContainer)
        (adsLoader as d1_2).e.a(imaComponentListener)
        (adsLoader as d1_2).f.add(imaComponentListener)
    }


    /**
     * The innerOnAdEvent* hooks are open so subclasses can intercept events. By default each one
     * only forwards to the matching base-class notification.
     */
    open fun innerOnAdEvent(adPosition: Int, eventName: String) {
        callOnAdEventType(adPosition, eventName)
    }

    open fun innerOnAdEventLoaded() {
        callOnAdLoaded()
    }

    open fun innerOnAdEventResumed() {
        callOnAdResumed()
    }

    open fun innerOnAdEventPaused() {
        callOnAdPaused()
    }

    open fun innerOnAdEventContentResume_Requested() {
        callResumeContent()
    }

    open fun innerOnAdEventContentPause_Requested() {
        callPauseContent()
    }

    open fun innerOnAdEventAllAdsCompleted() {
        callOnAdAllCompleted()
    }

    /**
     * Does nothing by default. onAdEvent calls it only for a VIDEO_PLAY_ERROR log event while
     * adType is 3.
     */
    open fun innerOnAdPlayError() {

    }

    open fun innerOnAdEventAdBreakFetchError(
        event: AdEvent?,
        adPosFloat: Float,
        logMessage: String,
        adBreakTime: String?
    ) {
        // adInfo must have been set through setAdInfo before a fetch error arrives; otherwise the
        // !! throws. This default reports error kind 5 with a zero code and the parsed break
        // position.
        val adInfo = this.adInfo
        callOnAdErrorType(
            5,
            0,
            adInfo!!.adType,
            adPosFloat,
            adInfo.adName,
            false,
            logMessage,
            0,
            adBreakTime
        )
    }

    abstract fun getAdsRenderingLoadVideoTimeout(): Int

    abstract fun getImaComponentListener() : ImaComponentListener

    abstract fun updateAdMediaInfoPlay()






    /**
     * Keeps a copy here before passing it to the base handler, because the error paths read adType
     * and adName from this field.
     */
    override fun setAdInfo(adInfo: AdInfo?) {
        this.adInfo = adInfo
        super.setAdInfo(adInfo)
    }


    /// IMA CALLBACK ///

    open inner class ImaComponentListener :
        AdErrorEvent.AdErrorListener,
        AdEvent.AdEventListener,
        ContentProgressProvider,
        AdCallbackRegistry,
        AdsLoader.AdsLoadedListener {

        /**
         * Converts the base handler's content position and duration into the SDK's AdProgress
         * type.
         */
        override fun getContentProgress(): AdProgress {
            PlayerLog.info(TAG, "getContentProgress")
            val progress: ContentProgress = super@ImaAdPlayer.contentProgress
            return AdProgress(progress.currentTimeMs, progress.durationMs)
        }

        override fun onAdsManagerLoaded(adsManagerLoadedEvent: f1_2) {
            PlayerLog.info(TAG, "onAdsManagerLoaded")
            // A load that arrives after destroyAd cleared the loader is ignored, so a destroyed
            // handler does not pick up a manager.
            if (adsLoader == null) {
                PlayerLog.warning(TAG, "onAdsManagerLoaded IMASDK already destory : adsLoader == null")
                return
            }
            adsManager = adsManagerLoadedEvent.a

            if (adsManager == null) {
                PlayerLog.warning(TAG, "onAdsManagerLoaded IMASDK already destory : adsManager == null")
                return
            }
            // Hands the cue point list to the subclass before any rendering setup is done.
            setOnAdPlayerAdCuePoints((adsManager as e1_2).m)

            val renderingSettings = zzg()
            renderingSettings.j()
            renderingSettings.k(true)
            renderingSettings.l()

            // Both the video load timeout and the preload choice come from this handler, and the
            // preload choice is the last value applied.
            renderingSettings.m(getAdsRenderingLoadVideoTimeout())
            renderingSettings.n(playAdsAfterTime)
            renderingSettings.k(mEnablePreload)


            (adsManager as c_2).k(this@ImaComponentListener)
            (adsManager as c_2).c.add(this@ImaComponentListener)
            (adsManager as c_2).m(renderingSettings)


            // Runs only after the listener and the rendering settings are attached to the manager,
            // so it acts on a fully configured manager.
            maybeInitializeAdsManager()
            videoStarted = true
        }

        /**
         * Only LOAD and PLAY error types are reported; any other type is logged and dropped.
         */
        override fun onAdError(adErrorEvent: AdErrorEvent) {
            if (adsLoader == null) {
                PlayerLog.warning(TAG, "IMASDK already destory : onAdError")
                return
            }
            val errorEvent = adErrorEvent as s0_2
            PlayerLog.info(TAG, "addAdErrorListener AdError: " + errorEvent.a.message)

            if (errorEvent.a.errorType == AdError.AdErrorType.LOAD) {
                // Load failures are reported as kind 3 on a VAST_LOAD_TIMEOUT and kind 0
                // otherwise, and the error number is sent twice. All ads are then marked complete,
                // because no ads will follow a failed load.
                callOnAdErrorType(
                    if (errorEvent.a.errorCode === AdError.AdErrorCode.VAST_LOAD_TIMEOUT) 3 else 0,
                    errorEvent.a.errorCode.errorNumber,
                    adInfo?.adType ?: 0,
                    currentAdOffset,
                    adInfo?.adName ?: "",
                    true,
                    errorEvent.a.message,
                    errorEvent.a.errorCode.errorNumber,
                    errorEvent.a.errorCode.name
                )
                callOnAdAllCompleted()
            } else if (errorEvent.a.errorType == AdError.AdErrorType.PLAY) {
                // Play failures are reported as kind 4 on a VAST_MEDIA_LOAD_TIMEOUT and kind 1
                // otherwise. Unlike load failures, they do not mark all ads complete.
                callOnAdErrorType(
                    if (errorEvent.a.errorCode === AdError.AdErrorCode.VAST_MEDIA_LOAD_TIMEOUT) 4 else 1,
                    errorEvent.a.errorCode.errorNumber,
                    adInfo?.adType ?: 0,
                    currentAdOffset,
                    adInfo?.adName ?: "",
                    true,
                    errorEvent.a.message,
                    errorEvent.a.errorCode.errorNumber,
                    errorEvent.a.errorCode.name
                )
            }
        }

        final override fun onAdEvent(adEvent: AdEvent?) {
            val event = adEvent as t0_2
            // AD_PROGRESS is left out of the log because it repeats for the whole time an ad
            // plays.
            if (event.a != AdEvent.AdEventType.AD_PROGRESS) PlayerLog.info(TAG, "Event: " + event.a)
            if (adsManager == null) {
                PlayerLog.warning(TAG, "onAdEvent IMASDK already destory : adsManager == null")
                return
            }
            // Playback stages are passed to innerOnAdEvent as numbers: STARTED is 4,
            // FIRST_QUARTILE is 0, MIDPOINT is 1, THIRD_QUARTILE is 2 and COMPLETED is 3.
            when (event.a) {
                AdEvent.AdEventType.LOADED -> {
                    innerOnAdEventLoaded()
                }
                AdEvent.AdEventType.STARTED -> {
                    innerOnAdEvent(4, event.a.name)
                }
                AdEvent.AdEventType.FIRST_QUARTILE -> {
                    innerOnAdEvent(0, event.a.name)
                }
                AdEvent.AdEventType.MIDPOINT -> {
                    innerOnAdEvent(1, event.a.name)
                }
                AdEvent.AdEventType.THIRD_QUARTILE -> {
                    innerOnAdEvent(2, event.a.name)
                    // Content preloading is triggered at the third quartile, while the last
                    // quarter of the ad is still playing.
                    callPreloadContent()
                }
                AdEvent.AdEventType.COMPLETED -> {
                    innerOnAdEvent(3, event.a.name)
                }
                AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                    innerOnAdEventContentPause_Requested()
                }
                AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                    innerOnAdEventContentResume_Requested()
                }
                AdEvent.AdEventType.PAUSED -> {
                    innerOnAdEventPaused()
                }
                AdEvent.AdEventType.RESUMED -> {
                    innerOnAdEventResumed()
                }
                AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                    innerOnAdEventAllAdsCompleted()
                }
                AdEvent.AdEventType.LOG -> {
                    val adData = event.c

                    val logMessage = "AdEvent: $adData"
                    PlayerLog.info(TAG, logMessage)
                    val errorCode = adData["errorCode"]
                    if (errorCode != null) {
                        if (AdError.AdErrorCode.getErrorCodeByNumber(errorCode.toInt())
                                .equals(AdError.AdErrorCode.VAST_MEDIA_LOAD_TIMEOUT)
                        ) {
                        }
                        // The error code in a log event arrives as text and is looked up by its
                        // number; only VIDEO_PLAY_ERROR leads to an action here.
                        if (AdError.AdErrorCode.getErrorCodeByNumber(errorCode.toInt())
                                .equals(AdError.AdErrorCode.VIDEO_PLAY_ERROR)
                        ) {
                            if (adInfo!!.adType == 3) {
                                innerOnAdPlayError()
                            }
                        }
                    }
                }

                AdEvent.AdEventType.AD_BREAK_FETCH_ERROR -> {
                    val adData = event.c
                    val logMessage = "AdEvent: $adData"
                    PlayerLog.info(TAG, logMessage)
                    // The break time is parsed from text. For example, "30.0" gives 30.0f. Text
                    // that cannot be parsed, or a missing value, leaves 0f, and the raw string is
                    // still passed on for the report.
                    var adPosFloat = 0f
                    val adBreakTime = adData["adBreakTime"]
                    if (adBreakTime != null) {
                        try {
                            adPosFloat = adBreakTime.toFloat()
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }
                    }
                    innerOnAdEventAdBreakFetchError(
                        adEvent,
                        adPosFloat,
                        logMessage,
                        adBreakTime
                    )
                }
                else -> {}
            }
        }

        /**
         * 0f when no manager is loaded; otherwise it is the time offset of the manager's current
         * pod, converted to a float.
         */
        val currentAdOffset: Float
            get() = if (adsManager == null) 0f else ((adsManager as c_2).i.a() as zzd).timeOffset.toFloat()


        override fun playAd(insAdMediaInfo: AdMediaEvent) {
            PlayerLog.info(TAG, "call playAd adMediaInfo = " + insAdMediaInfo.url)
            if (adsManager == null) {
                PlayerLog.warning(TAG, "playAd IMASDK already destory : adsManager == null")
                return
            }
            // Playback is delegated to videoAdPlayer, which must be set or the !! throws.
            videoAdPlayer!!.playAd(mEnablePreload)
        }

        final override fun pauseAd(insAdMediaInfo: AdMediaEvent) {
            // Only logs the request. No pause reaches videoAdPlayer from this path.
            PlayerLog.info(TAG, "call pauseAd adMediaInfo = " + insAdMediaInfo.url + " , telrovex refuse!!!")
        }

        override fun loadAd(insAdMediaInfo: AdMediaEvent, insAdPodInfo: AdPodInfo) {
            PlayerLog.info(TAG, "call loadAd adMediaInfo = " + insAdMediaInfo.url + ", adPodInfo = " + insAdPodInfo)
            if (adsManager == null) {
                PlayerLog.warning(TAG, "loadAd IMASDK already destory : adsManager == null")
                return
            }
            // Records the event under a key built from its URL before loading, so that
            // AdMediaCallback can later find the event for the AdItem the video player reports.
            val adItem = AdItem(insAdMediaInfo.url)
            val adPlaybackParams = AdPlaybackParams()
            val adPodInfo: zzd = insAdPodInfo as zzd
            adPlaybackParams.adPosition = adPodInfo.adPosition
            adPlaybackParams.isBumper = adPodInfo.isBumper
            adPlaybackParams.podIndex = adPodInfo.podIndex
            adPlaybackParams.maxDuration = adPodInfo.maxDuration
            // The pod offset is converted to milliseconds. For example, an offset of 15 gives
            // 15000.0.
            adPlaybackParams.timeOffsetMs = adPodInfo.timeOffset * 1000.0
            adPlaybackParams.totalAds = adPodInfo.totalAds
            if (adMediaInfomap == null) {
                adMediaInfomap = HashMap()
            }
            // An entry with an equal key replaces the earlier event.
            adMediaInfomap!![adItem] = insAdMediaInfo
            // Every wrapper gets the same map object, so entries added later are visible to all of
            // them.
            for (callback in adCallbacks) {
                callback.adMediaInfoMap = adMediaInfomap
            }
            videoAdPlayer!!.loadAd(adItem, adPlaybackParams, mEnablePreload)
        }

        override fun stopAd(insAdMediaInfo: AdMediaEvent) {
            PlayerLog.info(TAG, "call stopAd adMediaInfo = " + insAdMediaInfo.url)
            if (adsManager == null) {
                PlayerLog.warning(TAG, "stopAd IMASDK already destory : adsManager == null")
                return
            }
            videoAdPlayer!!.stopAd()
        }

        /**
         * Callbacks registered after the loader is gone are dropped. Each accepted callback is
         * wrapped, tagged, kept in adCallbacks and registered with videoAdPlayer.
         */
        final override fun addCallback(callback: AdCallbackRegistry.Callback) {
            PlayerLog.info(TAG, "call addCallback")
            if (adsLoader == null) {
                PlayerLog.warning(TAG, "addCallback IMASDK already destory : adsLoader == null")
                return
            }
            val adMediaCallback = AdMediaCallback(callback)
            adMediaCallback.tag = TAG + "_BaseCallback"
            PlayerLog.info(TAG, "callBack = $adMediaCallback")
            adCallbacks.add(adMediaCallback)
            videoAdPlayer!!.addCallback(adMediaCallback)
        }

        final override fun removeCallback(callback: AdCallbackRegistry.Callback) {
            PlayerLog.info(TAG, "call removeCallback")
            var targetCallback: AdMediaCallback? = null
            // Finds the first wrapper whose original callback equals the one given. A callback
            // that was never added is silently ignored.
            for (adCallback in adCallbacks) {
                if (callback == adCallback.contentCallback) {
                    targetCallback = adCallback
                    break
                }
            }
            if (targetCallback != null) {
                PlayerLog.info(TAG, "targetCallback = $targetCallback")
                // Both references are cleared before the wrapper is dropped and unregistered from
                // videoAdPlayer.
                targetCallback.contentCallback = null
                targetCallback.adMediaInfoMap = null
                adCallbacks.remove(targetCallback)
                videoAdPlayer!!.removeCallback(targetCallback)
            }
        }

        final override fun release() {
            PlayerLog.info(TAG, "release")
            // The map is cleared even when no manager remains; only the videoAdPlayer release
            // depends on one.
            if (adMediaInfomap != null) {
                adMediaInfomap!!.clear()
                adMediaInfomap = null
            }
            if (adsManager == null) {
                PlayerLog.warning(TAG, "release IMASDK already destory : adsManager == null")
                return
            }
            videoAdPlayer!!.release()
        }
    }

    /*
    * Forwards the video player's events to the registered IMA player callback.
    *
    * */
    inner class AdMediaCallback(var contentCallback: AdCallbackRegistry.Callback?) :
        AdPlaybackController.AdEventListener {


        var tag = ""


        /**
         * Set by loadAd and cleared by removeCallback. Each event handler below reads the
         * AdMediaEvent for the reported AdItem from it.
         */
        var adMediaInfoMap: MutableMap<AdItem, AdMediaEvent>? = null

        override fun onAdBreakStart(adItem: AdItem) {
            PlayerLog.info(tag, "notify IMASDK get onResume adMediaInfo = " + adItem.url)

            // Each handler throws if the callback was removed, or if the AdItem was never stored
            // by loadAd.
            contentCallback!!.onResume(adMediaInfoMap!![adItem]!!)
        }


        override fun onAdComplete(adItem: AdItem) {
            PlayerLog.info(tag, "notify IMASDK get onPause adMediaInfo = " + adItem.url)
            contentCallback!!.onPause(adMediaInfoMap!![adItem]!!)
        }

        override fun onAdContentResume() {
            PlayerLog.info(tag, "notify IMASDK get onContentComplete ")
            contentCallback!!.onContentComplete()
        }

        override fun onAdError(adItem: AdItem, progress: ContentProgress) {
            PlayerLog.info(tag, "notify IMASDK get onAdProgress adMediaInfo = " + adItem.url)
            val adProgress = AdProgress(progress.currentTimeMs, progress.durationMs)
            contentCallback!!.onAdProgress(adMediaInfoMap!![adItem]!!, adProgress)
        }

        override fun onAdPause(adItem: AdItem) {
            PlayerLog.info(tag, "notify IMASDK get onLoaded adMediaInfo = " + adItem.url)
            contentCallback!!.onLoaded(adMediaInfoMap!![adItem]!!)
        }

        override fun onAdResume(adItem: AdItem) {
            PlayerLog.info(tag, "notify IMASDK get onError adMediaInfo = " + adItem.url)
            // Refreshes the subclass's media info before the SDK is notified.
            updateAdMediaInfoPlay()
            contentCallback!!.onError(adMediaInfoMap!![adItem]!!)
        }

        override fun onAdSkip(adItem: AdItem) {
            PlayerLog.info(tag, "notify IMASDK get onEnded adMediaInfo = " + adItem.url)
            contentCallback!!.onEnded(adMediaInfoMap!![adItem]!!)
        }

        override fun onAdStart(adItem: AdItem) {
            PlayerLog.info(tag, "notify IMASDK get onPlay adMediaInfo = " + adItem.url)
            // As in onAdResume, the subclass updates its media info before the SDK hears about
            // playback.
            updateAdMediaInfoPlay()
            val callback = contentCallback
            // the media info must be registered even though the callback takes no argument
            val adMediaInfo = adMediaInfoMap!![adItem]!!
            callback!!.onPlay()
        }

    }
}
