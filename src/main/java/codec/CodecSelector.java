/*
 * Decoder selector for ExoPlayer that narrows the library's decoder list by name: getDecoderInfos
 * fetches the full list from MediaCodecUtil, then applies filterDecoders with the video or audio
 * mode chosen by MIME prefix. With both modes at 0 or an empty MIME type the library list is
 * returned as is; otherwise the result is an immutable copy.
 */
package codec;

import android.text.TextUtils;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.gms.internal.ads.PlayerLog;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public final class CodecSelector implements MediaCodecSelector {

    /**
     * 0 leaves video lists untouched; only 1 and 2 filter, and any other value passes the list
     * through.
     */
    public int videoDecoderMode = 0;

    /**
     * Same scheme as videoDecoderMode, applied to audio MIME types.
     */
    public int audioDecoderMode = 0;

    @Override
    public final List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
        List<MediaCodecInfo> decoderInfos = MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
        if (TextUtils.isEmpty(mimeType) || (videoDecoderMode == 0 && audioDecoderMode == 0)) {
            return decoderInfos;
        }
        PlayerLog.debug("TclCodecSelector", "getDecoderInfos mimeType: " + mimeType);

        List<MediaCodecInfo> newInfos = decoderInfos;
        // Other types, such as text tracks, skip filtering but are still copied.
        if (mimeType.startsWith("video/")) {
            newInfos = filterDecoders(decoderInfos, videoDecoderMode);
        } else if (mimeType.startsWith("audio/")) {
            newInfos = filterDecoders(decoderInfos, audioDecoderMode);
        }
        // filterDecoders returns null for a null input list, which becomes an empty list here.
        return ImmutableList.copyOf(newInfos == null ? new ArrayList<>() : newInfos);
    }

    // Mode 2 keeps only the platform decoders (OMX.google / c2.android), mode 1 keeps all others.
    public final List<MediaCodecInfo> filterDecoders(List<MediaCodecInfo> decoderInfos, int decodeType) {
        List<MediaCodecInfo> filterList = null;
        if (decodeType == 2 || decodeType == 1) {
            if (decoderInfos != null) {
                filterList = new ArrayList<>();
                for (int i = 0; i < decoderInfos.size(); i++) {
                    MediaCodecInfo info = decoderInfos.get(i);
                    // Unnamed entries cannot be classified and are dropped in both filtering
                    // modes. Example: mode 2 over [c2.android.avc.decoder, OMX.vendor.avc] keeps
                    // only the first.
                    if (TextUtils.isEmpty(info.name)) {
                        continue;
                    }
                    boolean isGoogleDecoder = info.name.startsWith("OMX.google");
                    boolean isAndroidDecoder = info.name.startsWith("c2.android");
                    if (decodeType == 2
                            && (isGoogleDecoder || isAndroidDecoder)) {
                        filterList.add(info);
                    } else if (decodeType == 1
                            && !isGoogleDecoder && !isAndroidDecoder) {
                        filterList.add(info);
                    }
                }
            }
        } else {
            filterList = decoderInfos;
        }
        PlayerLog.debug("TclCodecSelector", "filterDecoders decodeType: " + decodeType + " decoderSize: " + (filterList == null ? 0 : filterList.size()));
        return filterList;
    }
}
