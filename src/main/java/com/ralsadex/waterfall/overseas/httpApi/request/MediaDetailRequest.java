/*
 * Detail request for a single media item. It holds ids (id, videoId, videoPackageId), a user, a
 * level, play flags, and the last season and episode numbers. As in its siblings, the constructor
 * copies config through the base. It then blanks dnum and zeroes supportPay when
 * DeviceChecker.isSupported() returns false.
 */
package com.ralsadex.waterfall.overseas.httpApi.request;

import com.google.gson.annotations.SerializedName;
import com.ralsadex.waterfall.overseas.http.request.BaseRequest;

import hg.DeviceChecker;

public class MediaDetailRequest extends BaseRequest {
    private String id;
    /**
     * Gson writes and reads this field under the key "userAccount". The Java name userId can be
     * renamed without changing that key, but the key itself changes only by editing this
     * annotation.
     */
    @SerializedName("userAccount")
    private String userId;
    private String videoId;
    private String videoPackageId;
    private String level;
    private int isWaterfall;
    private int playType;
    /**
     * The accessors follow the boolean bean pattern, isProgram() and setProgram. Gson maps fields
     * directly, however, so its key for this value is isProgram, not program.
     */
    private boolean isProgram;

    /**
     * Both stay 0 unless set, and the setters accept any int, including negative values.
     */
    private int lastSeasonNumber;
    private int lastEpisodeNumber;

    public MediaDetailRequest() {
        super();
        if (!DeviceChecker.isSupported()) {
            this.supportPay = 0;
            super.setDnum("");
        }
    }

    public String getId() {
        return id;
    }

    public int getIsWaterfall() {
        return isWaterfall;
    }

    public int getLastEpisodeNumber() {
        return lastEpisodeNumber;
    }

    public int getLastSeasonNumber() {
        return lastSeasonNumber;
    }

    public String getLevel() {
        return level;
    }

    public int getPlayType() {
        return playType;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoPackageId() {
        return videoPackageId;
    }

    public boolean isProgram() {
        return isProgram;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsWaterfall(int isWaterfall) {
        this.isWaterfall = isWaterfall;
    }

    public void setLastEpisodeNumber(int lastEpisodeNumber) {
        this.lastEpisodeNumber = lastEpisodeNumber;
    }

    public void setLastSeasonNumber(int lastSeasonNumber) {
        this.lastSeasonNumber = lastSeasonNumber;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setProgram(boolean program) {
        isProgram = program;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoPackageId(String videoPackageId) {
        this.videoPackageId = videoPackageId;
    }
}
