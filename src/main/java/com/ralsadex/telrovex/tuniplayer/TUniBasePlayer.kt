package com.ralsadex.telrovex.tuniplayer

import android.content.Context
import android.view.Gravity
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.base.BasePlayer2
import app.base.PlayerListener
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.video.VideoSize
import com.ralsadex.ff.component.telrovex.data.AspectRatio
import com.ralsadex.ff.component.telrovex.data.MediaInfo
import com.ralsadex.ff.component.telrovex.data.ResultCode
import com.ralsadex.telrovex.ui_render.UniAspectRatioFrameLayout
import userinfo.UserInfo2

/**
 * The engine's plain player (no ads): plays the media info's url through ExoPlayer and reports to
 * its PlayerListener. init() builds the ExoPlayer and, when a display view callback is set, hands it
 * the view the video renders into (a TextureView for surface type 1, else a SurfaceView, kept at
 * the video's aspect ratio); calls before init() or after release() do nothing.
 */
open class TUniBasePlayer(protected val context: Context) : BasePlayer2() {
    protected var exoPlayer: ExoPlayer? = null
    private var listener: PlayerListener? = null
    private var prepared = false
    private var muted = false
    private var displayView: UniAspectRatioFrameLayout? = null
    private var aspectRatio = AspectRatio.KEEP

    private val exoListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> if (!prepared) {
                    prepared = true
                    listener?.onPrepared(this@TUniBasePlayer)
                    listener?.onVideoPrepared(this@TUniBasePlayer)
                    listener?.onPlayerReady()
                }
                Player.STATE_ENDED -> listener?.onVideoComplete(this@TUniBasePlayer)
            }
        }

        override fun onRenderedFirstFrame() {
            listener?.onVideoFirstFrame2(this@TUniBasePlayer)
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            if (videoSize.width > 0 && videoSize.height > 0) {
                displayView?.setAspectRatio(videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height)
            }
            listener?.onVideoSizeChanged(this@TUniBasePlayer, videoSize.width, videoSize.height)
        }

        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
            if (reason == Player.DISCONTINUITY_REASON_SEEK) listener?.onSeekCompleted(this@TUniBasePlayer)
        }

        override fun onPlayerError(error: PlaybackException) {
            listener?.onError(ResultCode.ERROR_PLAYER)
        }

        // a new list is no move within the list
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            if (reason != Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED) mediaInfoChangeListener?.onMediaInfoChanged(reason)
        }
    }

    private val status = object : player.Player.Status {
        override fun isPlaying(): Boolean = this@TUniBasePlayer.isPlaying()
    }

    override fun init() {
        if (exoPlayer == null) {
            val player = ExoPlayer.Builder(context).build().also { it.addListener(exoListener) }
            exoPlayer = player
            onDisplayViewCallback?.let { callback ->
                val frame = UniAspectRatioFrameLayout(context)
                frame.setResizeMode(resizeMode(aspectRatio))
                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)
                if (surfaceType == 1) {
                    frame.addView(TextureView(context).also { player.setVideoTextureView(it) }, params)
                } else {
                    frame.addView(SurfaceView(context).also { player.setVideoSurfaceView(it) }, params)
                }
                displayView = frame
                callback.bindView(frame)
            }
            listener?.onPlayerInitComplete(this)
        }
    }

    override fun setDataSource(mediaInfo: MediaInfo) {
        setMediaInfo(mediaInfo)
        prepared = false
        exoPlayer?.setMediaItem(MediaItem.fromUri(mediaInfo.url))
    }

    /** The holder hands its sources as a list: this player plays them in turn from the chosen one. */
    override fun setDataSourceList(mediaInfos: List<MediaInfo>, vararg index: Int) {
        if (mediaInfos.isEmpty()) return
        val start = (index.firstOrNull() ?: 0).coerceIn(0, mediaInfos.size - 1)
        setMediaInfo(mediaInfos[start])
        prepared = false
        exoPlayer?.setMediaItems(mediaInfos.map { MediaItem.fromUri(it.url) }, start, C.TIME_UNSET)
    }

    override fun addDataSourceList(i: Int, mediaInfos: List<MediaInfo>) {
        exoPlayer?.addMediaItems(i, mediaInfos.map { MediaItem.fromUri(it.url) })
    }

    /** -1 steps to the previous item of the list, -2 to the next, any other value plays that item. */
    override fun changeDataSourceListIndex(playIndex: Int) {
        val player = exoPlayer ?: return
        when (playIndex) {
            -1 -> player.seekToPreviousMediaItem()
            -2 -> player.seekToNextMediaItem()
            else -> player.seekToDefaultPosition(playIndex)
        }
    }

    override fun getCurMediaInfoIndex(): Int = exoPlayer?.currentMediaItemIndex ?: 0

    override fun getMediaInfoCount(): Int = exoPlayer?.mediaItemCount ?: 0

    override fun setSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        exoPlayer?.setVideoSurfaceHolder(surfaceHolder)
    }

    override fun setSurface(surface: Surface?) {
        exoPlayer?.setVideoSurface(surface)
    }

    override fun prepare() {
        exoPlayer?.playWhenReady = TUniConfig.getInstance().starPlayWhenReady
        exoPlayer?.prepare()
    }

    override fun start() {
        exoPlayer?.play()
        listener?.onResult(ResultCode.INFO_PLAY_SUCCESS, getCurrentPosition().toInt(), 0)
    }

    override fun pause() {
        exoPlayer?.pause()
        listener?.onResult(ResultCode.INFO_PAUSE_SUCCESS, getCurrentPosition().toInt(), 0)
    }

    override fun stop() {
        exoPlayer?.stop()
    }

    override fun reset() {
        exoPlayer?.stop()
        exoPlayer?.clearMediaItems()
        prepared = false
    }

    override fun release() {
        exoPlayer?.removeListener(exoListener)
        exoPlayer?.release()
        exoPlayer = null
        displayView = null
        prepared = false
        onDisplayViewCallback?.onDismiss()
    }

    override fun setLooping(loop: Boolean) {
        exoPlayer?.repeatMode = if (loop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }

    override fun getLooping(): Boolean = exoPlayer?.repeatMode == Player.REPEAT_MODE_ONE

    override fun seekTo(msec: Long) {
        exoPlayer?.seekTo(msec)
    }

    override fun seekTo(msec: Long, mode: Int) {
        seekTo(msec)
    }

    override fun getCurrentPosition(): Long = exoPlayer?.currentPosition ?: 0L

    override fun getDuration(): Long = exoPlayer?.duration?.takeIf { it != C.TIME_UNSET } ?: 0L

    override val bufferedPosition: Long
        get() = exoPlayer?.bufferedPosition ?: 0L

    override fun getVideoWidth(): Int = exoPlayer?.videoSize?.width ?: 0

    override fun getVideoHeight(): Int = exoPlayer?.videoSize?.height ?: 0

    override fun isPlaying(): Boolean = exoPlayer?.isPlaying ?: false

    override fun isPause(): Boolean = exoPlayer?.let { !it.playWhenReady && it.playbackState == Player.STATE_READY } ?: false

    override fun getBufferPercent(): Int = exoPlayer?.bufferedPercentage ?: 0

    override fun setMute(mute: Boolean) {
        muted = mute
        exoPlayer?.volume = if (mute) 0f else volume
    }

    override fun isMute(): Boolean = muted

    override fun setVolume(volume: Float) {
        super.setVolume(volume)
        if (!muted) exoPlayer?.volume = volume
    }

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        setVolume((leftVolume + rightVolume) / 2)
    }

    override fun setPlaySpeed(speed: Float): Int {
        val player = exoPlayer ?: return -1
        player.playbackParameters = PlaybackParameters(speed)
        return 0
    }

    override fun getCurrentPlaySpeed(): Float = exoPlayer?.playbackParameters?.speed ?: 1f

    override fun getPlaySpeedList(): FloatArray = floatArrayOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f)

    override fun setOnPlayerListener(listener: PlayerListener?) {
        this.listener = listener
    }

    /** The bandwidth estimate in bytes per second. */
    override fun getBufferSpeed(): Long = DefaultBandwidthMeter.getSingletonInstance(context).bitrateEstimate / 8

    override fun setPlayerUserInfo(userInfo2: UserInfo2?) {
        setUserInfo(userInfo2)
    }

    override fun getStatus(): player.Player.Status = status

    /** FILL stretches the video over the display view; KEEP keeps the video's own ratio. */
    override fun setAspectRatio(aspectRatio: AspectRatio): Int {
        this.aspectRatio = aspectRatio
        displayView?.setResizeMode(resizeMode(aspectRatio))
        return 0
    }

    override val currentAspectRatio: AspectRatio
        get() = aspectRatio

    // UniAspectRatioFrameLayout: mode 0 keeps the measured size, mode 1 fits the video's ratio
    private fun resizeMode(aspectRatio: AspectRatio): Int = if (aspectRatio == AspectRatio.FILL) 0 else 1

    companion object {
        /** Lays a subtitle view over the player's display view, when the player has one and the view is not placed yet. */
        @JvmStatic
        fun maybeConfigToPlayer2(player: TUniBasePlayer?, subtitleView: View?) {
            val display = player?.displayView ?: return
            if (subtitleView != null && subtitleView.parent == null) display.addView(subtitleView)
        }
    }
}
