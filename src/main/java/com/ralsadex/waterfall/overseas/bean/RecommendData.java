/*
 * Models a paged recommendation response: status code, message, timestamp, total, a has-more flag
 * and a list of items. Each DataBean item adapts its own fields to the MediaItem interface. Some
 * interface methods map to stored fields and others return fixed values such as "", "0", 0 or -1.
 * Payment answers depend on a PayInfo attached after parsing through setMainVideoPayInfo. Unique
 * id and level come from the series root when rootId is non-empty, and otherwise from the item
 * itself.
 */
package com.ralsadex.waterfall.overseas.bean;

import android.text.TextUtils;

import com.google.android.gms.internal.ads.aq;
import com.ralsadex.waterfall.overseas.bean.pay.PayInfo;
import com.ralsadex.waterfall.overseas.bean.v3.Captions;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;
import com.ralsadex.waterfall.overseas.middleware.bean.DrmConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import wd.MediaItem;

import common.DateUtils;

public class RecommendData implements Serializable {

    /**
     * Poster orientation values for setPosterType. The posterType field starts at 0, which matches
     * neither constant.
     */
    public static final int HORIZONTAL_POSTER = 1;
    public static final int VERTICAL_POSTER = 2;

    private int total;

    private int code;

    private String msg;

    private long timestamp;

    private boolean hasMore;

    /**
     * Item list, exposed through getData and setData rather than under its own name.
     */
    private List<DataBean> result;


    /**
     * One recommended item. Its MediaItem overrides map the interface onto the fields below.
     */
    public static class DataBean implements Serializable, MediaItem {

        private String id;
        private String title;
        private String seasonId;
        /**
         * A non-empty rootId marks the item as part of a series. It then supplies getUniqueId, and
         * rootLevel supplies getUniqueLevel.
         */
        private String rootId;

        /**
         * String here, while level and seasonLevel are ints. getUniqueLevel returns either form as
         * a string.
         */
        private String rootLevel;
        private int seasonLevel;
        private int level;
        private int seasonNum;
        private int episodeNum;
        /**
         * Transient, so it is not part of the serialized form and is null after deserialization
         * until set again.
         */
        private transient MediaDetail mParentMediaDetail;

        private int posterType;//接口没有 自己设置


        @Override
        public int getSeasonNum() {
            return seasonNum;
        }

        private String description;
        private String posterUrl;
        private int posterWidth;
        private int posterHeight;

        private String rate;//评级
        private String year;

        private int duration;
        private int pvCount;
        private int position;
        private int resId;

        private String category;

        private int playType;
        private String genres;
        private String sourceCode;
        private String sourceName;
        private int thumbInteger;

        private String playAction;

        /**
         * Raw pay flag returned as parsed. The pay-related methods below use mMainVideoPayInfo,
         * not this field.
         */
        private int isPay;

        private String thirdId;

        private boolean isSameSeason;

        private List<Classification> subtitles;

        private float score;

        private List<Caption> captionList;
        /**
         * Compared with the attached PayInfo's video id by canWatchedForFree and isPaidOrder.
         */
        private String paidId;
        private int paidLevel;

        private static final String PLAY_CLICK_SOURCE = "6"; // 播放的来源

        /**
         * Starts as 6, parsed from PLAY_CLICK_SOURCE. setClickSource can override it.
         */
        private int clickSource = Integer.parseInt(PLAY_CLICK_SOURCE);

        /**
         * Transient and null until setMainVideoPayInfo is called. While null, canWatchedForFree
         * and isPaidOrder give false and getPaymentType gives "free".
         */
        private transient PayInfo mMainVideoPayInfo;

        public PayInfo getMainVideoPayInfo() {
            return mMainVideoPayInfo;
        }

        public void setMainVideoPayInfo(PayInfo mainVideoPayInfo) {
            this.mMainVideoPayInfo = mainVideoPayInfo;
        }

        @Override
        public int getClickSource() {
            return clickSource;
        }

        public void setClickSource(int clickSource) {
            this.clickSource = clickSource;
        }

        public List<Classification> getSubtitles() {
            return subtitles;
        }

        public void setSubtitles(List<Classification> subtitles) {
            this.subtitles = subtitles;
        }

        public boolean isSameSeason() {
            return isSameSeason;
        }

        public void setSameSeason(boolean sameSeason) {
            isSameSeason = sameSeason;
        }

        @Override
        public String getThirdId() {
            return thirdId;
        }

        public void setThirdId(String thirdId) {
            this.thirdId = thirdId;
        }

        public int getIsPay() {
            return isPay;
        }

        public int getPlayType() {
            return playType;
        }

        public void setPlayType(int playType) {
            this.playType = playType;
        }

        public int getPosterType() {
            return posterType;
        }

        public void setPosterType(int posterType) {
            this.posterType = posterType;
        }

        public int getResId() {
            return resId;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getThumbInteger() {
            return thumbInteger;
        }

        public void setThumbInteger(int thumbInteger) {
            this.thumbInteger = thumbInteger;
        }


        public String getRootId() {
            return rootId;
        }

        public String getRootLevel() {
            return rootLevel;
        }

        public void setRootLevel(String rootLevel) {
            this.rootLevel = rootLevel;
        }

        public void setRootId(String rootId) {
            this.rootId = rootId;
        }

        public String getSeasonId() {
            return seasonId;
        }

        public void setSeasonId(String seasonId) {
            this.seasonId = seasonId;
        }

        public int getSeasonLevel() {
            return seasonLevel;
        }

        public void setSeasonLevel(int seasonLevel) {
            this.seasonLevel = seasonLevel;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setSeasonNum(int seasonNum) {
            this.seasonNum = seasonNum;
        }

        public String getPlayAction() {
            return playAction;
        }

        public void setPlayAction(String playAction) {
            this.playAction = playAction;
        }

        @Override
        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getPvCount() {
            return pvCount;
        }

        public void setPvCount(int pvCount) {
            this.pvCount = pvCount;
        }

        public String getSourceCode() {
            return sourceCode;
        }

        public void setSourceCode(String sourceCode) {
            this.sourceCode = sourceCode;
        }


        public String getPosterUrl() {
            return posterUrl;
        }

        public void setPosterUrl(String posterUrl) {
            this.posterUrl = posterUrl;
        }

        public int getPosterWidth() {
            return posterWidth;
        }

        public void setPosterWidth(int posterWidth) {
            this.posterWidth = posterWidth;
        }

        public int getPosterHeight() {
            return posterHeight;
        }

        public void setPosterHeight(int posterHeight) {
            this.posterHeight = posterHeight;
        }

        @Override
        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public void setGenres(String genres) {
            this.genres = genres;
        }

        public String getGenres() {
            return genres;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public String getSourceName() {
            return sourceName;
        }

        public float getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setEpisodeNum(int episodeNum) {
            this.episodeNum = episodeNum;
        }

        public List<Caption> getCaptionList() {
            return captionList;
        }

        public void setCaptionList(List<Caption> captionList) {
            this.captionList = captionList;
        }

        public MediaDetail getParentMediaDetail() {
            return mParentMediaDetail;
        }

        public void setParentMediaDetail(MediaDetail parentMediaDetail) {
            mParentMediaDetail = parentMediaDetail;
        }

        public String getPaidId() {
            return paidId;
        }

        public int getPaidLevel() {
            return paidLevel;
        }

        @Override
        public String getVideoId() {
            return getId();
        }

        @Override
        public String getVideoName() {
            return getTitle();
        }

        @Override
        public String getVideoLevel() {
            // The int level as decimal text, so level 3 gives "3".
            return String.valueOf(getLevel());
        }

        @Override
        public String getSubjectId() {
            // Fixed empty value. Subject data is not carried by this item.
            return "";
        }


        @Override
        public String getSubjectName() {
            return "";
        }

        @Override
        public String getVideoUrl() {
            // The play action string serves as the video URL.
            return getPlayAction();
        }

        @Override
        public String getEpisodeId() {
            // Episode id, title and level are always empty for this item type, even though
            // episodeNum is stored.
            return "";
        }

        @Override
        public String getEpisodeTitle() {
            return "";
        }

        @Override
        public String getEpisodeLevel() {
            return "";
        }

        @Override
        public ArrayList<String> getHomeGenres() {
            // Builds a new list on each call. The genres string is added whole and not split, so
            // "Drama,Comedy" gives ["Drama,Comedy"]. A null or empty value gives an empty list.
            ArrayList<String> arrayList = new ArrayList<>();
            if (!TextUtils.isEmpty(getGenres())) {
                arrayList.add(getGenres());
            }
            return arrayList;
        }

        @Override
        public int getPreviewCount() {
            // The preview count is the stored thumbInteger.
            return getThumbInteger();
        }

        @Override
        public int getTabIndexs() {
            // Fixed -1. This item carries no tab index.
            return -1;
        }


        @Override
        public int getEpisodeNum() {
            return episodeNum;
        }

        @Override
        public int getMediaDuration() {
            return getDuration();
        }

        @Override
        public PayInfo getPayInfo() {
            return getMainVideoPayInfo();
        }

        public boolean canWatchedForFree() {
            // True only when pay info is attached and its video id equals paidId. Two null ids
            // count as equal under TextUtils.equals. The aq.a check with the episode number must
            // also pass.
            return getMainVideoPayInfo() != null && TextUtils.equals(getMainVideoPayInfo().getVideoId(), getPaidId()) && aq.a(getMainVideoPayInfo(), getEpisodeNum());
        }

        @Override
        public String getPaymentType() {
            // "free" when no pay info is attached. Otherwise the pay type is converted to text by
            // DateUtils.payTypeToString.
            return getMainVideoPayInfo() != null ? DateUtils.payTypeToString(getMainVideoPayInfo().getPayType()) : "free";
        }

        public boolean isPaidOrder() {
            // Requires attached pay info that reports a paid order for the same video id as
            // paidId.
            return getMainVideoPayInfo() != null && getMainVideoPayInfo().isPaidOrder() && TextUtils.equals(getMainVideoPayInfo().getVideoId(), getPaidId());
        }

        @Override
        public int getFromTypes() {
            // Fixed 0 for every item.
            return 0;
        }

        @Override
        public Captions getCaptions() {
            // A new Captions wrapper around captionList is created on each call.
            Captions captions = new Captions();
            captions.setCaptionList(getCaptionList());
            return captions;
        }

        @Override
        public String getUniqueId() {
            // With rootId "s1" and id "e5" the result is "s1". With an empty rootId it is "e5".
            return TextUtils.isEmpty(getRootId()) ? getUniqueIdForMovies() : getUniqueIdForTVSeries();
        }

        private String getUniqueIdForMovies() {
            return id;
        }

        private String getUniqueIdForTVSeries() {
            return rootId;
        }

        public String getUniqueLevel() {
            // Mirrors getUniqueId. An empty rootId gives level as text, so 2 becomes "2".
            // Otherwise the result is rootLevel.
            return TextUtils.isEmpty(rootId) ? String.valueOf(level) : rootLevel;
        }

        public DrmConfig getDrm() {
            // Always null. No DRM configuration is attached to these items.
            return null;
        }


        @Override
        public String getContentSource() {
            // Fixed content source "0" for every item.
            return "0";
        }

        @Override
        public String getLicenseId() {
            // The license id and getSourceId both return sourceCode.
            return getSourceCode();
        }

        @Override
        public String getLicenseName() {
            // The license name is the stored sourceName.
            return getSourceName();
        }

        @Override
        public String getSourceId() {
            return getSourceCode();
        }

        @Override
        public int getColumnIndex() {
            return -1;
        }


        @Override
        public ClassificationsBean getClassificationsBean() {
            // The classifications wrapper is built from the subtitles list on each call.
            ClassificationsBean classificationsBean = new ClassificationsBean();
            classificationsBean.setClassifications(getSubtitles());
            return classificationsBean;
        }
    }

    public boolean isHasMore() {
        // Whether the server reports further pages beyond this one.
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public List<DataBean> getData() {
        // Returns the result list, which may be null when the response has none.
        return result;
    }

    public void setData(List<DataBean> data) {
        this.result = data;
    }
}
