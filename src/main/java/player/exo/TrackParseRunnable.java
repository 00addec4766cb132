/*
 * Turns the track groups reported by ExoPlayer into the ExoMediaPlayer's audio, video and subtitle
 * lists, then posts UiRunnable type 0 to the player's main handler. For each accepted track it
 * builds an info object whose trackId is the track Format's hashCode. Under that same key it
 * stores a TrackSelectionOverride that pins the single track, so each trackId maps to the override
 * that selects it. Lists and maps are created only when null and are only appended to, so a second
 * run on the same player adds to the existing entries. A group is skipped whenever the player's
 * exoPlayer is null.
 */
package player.exo;

import android.text.TextUtils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Tracks;
import com.google.android.gms.internal.ads.PlayerLog;
import com.google.common.collect.ImmutableList;
import com.ralsadex.tuniplayer_exo.ExoMediaPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;

import player.AudioManager2;
import player.SubtitleManager;
import player.VideoManager;

public final class TrackParseRunnable implements java.lang.Runnable {
    public final ExoMediaPlayer player;
    public final ImmutableList tracks;

    public TrackParseRunnable(ExoMediaPlayer exoMediaPlayer, ImmutableList immutableList) {
        this.player = exoMediaPlayer;
        this.tracks = immutableList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The list holds Tracks.Group objects; groups of any type other than audio, video or text
        // fall through all three branches and are ignored.
        Iterator it = this.tracks.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Tracks.Group next = (Tracks.Group) it.next();
            // Track types other than audio, video and text are skipped.
            int trackType = next.getType();
            if (trackType == C.TRACK_TYPE_AUDIO) {
                if (this.player.exoPlayer == null) {
                    continue;
                } else {
                    // Created only when null and never cleared here, so audio entries from an
                    // earlier run remain alongside new ones.
                    if (this.player.audioTracks == null) {
                        this.player.audioTracks = new ArrayList<>();
                    }
                    if (this.player.audioTrackOverrides == null) {
                        this.player.audioTrackOverrides = new HashMap();
                    }
                    for (int index = 0; index < next.length; index++) {
                        // Passing true also accepts tracks that exceed the device's format
                        // capabilities, not only fully supported ones.
                        if (next.isTrackSupported(index, true)) {
                            AudioManager2.AudioTrackInfo audioTrackInfo = new AudioManager2.AudioTrackInfo();
                            // Two tracks with equal formats get the same id. Both info objects
                            // stay in the list, but the later override replaces the earlier one in
                            // the map.
                            int hashCode = next.getTrackFormat(index).hashCode();
                            audioTrackInfo.trackId = hashCode;
                            audioTrackInfo.extraInfo = "";
                            audioTrackInfo.bitrate = next.getTrackFormat(index).bitrate;
                            audioTrackInfo.channelCount = next.getTrackFormat(index).channelCount;
                            audioTrackInfo.sampleRate = next.getTrackFormat(index).sampleRate;
                            // mimeType, language and label are set only when non-empty. The mime
                            // type is lowercased with Locale.ROOT, so "audio/MP4A-LATM" becomes
                            // "audio/mp4a-latm" whatever the device locale.
                            String mimeType = next.getTrackFormat(index).sampleMimeType;
                            if (!TextUtils.isEmpty(mimeType)) {
                                audioTrackInfo.mimeType = mimeType.toLowerCase(Locale.ROOT);
                            }
                            String language = next.getTrackFormat(index).language;
                            if (!TextUtils.isEmpty(language)) {
                                audioTrackInfo.language = language;
                            }
                            String label = next.getTrackFormat(index).label;
                            if (!TextUtils.isEmpty(label)) {
                                audioTrackInfo.label = label;
                            }
                            PlayerLog.debug(this.player.tag, "run: uniAudioTrackInfo = " + audioTrackInfo.toString());
                            this.player.audioTracks.add(audioTrackInfo);
                            // The override selects just this index inside its own track group.
                            TrackSelectionOverride selection = new TrackSelectionOverride(next.getMediaTrackGroup(), ImmutableList.of(Integer.valueOf(index)));
                            this.player.audioTrackOverrides.put(hashCode, selection);
                            // If more than one track is marked selected, the last one reached
                            // becomes currentAudioTrack.
                            if (next.isTrackSelected(index)) {
                                this.player.currentAudioTrack = audioTrackInfo;
                                PlayerLog.verbose(this.player.tag, "notifyParseAudioTracks: curUniAudioTrack = " + this.player.currentAudioTrack.toString());
                            }
                        }
                    }
                }
            } else if (trackType == C.TRACK_TYPE_VIDEO) {
                if (this.player.exoPlayer == null) {
                    continue;
                } else {
                    // All five video-side collections are created on demand together, so later
                    // code in this branch can add to any of them without null checks.
                    if (this.player.videoTracks == null) {
                        this.player.videoTracks = new ArrayList<>();
                    }
                    if (this.player.videoTrackOverrides == null) {
                        this.player.videoTrackOverrides = new HashMap();
                    }
                    if (this.player.selectedVideoTrackIds == null) {
                        this.player.selectedVideoTrackIds = new ArrayList<>();
                    }
                    if (this.player.textTrackIds == null) {
                        this.player.textTrackIds = new ArrayList<>();
                    }
                    if (this.player.trackTypes == null) {
                        this.player.trackTypes = new ArrayList<>();
                    }
                    // Collects the group indexes for the combined Auto override; it is filled only
                    // when maxVideoSizeConfigured is true.
                    ArrayList autoTrackIndexes = new ArrayList();
                    for (int index = 0; index < next.length; index++) {
                        // Trick-play formats are left out of all lists.
                        if ((next.getTrackFormat(index).roleFlags & C.ROLE_FLAG_TRICK_PLAY) != 0) {
                            // Trick-play tracks are logged at error level and do not reach
                            // trackTypes, videoTracks or the override map.
                            PlayerLog.error(this.player.tag, "ignore trick-play tracks for now." + next.getTrackFormat(index).toString());
                        } else {
                            // Records the support level of every non-trick-play track, supported
                            // or not, so trackTypes can hold more entries than videoTracks.
                            this.player.trackTypes.add(Integer.valueOf(next.getTrackSupport(index)));
                            if (next.isTrackSupported(index, true)) {
                                VideoManager.VideoResolutionInfo videoInfo = new VideoManager.VideoResolutionInfo();
                                int hashCode = next.getTrackFormat(index).hashCode();
                                videoInfo.trackId = hashCode;
                                // Format.frameRate is a float and the cast truncates it, so 29.97
                                // becomes 29 and an unset rate (Format.NO_VALUE, -1f) becomes -1.
                                videoInfo.frameRate = (int) next.getTrackFormat(index).frameRate;
                                videoInfo.width = next.getTrackFormat(index).width;
                                videoInfo.height = next.getTrackFormat(index).height;
                                String mimeType = next.getTrackFormat(index).sampleMimeType;
                                if (!TextUtils.isEmpty(mimeType)) {
                                    videoInfo.mimeType = mimeType.toLowerCase(Locale.ROOT);
                                }
                                String language = next.getTrackFormat(index).language;
                                if (!TextUtils.isEmpty(language)) {
                                    videoInfo.language = language;
                                }
                                String label = next.getTrackFormat(index).label;
                                if (!TextUtils.isEmpty(label)) {
                                    videoInfo.label = label;
                                }
                                videoInfo.bitrate = next.getTrackFormat(index).bitrate;
                                PlayerLog.verbose(this.player.tag, "run: uniVideoTrackInfo = " + videoInfo.toString());
                                this.player.videoTracks.add(videoInfo);
                                TrackSelectionOverride selection = new TrackSelectionOverride(next.getMediaTrackGroup(), ImmutableList.of(Integer.valueOf(index)));
                                this.player.videoTrackOverrides.put(hashCode, selection);
                                // Whenever maxVideoSizeConfigured is true, every track that
                                // reached the list above is collected here for the Auto entry.
                                if (this.player.maxVideoSizeConfigured && next.isTrackSupported(index, true)) {
                                    autoTrackIndexes.add(Integer.valueOf(index));
                                }
                                if (next.isTrackSelected(index)) {
                                    this.player.selectedVideoTrackIds.add(Integer.valueOf(hashCode));
                                    this.player.textTrackIds.add(Integer.valueOf(hashCode));
                                }
                            }
                        }
                    }
                    // With several selectable tracks an "Auto" entry covering all of them is put first.
                    if (this.player.maxVideoSizeConfigured && autoTrackIndexes.size() > 1) {
                        // -255 marks the Auto entry in every numeric field and serves as its map
                        // key. Example: with trick-play at index 1 and accepted tracks at 0, 2 and
                        // 3, the list becomes [Auto, t0, t2, t3] and key -255 maps to an override
                        // of indexes [0, 2, 3].
                        VideoManager.VideoResolutionInfo autoInfo = new VideoManager.VideoResolutionInfo();
                        autoInfo.trackId = -255;
                        autoInfo.frameRate = -255;
                        autoInfo.width = -255;
                        autoInfo.height = -255;
                        autoInfo.bitrate = -255;
                        // The constant is never empty, so the Auto entry's mimeType is "auto".
                        if (!TextUtils.isEmpty("Auto")) {
                            autoInfo.mimeType = "Auto".toLowerCase(Locale.ROOT);
                        }
                        // Inserted at index 0, so it comes before every track already in
                        // videoTracks, including those from earlier video groups.
                        this.player.videoTracks.add(0, autoInfo);
                        // Unlike the per-track overrides, this one lists every collected index of
                        // the group, leaving the choice among them to the player.
                        TrackSelectionOverride selection = new TrackSelectionOverride(next.getMediaTrackGroup(), autoTrackIndexes);
                        this.player.videoTrackOverrides.put(-255, selection);
                    }
                }
            } else if (trackType == C.TRACK_TYPE_TEXT) {
                if (this.player.exoPlayer == null) {
                    continue;
                } else {
                    if (this.player.subtitleTracks == null) {
                        this.player.subtitleTracks = new ArrayList<>();
                    }
                    if (this.player.subtitleTrackOverrides == null) {
                        this.player.subtitleTrackOverrides = new HashMap<>();
                    }
                    for (int index = 0; index < next.length; index++) {
                        // CEA-608 and CEA-708 caption tracks are excluded, as are unsupported
                        // tracks.
                        if (!"application/cea-608".equals(next.getTrackFormat(index).sampleMimeType) && !"application/cea-708".equals(next.getTrackFormat(index).sampleMimeType)
                                && next.isTrackSupported(index, true)) {
                            SubtitleManager.SubtitleTrackInfo subtitleTrackInfo = new SubtitleManager.SubtitleTrackInfo();
                            int hashCode = next.getTrackFormat(index).hashCode();
                            subtitleTrackInfo.trackId = hashCode;
                            String language = next.getTrackFormat(index).language;
                            // A null language becomes "und", the undetermined-language code. An
                            // empty string is not null, so it stays empty and the isEmpty check
                            // leaves language unset.
                            if (language == null) {
                                language = "und";
                            }
                            if (!TextUtils.isEmpty(language)) {
                                subtitleTrackInfo.language = language;
                            }
                            String mimeType = next.getTrackFormat(index).sampleMimeType;
                            if (!TextUtils.isEmpty(mimeType)) {
                                subtitleTrackInfo.mimeType = mimeType.toLowerCase(Locale.ROOT);
                            }
                            String label = next.getTrackFormat(index).label;
                            // forced and autoSelect come from separate bits of the Format's
                            // selectionFlags; a track can have both set.
                            boolean forced = (next.getTrackFormat(index).selectionFlags & C.SELECTION_FLAG_FORCED) != 0;
                            boolean autoSelect = (next.getTrackFormat(index).selectionFlags & C.SELECTION_FLAG_AUTOSELECT) != 0;
                            String formatId = next.getTrackFormat(index).id;
                            // External subtitles carry "isExternal=true&<path>" in the format id.
                            if (formatId != null) {
                                try {
                                    // For id "isExternal=true&subs/a.srt" the split gives
                                    // ["isExternal=true", "subs/a.srt"], and the path is the
                                    // second part; a path containing "&" keeps only its first
                                    // piece. An id of just "isExternal=true" has no second part,
                                    // so split[1] throws and the catch prints it, leaving external
                                    // true with no path.
                                    String[] split = formatId.split("&");
                                    if (split != null && split.length > 0) {
                                        if (split[0].equals("isExternal=true")) {
                                            subtitleTrackInfo.external = true;
                                            subtitleTrackInfo.externalPath = split[1];
                                        } else {
                                            PlayerLog.info(this.player.tag, "no external subtitle...");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (!TextUtils.isEmpty(label)) {
                                subtitleTrackInfo.label = label;
                            }
                            subtitleTrackInfo.forced = forced;
                            subtitleTrackInfo.autoSelect = autoSelect;
                            PlayerLog.debug(this.player.tag, "run: uniSubtitleTrackInfo = " + subtitleTrackInfo.toString());
                            this.player.subtitleTracks.add(subtitleTrackInfo);
                            TrackSelectionOverride selection = new TrackSelectionOverride(next.getMediaTrackGroup(), ImmutableList.of(Integer.valueOf(index)));
                            this.player.subtitleTrackOverrides.put(hashCode, selection);
                            // As with audio, the last selected subtitle track reached becomes
                            // currentSubtitleTrack.
                            if (next.isTrackSelected(index)) {
                                this.player.currentSubtitleTrack = subtitleTrackInfo;
                            }
                        }
                    }
                }
            }
        }
        // Posted only after all groups are parsed, so the UiRunnable sees complete lists; its view
        // work runs on the thread of the player's main handler.
        this.player.mainHandler.post(new UiRunnable(this, 0));
    }
}
