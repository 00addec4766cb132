package app.wallpaper;

import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * Two videos are equal when their ids match; the url and type are ignored.
 */
public final class WallpaperVideo {
    public String playUrl;
    public String videoId;
    public int videoType;

    @Override
    public final boolean equals(@Nullable Object obj) {
        // equals is overridden without hashCode, so hash-based collections may not treat equal
        // videos as the same entry.
        return obj instanceof WallpaperVideo ? TextUtils.equals(videoId, ((WallpaperVideo) obj).videoId) : super.equals(obj);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("WallpaperVideo{");
        sb.append("playUrl='");
        sb.append(playUrl).append('\'').append(", videoId='");
        sb.append(videoId).append('\'').append(", videoType=");
        sb.append(videoType);
        sb.append('}');
        return sb.toString();
    }
}
