/*
 * Turns a player's video tracks, or a preset list of video items, into a deduplicated list of
 * selectable streams and reports which one is playing. In single-video mode
 * `supportResolutionList` queries the player's video manager once, wraps each track in a
 * `VideoTrackData` and a `StreamInfo`, sorts them and caches both lists. `currentVideo` depends on
 * that cache: it fills it on first use, then matches the player's current track against `tracks`
 * by width and height. `reset` drops the caches and the player, so a wrapper must be given fresh
 * state before it can resolve streams again.
 */
package player.video

import app.analytics.DebugConfig
import com.ralsadex.ff.component.telrovex.data.Resolution
import com.ralsadex.ff.component.telrovex.data.StreamInfo
import com.ralsadex.ff.component.telrovex.data.VideoItem
import com.ralsadex.telrovex.cache.Proxy
import com.ralsadex.telrovex.cache.preload.Callback
import com.ralsadex.telrovex.cache.preload.PreloadTask
import com.ralsadex.telrovex.tuniplayer.TUniConfig
import player.Player
import player.VideoManager.VideoResolutionInfo

/**
 * Builds the list of selectable video streams, either from the given video items
 * or from the video tracks reported by the player, and resolves the current stream.
 */
class VideoWrapper(player: Player?, name : String) {
    /**
     * Nullable because `reset` clears it; every getter checks it and its `videoManager` before
     * use.
     */
    private var player: Player? = player
    private val tag = "VideoWrapper_$name"
    private val mode = 1
    /**
     * Source of streams in multi-video mode only; items whose `streamInfo` is null are left out.
     */
    private var videoItems: ArrayList<VideoItem>? = null
    /**
     * Cached result of `supportResolutionList`; it is rebuilt only when null or empty, so a stale
     * list stays until `reset`.
     */
    private var streamInfos: ArrayList<StreamInfo>? = null
    /**
     * Built alongside `streamInfos` in single-video mode and kept in sorted order; its
     * `videoStreamInfo` objects are the same instances placed in `streamInfos`.
     */
    private var tracks: ArrayList<VideoTrackData>? = null
    private var selectedIndex = 0
    /**
     * Keeps its previous value when no track matches, so a failed match returns the last resolved
     * stream rather than null.
     */
    private var currentStream: StreamInfo? = null
    private var multiVideo: Boolean = false
    var currentTrack: VideoTrackData? = null
    var listener: VideoWrapperListener? = null

    /**
     * In multi-video mode this only returns the stored stream. Otherwise it needs the player's
     * video manager, the cached lists and the current track info; any of these missing gives null.
     */
    val currentVideo: StreamInfo?
        get() {
            if (multiVideo)
                return currentStream
            val curPlayer = player
            if (curPlayer == null || curPlayer.videoManager == null) {
                DebugConfig.error(
                    tag,
                    "getCurVideo wrong. player.videoManager == null, can not get current video"
                )
                return null
            }
            // Reading the property is what builds `streamInfos` and `tracks`; the value itself is
            // discarded.
            if (streamInfos.isNullOrEmpty()) {
                // fills streamInfos and tracks
                supportResolutionList
            }
            if (streamInfos.isNullOrEmpty()) {
                DebugConfig.error(tag, "getCurVideo wrong. getSupportResolutionList is null")
                return null
            }
            val curTrackInfo = curPlayer.videoManager?.currentTrackInfo()
            if (curTrackInfo == null) {
                DebugConfig.error(tag, "getCurVideo wrong. getSupportResolutionList is null")
                return null
            }
            // Width and height must both match. Because `tracks` is sorted with higher bitrate
            // first within a height, the first match is the highest-bitrate track of that size.
            for (i in tracks!!.indices) {
                val data = tracks!![i]
                if (data.videoTrackInfo?.width == curTrackInfo.width
                    && data.videoTrackInfo?.height == curTrackInfo.height) {
                    currentStream = tracks!![i].videoStreamInfo
                    break
                }
            }
            // The width and height are written onto the shared `StreamInfo`, so the entry inside
            // `streamInfos` changes too; -255 is stored when the player gives no auto track info.
            if (currentStream?.mimeType.equals("auto")) {
                // 如果当前为auto流，组装值
                val autoTrackInfo = player?.videoManager?.autoTrackInfo()
                currentStream?.width = autoTrackInfo?.width ?: -255
                currentStream?.height = autoTrackInfo?.height ?: -255
                DebugConfig.warn(tag, currentStream.toString())
            }
            return currentStream
        }

    /**
     * Returns the cached list when present. In single-video mode an empty track list from the
     * player yields null and leaves the cache unset, so a later call asks the player again.
     */
    val supportResolutionList: List<StreamInfo>?
        get () {
            DebugConfig.debug(tag, "getSupportResolutionList isMultiVideo = $multiVideo")

            if (multiVideo) {
                if (videoItems.isNullOrEmpty()) {
                    DebugConfig.error(
                        tag,
                        "videoItemList is null,please check input params mediaInfo!!!"
                    )
                    return null
                }

                // An existing empty list is reused and filled; a non-empty one is returned as is.
                if (streamInfos != null) {
                    if (streamInfos!!.isNotEmpty()) {
                        return streamInfos
                    }
                } else {
                    streamInfos = ArrayList()
                }
                for (i in videoItems!!.indices) {
                    val streamInfo = videoItems!![i].streamInfo
                    if (streamInfo != null) {
                        streamInfos!!.add(streamInfo)
                    }
                }
                return streamInfos
            }

            // single video
            if (!streamInfos.isNullOrEmpty()) {
                return streamInfos
            }
            if (player == null || player?.videoManager == null) {
                DebugConfig.debug(
                    tag,
                    "player = " + player +
                            " player.track = " + player?.videoManager
                )
                return null
            }
            val trackInfos = player?.videoManager?.trackInfos()
            if (trackInfos.isNullOrEmpty()) {
                DebugConfig.debug(tag, "trackInfo is null Or Empty")
                return null
            }
            if (streamInfos != null && streamInfos!!.isNotEmpty()) {
                return streamInfos
            } else {
                streamInfos = ArrayList()
            }
            tracks = ArrayList()
            for (i in trackInfos.indices) {
                val trackInfo = trackInfos[i]
                // Each bucket takes the heights from its own value up to the next one, e.g. height
                // 720 fails `< 720` and passes `< 1080`, giving P720, while 719 gives P540;
                // heights of 8640 and above become UNDEFINE.
                val resolutionCode = if (trackInfo.height == -255)
                    Resolution.AUTO
                else if (trackInfo.height < 360)
                    Resolution.P270
                else if (trackInfo.height < 480)
                    Resolution.P360
                else if (trackInfo.height < 540)
                    Resolution.P480
                else if (trackInfo.height < 720)
                    Resolution.P540
                else if (trackInfo.height < 1080)
                    Resolution.P720
                else if (trackInfo.height < 2160)
                    Resolution.P1080
                else if (trackInfo.height < 4320)
                    Resolution.K4
                else if (trackInfo.height < 8640)
                    Resolution.K8
                else Resolution.UNDEFINE

                val streamInfo = StreamInfo(resolutionCode, "")
                streamInfo.width = trackInfo.width
                streamInfo.height = trackInfo.height
                streamInfo.bitrate = trackInfo.bitrate
                streamInfo.frameRate = trackInfo.frameRate
                streamInfo.mimeType = trackInfo.mimeType
                // The track id is carried in `flag`, so a selected stream can be traced back to
                // its player track.
                streamInfo.flag = trackInfo.trackId

                // `index` records the position in the player's original track list, which sorting
                // does not change.
                val data = VideoTrackData(
                    trackInfos[i].width,
                    trackInfos[i].height,
                    trackInfos[i].bitrate, i, streamInfo, trackInfos[i]
                )
                tracks!!.add(data)
            }

            // Sorting first is what lets the loop below spot duplicate heights by comparing only
            // with the previous entry.
            tracks!!.sortWith (TrackComparator)
            var autoStream: StreamInfo? = null
            var pre_height = 0
            var pre_bitrate = 0
            var pre_width = 0
            // The auto stream is held back and does not update the `pre_` values, so it never
            // takes part in the height comparison.
            for (i in tracks!!.indices) {
                val stream = tracks!![i].videoStreamInfo?: continue
                if (stream.mimeType.equals("auto")) {
                    autoStream = stream
                    continue
                } else {
                    // With `keepHeightBitrate` set, only one stream per height survives. Since the
                    // last added stream is the previous one of that height, `removeAt(size - 1)`
                    // replaces it. For example, after 1080p at 5000, a 1080p track at 3000 is
                    // skipped; with equal bitrates, the wider one wins.
                    if (TUniConfig.getInstance().keepHeightBitrate) {
                        // 保留最优分辨率
                        if (pre_height == stream.height) {
                            if (pre_bitrate < stream.bitrate) {
                                streamInfos!!.removeAt(streamInfos!!.size - 1)
                            } else if (pre_bitrate == stream.bitrate) {
                                if (pre_width < stream.width) {
                                    streamInfos!!.removeAt(streamInfos!!.size - 1)
                                } else {
                                    continue
                                }
                            } else {
                                continue
                            }
                        }
                        pre_width = stream.width
                        pre_height = stream.height
                        pre_bitrate = stream.bitrate
                    }
                }
                streamInfos!!.add(stream)
            }

            // Without the auto stream in the track list, nothing is added; `supportAutoLast`
            // chooses between the end and the front of the list.
            if (autoStream != null) {
                if (TUniConfig.getInstance().supportAutoLast) {
                    streamInfos!!.add(autoStream)
                }
                else
                    streamInfos!!.add(0, autoStream)
            }
            return streamInfos
        }

    /**
     * Preload starts at the player's current progress, or 0 when there is no player.
     */
    fun preloadVideo(url: String?, callback : Runnable?) {
        val task = PreloadTask.Builder()
            .url(url)
            .startPosition(player?.progress ?: 0)
            .build()
        Proxy.get().preload(task, object : Callback {
        })
    }

    /**
     * `currentStream`, `videoItems` and `multiVideo` are not cleared, so in multi-video mode
     * `currentVideo` still returns the old stream after this.
     */
    fun reset(){
        streamInfos?.clear()
        streamInfos = null
        tracks?.clear()
        tracks = null
        listener = null
        currentTrack = null
        player = null
    }

    interface VideoWrapperListener{
        fun onReady()
        fun onError(error : String?)
        fun onStreamSelected(streamInfo: StreamInfo?)
    }


    /**
     * Pairs the built `StreamInfo` with the player's raw track info; -1 marks fields set by the
     * empty constructor.
     */
    class VideoTrackData {
        var width = -1
        var height = -1
        var bitrate = -1
        var index = -1
        var videoStreamInfo: StreamInfo? = null
        var videoTrackInfo: VideoResolutionInfo? = null

        constructor() {}
        constructor(
            width: Int,
            height: Int,
            bitrate: Int,
            index: Int,
            videoStreamInfo: StreamInfo?,
            videoTrackInfo: VideoResolutionInfo?
        ) {
            this.width = width
            this.height = height
            this.bitrate = bitrate
            this.index = index
            this.videoStreamInfo = videoStreamInfo
            this.videoTrackInfo = videoTrackInfo
        }

        override fun toString(): String {
            return "VideoTrackData(width=$width, height=$height, bitrate=$bitrate, index=$index, videoStreamInfo=$videoStreamInfo, videoTrackInfo=$videoTrackInfo)"
        }

        /**
         * All six fields take part, matching `hashCode`, so two entries for the same track at
         * different indices are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VideoTrackData) return false

            if (width != other.width) return false
            if (height != other.height) return false
            if (bitrate != other.bitrate) return false
            if (index != other.index) return false
            if (videoStreamInfo != other.videoStreamInfo) return false
            if (videoTrackInfo != other.videoTrackInfo) return false

            return true
        }

        override fun hashCode(): Int {
            var result = width.hashCode()
            result = 31 * result + height.hashCode()
            result = 31 * result + bitrate.hashCode()
            result = 31 * result + index.hashCode()
            result = 31 * result + (videoStreamInfo?.hashCode() ?: 0)
            result = 31 * result + (videoTrackInfo?.hashCode() ?: 0)
            return result
        }
    }

    private object TrackComparator: java.util.Comparator<VideoTrackData> {
        /**
         * Orders by height descending, then bitrate descending. For example, (1080, 1000) comes
         * before (720, 2000) because 1080 − 720 is positive for the second argument, and (720,
         * 3000) comes before (720, 2000).
         */
        override fun compare(first: VideoTrackData, second: VideoTrackData): Int {
            if (first.height == second.height) {
                return second.bitrate - first.bitrate
            } else {
                return second.height - first.height
            }
        }
    }
}
