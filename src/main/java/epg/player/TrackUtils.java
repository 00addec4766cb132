/*
 * Picks a video track matching a current stream and maps track heights to quality labels.
 * findTrack matches by flag first and then by height, and builds a VideoFormat through
 * createTrack. getQualityLabel uses the static labels table, rounding heights that are not in the
 * table to the nearest standard one.
 */
package epg.player;

import com.ralsadex.ff.component.telrovex.data.StreamInfo;
import id.Logger;

import app.analytics.DebugConfig;
import app.player.VideoFormat;

import java.util.HashMap;
import java.util.List;

public final class TrackUtils {
    /**
     * Filled once in the static block with the eight standard heights from 240 to 2160.
     */
    public static final HashMap<Integer, String> labels = new HashMap<>();

    /**
     * curStream is read on every loop pass, so it must be non-null whenever streams has entries; a
     * null streams list returns null.
     */
    public static VideoFormat findTrack(List<StreamInfo> streams, StreamInfo curStream, boolean debugLog) {
        VideoFormat trackInfo = null;

        if (streams != null) {
            for (int i = 0; i < streams.size(); ++i) {
                if (streams.get(i).getFlag() == curStream.getFlag()) {
                    // The list index serves as track, group and render index; the first match
                    // wins.
                    trackInfo = createTrack(streams.get(i), i, i, i);
                    break;
                }
            }
        }

        // no track with the same flag, fall back to one with the same height
        if (trackInfo == null) {
            if (DebugConfig.enabled) {
                Logger.d(5, "TTelroVex_VideoUtils", "special video track info ...");
            }

            if (streams != null) {
                for (int i = 0; i < streams.size(); ++i) {
                    if (streams.get(i).getHeight() == curStream.getHeight()) {
                        trackInfo = createTrack(streams.get(i), i, i, i);
                        break;
                    }
                }
            }
        }

        // debugLog only appears in the log text and does not change the result.
        String msg = "tchannel curFormat( " + debugLog + " ) = " + (trackInfo == null ? "null" : trackInfo.toString());
        if (DebugConfig.enabled) {
            Logger.d(5, "TTelroVex_VideoUtils", msg);
        }

        return trackInfo;
    }

    /**
     * A null format returns the text "null" and a non-positive height returns an empty string;
     * known heights return their label directly.
     */
    public static String getQualityLabel(VideoFormat info) {
        if (info == null) {
            return "null";
        }
        String label = labels.get(info.height);
        if (label == null) {
            int height = info.height;
            int standardHeight;
            // round to the nearest standard height
            if (height >= 1800) {
                standardHeight = 2160;
            } else if (height >= 1260) {
                standardHeight = 1440;
            } else if (height >= 900) {
                standardHeight = 1080;
            } else if (height >= 630) {
                standardHeight = 720;
            } else if (height >= 510) {
                standardHeight = 540;
            } else if (height >= 420) {
                standardHeight = 480;
            } else if (height >= 300) {
                standardHeight = 360;
            } else {
                if (height <= 0) {
                    return "";
                }
                standardHeight = 240;
            }
            return labels.get(standardHeight);
        }
        return label;
    }

    public static VideoFormat createTrack(StreamInfo stream, int trackIndex, int groupIndex, int renderIndex) {
        // A stream with mime type "auto" gets -1 in every numeric field and keeps only its flag;
        // any other stream copies width, height and bitrate.
        return stream.getMimeType().equals("auto") ? new VideoFormat(-1, -1, -1, -1, -1, -1, String.valueOf(stream.getFlag())) : new VideoFormat(trackIndex, stream.getWidth(), stream.getHeight(), groupIndex, stream.getBitrate(), renderIndex, String.valueOf(stream.getFlag()));
    }

    static {
        labels.put(240, "240p");
        labels.put(360, "360p");
        labels.put(480, "480p");
        labels.put(540, "540p");
        labels.put(720, "720p");
        labels.put(1080, "1080p");
        labels.put(1440, "2K");
        labels.put(2160, "4K");
    }
}
