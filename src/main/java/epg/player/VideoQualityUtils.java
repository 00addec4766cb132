package epg.player;

import com.ralsadex.ff.component.telrovex.data.StreamInfo;

import java.util.List;

import app.player.VideoFormat;

/** Names the video qualities the players offer and finds the track of the stream that plays. */
public final class VideoQualityUtils {
    private VideoQualityUtils() {
    }

    /** "4K", "2K", "1080P", "720P", "540P", "480P", "360P" or "240P" by the format's height. */
    public static String getQualityLabel(VideoFormat format) {
        if (format == null) {
            return "";
        }
        int height = Math.min(format.height, format.width > 0 ? format.width : format.height);
        if (height >= 2160) {
            return "4K";
        } else if (height >= 1440) {
            return "2K";
        } else if (height >= 1080) {
            return "1080P";
        } else if (height >= 720) {
            return "720P";
        } else if (height >= 540) {
            return "540P";
        } else if (height >= 480) {
            return "480P";
        } else if (height >= 360) {
            return "360P";
        }
        return "240P";
    }

    /**
     * The track of the given stream among the streams: same size, and same bitrate too when
     * real is true; null when none matches.
     */
    public static VideoFormat findTrack(List<StreamInfo> streams, StreamInfo current, boolean real) {
        if (streams == null || current == null) {
            return null;
        }
        for (int i = 0; i < streams.size(); i++) {
            StreamInfo stream = streams.get(i);
            if (stream.getWidth() == current.getWidth() && stream.getHeight() == current.getHeight()
                    && (!real || stream.getBitrate() == current.getBitrate())) {
                return new VideoFormat(i, stream.getWidth(), stream.getHeight(), 0, stream.getBitrate(), 0, String.valueOf(i));
            }
        }
        return null;
    }
}
