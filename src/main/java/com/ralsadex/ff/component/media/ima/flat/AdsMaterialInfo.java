/*
 * Value object for one ad material, identified by its unit, creative id, media URL and play type.
 * equals and hashCode both use all four, so instances can be compared or used as hash keys.
 */
package com.ralsadex.ff.component.media.ima.flat;

import androidx.annotation.NonNull;

import com.ralsadex.ff.component.overseahttp.http.sign.EncryptUtils;

import java.util.Objects;

public class AdsMaterialInfo {
    public final int unitId;
    /**
     * Unlike the other fields, this one is not final. Changing it after the object is stored in a
     * HashSet or HashMap changes hashCode, and the entry can no longer be found.
     */
    public String createId;
    public final String mediaUrl;
    public final int playType;

    public AdsMaterialInfo(@NonNull Object unit, String createId, String mediaUrl, @PlayType.Type int playType) {
        // Only the unit's hashCode is kept, or -1 when unit is null. Two distinct unit objects
        // with the same hashCode therefore count as the same unit in equals.
        this.unitId = (unit != null ? unit.hashCode() : -1);
        this.createId = createId;
        this.mediaUrl = mediaUrl;
        this.playType = playType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        AdsMaterialInfo adsMaterialInfo = (AdsMaterialInfo) obj;
        return !(this.unitId != adsMaterialInfo.unitId || !Objects.equals(this.createId, adsMaterialInfo.createId) ||
                !Objects.equals(this.mediaUrl, adsMaterialInfo.mediaUrl) || this.playType != adsMaterialInfo.playType);
    }

    @NonNull
    @Override
    public String toString() {
        // mediaUrl is passed through EncryptUtils.encrypt rather than printed raw. The other
        // fields appear as they are.
        return new StringBuilder().append("AdsMaterialInfo{")
                .append("unitId='").append(unitId).append('\'')
                .append(", createId='").append(createId).append('\'')
                .append(", playType='").append(playType).append('\'')
                .append(", mediaUrl='").append(EncryptUtils.encrypt(mediaUrl)).append('\'')
                .append("}")
                .toString();
    }

    public String getCreateId() {
        return createId;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public boolean isLiveType() {
        return playType == PlayType.TYPE_LIVE;
    }

    @Override
    public int hashCode() {
        return Objects.hash(unitId, createId, mediaUrl, playType);
    }
}
