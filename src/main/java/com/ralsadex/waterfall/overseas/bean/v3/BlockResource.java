/*
 * One item of a home block or lane as the column data gives it: what it shows (titles, poster,
 * background and foreground images, corner badges, live start times, source and date), what it
 * opens (actions, ids, levels, web and preview URLs) and where it sits (tab, column and block
 * placement, pushed down by BlockInfo.initResource).
 */
package com.ralsadex.waterfall.overseas.bean.v3;

import com.ralsadex.waterfall.overseas.bean.DefaultStillEntity;

import com.ralsadex.waterfall.overseas.middleware.bean.DrmConfig;

import java.io.Serializable;
import java.util.List;

import action.ResourceAction;

public class BlockResource implements Serializable {

    private static final long serialVersionUID = 1L;
    private ResourceAction action;
    private ResourceAction defaultAction;
    private AdInfo adInfo;
    private String background;
    private String backgroundUrl;
    private String category;
    private String classification;
    private String classificationLogo;
    private int columnBlockId;
    private int columnId;
    private int columnIndex;
    private String columnName;
    private String columnTitle;
    private String contentSource;
    private List<CornerList> cornerList;
    private String cornerSelfImg;
    private DefaultStillEntity defaultStill;
    private DrmConfig drm;
    private String duration;
    private int episodeNum;
    private String focusPosterUrl;
    private String foregroundUrl;
    private String genres;
    private int height;
    private String id;
    private int index;
    private String level;
    private String licenceId;
    private String licenceName;
    private String[] liveStartTime;
    private String mediaPageType;
    private String mediaTitle;
    private String mediaType;
    private int mediaUiType;
    private String playAction;
    private String previewUrl;
    private String pubDate;
    private String reportStr;
    private String resTitle;
    private String resType;
    private String resourceBlockSpecialName;
    private String rootId;
    private int rootLevel;
    private int scaleType;
    private String score;
    private int seasonNum;
    private int seasonNumber;
    private String source;
    private SubjectInfo special;
    private String streamUrl;
    private String subjectId;
    private String subjectName;
    private String summary;
    private int tabId;
    private int tabIndex;
    private String tabName;
    private String tabTitle;
    private String[] title;
    private TrailerVO trailerVO;
    private int uiType;
    private String videoId;
    private String videoPackageId;
    private String watchNowPosterUrl;
    private String webUrl;
    private int width;
    private String year;
    private boolean directPlay;
    private boolean firstScreen;
    private boolean fromSearch;
    private boolean hasFocus;
    private boolean launchFullScreen;
    private boolean searchClick;
    private boolean supportFocusPlay;
    private int clickSource;
    private int parentColumnType;
    private int episodeNumber;
    private int subColumnTabId;
    private int subColumnTabIndex;
    private String subColumnTabName;

    public BlockResource() {
    }

    public ResourceAction getAction() {
        return action;
    }

    public ResourceAction getDefaultAction() {
        return defaultAction;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public String getBackground() {
        return background;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getClassification() {
        return classification;
    }

    public String getClassificationLogo() {
        return classificationLogo;
    }

    public int getColumnBlockId() {
        return columnBlockId;
    }

    public void setColumnBlockId(int columnBlockId) {
        this.columnBlockId = columnBlockId;
    }

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnTitle() {
        return columnTitle;
    }

    public void setColumnTitle(String columnTitle) {
        this.columnTitle = columnTitle;
    }

    public String getContentSource() {
        return contentSource;
    }

    public void setContentSource(String contentSource) {
        this.contentSource = contentSource;
    }

    public List<CornerList> getCornerList() {
        return cornerList;
    }

    public String getCornerSelfImg() {
        return cornerSelfImg;
    }

    public DefaultStillEntity getDefaultStill() {
        return defaultStill;
    }

    public DrmConfig getDrm() {
        return drm;
    }

    public String getDuration() {
        return duration;
    }

    public int getEpisodeNum() {
        return episodeNum;
    }

    public String getFocusPosterUrl() {
        return focusPosterUrl;
    }

    public String getForegroundUrl() {
        return foregroundUrl;
    }

    public String getGenres() {
        return genres;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLicenceId() {
        return licenceId;
    }

    public String getLicenceName() {
        return licenceName;
    }

    public String[] getLiveStartTime() {
        return liveStartTime;
    }

    public String getMediaPageType() {
        return mediaPageType;
    }

    public String getMediaTitle() {
        return mediaTitle;
    }

    public String getMediaType() {
        return mediaType;
    }

    public int getMediaUiType() {
        return mediaUiType;
    }

    public String getPlayAction() {
        return playAction;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getReportStr() {
        return reportStr;
    }

    public String getResTitle() {
        return resTitle;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public String getResourceBlockSpecialName() {
        return resourceBlockSpecialName;
    }

    public String getRootId() {
        return rootId;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }

    public int getRootLevel() {
        return rootLevel;
    }

    public void setRootLevel(int rootLevel) {
        this.rootLevel = rootLevel;
    }

    public int getScaleType() {
        return scaleType;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public String getScore() {
        return score;
    }

    public int getSeasonNum() {
        return seasonNum;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public void setSeasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public String getSource() {
        return source;
    }

    public SubjectInfo getSpecial() {
        return special;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public String[] getTitle() {
        return title;
    }

    public void setTitle(String[] title) {
        this.title = title;
    }

    public TrailerVO getTrailerVO() {
        return trailerVO;
    }

    public int getUiType() {
        return uiType;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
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

    public String getWatchNowPosterUrl() {
        return watchNowPosterUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getYear() {
        return year;
    }

    public boolean isDirectPlay() {
        return directPlay;
    }

    public boolean isFirstScreen() {
        return firstScreen;
    }

    public boolean isFromSearch() {
        return fromSearch;
    }

    public boolean isHasFocus() {
        return hasFocus;
    }

    public void setHasFocus(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }

    public boolean isLaunchFullScreen() {
        return launchFullScreen;
    }

    public void setLaunchFullScreen(boolean launchFullScreen) {
        this.launchFullScreen = launchFullScreen;
    }

    public boolean isSearchClick() {
        return searchClick;
    }

    public void setSearchClick(boolean searchClick) {
        this.searchClick = searchClick;
    }

    public boolean isSupportFocusPlay() {
        return supportFocusPlay;
    }

    public void setSupportFocusPlay(boolean supportFocusPlay) {
        this.supportFocusPlay = supportFocusPlay;
    }

    public void setClickSource(int clickSource) {
        this.clickSource = clickSource;
    }

    public void setParentColumnType(int parentColumnType) {
        this.parentColumnType = parentColumnType;
    }

    public void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void setSubColumnTabId(int subColumnTabId) {
        this.subColumnTabId = subColumnTabId;
    }

    public void setSubColumnTabIndex(int subColumnTabIndex) {
        this.subColumnTabIndex = subColumnTabIndex;
    }

    public void setSubColumnTabName(String subColumnTabName) {
        this.subColumnTabName = subColumnTabName;
    }

    /**
     * A corner badge: its image and its position ("1" left top, "2" right top, "3" left bottom,
     * "4" right bottom).
     */
    public static class CornerList implements Serializable {

        private static final long serialVersionUID = 1L;

        private String cornerImg;
        private String cornerPosition;

        public String getCornerImg() {
            return cornerImg;
        }

        public String getCornerPosition() {
            return cornerPosition;
        }
    }

    /**
     * A tag shown on a grid card, with its place among the card's tags.
     */
    public static class GridTagEntity implements Serializable {

        private static final long serialVersionUID = 1L;

        private int index;
        private String value;

        public int getIndex() {
            return index;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The trailer a resource offers for preview.
     */
    public static class TrailerVO implements Serializable {

        private static final long serialVersionUID = 1L;

        private String trailerUrl;

        public String getTrailerUrl() {
            return trailerUrl;
        }
    }
}
