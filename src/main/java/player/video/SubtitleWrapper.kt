/*
 * Keeps the subtitle tracks of a player as two parallel lists built once from the player's
 * subtitle manager: display info objects, and track records that tie each one to its index and raw
 * track. switchSubtitle looks a requested subtitle up by its flag, asks the manager to select that
 * index and posts a follow-up task to the handler; getCurrentSubtitle maps the manager's current
 * track back to its display info. The lists must be built before a switch can succeed, and
 * getCurrentSubtitle builds them on demand. resetState and clearAll drop the held state, and
 * clearAll drops the player too.
 */
package player.video

import android.os.Handler
import android.text.TextUtils
import android.util.Log
import com.ralsadex.ff.component.telrovex.data.VideoSubtitleInfo
import app.analytics.DebugConfig
import kotlin.jvm.internal.Ref
import logging.LogHelper
import s2.ShowErrorTask
import s2.SwitchSubtitleTask
import player.Player
import player.SubtitleManager.SubtitleTrackInfo
import app.base.SubtitleChangeListener

class SubtitleWrapper(private var player: Player?, var subtitleHost: SubtitleChangeListener?, id: String) {
    /**
     * Ends with the id given to the constructor, so wrappers built with different ids get
     * different tags.
     */
    val tag: String = "SubtitleWrapper_" + id
    /**
     * Stays null until set from outside; while it is null, switchSubtitle posts nothing.
     */
    var handler: Handler? = null

    /**
     * One record per player track; index is the track's position in the manager's list and is the
     * value passed to setCurrentSubtitle, and the defaults apply only to records not built by
     * buildSubtitleList.
     */
    data class SubtitleTrackData(
        var subtitleCode: String = "und",
        var index: Int = -1,
        var videoSubtitleInfo: VideoSubtitleInfo? = null,
        var subtitleTrackInfo: SubtitleTrackInfo? = null
    )

    /**
     * Starts at 0, is set to stateReady only by the player type 3 branch of switchSubtitle, and is
     * set back to 0 by resetState and clearAll.
     */
    private var state = 0
    private var currentSubtitle: VideoSubtitleInfo? = null
    private var subtitleInfoList: ArrayList<VideoSubtitleInfo>? = null
    private var trackList: ArrayList<SubtitleTrackData>? = null
    private var currentTrack: SubtitleTrackData? = null

    private val stateReady = 1
    private val stateLoading = 2

    /**
     * Returns null when the request went to the player, or an error text otherwise; the lookup
     * compares info.flag with the flag buildSubtitleList copied from each track id, so the lists
     * must already be built.
     */
    fun switchSubtitle(info: VideoSubtitleInfo): String? {
        val errorTextRef = Ref.ObjectRef<String>()
        var trackInfo: SubtitleTrackData? = null
        if (trackList != null && !trackList!!.isEmpty()) {
            for (j in trackList!!.indices) {
                if (trackList!![j].videoSubtitleInfo != null && info.flag == trackList!![j].videoSubtitleInfo!!.flag) {
                    trackInfo = trackList!![j]
                    break
                }
            }
        } else {
            errorTextRef.element = "call switchSubtitle error,cause player subtitleTrackList is null"
            return errorTextRef.element
        }

        var result: Boolean? = null
        if (trackInfo == null) {
            errorTextRef.element = "call switchSubtitle error,cause can not find dst trackInfo"
            return errorTextRef.element
        }

        // result stays null if the player or its manager is null, which then leads to the failure
        // branch below.
        player?.subtitleManager?.setCurrentSubtitle(trackInfo.index).also { result = it }

        if (player?.playerType == 3) {
            // Player type 3 keeps the chosen track without checking the result
            currentTrack = trackInfo
            state = stateReady
        } else {
            if (result == true) {
                trackInfo.videoSubtitleInfo.also { currentSubtitle = it }
                handler?.post(SwitchSubtitleTask(this, info, 1))
            } else {
                // The error is both posted to the handler and returned to the caller; with a null
                // handler it is only returned.
                errorTextRef.element = "set subtitle(${trackInfo.index}) failed! player return false!!!"
                handler?.post(ShowErrorTask(this, errorTextRef, 1))
            }
        }
        // Null on both success branches, because only the failure paths set the element.
        return errorTextRef.element
    }

    /**
     * Returns null if there is no player, no tracks or no current track; if the current track id
     * matches no record, whatever currentSubtitle last held is returned.
     */
    fun getCurrentSubtitle(): VideoSubtitleInfo? {
        if (null == player || null == player?.subtitleManager) {
            androidx.room.d_2.a(
                "TTelroVex_", tag, Log.ERROR,
                "getCurSubtitle wrong. player.subtitleManager == null, can not get current subtitle"
            )
            return null
        }
        // Builds the lists on demand, so a caller does not need to call buildSubtitleList first.
        if (trackList.isNullOrEmpty()) {
            buildSubtitleList()
        }
        if (trackList.isNullOrEmpty()) {
            androidx.room.d_2.a(
                "TTelroVex_", tag, Log.ERROR,
                "getCurSubtitle wrong. getSupportSubtitleList is null"
            )
            return null
        }
        val curTrackInfo = player!!.subtitleManager!!.currentTrack
        if (null != curTrackInfo) {
            for (i in trackList!!.indices) {
                if (trackList!![i].subtitleTrackInfo != null && trackList!![i].subtitleTrackInfo!!.trackId == curTrackInfo.trackId) {
                    trackList!![i].videoSubtitleInfo.also { currentSubtitle = it }
                    break
                }
            }
        } else {
            if (DebugConfig.enabled) {
                androidx.room.d_2.a("TTelroVex_", tag, Log.WARN, "getCurSubtitle == null")
            }
            return null
        }
        return currentSubtitle
    }

    /**
     * Does nothing once switchSubtitle has set stateReady; otherwise it clears the selection, host
     * and handler but keeps the player and both lists.
     */
    fun resetState() {
        if (state == stateReady) {
            return
        }
        subtitleHost = null
        currentSubtitle = null
        state = 0
        currentTrack = null
        handler = null
    }

    /**
     * Returns the cached list when it is non-empty; otherwise it rebuilds both lists from the
     * manager, so an empty cached list leads to a rebuild.
     */
    fun buildSubtitleList(): List<VideoSubtitleInfo>? {
        if (null == player || null == player?.subtitleManager) {
            return null
        }
        val subtitleTrackList: List<SubtitleTrackInfo>? = player?.subtitleManager?.trackList
        // Returns null without touching the cache when the player reports no tracks.
        if (subtitleTrackList.isNullOrEmpty()) {
            return null
        }

        if (subtitleInfoList != null && !subtitleInfoList!!.isEmpty()) {
            return subtitleInfoList
        }
        subtitleInfoList = ArrayList()
        trackList = ArrayList()
        var videoSubtitleInfo: VideoSubtitleInfo
        // Both lists get one entry per track in the same order, so position i in each list matches
        // index i of the manager's list.
        for (index in 0 until subtitleTrackList.size) {
            val code: String? = subtitleTrackList[index].language
            var language: String? = subtitleTrackList[index].label

            val external = subtitleTrackList[index].external
            // A label of exactly "und" is replaced by what transformLanguage derives from the
            // whole track; a null label is not replaced here and becomes "und" at the constructor
            // below.
            if (TextUtils.equals(language, "und")) {
                language = SubtitleTrackInfo.transformLanguage(subtitleTrackList[index])
            }

            val mimeType = subtitleTrackList[index].mimeType
            videoSubtitleInfo = VideoSubtitleInfo(language ?: "und", code ?: "und")
            videoSubtitleInfo.setMimeType(mimeType ?: "und")
            // The track id becomes the flag that switchSubtitle later matches against.
            videoSubtitleInfo.setFlag(subtitleTrackList[index].trackId)
            videoSubtitleInfo.setExternal(external)
            videoSubtitleInfo.setAutoSelect(subtitleTrackList[index].autoSelect)
            videoSubtitleInfo.setForced(subtitleTrackList[index].forced)
            if (external) {
                var externalPath: String? = subtitleTrackList[index].externalPath
                // A null path is stored as an empty string, so every external entry gets a
                // non-null path.
                if (externalPath == null) {
                    externalPath = ""
                }
                videoSubtitleInfo.setExternalPath(externalPath)
            }

            subtitleInfoList!!.add(videoSubtitleInfo)
            trackList!!.add(SubtitleTrackData(videoSubtitleInfo.code, index, videoSubtitleInfo, subtitleTrackList[index]))
        }
        return subtitleInfoList
    }

    /**
     * Unlike resetState this runs in every state and drops the player, so later calls to
     * buildSubtitleList and getCurrentSubtitle return null.
     */
    fun clearAll() {
        player = null
        subtitleHost = null
        if (trackList != null) {
            trackList!!.clear()
        }
        if (subtitleInfoList != null) {
            subtitleInfoList!!.clear()
        }
        trackList = null
        subtitleInfoList = null
        currentSubtitle = null
        currentTrack = null
        state = 0
        handler = null
    }
}
