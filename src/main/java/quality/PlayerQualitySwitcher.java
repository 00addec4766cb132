/*
 * Tracks the video formats the player may use and switches between them. filterFormats fills
 * supportedFormats from a track list, and setCurrent records the chosen format and whether a fixed
 * quality applies. switchTo selects a format on the player unless it is already the fixed one, and
 * findSupported maps a request to its supported entry by trackId. VideoQualityDialog reaches
 * player, listener and fixed through this class.
 */
package quality;

import device.AppConfig;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import id.Logger;

import app.player.Player;
import app.player.VideoFormat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import epg.player.OnFormatSelectListener;

public final class PlayerQualitySwitcher implements OnFormatSelectListener {
    public Player player;
    public QualityChangeListener listener;
    /**
     * True once setCurrent gets a format whose height is not -1; a height of -1 clears it, which
     * the dialog treats as the auto choice.
     */
    public boolean fixed;
    public ArrayList supportedFormats;
    public VideoFormat currentFormat;

    public interface QualityChangeListener {
        void onQualityChanged(VideoFormat videoFormat);
    }

    public final boolean switchTo(VideoFormat videoFormat) {
        // Only a fixed quality short-circuits; in auto mode the same trackId is selected again.
        if (this.fixed && videoFormat.trackId.equals(this.currentFormat.trackId)) {
            Log.v("PlayerQualitySwitcher", "same quality, no need change");
            return false;
        }
        this.player.selectFormat(videoFormat);
        setCurrent(videoFormat);
        return true;
    }

    public final VideoFormat findSupported(VideoFormat videoFormat) {
        // With a fixed quality the request is ignored and the current format returned; an
        // unmatched request is returned unchanged.
        if (this.fixed) {
            return this.currentFormat;
        }
        ArrayList arrayList = this.supportedFormats;
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                VideoFormat supported = (VideoFormat) it.next();
                if (TextUtils.equals(supported.trackId, videoFormat.trackId)) {
                    return supported;
                }
            }
        }
        return videoFormat;
    }

    public final void filterFormats(List<VideoFormat> list) {
        ArrayList arrayList = new ArrayList();
        for (VideoFormat videoFormat : (ArrayList<VideoFormat>) list) {
            int sdkInt = Build.VERSION.SDK_INT;
            boolean tooTall = false;
            // Formats above 1088 lines are dropped on MT9221 devices with newer SDKs.
            if (sdkInt > Build.VERSION_CODES.TIRAMISU && AppConfig.getInstance().model.contains("MT9221") && videoFormat.height > 1088) {
                tooTall = true;
            }
            if (!tooTall) {
                arrayList.add(videoFormat);
            }
        }
        this.supportedFormats = arrayList;
    }

    public final void setCurrent(VideoFormat videoFormat) {
        if (videoFormat == null) {
            Logger.d("PlayerQualitySwitcher", "setCurrent null");
            return;
        }
        if (videoFormat.height == -1) {
            this.fixed = false;
        } else {
            this.fixed = true;
        }
        ArrayList arrayList = this.supportedFormats;
        // With no supported list, the format is stored as given. Otherwise only a supported entry
        // with the same trackId is stored, and no match leaves currentFormat as it was even though
        // fixed has already been updated.
        if (arrayList == null || arrayList.size() <= 0) {
            this.currentFormat = videoFormat;
            Log.v("PlayerQualitySwitcher", "no supported formats : " + videoFormat);
            return;
        }
        Iterator it = this.supportedFormats.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            VideoFormat supported = (VideoFormat) it.next();
            if (TextUtils.equals(supported.trackId, videoFormat.trackId)) {
                this.currentFormat = supported;
                break;
            }
        }
    }
}
