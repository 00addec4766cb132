/*
 * Describes one entry of a TV program schedule parsed from JSON, with poster, timing and
 * descriptive fields, and may nest shorter programs of the same type in shortProgramList.
 * compareStart and compareEnd place a given moment against the program's start and end.
 * getTimelinePercent reports how far the device clock has moved through the program. Start and end
 * may be null, and every time helper then returns 0 rather than throwing.
 */
package com.ralsadex.waterfall.overseas.bean.live;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * 电视节目单
 */
public class TVShowInfo {
    @SerializedName("videoId")
    private String videoId;
    private String sourceId;
    private String sourceName;
    private int level;
    @SerializedName("description")
    private String description;
    @SerializedName("language")
    private String language; // TVShow Content language
    @SerializedName("classification")
    private String classification;
    @SerializedName("poster")
    private String poster;
    @SerializedName("programPoster")
    private String programPoster;
    private String title;
    private int duration;
    @SerializedName("originInterval")
    private String originInterval;
    private String thirdId;
    private Date startTime;
    private Date endTime;

    @SerializedName("shortProgramList")
    private List<TVShowInfo> shortProgramList;

    /**
     * Returns the sign of startTime compared with d: negative if the program starts before d,
     * positive if after, and 0 when they are equal or either is null, so a missing time looks like
     * a match.
     */
    public int compareStart(Date d) {
        if(startTime == null || d == null){
            return 0;
        }
        return startTime.compareTo(d);
    }

    /**
     * Same rules for endTime. Example: for a program from 10:00 to 11:00 and d at 10:30,
     * compareStart is negative and compareEnd is positive.
     */
    public int compareEnd(Date d) {
        if(endTime == null || d == null){
            return 0;
        }
        return endTime.compareTo(d);
    }

    public String getClassification() {
        return classification;
    }

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getLanguage() {
        return language;
    }

    public int getLevel() {
        return level;
    }

    public String getOriginInterval() {
        return originInterval;
    }

    public String getPoster() {
        return poster;
    }

    /**
     * Falls back to poster when programPoster is null or empty.
     */
    public String getProgramPoster(){
        if(!TextUtils.isEmpty(programPoster)){
            return programPoster;
        }
        return poster;
    }

    public List<TVShowInfo> getShortProgramList() {
        return shortProgramList;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public Date getStartTime() {
        return startTime;
    }

    /**
     * Share of the program elapsed by the device clock at call time. Example: for 10:00 to 11:00
     * at 10:15, it gives 900000 / 3600000 = 0.25. The result is not clamped, so it is negative
     * before the start and above 1 after the end.
     */
    public double getTimelinePercent(){
        if(getStartTime() == null || getEndTime() == null){
            return 0;
        }
        long end = getEndTime().getTime();
        long start = getStartTime().getTime();
        long total = end - start;
        // The double cast is needed; long division would truncate every in-progress value to 0.
        return (System.currentTimeMillis() - start) / (double) total;
    }

    public String getThirdId() {
        return thirdId;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setShortProgramList(
            List<TVShowInfo> shortProgramList) {
        this.shortProgramList = shortProgramList;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public String toString() {
        return "TVShowInfo{" +
                "startTime=" + startTime +
                ", endTime=" + endTime +
                ", title='" + title + '\'' +
                '}';
    }
}
