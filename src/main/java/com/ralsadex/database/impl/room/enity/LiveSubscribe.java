package com.ralsadex.database.impl.room.enity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class LiveSubscribe {
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "video_id")
    public String videoId;

    @ColumnInfo(name = "program_id")
    public String programId;

    @ColumnInfo(name = "program_name")
    public String programName;

    @ColumnInfo(name = "channel_name")
    public String channelName;

    @ColumnInfo(name = "start_time")
    public String startTime;

    /**
     * The stored column name is endTime, not snake case like the others. Changing it alters the
     * table schema.
     */
    @ColumnInfo(name = "endTime")
    public String endTime;

    /**
     * Column names start_time_mils and end_time_mills are the stored names and must stay as
     * written.
     */
    @ColumnInfo(name = "start_time_mils")
    public long startTimeMills;

    @ColumnInfo(name = "end_time_mills")
    public long endTimeMills;

    @ColumnInfo(name = "poster_url")
    public String posterUrl;

    @ColumnInfo(name = "classification")
    public String classification;

    @ColumnInfo(name = "classification_icon")
    public String classificationLogo;

    @ColumnInfo(name = "content_des")
    public String contentDescription;

    @ColumnInfo(name = "channel_poster")
    public String channelPosterUrl;
    @ColumnInfo(name = "create_time")
    public long createTime;
    @ColumnInfo(name = "show_count")
    public int showCount;
    @ColumnInfo(name = "license_id")
    public String licenseId;
    @ColumnInfo(name = "license_name")
    public String licenseName;

    /**
     * Prints only the program and time fields. The id, URLs, counts and license fields are left
     * out.
     */
    @Override
    public String toString() {
        return "LiveSubscribe{" +
                "videoId='" + videoId + '\'' +
                ", programId='" + programId + '\'' +
                ", programName='" + programName + '\'' +
                ", channelName='" + channelName + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", startTimeMills=" + startTimeMills +
                ", endTimeMills=" + endTimeMills +
                '}';
    }
}
