/*
 * Holds one media item's detail data (identifiers, series position, artwork, pay and launch info)
 * as a serializable bean and exposes it through the VideoItem2 interface. Many interface getters
 * simply forward to the bean's own getters under other names. Beyond plain get/set pairs, it
 * derives values: a unique id chosen by whether rootId is set, launch actions built only for
 * certain behaviors, column and tab indexes parsed from strings, and payment status read from
 * PayInfo. Static helpers take a MediaDetail and a SingleEpisode, prefer the episode when its
 * rootId is non-empty, and otherwise fall back to the detail to build season and episode labels
 * and numbers.
 */
package com.ralsadex.waterfall.overseas.bean.v3;

import android.text.TextUtils;

import com.ralsadex.ff.component.utils.common.TrackUtils;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.BlockActionBean;
import com.ralsadex.waterfall.overseas.bean.Caption;
import com.ralsadex.waterfall.overseas.bean.Classification;
import com.ralsadex.waterfall.overseas.bean.ClassificationsBean;
import com.ralsadex.waterfall.overseas.bean.pay.PayAuthInfo;
import com.ralsadex.waterfall.overseas.bean.pay.PayInfo;
import com.ralsadex.waterfall.overseas.middleware.bean.DrmConfig;

import util.ManufacturerUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import id.Logger2;

import action.ResourceAction;
import action.QuitRunnable;

import video.VideoItem2;

/**
 * Instances are filled only through setters and no constructor checks any field, so every
 * reference getter may return null and every int field reads 0 until it is set.
 */
public class MediaDetail implements Serializable, VideoItem2 {
    /**
     * A fixed serialVersionUID keeps Java serialization stable across builds; changing it makes
     * instances serialized with the old value fail to deserialize.
     */
    private static final long serialVersionUID = -4565141579297865500L;
    private static final String TAG = "MediaDetail";
    /**
     * Values meant for playType; within this class playType is only stored, returned and printed,
     * never branched on.
     */
    public static final int PLAY_TYPE_DEEP_LINK = 1;
    public static final int PLAY_TYPE_URL = 2;
    public static final int PLAY_TYPE_WEB_URL = 3;
    /**
     * Values for level and rootLevel; only LEVEL_EPISODES is compared here, in the detail-based
     * getEpisodeText, where it switches the label to lastSeason and lastEpisode.
     */
    public static final String LEVEL_SERIES = "1";
    public static final String LEVEL_SINGLE_EPISODE = "2";
    public static final String LEVEL_EPISODES = "3";
    /**
     * getCategory returns the raw field, so any match against these labels has to be on the exact
     * text, including case and spaces.
     */
    public static final String CATEGORY_TV_VARIETY_SHOW = "TV Variety Show";// 综艺
    public static final String CATEGORY_TV_SERIES = "TV Series";// 电视剧
    public static final String CATEGORY_GAME_APP = "Game App";// 游戏、应用
    public static final String CATEGORY_LIVE = "Live";// 直播合集
    public static final String CATEGORY_PODCAST = "Podcast";// 播客
    public static final String CATEGORY_MUSIC_VIDEO = "Music Video";// 音乐视频
    public static final String CATEGORY_MUSIC_AUDIO = "Music Audio";// 音乐音频
    /**
     * Primary launch target; getAction turns it into an Action only for the activity, broadcast
     * and service behaviors.
     */
    private BlockActionBean actionUrl;
    private List<SimpleActor> actors;
    private String adAction;
    private long adSkipTime;
    private String appColumnTitle;
    private String appTabTitle;
    private String blockId;
    private String briefDescription;
    private List<Caption> captionList;
    private String category;
    private String classification;
    private String classificationLogo;
    /**
     * Holds numeric text that getColumnIndex parses; null or empty means no column and gives -1.
     */
    private String columnId;
    private String columnName;
    private String columnsPosition;
    /**
     * Starts as "0" rather than null, so getContentSource returns "0" for any item whose source
     * was never set.
     */
    private String contentSource = "0";
    private String cpLicenseId;
    /**
     * Fallback launch target, converted by getDefaultAction under the same behavior rule as
     * actionUrl.
     */
    private BlockActionBean defaultActionUrl;
    private String description;
    private String detailPoster;
    private List<SimpleActor> directors;
    /**
     * Raw duration, returned as getMediaDuration and passed to ManufacturerUtil.formatDuration for
     * display text.
     */
    private int duration;
    /** Saved play position in ms, for the continue-watching question. */
    private long currentPos;
    private String episodeId;
    private String episodeLevel;
    private int episodeNumber;
    private String episodeTitle;
    private boolean fixPlayTimeFlag;
    private int fromType;
    private List<String> genres;
    private boolean isFromSearch;
    private boolean isWaterfall;
    /**
     * Preferred over seasonNumber and episodeNumber when labelling LEVEL_EPISODES items, but only
     * while they are positive.
     */
    private int lastEpisode;
    private int lastSeason;
    private String launcherResourceId;
    private String level;
    private String licenseName;
    private String livePlayAction;
    private String mediaId;
    /**
     * A null payInfo marks the item as free: isFreeMedia and getPaymentType both test exactly
     * this.
     */
    private PayInfo payInfo;
    private String playAction;
    private int playType;
    private String poster;
    private int resType;
    /**
     * A non-empty rootId marks the item as part of a series; it selects the unique id and gates
     * every static season and episode helper.
     */
    private String rootId;
    private String rootLevel;
    /**
     * The saved poster fields are stored and returned as given, with no link to poster,
     * detailPoster or videoPoster.
     */
    private int savedPosterHeight;
    private String savedPosterUrl;
    private int savedPosterWidth;
    private String score;
    private int seasonNumber;
    private String sourceId;
    private String subjectId;
    private String subjectName;
    private List<Classification> subtitles;
    private String tabId;
    /**
     * Numeric text parsed by getTabIndexs; null or empty gives -1.
     */
    private String tabIndex;
    private String tabName;
    private String thirdId;
    /**
     * Exposed to the interface as getPreviewCount.
     */
    private int thumbNumber;
    private String title;
    private String userId;
    private String videoBigImgUrl;
    private String videoId;
    private String videoPackageId;
    private MediaDetailVideoPoster videoPoster;
    private String year;

    public BlockActionBean getActionUrl() {
        return actionUrl;
    }

    public List<SimpleActor> getActors() {
        return actors;
    }

    public String getAdAction() {
        return adAction;
    }

    public long getAdSkipTime() {
        return adSkipTime;
    }

    public String getAppColumnTitle() {
        return appColumnTitle;
    }

    public String getAppTabTitle() {
        return appTabTitle;
    }

    public String getBlockId() {
        return blockId;
    }

    public String getBriefDescription() {
        return briefDescription;
    }

    public List<Caption> getCaptionList() {
        return captionList;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public String getClassification() {
        return classification;
    }

    public String getClassificationLogo() {
        return classificationLogo;
    }

    @Override
    public int getClickSource() {
        // The click source is the fromType value, so setFromType changes both getters.
        return getFromType();
    }

    public String getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getColumnsPosition() {
        return columnsPosition;
    }

    @Override
    public String getContentSource() {
        return contentSource;
    }

    public String getCpLicenseId() {
        return cpLicenseId;
    }

    public BlockActionBean getDefaultActionUrl() {
        return defaultActionUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getDetailPoster() {
        return detailPoster;
    }

    public List<SimpleActor> getDirectors() {
        return directors;
    }

    public DrmConfig getDrm() {
        // Always returns null; the bean has no DRM field to back it.
        return null;
    }

    public int getDuration() {
        return duration;
    }

    public long getCurrentPos() {
        return currentPos;
    }

    public void setCurrentPos(long currentPos) {
        this.currentPos = currentPos;
    }

    public String getDurationInFormat() {
        // Formats the raw duration on every call; nothing is cached, so a later setDuration-free
        // change to duration is not possible and the text always reflects the stored value.
        return ManufacturerUtil.formatDuration(this.duration);
    }

    @Override
    public String getEpisodeId() {
        return episodeId;
    }

    @Override
    public String getEpisodeLevel() {
        return episodeLevel;
    }

    @Override
    public int getEpisodeNum() {
        // Interface names forward to the bean getters, so the SingleEpisode helpers and interface
        // callers see the same stored numbers.
        return getEpisodeNumber();
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    @Override
    public String getEpisodeTitle() {
        return episodeTitle;
    }

    public int getFromType() {
        return fromType;
    }

    @Override
    public int getFromTypes() {
        // Always returns 0 and is not linked to fromType, unlike getFromType and getClickSource.
        return 0;
    }

    public List<String> getGenres() {
        return genres;
    }

    @Override
    public ArrayList<String> getHomeGenres() {
        // The cast holds only when the stored list is an ArrayList or null; any other List type
        // given to setGenres makes this call throw ClassCastException.
        return (ArrayList<String>) getGenres();
    }

    @Override
    public int getLastEpisode() {
        return lastEpisode;
    }

    @Override
    public int getLastSeason() {
        return lastSeason;
    }

    @Override
    public String getLauncherResourceId() {
        return launcherResourceId;
    }

    public String getLevel() {
        return level;
    }

    @Override
    public String getLicenseId() {
        // The interface license id is the cpLicenseId field; licenseName is a separate, unrelated
        // field.
        return getCpLicenseId();
    }

    @Override
    public String getLicenseName() {
        return this.licenseName;
    }

    public String getLivePlayAction() {
        return livePlayAction;
    }

    @Override
    public int getMediaDuration() {
        return getDuration();
    }

    @Override
    public String getMediaId() {
        return mediaId;
    }

    @Override
    public PayInfo getPayInfo() {
        return payInfo;
    }

    public String getPlayAction() {
        return playAction;
    }

    public int getPlayType() {
        return playType;
    }

    public String getPoster() {
        return poster;
    }

    @Override
    public int getPreviewCount() {
        return getThumbNumber();
    }

    @Override
    public String getRate() {
        // The rate shown to the interface is the classification string.
        return getClassification();
    }

    public int getResType() {
        return resType;
    }

    @Override
    public int getResTypes() {
        return getResType();
    }

    @Override
    public String getRootId() {
        return rootId;
    }

    public String getRootLevel() {
        return rootLevel;
    }

    @Override
    public String getRootLevels() {
        return getRootLevel();
    }

    @Override
    public int getSavedPosterHeight() {
        return savedPosterHeight;
    }

    @Override
    public String getSavedPosterUrl() {
        return savedPosterUrl;
    }

    @Override
    public int getSavedPosterWidth() {
        return savedPosterWidth;
    }

    public String getScore() {
        return score;
    }

    @Override
    public int getSeasonNum() {
        return getSeasonNumber();
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    @Override
    public String getSourceId() {
        return sourceId;
    }

    @Override
    public String getSubjectId() {
        return subjectId;
    }

    @Override
    public String getSubjectName() {
        return subjectName;
    }

    public List<Classification> getSubtitles() {
        return subtitles;
    }

    public String getTabId() {
        return tabId;
    }

    public String getTabIndex() {
        return tabIndex;
    }

    public String getTabName() {
        return tabName;
    }

    @Override
    public String getThirdId() {
        return thirdId;
    }

    public int getThumbNumber() {
        return thumbNumber;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String getVideoBigImgUrl() {
        return videoBigImgUrl;
    }

    @Override
    public String getVideoId() {
        return videoId;
    }

    @Override
    public String getVideoLevel() {
        return getLevel();
    }

    @Override
    public String getVideoName() {
        return getTitle();
    }

    @Override
    public String getVideoPackageId() {
        return videoPackageId;
    }

    public MediaDetailVideoPoster getVideoPoster() {
        return videoPoster;
    }

    @Override
    public String getVideoUrl() {
        // The video URL is the playAction field, whatever playType is set to.
        return getPlayAction();
    }

    @Override
    public String getYear() {
        return year;
    }

    public boolean isFixPlayTimeFlag() {
        return fixPlayTimeFlag;
    }

    public boolean isFreeMedia() {
        // Free means no PayInfo at all; a PayInfo present with any pay type counts as paid media
        // here.
        return payInfo == null;
    }

    @Override
    public boolean isFromSearch() {
        return isFromSearch;
    }

    @Override
    public boolean isWaterfall() {
        return isWaterfall;
    }

    public void setActionUrl(BlockActionBean actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setActors(List<SimpleActor> actors) {
        this.actors = actors;
    }

    public void setAdAction(String adAction) {
        this.adAction = adAction;
    }

    public void setAdSkipTime(long adSkipTime) {
        this.adSkipTime = adSkipTime;
    }

    public void setAppColumnTitle(String appColumnTitle) {
        this.appColumnTitle = appColumnTitle;
    }

    public void setAppTabTitle(String appTabTitle) {
        this.appTabTitle = appTabTitle;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setBriefDescription(String briefDescription) {
        this.briefDescription = briefDescription;
    }

    public void setCaptionList(List<Caption> captionList) {
        this.captionList = captionList;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public void setClassificationLogo(String classificationLogo) {
        this.classificationLogo = classificationLogo;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setColumnsPosition(String columnsPos) {
        this.columnsPosition = columnsPos;
    }

    public void setContentSource(String contentSource) {
        this.contentSource = contentSource;
    }

    public void setCpLicenseId(String cpLicenseId) {
        this.cpLicenseId = cpLicenseId;
    }

    public void setDefaultActionUrl(BlockActionBean defaultActionUrl) {
        this.defaultActionUrl = defaultActionUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailPoster(String detailPoster) {
        this.detailPoster = detailPoster;
    }

    public void setDirectors(List<SimpleActor> directors) {
        this.directors = directors;
    }

    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }

    public void setEpisodeLevel(String episodeLevel) {
        this.episodeLevel = episodeLevel;
    }

    public void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void setEpisodeTitle(String episodeTitle) {
        this.episodeTitle = episodeTitle;
    }

    public void setFixPlayTimeFlag(boolean fixPlayTimeFlag) {
        this.fixPlayTimeFlag = fixPlayTimeFlag;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setGenres(List<String> genres) {
        this.genres = genres;
    }

    /**
     * Sets the field that isFromSearch returns, despite the different setter name.
     */
    public void setIsSearchResult(boolean isFromSearch) {
        this.isFromSearch = isFromSearch;
    }

    public void setLastEpisode(int lastEpisode) {
        this.lastEpisode = lastEpisode;
    }

    public void setLastSeason(int lastSeason) {
        this.lastSeason = lastSeason;
    }

    public void setLauncherResourceId(String launcherResourceId) {
        this.launcherResourceId = launcherResourceId;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLicenseName(String licenseName) {
        this.licenseName = licenseName;
    }

    public void setLivePlayAction(String livePlayAction) {
        this.livePlayAction = livePlayAction;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setPayInfo(PayInfo payInfo) {
        this.payInfo = payInfo;
    }

    public void setPlayAction(String playAction) {
        this.playAction = playAction;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }

    public void setRootLevel(String rootLevel) {
        this.rootLevel = rootLevel;
    }

    public void setSavedPosterHeight(int h) {
        savedPosterHeight = h;
    }

    public void setSavedPosterUrl(String url) {
        savedPosterUrl = url;
    }

    public void setSavedPosterWidth(int w) {
        savedPosterWidth = w;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSeasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setSubtitles(List<Classification> subtitles) {
        this.subtitles = subtitles;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setTabIndex(String tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public void setThumbNumber(int thumbNumber) {
        this.thumbNumber = thumbNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoBigImgUrl(String videoBigImgUrl) {
        this.videoBigImgUrl = videoBigImgUrl;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoPackageId(String videoPackageId) {
        this.videoPackageId = videoPackageId;
    }

    public void setVideoPoster(MediaDetailVideoPoster videoPoster) {
        this.videoPoster = videoPoster;
    }

    /**
     * Sets the flag that isWaterfall returns.
     */
    public void setWaterfall(boolean waterfall) {
        isWaterfall = waterfall;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * 获取唯一id，电影使用videoId，剧集使用rootId。
     *
     * @return uniqueId
     */
    @Override
    public String getUniqueId() {
        // TextUtils.isEmpty treats null and "" alike; example: rootId "" and videoId "v1" gives
        // "v1", while rootId "r9" gives "r9" whatever videoId holds.
        if (TextUtils.isEmpty(getRootId())) {
            return getUniqueIdForMovies();
        } else {
            return getUniqueIdForTVSeries();
        }
    }

    private String getUniqueIdForMovies() {
        return videoId;
    }

    private String getUniqueIdForTVSeries() {
        return rootId;
    }

    public ResourceAction getAction() {
        // Any other behavior, or a null actionUrl, yields null, so callers must handle a missing
        // Action; the built QuitRunnable also carries the title.
        if (actionUrl != null
                && ("activity".equals(actionUrl.getBehavior())
                || "broadcast".equals(actionUrl.getBehavior())
                || "service".equals(actionUrl.getBehavior()))) {
            return new QuitRunnable(actionUrl, getTitle());
        }
        return null;
    }

    public ResourceAction getDefaultAction() {
        // Same rule as getAction but applied to defaultActionUrl; the two are checked
        // independently, so one may yield an Action while the other yields null.
        if (defaultActionUrl != null
                && ("activity".equals(defaultActionUrl.getBehavior())
                || "broadcast".equals(defaultActionUrl.getBehavior())
                || "service".equals(defaultActionUrl.getBehavior()))) {
            return new QuitRunnable(defaultActionUrl, getTitle());
        }
        return null;
    }

    public static String getEpisodeText(MediaDetail mediaDetail, SingleEpisode singleEpisode) {
        // Each resource string is used as a String.format pattern and is given one int argument,
        // the season or episode number.
        String seasonShortName = TrackUtils.getApp().getString(R.string.season_short_name);
        String episodeShortName = TrackUtils.getApp().getString(R.string.episode_short_name);
        // The episode is tried first; the detail is consulted only when the episode gives null or
        // empty text.
        String episodeText = getEpisodeText(singleEpisode, seasonShortName, episodeShortName);
        if (TextUtils.isEmpty(episodeText)) {
            episodeText = getEpisodeText(mediaDetail, seasonShortName, episodeShortName);
        }
        return episodeText;
    }

    /**
     * 获取支持显示季几，集几
     *
     * @return String 季几 集几 [S1 E2]
     */
    private static String getEpisodeText(SingleEpisode singleEpisode, String seasonShortName, String episodeShortName) {
        // A SingleEpisode without rootId is treated as absent, returning null so the public
        // overload falls back to the detail.
        if (singleEpisode == null || TextUtils.isEmpty(singleEpisode.getRootId())) {
            //空值判断
            return null;
        }
        String result = null;

        // Both numbers positive gives season label, a space, then episode label; a season with
        // episode 0 skips both branches and ends as null.
        if (singleEpisode.getSeasonNum() > 0 && singleEpisode.getEpisodeNum() > 0) {
            //单集，同时有第几季和第几集
            result = String.format(seasonShortName, singleEpisode.getSeasonNum()) + " " + String.format(episodeShortName, singleEpisode.getEpisodeNum());
            Logger2.d(TAG, "getEpisodeText singleEpisode case 1 result: " + result);
            return result;
        } else if (singleEpisode.getEpisodeNum() > 0) {
            //单集，只有第几集
            result = String.format(episodeShortName, singleEpisode.getEpisodeNum());
            Logger2.d(TAG, "getEpisodeText singleEpisode case 2 result: " + result);
            return result;
        }
        // Reached only when the episode number is 0 or negative, so result is still null here.
        return result;
    }

    /**
     * 获取剧集的第几季，第几集。
     *
     * @param mediaDetail
     * @return String 季几 集几 [S1 E2]
     */
    private static String getEpisodeText(MediaDetail mediaDetail, String seasonShortName, String episodeShortName) {
        // Same rootId guard as the episode overload: a detail without rootId is not labelled at
        // all.
        if (mediaDetail == null ||
                TextUtils.isEmpty(mediaDetail.getRootId())) {
            //空值判断
            return null;
        }
        String result = null;
        // Example: level "3", season 1, episode 2, lastSeason 2, lastEpisode 5 gives the season 2
        // and episode 5 labels; with lastEpisode 0 it falls back to season 1 and episode 2.
        if (mediaDetail.getSeasonNumber() > 0 && mediaDetail.getEpisodeNumber() > 0) {
            //剧集，同时有第几季和第几集
            if (TextUtils.equals(mediaDetail.getLevel(), LEVEL_EPISODES)) {
                // Both last values must be positive; a positive lastSeason with lastEpisode 0
                // still uses the current season and episode.
                if (mediaDetail.getLastSeason() > 0 && mediaDetail.getLastEpisode() > 0) {
                    result = String.format(seasonShortName, mediaDetail.getLastSeason()) + " " + String.format(episodeShortName, mediaDetail.getLastEpisode());
                } else {
                    result = String.format(seasonShortName, mediaDetail.getSeasonNumber()) + " " +
                            String.format(episodeShortName, mediaDetail.getEpisodeNumber());
                }
            } else {
                // Levels other than LEVEL_EPISODES, null included, always label the current season
                // and episode and ignore the last values.
                result = String.format(seasonShortName, mediaDetail.getSeasonNumber()) + " " + String.format(episodeShortName, mediaDetail.getEpisodeNumber());
            }
            Logger2.d(TAG, "getEpisodeText mediaDetail case 1 result: " + result);
            return result;
        } else if (mediaDetail.getSeasonNumber() <= 0 && mediaDetail.getEpisodeNumber() > 0) {
            //剧集，只有第几集
            if (TextUtils.equals(mediaDetail.getLevel(), LEVEL_EPISODES)) {
                // Without a season, only lastEpisode has to be positive for it to be preferred on
                // LEVEL_EPISODES items.
                if (mediaDetail.getLastEpisode() > 0) {
                    result = String.format(episodeShortName, mediaDetail.getLastEpisode());
                } else {
                    result = String.format(episodeShortName, mediaDetail.getEpisodeNumber());
                }
            } else {
                result = String.format(episodeShortName, mediaDetail.getEpisodeNumber());
            }
            Logger2.d(TAG, "getEpisodeText mediaDetail case 2 result: " + result);
        }
        // Season positive with episode 0 or negative, or both not positive, leaves result null.
        return result;
    }

    @Override
    public ClassificationsBean getClassificationsBean() {
        // A new ClassificationsBean is built on each call and wraps the subtitles list as stored,
        // which may be null.
        ClassificationsBean classificationsBean = new ClassificationsBean();
        classificationsBean.setClassifications(getSubtitles());
        return classificationsBean;
    }

    @Override
    public Captions getCaptions() {
        // Returns null rather than an empty Captions when captionList is null or empty, so callers
        // test for null only.
        Captions captions = null;
        if (getCaptionList() != null && getCaptionList().size() > 0) {
            captions = new Captions();
            captions.setCaptionList(getCaptionList());
        }
        return captions;
    }

    @Override
    public int getColumnIndex() {
        // Null or empty gives -1, but non-numeric text such as "a1" makes Integer.parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(columnsPosition)) {
            return Integer.parseInt(columnsPosition);
        } else {
            return -1;
        }
    }

    public static int getCurrentSeasonNumber(MediaDetail mediaDetail, SingleEpisode singleEpisode) {
        // The episode wins whenever its rootId is non-empty, even if its season is 0; the detail
        // is used only otherwise, and if neither has a rootId the result is 0.
        if (singleEpisode != null && !TextUtils.isEmpty(singleEpisode.getRootId())) return singleEpisode.getSeasonNum();
        if (mediaDetail != null && !TextUtils.isEmpty(mediaDetail.getRootId())) return mediaDetail.getSeasonNumber();
        return 0;
    }

    public static int getCurrentEpisodeNumber(MediaDetail mediaDetail, SingleEpisode singleEpisode) {
        // Same precedence as getCurrentSeasonNumber, applied to episode numbers.
        if (singleEpisode != null && !TextUtils.isEmpty(singleEpisode.getRootId())) return singleEpisode.getEpisodeNum();
        if (mediaDetail != null && !TextUtils.isEmpty(mediaDetail.getRootId())) return mediaDetail.getEpisodeNumber();
        return 0;
    }

    private static boolean isEpisode(MediaDetail mediaDetail) {
        // Example: season 2 with episode 0 gives false, season 0 with episode 3 gives true, and
        // both 0 or an empty rootId gives false.
        if (mediaDetail != null && !TextUtils.isEmpty(mediaDetail.getRootId())) {
            //剧集，视频类型
            if (mediaDetail.getSeasonNumber() > 0 && mediaDetail.getEpisodeNumber() > 0) {
                Logger2.d(TAG,  "isEpisode mediaDetail case 1");
                return true;
            } else if (mediaDetail.getSeasonNumber() > 0) {
                Logger2.d(TAG,  "isEpisode mediaDetail case 2");
                return false;
            } else if (mediaDetail.getEpisodeNumber() > 0) {
                Logger2.d(TAG,  "isEpisode mediaDetail case 3");
                return true;
            }
        }
        return false;
    }

    /**
     * 当前是否是MediaDetail（共集详情）返回中true对应的单集详情（同时有第几季和第几集等）
     *
     * @param singleEpisode
     * @return true，是
     */
    public static boolean isCurrentEpisode(MediaDetail mediaDetail, SingleEpisode singleEpisode) {
        if (singleEpisode == null || TextUtils.isEmpty(singleEpisode.getRootId())) {
            // With no usable episode, the answer comes from the detail's own season and episode
            // numbers.
            return isEpisode(mediaDetail);
        }

        // With a usable episode only episodeNum matters: both branches return true whenever it is
        // positive, so the season check does not change the outcome.
        if (singleEpisode.getSeasonNum() > 0 && singleEpisode.getEpisodeNum() > 0) {
            //单集，同时有第几季和第几集
            Logger2.d(TAG,  "isCurrentEpisode singleEpisode case 1");
            return true;
        } else if (singleEpisode.getEpisodeNum() > 0) {
            //单集，只有第几集
            Logger2.d(TAG,  "isCurrentEpisode singleEpisode case 2");
            return true;
        }
        // Episode number 0 or negative gives false even when a season is set, matching the null
        // label from getEpisodeText in that case.
        Logger2.d(TAG,  "isCurrentEpisode singleEpisode case 3");
        return false;
    }

    @Override
    public String toString() {
        // Lists only identity and position fields; pay, poster and action data are left out of the
        // text.
        return "MediaDetail{" +
                "videoId='" + videoId + '\'' +
                ", level='" + level + '\'' +
                ", thirdId='" + thirdId + '\'' +
                ", category='" + category + '\'' +
                ", seasonNumber=" + seasonNumber +
                ", episodeNumber=" + episodeNumber +
                ", rootId='" + rootId + '\'' +
                ", playType=" + playType +
                ", fromType=" + fromType +
                ", episodeId=" + episodeId +
                ", episodeTitle=" + episodeTitle +
                '}';
    }

    @Override
    public String getPaymentType() {
        // Returns "free" when payInfo is null, otherwise the name ManufacturerUtil maps from the
        // pay type.
        return getPayInfo() != null ? ManufacturerUtil.toPaymentTypeName(getPayInfo().getPayType()) : "free";
    }

    public boolean hasPaidOrder() {
        // Reads payInfo without a null check, so this method expects isFreeMedia to be false.
        PayAuthInfo payAuthInfo = payInfo.getPayAuthInfo();
        // Subscriptions count as paid while auth info exists and is not expired; leftTime is not
        // consulted for them.
        if (getPayInfo().isSubscribeProduct()) {
            return payAuthInfo != null && !payAuthInfo.isExpire();
        }
        // Other products need a purchase and a leftTime that is positive or exactly -1; example:
        // leftTime 0 gives false, -1 gives true, 3600 gives true.
        return payAuthInfo != null && payAuthInfo.hasPurchased() && (payAuthInfo.getLeftTime() > 0 || payAuthInfo.getLeftTime() == -1L);
    }

    public long getLeftTime() {
        // Also expects payInfo to be set; with no auth info it returns -1, the same value
        // hasPaidOrder accepts for a purchase.
        PayAuthInfo payAuthInfo = payInfo.getPayAuthInfo();
        return payAuthInfo != null ? payAuthInfo.getLeftTime() : -1L;
    }

    @Override
    public int getTabIndexs() {
        // Null or empty gives -1, while text that is not an integer makes Integer.parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(tabIndex)) {
            return Integer.parseInt(tabIndex);
        } else {
            return -1;
        }
    }
}
