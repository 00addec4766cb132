/*
 * Describes one short video entry: text, counts, poster, play action, QR link, paging position and
 * a liked flag. Equality uses title, video id and play action together, and toString prints only
 * the title. Counts and duration are kept as strings and returned without parsing.
 */
package com.ralsadex.waterfall.overseas.bean.shortvideo;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Arrays;

public class ShortVideo implements Serializable {

    private String description;
    private int contentSize;
    private String duration;
    private String hotFlag;
    private String likeTimes;
    private boolean isLiked;
    private String playTimes;
    private String title;
    private String videoId;
    private String poster;
    private int posterType;
    private String playAction;
    private String qrCodeLink;
    private int pageNum;
    private int level;

    public int getContentSize() {
        return contentSize;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public String getHotFlag() {
        return hotFlag;
    }

    public int getLevel() {
        return level;
    }

    public String getLikeTimes() {
        return likeTimes;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // All three strings must match under the null-safe TextUtils.equals; for example, two
        // entries with the same videoId but different playAction are unequal. Anything that is not
        // a ShortVideo drops to Object identity, which is false for a different object.
        if (obj instanceof ShortVideo) {
            ShortVideo shortVideo = (ShortVideo) obj;
            return TextUtils.equals(shortVideo.getTitle(), getTitle()) &&
                    TextUtils.equals(shortVideo.getVideoId(), getVideoId()) &&
                    TextUtils.equals(shortVideo.getPlayAction(), getPlayAction());
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{getTitle(), getVideoId(), getPlayAction()});
    }

    public int getPageNum() {
        return pageNum;
    }

    public String getPlayAction() {
        return playAction;
    }

    public String getPlayTimes() {
        return playTimes;
    }

    public String getPoster() {
        return poster;
    }

    public int getPosterType() {
        return posterType;
    }

    public String getQrCodeLink() {
        return qrCodeLink;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Pins the version of the serialized form, so streams written earlier still deserialize after
     * compatible field changes; changing it makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = -6090048506789211906L;

    public String getVideoId() {
        return videoId;
    }

    public boolean isLiked() {
        return isLiked;
    }


    public void setContentSize(int contentSize) {
        this.contentSize = contentSize;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLikeTimes(String likeTimes) {
        this.likeTimes = likeTimes;
    }

    /**
     * Updates isLiked only; it and setLikeTimes change separately, so one does not adjust the
     * other.
     */
    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setQrCodeLink(String qrCodeLink) {
        this.qrCodeLink = qrCodeLink;
    }

    @Override
    public String toString() {
        return "ShortVideo{" +
                "title='" + title + '\'' +
                '}';
    }
}
