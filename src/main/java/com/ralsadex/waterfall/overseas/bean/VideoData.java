package com.ralsadex.waterfall.overseas.bean;

import java.io.Serializable;

/** One watched or favourite video as the personal library keeps it (watch history and favourites tables). */
public class VideoData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String mediaId;
    private String videoId;
    private String videoPackageId;
    private String videoName;
    private String episodeName;
    private String videoImgUrl;
    private String videoBigImgUrl;
    private String head;
    private String level;
    private String definition;
    private String licenseId;
    private String licenseName;
    private String receivedtime;
    private long receivedDatetime;
    private long duration;
    private long currentPosition;
    private int seasonNum;
    private int episodeNum;
    private int columIndex;
    private boolean fromSearch;
    private boolean waterfall;

    public String getId() {
        return id;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoPackageId() {
        return videoPackageId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getEpisodeName() {
        return episodeName;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }

    public String getVideoBigImgUrl() {
        return videoBigImgUrl;
    }

    public String getHead() {
        return head;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getLicenseId() {
        return licenseId;
    }

    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId;
    }

    public String getLicenseName() {
        return licenseName;
    }

    public void setLicenseName(String licenseName) {
        this.licenseName = licenseName;
    }

    public void setReceivedtime(String receivedtime) {
        this.receivedtime = receivedtime;
    }

    public long getReceivedDatetime() {
        return receivedDatetime;
    }

    public void setReceivedDatetime(long receivedDatetime) {
        this.receivedDatetime = receivedDatetime;
    }

    public long getDuration() {
        return duration;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public int getSeasonNum() {
        return seasonNum;
    }

    public void setSeasonNum(int seasonNum) {
        this.seasonNum = seasonNum;
    }

    public int getEpisodeNum() {
        return episodeNum;
    }

    public void setEpisodeNum(int episodeNum) {
        this.episodeNum = episodeNum;
    }

    public int getColumIndex() {
        return columIndex;
    }

    public boolean isFromSearch() {
        return fromSearch;
    }

    public void setFromSearch(boolean fromSearch) {
        this.fromSearch = fromSearch;
    }

    public boolean isWaterfall() {
        return waterfall;
    }

    public void setWaterfall(boolean waterfall) {
        this.waterfall = waterfall;
    }
}
