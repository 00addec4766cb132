/*
 * Value for a wallpaper video whose identity is its videoId alone: equality and hashing ignore
 * playUrl and videoType.
 */
package app.wallpaper;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public final class WallpaperVideo {
    public String playUrl;
    public String videoId;
    public int videoType;

    @Override
    public final boolean equals(@Nullable Object obj) {
        // hashCode is derived from videoId as well, so hash-based collections treat equal
        // videos as the same entry.
        return obj instanceof WallpaperVideo ? TextUtils.equals(videoId, ((WallpaperVideo) obj).videoId) : super.equals(obj);
    }

    @Override
    public final int hashCode() {
        // A null id hashes to 0, which matches TextUtils.equals treating two null ids as equal.
        return videoId == null ? 0 : videoId.hashCode();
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
