/*
 * Forwards ExoPlayer Player.Listener callbacks to an ExoMediaPlayer wrapper held in telroVex,
 * turning them into its buffering, prepared, first-frame, seek-complete, completion, error, info,
 * subtitle and video-size notifications. A few fields act as small state machines: prepareState
 * makes the prepared notice one-shot, renderedFrameState gates the first-frame info per media
 * item, pendingSeekReason carries a seek from onPositionDiscontinuity until the next STATE_READY,
 * and prepareNotifyPending lets STATE_READY report prepared when video tracks are unsupported.
 * onTracksChanged clears the wrapper's track collections and hands the new groups to a
 * TrackParseRunnable on a new thread. Every callback checks telroVex for null before using it.
 */
package exoplayer;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.internal.ads.PlayerLog;
import com.google.common.collect.ImmutableList;
import com.ralsadex.tuniplayer_exo.ExoMediaPlayer;

import java.net.UnknownHostException;
import java.util.List;

import telrovex.BaseMediaPlayer;
import player.exo.TrackParseRunnable;

public final class ExoPlayerListener implements Player.Listener {
    /**
     * The constructor prefixes this with its type argument, so a type of "video" yields
     * "videoExoPlayerListener_".
     */
    public String tag = "ExoPlayerListener_";
    public ExoMediaPlayer telroVex;
    /**
     * -1 means no seek is pending; otherwise it holds the last discontinuity reason that moved the
     * position, and STATE_READY consumes it.
     */
    public int pendingSeekReason = -1;
    /**
     * 1 means the first content frame of the current media item has not been reported yet;
     * onRenderedFirstFrame moves it to 2 and onMediaItemTransition resets it to 1.
     */
    public int renderedFrameState = 1;
    /**
     * 1 until notifyPrepared runs, then 2; this class never sets it back to 1, so onPrepared fires
     * at most once per listener.
     */
    public int prepareState = 1;
    /**
     * While true, onTracksChanged ignores track updates; the first rendered frame clears it.
     */
    public boolean clickResetOrStop = false;
    /**
     * Set when no supported video track exists, so the next STATE_READY calls notifyPrepared.
     */
    public boolean prepareNotifyPending = false;

    public ExoPlayerListener(String type, ExoMediaPlayer telroVex) {
        this.telroVex = telroVex;
        this.tag = type + tag;
    }

    @Override
    public void onEvents(@NonNull Player player, Player.Events events) {
        // Only batches with a playback-state, playWhenReady or isPlaying change refresh buffering
        // progress; other event batches return here.
        if (!events.containsAny(Player.EVENT_PLAYBACK_STATE_CHANGED, Player.EVENT_PLAY_WHEN_READY_CHANGED, Player.EVENT_IS_PLAYING_CHANGED)) {
            return;
        }
        // No buffering progress is pushed while the player is idle.
        if (telroVex != null && player.getPlaybackState() != Player.STATE_IDLE) {
            telroVex.updateBufferingProgress();
        }
    }

    @Override
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
        // A null item brings no index update or notification.
        if (mediaItem == null) {
            return;
        }
        PlayerLog.warning(tag, "onMediaItemTransition ,reason = " + reason);
        if (telroVex != null) {
            // Each new item needs its own first-frame report, so the gate reopens here.
            renderedFrameState = 1;
            // The old index is read before maybeUpdatePlayerParams, which the log shows can change
            // currentIndex, so the seek branch can compare old and new positions.
            int preIndex = telroVex.currentIndex;
            telroVex.maybeUpdatePlayerParams(mediaItem, -1);
            PlayerLog.info(telroVex.tag, " notifyMediaItemChanged, pre =  " + preIndex + ", cur = " + telroVex.currentIndex);
            if (telroVex.exoPlayer != null) {
                int exoIndex = telroVex.exoPlayer.getCurrentMediaItemIndex();
                // Listeners are told only when the wrapper's index agrees with ExoPlayer's; a
                // mismatch falls through to the error log below.
                if (exoIndex == telroVex.currentIndex) {
                    if (telroVex.onInfoListener == null) {
                        return;
                    }
                    // An automatic advance applies the pre-seek time first, then reports the new
                    // index.
                    if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO) {
                        telroVex.applyPreSeekTime();
                        telroVex.onInfoListener.onInfo(null, 1738240178, telroVex.currentIndex);
                        return;
                    } else if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_SEEK) {
                        // A seek to a neighbouring item picks one of two codes by direction,
                        // anything farther a third: pre 3, cur 2 gives -1 and the first code; pre
                        // 3, cur 5 gives 2 and the last.
                        int indexBetween = telroVex.currentIndex - preIndex;
                        if (Math.abs(indexBetween) == 1) {
                            telroVex.onInfoListener.onInfo(null, (indexBetween < 0) ? -302108176 : -651334036, telroVex.currentIndex);
                        } else {
                            telroVex.onInfoListener.onInfo(null, 101334033, telroVex.currentIndex);
                        }
                        return;
                    } else {
                        return;
                    }
                }
                PlayerLog.error(telroVex.tag, "ERROR! telrovex recorder index not equals exo return index." +
                        "exo index = " + exoIndex + ",telrovex index = " + telroVex.currentIndex);
            }
        }
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        if (telroVex != null) {
            if (telroVex.onInfoListener != null) {
                // playWhenReady true is sent as 0, false as 1.
                int playWhenReadyInfo = playWhenReady ? 0 : 1;
                telroVex.onInfoListener.onInfo(null, -1488857466, playWhenReadyInfo);
            }
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        PlayerLog.debug(tag, "onPlaybackStateChanged playbackState = " + playbackState);
        switch (playbackState) {
            case Player.STATE_IDLE:
                break;
            case Player.STATE_BUFFERING:
                if (telroVex != null) {
                    // Buffering starts are forwarded; STATE_READY ends them.
                    telroVex.notifyBuffering(true);
                }
                break;
            case Player.STATE_READY:
                if (telroVex != null) {
                    telroVex.notifyBuffering(false);
                    // Prepared is reported here only when onTracksChanged found no supported
                    // video, since notifyPrepared is otherwise reached from onRenderedFirstFrame.
                    if (prepareNotifyPending) {
                        notifyPrepared();
                        prepareNotifyPending = false;
                    }
                    // Seek completion is reported only when the last discontinuity was a seek that
                    // moved the position, and only once, since the reason is reset before the
                    // callback.
                    if (pendingSeekReason == Player.DISCONTINUITY_REASON_SEEK) {
                        pendingSeekReason = -1;
                        if (telroVex.onSeekCompleteListener != null) {
                            PlayerLog.debug(telroVex.tag, "media seek complete");
                            telroVex.onSeekCompleteListener.onSeekComplete(null);
                        }
                    }
                }
                break;
            case Player.STATE_ENDED:
                if (telroVex != null && telroVex.onCompletionListener != null) {
                    PlayerLog.debug(telroVex.tag, "media player complete");
                    telroVex.onCompletionListener.onCompletion(null);
                }
                break;
        }
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        if (telroVex != null) {
            // Any suppression-reason change, including its return to none, is logged this way;
            // nothing is forwarded.
            PlayerLog.warning(telroVex.tag, "media audio focus loss");
        }
    }

    @Override
    public void onPlayerErrorChanged(@Nullable PlaybackException error) {
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        String errorMessage = error.getMessage();
        String causeMessage = "";
        Throwable cause = error.getCause();
        if (cause != null) {
            causeMessage = cause.getMessage();
        }
        int errCode = error.errorCode;
        String errCodeName = PlaybackException.getErrorCodeName(error.errorCode);
        long errTimestampMs = error.timestampMs;
        int errorToSend;
        int extraToSend = errCode;
        // Falling behind the live window is not reported as an error; the else branch below seeks
        // to the default position and prepares again.
        if (error.errorCode != PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            boolean isAvailabilityError = false;
            // The cause chain is walked from the exception itself, so an UnknownHostException at
            // any depth makes this a URL error with what set to 1.
            for (Throwable throwable = error; throwable != null; throwable = throwable.getCause()) {
                if (throwable instanceof UnknownHostException) {
                    isAvailabilityError = true;
                    break;
                }
            }
            if (isAvailabilityError) {
                errorToSend = 1;
                extraToSend = BaseMediaPlayer.ErrorCodes.URL_ERROR;
            } else {
                // Codes follow PlaybackException's ranges: 2xxx input/output, 3xxx parsing, 4xxx
                // decoding, 6xxx DRM; any code not listed maps to -1.
                switch (errCode) {
                    case 2000:
                    case 2006:
                        errorToSend = -1004;
                        break;
                    case 2001:
                    case 2002:
                    case 2003:
                    case 2004:
                        // the cause message may carry the server's status code after a ':'
                        if (!TextUtils.isEmpty(causeMessage) && causeMessage.contains(":")) {
                            // With limit -1 the split keeps empty pieces, and the contains check
                            // guarantees index 1 exists; "Response code: 404" gives " 404",
                            // trimmed and parsed to extra 404. For "a:b:c" only "b" is tried.
                            String[] msgSplit = causeMessage.split(":", -1);
                            String extra = msgSplit[1].trim();
                            if (!TextUtils.isEmpty(extra)) {
                                try {
                                    int code = Integer.parseInt(extra);
                                    extraToSend = code;
                                } catch (Exception e) {
                                    // not a number, keep the ExoPlayer error code
                                }
                            }
                        }
                        PlayerLog.verbose(tag, "errorinfo [ errCode=" + errCode + ",extra =" + extraToSend + ",errMes" + errorMessage + "]");
                        errorToSend = -5015;
                        break;
                    case 2005:
                        errorToSend = -5004;
                        break;
                    case 3001:
                    case 3002:
                    case 3003:
                    case 3004:
                    case 4003:
                    case 4004:
                    case 4005:
                        errorToSend = -5003;
                        break;
                    case 6000:
                    case 6001:
                    case 6002:
                    case 6003:
                    case 6004:
                    case 6005:
                    case 6006:
                    case 6007:
                    case 6008:
                        errorToSend = 6000;
                        break;
                    default:
                        errorToSend = -1;
                        break;
                }
            }

            // The readable details travel with the numeric pair so the wrapper receives code name,
            // timestamp and cause alongside them.
            String details = "onPlayerError.  errCode = " + errCode + "\n errCodeName = " + errCodeName + "\n errTimestampMs = "
                    + errTimestampMs + "\n cause = " + ((cause == null) ? "null" : cause.toString())
                    + "\n errorMessage = " + errorMessage;
            if (telroVex != null) {
                telroVex.notifyError(errorToSend, extraToSend, errCode, details);
            }

        } else {
            PlayerLog.debug(tag, "onPlayerError errorMessage = " + errorMessage);
            if (telroVex != null && telroVex.exoPlayer != null) {
                // The position is reset before prepare so playback restarts at the live edge's
                // default position rather than the stale one.
                telroVex.exoPlayer.seekToDefaultPosition();
                telroVex.exoPlayer.prepare();
            }
        }
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        // A discontinuity that leaves the position unchanged, such as a seek to the current time,
        // clears any pending seek so no seek-complete is sent.
        if (oldPosition.positionMs == newPosition.positionMs) {
            pendingSeekReason = -1;
        } else {
            pendingSeekReason = reason;
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onRenderedFirstFrame() {
        // A rendered frame ends any reset/stop state, so later track changes are processed again.
        clickResetOrStop = false;
        if (telroVex != null) {
            // Called on every frame callback; prepareState makes all but the first call return at
            // once.
            notifyPrepared();
            // The first-frame info is sent once per media item and never while an ad is rendering.
            if (renderedFrameState == 1 && !telroVex.isAdRendering) {
                if (telroVex.videoTracks == null || telroVex.videoTracks.isEmpty()) {
                    // Empty video tracks only produce this log; the first-frame info below is
                    // still sent.
                    PlayerLog.warning(tag, "onRenderedFirstFrame ignore,cause tracks Invisible..., wait onTracksChanged");
                }
                PlayerLog.debug(tag, "onRenderedFirstFrame notifyOnRenderedFirstFrame Content");
                if (telroVex.onInfoListener != null) {
                    PlayerLog.debug(telroVex.tag, "media first frame ");
                    telroVex.onInfoListener.onInfo(null, 3, 0);
                }
                renderedFrameState = 2;
            }
            // Outside ads the wrapper records that a frame was shown and parses track groups;
            // during ads only a warning is logged.
            if (!telroVex.isAdRendering) {
                telroVex.firstFrameRendered.set(true);
                telroVex.notifyParseTracksGroups();
            } else {
                PlayerLog.warning(tag, "exoMediaPlayer.isPlayingAd() = " + telroVex.isAdRendering);
            }
        }
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
    }

    public void notifyPrepared() {
        // One-shot: after the first call prepareState is 2 and every later call returns here.
        if (prepareState != 1) {
            return;
        }
        if (telroVex != null) {
            PlayerLog.debug(tag, "onRenderedFirstFrame notifyPrepared ");
            if (telroVex.onPreparedListener != null) {
                PlayerLog.debug(telroVex.tag, "media prepared");
                if (telroVex.subtitleView != null) {
                    // Stale cues are cleared first, then the current cues are reapplied only when
                    // the player allows reading text.
                    telroVex.subtitleView.setCues(null);
                }
                if (telroVex.subtitleView != null && telroVex.exoPlayer.isCommandAvailable(Player.COMMAND_GET_TEXT)) {
                    telroVex.subtitleView.setCues(telroVex.exoPlayer.getCurrentCues().cues);
                }
                telroVex.onPreparedListener.onPrepared(null);
            }
        }
        // Set even when telroVex or its prepared listener is null, so prepared is never reported
        // later in that case.
        prepareState = 2;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {

    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        // Exit order matters: ads, then empty tracks, then a pending reset/stop each skip the
        // whole update, including the clearing below.
        if (telroVex != null && telroVex.isAdRendering) {
            PlayerLog.debug(this.tag, "current play ad , return");
            return;
        }
        if (tracks == null || tracks.isEmpty()) {
            PlayerLog.debug(this.tag, "tracks size is empty , return");
            return;
        }

        if (clickResetOrStop) {
            PlayerLog.debug(this.tag, "isClickResetOrStop true , return ");
            return;
        }

        // isTypeSupported is false both when audio groups are unplayable and when none exist; the
        // loop tells these apart, sending -4 if an audio group is present and -27 if not.
        if (!tracks.isTypeSupported(C.TRACK_TYPE_AUDIO, true)) {
            if (telroVex != null) {
                boolean audioExist = false;
                for (int i = 0; i < tracks.getGroups().size(); i++) {
                    Tracks.Group trackGroupInfo = tracks.getGroups().get(i);
                    if (trackGroupInfo.getType() == C.TRACK_TYPE_AUDIO) {
                        audioExist = true;
                        break;
                    }
                }
                if (telroVex.onInfoListener != null) {
                    PlayerLog.error(telroVex.tag, "media un support Audio format");
                    telroVex.onInfoListener.onInfo(null, audioExist ? -4 : -27, -1);
                }
            }
        }
        // A stream with no video group fails this check as well, so audio-only media also marks
        // prepared as pending and sends -5.
        if (!tracks.isTypeSupported(C.TRACK_TYPE_VIDEO, true)) {
            if (telroVex != null) {
                // The pending flag is set whether or not an info listener exists; drmCheckEnabled
                // is set only alongside the info.
                prepareNotifyPending = true;
                if (telroVex.onInfoListener != null) {
                    PlayerLog.error(telroVex.tag, "media un support Video format");
                    telroVex.drmCheckEnabled = true;
                    telroVex.onInfoListener.onInfo(null, -5, -1);
                }
            }
        }

        ImmutableList<Tracks.Group> trackGroupInfos = tracks.getGroups();
        if (trackGroupInfos.isEmpty()) {
            return;
        }
        if (telroVex != null) {

            // Every track list, override map and current selection is emptied before the
            // background parse refills them from the new groups.
            if (telroVex.audioTracks != null) {
                telroVex.audioTracks.clear();
            }
            if (telroVex.audioTrackOverrides != null) {
                telroVex.audioTrackOverrides.clear();
            }
            if (telroVex.videoTracks != null) {
                telroVex.videoTracks.clear();
            }
            if (telroVex.videoTrackOverrides != null) {
                telroVex.videoTrackOverrides.clear();
            }
            if (telroVex.selectedVideoTrackIds != null) {
                telroVex.selectedVideoTrackIds.clear();
            }
            if (telroVex.textTrackIds != null) {
                telroVex.textTrackIds.clear();
            }
            if (telroVex.subtitleTracks != null) {
                telroVex.subtitleTracks.clear();
            }
            if (telroVex.subtitleTrackOverrides != null) {
                telroVex.subtitleTrackOverrides.clear();
            }

            if (telroVex.trackTypes != null) {
                telroVex.trackTypes.clear();
            }
            telroVex.currentAudioTrack = null;
            telroVex.currentSubtitleTrack = null;

            if (telroVex.onInfoListener != null && telroVex.exoPlayer != null) {
                // Code 801 is sent when the current item cannot be seeked within, but not while an
                // ad is rendering.
                if (!telroVex.isAdRendering && !telroVex.exoPlayer.isCommandAvailable(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM)) {
                    PlayerLog.debug(telroVex.tag, "media can not seek(801)");
                    telroVex.onInfoListener.onInfo(null, 801, 0);
                }
            }
            // Each track change starts a fresh thread that receives the immutable group list; the
            // clearing above has already run on this thread.
            new Thread(new TrackParseRunnable(telroVex, trackGroupInfos), "exo_thread_parseTracksGroups").start();
        }
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        PlayerLog.debug(tag, "onTrackSelectionParametersChanged parameters = track params change");
    }


    @Override
    public void onVolumeChanged(float volume) {
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }


    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onCues(List<Cue> cues) {
    }

    @Override
    public void onCues(CueGroup cues) {
        if (telroVex == null) {
            return;
        }
        // When the text track is turned off, cues go straight to the subtitle view, if one exists,
        // and no timed-text or handler update is made.
        if (telroVex.lastTextTrackDisabled) {//subtitle is off
            if (telroVex.subtitleView != null) {
                telroVex.subtitleView.setCues(cues.cues);
            } else {
                PlayerLog.debug(telroVex.tag, "subtitleView has not created. cause cur subtitle is off");
            }
            return;
        }
        if (cues == null) {
            return;
        }
        List<Cue> currexoCues = cues.cues;
        // An empty batch during bitmap display asks the handler for message 2; otherwise it clears
        // the text shown through the timed-text listener.
        if (currexoCues.isEmpty()) {//subtitle is empty
            if (telroVex.preparing) {
                if (telroVex.subtitleHolder != null && telroVex.subtitleHandler != null) {
                    telroVex.subtitleHandler.sendEmptyMessage(2);
                }
            } else {
                if (telroVex.onTimedTextListener != null) {
                    PlayerLog.debug(telroVex.tag, "notifySubtitleUpdate text = \"\"");
                    telroVex.timedTextData.text = "";
                    telroVex.timedTextContent = "";
                    telroVex.onTimedTextListener.onTimedText(telroVex.timedTextData);
                }
            }
        } else {
            boolean hasBitmap = false;
            // Bitmaps from the previous batch are dropped before this batch's cues are collected.
            telroVex.subtitleBitmaps.clear();
            StringBuilder text = null;
            // For cues [text "A", bitmap, text "B"] one bitmap is stored, text becomes "A\nB", and
            // hasBitmap ends false because the last cue is text.
            for (Cue cue : currexoCues) {
                if (cue.bitmap != null) {
                    telroVex.subtitleBitmaps.add(cue.bitmap);
                    hasBitmap = true;
                } else {
                    // only bitmap cues after the last non-bitmap cue count
                    hasBitmap = false;
                    if (cue.text != null && !cue.text.toString().isEmpty()) {
                        if (text == null) {
                            text = new StringBuilder(cue.text.toString());
                        } else {
                            text.append("\n").append(cue.text.toString());
                        }
                    }
                }
            }
            // A batch ending in a bitmap clears the timed text (unless already in bitmap mode) and
            // asks the handler for message 1.
            if (hasBitmap) {
                if (telroVex.onTimedTextListener != null && !telroVex.preparing) {
                    telroVex.timedTextData.text = "";
                    telroVex.timedTextContent = "";
                    PlayerLog.debug(telroVex.tag, "notifySubtitleUpdate text = " + "\"\"");
                    telroVex.onTimedTextListener.onTimedText(telroVex.timedTextData);
                }
                if (telroVex.subtitleHolder != null && telroVex.subtitleHandler != null) {
                    telroVex.subtitleHandler.sendEmptyMessage(1);
                }
            } else {
                // Leaving bitmap mode for text asks the handler for message 2 before the joined
                // text is delivered.
                if (telroVex.subtitleHolder != null && telroVex.subtitleHandler != null && telroVex.preparing) {
                    telroVex.subtitleHandler.sendEmptyMessage(2);
                }
                if (telroVex.onTimedTextListener != null) {
                    telroVex.timedTextContent = text != null ? text.toString() : "";
                    PlayerLog.debug(telroVex.tag, "notifySubtitleUpdate text = " + telroVex.timedTextContent);
                    telroVex.timedTextData.text = telroVex.timedTextContent;
                    telroVex.onTimedTextListener.onTimedText(telroVex.timedTextData);
                }
            }
            // The flag carries bitmap mode to the next batch, so the empty or text batch after a
            // bitmap takes the message-2 branches.
            telroVex.preparing = hasBitmap;
        }
    }


    @Override
    public void onMetadata(Metadata metadata) {
    }


    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        if (telroVex == null || videoSize == null) {
            return;
        }
        int width = videoSize.width;
        int height = videoSize.height;
        // Sizes with a zero width or height are dropped; the pixel ratio is only logged and not
        // forwarded.
        if (height == 0 || width == 0) {
            return;
        }
        float pixelWidthHeightRatio = videoSize.pixelWidthHeightRatio;

        if (telroVex.onVideoSizeChangedListener != null) {
            PlayerLog.debug(telroVex.tag, "media video size width = " + width + ",height = " + height + ",pixelRatio = " + pixelWidthHeightRatio);
            telroVex.onVideoSizeChangedListener.onVideoSizeChanged(null, width, height);
        }
    }
}
