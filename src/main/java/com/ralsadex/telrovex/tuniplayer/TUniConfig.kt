/*
 * Holds process-wide player settings in a singleton reached through getInstance, filled once by f
 * and read later by the factory and the facade. f first turns prop values into PropUtil flags,
 * then sets the debug and logging switches, then copies each GlobalConfig map entry into a field,
 * and finally starts the cache proxy. The helper methods combine those flags with the fields: a
 * forcing prop wins, a forbidding prop clears the value, and otherwise the configured field
 * decides. Until f runs, every field keeps its declared default and isAsyncPlayer returns false.
 */
package com.ralsadex.telrovex.tuniplayer

import android.app.Application
import androidx.room.d_2
import callback.InitCallback
import com.google.android.gms.internal.ads.a52
import com.google.android.gms.internal.ads.PlayerLog
import com.ralsadex.ff.component.telrovex.cpsdk.GlobalConfig
import com.ralsadex.ff.component.telrovex.data.MediaInfo
import id.Logger
import com.ralsadex.telrovex.cache.Proxy
import com.ralsadex.telrovex.cache.cache.CacheConfig
import app.analytics.DebugConfig
import sdklog.SdkInitLogger
import tools.StackPrinter
import utils.PropUtil

internal class TUniConfig : a52() {
    private var config: GlobalConfig? = null
    private var application: Application? = null
    /**
     * Becomes true inside f before the map entries are read; isAsyncPlayer checks it first.
     */
    private var configured = false

    var openMonitorDefault: Boolean = false
    var openProxyDefault: Boolean = false
    var openAuthDefault: Boolean = false
    var openPlayerAsync: Boolean = false
    var openSubtitleDefault: Boolean = false
    var autoSkipHeadOrTail: Boolean = false
    /**
     * Used when OPEN_SEEK_MODE is absent; f writes the same 15 back in that case.
     */
    var seekMode: Int = 15
    var supportAd:Boolean = false
    var createNewRenderViewEveryTime:Boolean = false
    var onlyOneTrackNeedAutoStream:Boolean = true
    var starPlayWhenReady:Boolean = true
    var supportAutoLast:Boolean = false
    var keepHeightBitrate:Boolean = false
    var supportAudioFocusManager:Boolean = true
    var debug: Boolean = false


    /**
     * Each present map entry is cast directly, so a value of another type, or a null stored under
     * the key, makes the cast throw and stops the rest of the setup.
     */
    override fun f(application: Application, config: GlobalConfig, callback: InitCallback) {
        DebugConfig.log("TUniConfig", "create TUniConfig initialization,ThreadName = " + Thread.currentThread().name)

        this.application = application
        this.config = config

        val debugProps = PropUtil.getInstance()
        debugProps.debugMode = ("1" == debugProps.getProp("com.telrovex.debug.mode"))
        // Only "1" and "2" set a flag, and no branch here ever clears one, so any other value or
        // no value leaves the earlier PropUtil state as it was.
        when (debugProps.getProp("com.telrovex.render.type")) {
            "1" -> {
                debugProps.renderType1 = true
            }
            "2" -> {
                debugProps.renderType2 = true
            }
        }

        when (debugProps.getProp("com.telrovex.sync.type")) {
            "1" -> {
                debugProps.forceAsync = true
            }
            "2" -> {
                debugProps.forbidAsync = true
            }
        }

        // Sets playerType1 to playerType3; nothing in this file reads them.
        when (debugProps.getProp("com.telrovex.player.type")) {
            "1" -> {
                debugProps.playerType1 = true
            }
            "2" -> {
                debugProps.playerType2 = true
            }
            "3" -> {
                debugProps.playerType3 = true
            }
        }

        when (debugProps.getProp("com.telrovex.proxy.type")) {
            "1" -> {
                debugProps.forceProxy = true
            }
            "2" -> {
                debugProps.forbidProxy = true
            }
        }

        when (debugProps.getProp("com.telrovex.test.mode")) {
            "1" -> {
                debugProps.testMode = true
            }
        }

        // debug turns on if either the debug prop or the config's debuggable flag is set. The
        // three log switches follow test mode or the config's log flag.
        debug = (debugProps.debugMode || config.isDebuggable)
        DebugConfig.logEnabled = (debugProps.testMode || config.isLogEnable)
        PlayerLog.enabled = (debugProps.testMode || config.isLogEnable)
        StackPrinter.enabled = (debugProps.testMode || config.isLogEnable)

        configured = true

        // Pattern for every key below: the value is read only when the key exists, and a missing
        // key gives false unless a comment says otherwise.
        this.openMonitorDefault = if (this.config != null && this.config!!.maps.containsKey("OPEN_MONITOR_DEFAULT")) {
            this.config!!.maps["OPEN_MONITOR_DEFAULT"] as Boolean
        } else {
            false
        }

        this.openProxyDefault = if (this.config != null && this.config!!.maps.containsKey("OPEN_PROXY_DEFAULT")) {
            this.config!!.maps["OPEN_PROXY_DEFAULT"] as Boolean
        } else {
            false
        }

        this.openSubtitleDefault = if (this.config != null && this.config!!.maps.containsKey("OPEN_SUBTITLE_DEFAULT")) {
            this.config!!.maps["OPEN_SUBTITLE_DEFAULT"] as Boolean
        } else {
            false
        }

        this.openAuthDefault = if (this.config != null && this.config!!.maps.containsKey("OPEN_AUTH_DEFAULT")) {
            this.config!!.maps["OPEN_AUTH_DEFAULT"] as Boolean
        } else {
            false
        }

        if (this.config != null && this.config!!.maps.containsKey("DEFAULT_COUNTRY")) {
            val defaultCountry = this.config!!.maps["DEFAULT_COUNTRY"] as String
        }

        this.autoSkipHeadOrTail = if (this.config != null && this.config!!.maps.containsKey("AUTO_SKIP_HEAD_OR_TAIL")) {
            this.config!!.maps["AUTO_SKIP_HEAD_OR_TAIL"] as Boolean
        } else {
            false
        }

        this.openPlayerAsync = if (this.config != null && this.config!!.maps.containsKey("OPEN_PLAYER_ASYNC")) {
            this.config!!.maps["OPEN_PLAYER_ASYNC"] as Boolean
        } else {
            false
        }

        // Writes a static field on MediaInfo, so the value is shared beyond this instance.
        MediaInfo.IS_RENDER_BY_TELROVEX = if (this.config != null && this.config!!.maps.containsKey("RENDER_SUBTITLE_DEFAULT")) {
            this.config!!.maps["RENDER_SUBTITLE_DEFAULT"] as Boolean
        } else {
            false
        }

        MediaInfo.IS_SUPPORT_AUTO_STREAM = if (this.config != null && this.config!!.maps.containsKey("SUPPORT_AUTO_STREAM")) {
            this.config!!.maps["SUPPORT_AUTO_STREAM"] as Boolean
        } else {
            false
        }

        // Unlike most keys, this one, KEY_STAR_PLAY_WHEN_READY and KEY_SUPPORT_AUDIO_FOCUS_MANAGER
        // default to true when absent.
        onlyOneTrackNeedAutoStream = if (this.config != null && this.config!!.maps.containsKey("KEY_ONLY_ONE_TRACK_NEED_AUTO_STREAM")) {
            this.config!!.maps.get("KEY_ONLY_ONE_TRACK_NEED_AUTO_STREAM") as Boolean
        } else {
            true
        }

        // A missing key keeps the field's declared default of true.
        starPlayWhenReady = if (this.config != null && this.config!!.maps.containsKey("KEY_STAR_PLAY_WHEN_READY")) {
            this.config!!.maps.get("KEY_STAR_PLAY_WHEN_READY") as Boolean
        } else {
            true
        }

        keepHeightBitrate = if (this.config != null && this.config!!.maps.containsKey("KEY_VIDEO_TRACK_KEEP_HEIGHT_BITRATE")) {
            this.config!!.maps.get("KEY_VIDEO_TRACK_KEEP_HEIGHT_BITRATE") as Boolean
        } else {
            false
        }

        supportAutoLast = if (this.config != null && this.config!!.maps.containsKey("SUPPORT_AUTO_LAST")) {
            this.config!!.maps.get("SUPPORT_AUTO_LAST") as Boolean
        } else {
            false
        }

        // Example: with no OPEN_SEEK_MODE entry the result is 15; an entry of 3 gives 3.
        this.seekMode = if (this.config != null && this.config!!.maps.containsKey("OPEN_SEEK_MODE")) {
            this.config!!.maps["OPEN_SEEK_MODE"] as Int
        } else {
            15
        }

        // TTelroVexFactory.getPlayer reads this to decide whether to try the reflective ad player.
        supportAd = if (this.config != null && this.config!!.maps.containsKey("SUPPORT_AD")) {
            this.config!!.maps["SUPPORT_AD"] as Boolean
        } else {
            false
        }

        createNewRenderViewEveryTime = if (this.config != null && this.config!!.maps.containsKey("KEY_CREATE_NEW_RENDER_VIEW_EVERYTIME")) {
            this.config!!.maps.get("KEY_CREATE_NEW_RENDER_VIEW_EVERYTIME") as Boolean
        } else {
            false
        }

        supportAudioFocusManager = if (this.config != null && this.config!!.maps.containsKey("KEY_SUPPORT_AUDIO_FOCUS_MANAGER")) {
            this.config!!.maps.get("KEY_SUPPORT_AUDIO_FOCUS_MANAGER") as Boolean
        } else {
            true
        }

        // Must come after OPEN_PROXY_DEFAULT is read, because initProxy resolves openProxyDefault
        // from it.
        if(!initProxy())
        {
            SdkInitLogger.log("MainApp","uniplayersdk init success sdk config failed tcl player,include android MediaPlayer, TMediaPlayer, EXOPlayer")
        }

        if (configured) {
            DebugConfig.log("TUniConfig", "sdk config success tcl player,include android MediaPlayer, TMediaPlayer, EXOPlayer")
            SdkInitLogger.log("MainApp","uniplayersdk init success sdk config success tcl player,include android MediaPlayer, TMediaPlayer, EXOPlayer")
        }
    }

    /**
     * Overwrites openProxyDefault with the resolved value. It returns false only when proxy setup
     * throws; when the proxy resolves to off it returns true without touching Proxy.
     */
    fun initProxy(): Boolean {
        openProxyDefault = resolveProxy(openProxyDefault)
        if (openProxyDefault) {
            try {
                // Fails when the cache module is not on the classpath
                Class.forName("com.ralsadex.telrovex.cache.Proxy")
                Proxy.get().init(application?.baseContext, CacheConfig.Builder())
                Proxy.get().initProxyServer(application?.baseContext)
            } catch (e: Exception) {
                d_2.a("TTelroVex_", "TUniConfig", 6, "initProxy exception, " + e.message)
                return false
            }
        }
        return true
    }

    /**
     * The result also depends on openProxyDefault, not only on the argument. forceProxy with
     * openProxyDefault true gives true; forbidProxy, or openProxyDefault false, gives false;
     * otherwise the argument comes back. Example: openProxyDefault true, no prop flags and an
     * argument of true gives true.
     */
    fun resolveProxy(supportProxy: Boolean): Boolean {
        var openProxy = supportProxy
        val debugProps = PropUtil.getInstance()
        if (debugProps.forceProxy && openProxyDefault) {
            openProxy = true
        } else if (debugProps.forbidProxy || !openProxyDefault) {
            openProxy = false
        }
        return openProxy
    }

    /**
     * Checks run in order: not configured gives false, player type 3 gives false, forceAsync gives
     * true, forbidAsync gives false, and otherwise openPlayerAsync decides. Example: type 1, no
     * prop flags and openPlayerAsync true gives true.
     */
    fun isAsyncPlayer(playerType: Int): Boolean {
        var openAsync: Boolean
        openAsync = if (!configured) {
            false
        } else if (isPlayerTypeThree(playerType)) {
            false
        } else {
            val debugProps = PropUtil.getInstance()
            if (debugProps.forceAsync) {
                true
            } else {
                if (PropUtil.getInstance().forbidAsync) {
                    false
                } else openPlayerAsync
            }
        }
        return openAsync
    }

    /**
     * renderType1 maps to 0 and renderType2 to 1, with renderType1 checked first. With neither
     * flag set, the caller's value comes back unchanged.
     */
    fun resolveRenderType(renderType: Int): Int {
        var type = renderType
        val debugProps = PropUtil.getInstance()
        if (debugProps.renderType1) {
            type = 0
        } else if (PropUtil.getInstance().renderType2) {
            type = 1
        }
        return type
    }

    fun isPlayerTypeThree(playerType: Int): Boolean {
        var result = playerType == 3
        return result
    }

    companion object ConfigHolder {
        private var instance: TUniConfig? = null

        /**
         * Creates the instance on the first call, and later calls return that same instance. The
         * creation log appears only if logging was already enabled at that moment.
         */
        fun getInstance(): TUniConfig {
            if (instance == null) {
                instance = TUniConfig()
                val message = "TUniConfig_$instance"
                if (DebugConfig.logEnabled) {
                    Logger.log(3, "TTelroVex_", message)
                }
            }
            return instance as TUniConfig
        }
    }
}
