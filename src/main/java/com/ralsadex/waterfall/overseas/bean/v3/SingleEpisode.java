/*
 * Holds one episode or single video as parsed from server JSON and exposes it to playback and
 * reporting code through the VideoItem2 getters. Many of those getters forward to plain getters or
 * return fixed defaults. Upper layers add search, tab, column and reporting context afterwards
 * through the setters. Clicks become QuitRunnable objects only for a fixed set of action
 * behaviors. Instances are flattened and rebuilt through Parcelable, where writeToParcel and the
 * Parcel constructor must visit the same fields in the same order.
 */
package com.ralsadex.waterfall.overseas.bean.v3;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ralsadex.waterfall.overseas.bean.BlockActionBean;
import com.ralsadex.waterfall.overseas.bean.Caption;
import com.ralsadex.waterfall.overseas.bean.Classification;
import com.ralsadex.waterfall.overseas.bean.ClassificationsBean;
import com.ralsadex.waterfall.overseas.bean.pay.PayInfo;
import com.ralsadex.waterfall.overseas.middleware.bean.DrmConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import action.ResourceAction;
import action.QuitRunnable;

import video.VideoItem2;

/**
 * 电视剧单集
 */
public class SingleEpisode implements Parcelable, VideoItem2 {

    /**
     * 视频id
     */
    private String videoId;
    /**
     * 标题
     */
    private String title;
    /**
     * 分级信息,如 R,PG
     */
    private String level;
    /**
     * 序号, 2
     */
    private int number;
    /**
     * 剧名
     */
    private String mediaTitle;
    /**
     * 季,一般是1
     */
    private int seasonNum;
    /**
     * 剧封面（海报大图）
     */
    private String mediaPoster;
    /**
     * 剧id
     */
    private String mediaId;
    /**
     * 是否是第三方广告，true是，false不是
     */
    private boolean isWaterfall;
    /**
     * 封面图的宽，用于占位
     */
    private int posterWidth;
    /***
     * 封面图的高，用于占位
     */
    private int posterHeight;
    /**
     * 标记是否来自搜索数据
     */
    private boolean isFromSearch;
    /**
     * 数据成的资源位id
     */
    private String launcherResourceId;
    /**
     * 点击动作，使用actionUrl字段
     */
    @SerializedName("actionUrl")
    private BlockActionBean actionUrl;
    /**
     * 默认点击动作：播放或跳转到详情页
     */
    private BlockActionBean defaultAction;
    /**
     * 无论是单集、还是剧，都是固定的。即一个链接生成一个推荐id
     * 单个视频时，所有广告位的推荐id都是一样的
     * 剧的时候，同剧是一样的
     */
    private String rootId;
    /**
     * 该视频剧，属于的root分级
     */
    private String rootLevel;
    /**
     * 0无操作,1打开,2打开广告
     */
    private int playType;
    /**
     * 播放地址
     */
    private String playAction;
    /**
     * 广告地址
     */
    private String adAction;
    /**
     * 该视频允许快进的时间,单位毫秒
     */
    private long adSkipTime;
    /**
     * 授权码id
     */
    @SerializedName("licenceId")
    private String licenseId;
    /**
     * 授权厂商名称
     */
    @SerializedName("licenceName")
    private String licenseName;
    /**
     * 切页id
     */
    private String tabId;
    /**
     * 切页标签名称
     */
    private String tabName;
    /**
     * 列id
     */
    private String columnId;
    /**
     * 列名
     */
    private String columnName;
    /**
     * 来源类型
     */
    private int fromType;
    private int clickSource;

    /**
     * 视频总时长(秒)
     */
    private int duration;
    /**
     * 是否跟上一集同一季
     */
    private boolean isSameSeason;

    /**
     * 数组,影片风格，如 动作 剧情。默认值为new String[0]
     */
    private String[] genres = new String[0];

    /**
     * blockId,用于上报
     */
    private String blockId;
    /**
     * 搜索结果中的影片分类(由上层搜索数据赋值)
     */
    private String category;
    /**
     * 切页栏目名称（埋点使用）
     */
    private String appTabTitle;
    /**
     * 栏目名称（埋点使用）
     */
    private String appColumnTitle;
    /**
     * 视频大图
     */
    private String videoBigImgUrl;
    /**
     * The only list that goes through the Parcel; getCaptions wraps it only when it holds at least
     * one entry.
     */
    private List<Caption> captionList;
    /**
     * Handed unchanged to a new ClassificationsBean by getClassificationsBean, even when null.
     */
    private List<Classification> subtitles;//video字幕信息
    /**
     * 开放平台字段
     */
    private String description;
    private String poster;//海报
    /**
     * Served to the VideoItem2 interface as getPreviewCount.
     */
    private int thumbNumber;//预览帧数
    /**
     * Also returned as getSourceId, so both names report the same value.
     */
    private String sourceCode;
    private String thirdId;
    private String subjectId;
    private String subjectName;
    private String videoPackageId;
    private String userId;// 用户id
    private PayInfo payInfo;
    private String paymentType;//付费类型
    /**
     * 分类
     */
    private String rate;

    /**
     * Starts as "0" from this initializer. The Parcel constructor never reads it, so a rebuilt
     * instance reports "0" whatever was set before parceling.
     */
    private String contentSource = "0";

    /**
     * A no-argument constructor lets the field initializers run, so genres starts as an empty
     * array and contentSource as "0" until JSON or a setter replaces them.
     */
    public SingleEpisode() {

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
    public int getEpisodeNum() {
        return getNumber();
    }

    /**
     * Interface methods with no backing field return fixed values: "" for year, classification and
     * the episode title, id and level; 0 for last episode, last season and the type counts; -1 for
     * the column and tab indexes.
     */
    @Override
    public String getYear() {
        return "";
    }

    @Override
    public String getVideoName() {
        return getTitle();
    }

    @Override
    public String getMediaId() {
        return mediaId;
    }

    @Override
    public int getLastEpisode() {
        return 0;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public int getFromTypes() {
        return 0;
    }

    /**
     * Reports fromType, the value set through setFromType, rather than the separate clickSource
     * field.
     */
    @Override
    public int getClickSource() {
        return getFromType();
    }

    @Override
    public String getClassification() {
        return "";
    }

    @Override
    public int getResTypes() {
        return 0;
    }

    @Override
    public boolean isFromSearch() {
        return isFromSearch;
    }

    @Override
    public int getColumnIndex() {
        return -1;
    }

    /**
     * The playable address is playAction; adAction is kept apart and never returned here.
     */
    @Override
    public String getVideoUrl() {
        return getPlayAction();
    }

    @Override
    public int getMediaDuration() {
        return getDuration();
    }

    @Override
    public String getThirdId() {
        return thirdId;
    }

    @Override
    public int getTabIndexs() {
        return -1;
    }

    @Override
    public int getLastSeason() {
        return 0;
    }

    @Override
    public String getEpisodeTitle() {
        return "";
    }

    @Override
    public String getEpisodeId() {
        return "";
    }

    @Override
    public String getEpisodeLevel() {
        return "";
    }

    /**
     * The saved poster values are the series-level mediaPoster with posterWidth and posterHeight,
     * not the poster field.
     */
    @Override
    public int getSavedPosterHeight() {
        return getPosterHeight();
    }

    @Override
    public int getSavedPosterWidth() {
        return getPosterWidth();
    }

    @Override
    public String getSavedPosterUrl() {
        return getMediaPoster();
    }

    @Override
    public boolean isWaterfall() {
        return isWaterfall;
    }

    @Override
    public int getPreviewCount() {
        return getThumbNumber();
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. For example, a null rootId with videoId
     * "v1" gives "v1", while a rootId of "r9" gives "r9" whatever the videoId. Episodes of one
     * series that share a rootId therefore share one unique id.
     */
    @Override
    public String getUniqueId() {
        return TextUtils.isEmpty(getRootId()) ? getUniqueIdForMovies() : getUniqueIdForTVSeries();
    }

    /**
     * Always null; this object carries no DRM configuration.
     */
    public DrmConfig getDrm() {
        return null;
    }

    public String getColumnName() {
        return columnName;
    }

    /**
     * 通用的卡片点击处理
     */
    public ResourceAction getAction() {
        // Only the behaviors "activity", "broadcast" and "service" produce a QuitRunnable. A null
        // actionUrl or any other behavior, for example "url", returns null, so callers must handle
        // a missing action.
        if (actionUrl == null || !("activity".equals(actionUrl.getBehavior()) ||
                "broadcast".equals(actionUrl.getBehavior()) || "service".equals(actionUrl.getBehavior()))) {
            return null;
        }
        return new QuitRunnable(actionUrl, getTitle());
    }

    @Override
    public String getSubjectId() {
        return subjectId;
    }

    @Override
    public String getSubjectName() {
        return subjectName;
    }

    /**
     * banner处理方式
     */
    public ResourceAction getDefaultAction() {
        // Same behavior filter as getAction, but applied to defaultAction. Both pass getTitle()
        // along with the chosen action.
        if (defaultAction == null || !("activity".equals(defaultAction.getBehavior()) ||
                "broadcast".equals(defaultAction.getBehavior()) || "service".equals(defaultAction.getBehavior()))) {
            return null;
        }
        return new QuitRunnable(defaultAction, getTitle());
    }

    @Override
    public ArrayList<String> getHomeGenres() {
        // Null for a null or empty genres array, otherwise a new ArrayList copy. Adding to or
        // removing from the returned list never touches the genres array.
        return (getGenres() != null && getGenres().length > 0) ? new ArrayList<>(Arrays.asList(getGenres())) : null;
    }

    /**
     * 获取影片的唯一id
     */
    private String getUniqueIdForMovies() {
        return videoId;
    }

    /**
     * 获取剧的唯一id
     */
    private String getUniqueIdForTVSeries() {
        return rootId;
    }

    @Override
    public String getLauncherResourceId() {
        return launcherResourceId;
    }

    @Override
    public int getSeasonNum() {
        return seasonNum;
    }

    public String getDescription() {
        return description;
    }

    public String getPoster() {
        return poster;
    }

    public int getThumbNumber() {
        return thumbNumber;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    @Override
    public String getSourceId() {
        return getSourceCode();
    }

    @Override
    public String getVideoPackageId() {
        return videoPackageId;
    }

    public String getLevel() {
        return level;
    }

    public int getNumber() {
        return number;
    }

    public int getPosterWidth() {
        return posterWidth;
    }

    public int getPosterHeight() {
        return posterHeight;
    }

    public String getRootLevel() {
        return rootLevel;
    }

    public BlockActionBean getActionUrl() {
        return actionUrl;
    }

    public String getAdAction() {
        return adAction;
    }

    public long getAdSkipTime() {
        return adSkipTime;
    }

    @Override
    public String getLicenseId() {
        return licenseId;
    }

    @Override
    public String getLicenseName() {
        return licenseName;
    }

    public int getFromType() {
        return fromType;
    }

    public String getBlockId() {
        return blockId;
    }

    public String getAppTabTitle() {
        return appTabTitle;
    }

    public String getAppColumnTitle() {
        return appColumnTitle;
    }

    public boolean isSameSeason() {
        return isSameSeason;
    }

    public String getUserId() {
        return userId;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public String getRate() {
        return rate;
    }

    @Override
    public String getVideoBigImgUrl() {
        return videoBigImgUrl;
    }

    @Override
    public String getRootId() {
        return rootId;
    }

    public List<Caption> getCaptionList() {
        return captionList;
    }

    public List<Classification> getSubtitles() {
        return subtitles;
    }

    @Override
    public String getRootLevels() {
        return getRootLevel();
    }

    @Override
    public PayInfo getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PayInfo payInfo) {
        this.payInfo =  payInfo;
    }

    @Override
    public String getPaymentType() {
        return paymentType;
    }

    @Override
    public ClassificationsBean getClassificationsBean() {
        // A new bean is built on every call, so changes to it do not reach this episode.
        ClassificationsBean bean = new ClassificationsBean();
        bean.setClassifications(getSubtitles());
        return bean;
    }

    @Override
    public Captions getCaptions() {
        // Null for both a null and an empty caption list, so callers see no Captions object unless
        // at least one caption exists.
        Captions captions = null;
        if(getCaptionList() != null && getCaptionList().size() > 0){
            captions = new Captions();
            captions.setCaptionList(getCaptionList());
        }
        return captions;
    }

    @Override
    public String getContentSource () {
        return contentSource;
    }

    public String getMediaTitle() {
        return mediaTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setFromSearch(boolean fromSearch) {
        isFromSearch = fromSearch;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setMediaTitle(String mediaTitle) {
        this.mediaTitle = mediaTitle;
    }

    public void setSeasonNum(int seasonNum) {
        this.seasonNum = seasonNum;
    }

    public String getMediaPoster() {
        return mediaPoster;
    }

    public void setMediaPoster(String mediaPoster) {
        this.mediaPoster = mediaPoster;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setWaterfall(boolean waterfall) {
        isWaterfall = waterfall;
    }

    public void setPosterWidth(int posterWidth) {
        this.posterWidth = posterWidth;
    }

    public void setPosterHeight(int posterHeight) {
        this.posterHeight = posterHeight;
    }

    public void setLauncherResourceId(String launcherResourceId) {
        this.launcherResourceId = launcherResourceId;
    }

    public void setActionUrl(BlockActionBean actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }

    public void setRootLevel(String rootLevel) {
        this.rootLevel = rootLevel;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public String getPlayAction() {
        return playAction;
    }

    public void setPlayAction(String playAction) {
        this.playAction = playAction;
    }

    public void setAdAction(String adAction) {
        this.adAction = adAction;
    }

    public void setAdSkipTime(long adSkipTime) {
        this.adSkipTime = adSkipTime;
    }

    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId;
    }

    public void setLicenseName(String licenseName) {
        this.licenseName = licenseName;
    }

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public String[] getGenres() {
        return genres;
    }

    /**
     * Accepts null. getHomeGenres then returns null, and the Parcel round trip keeps the array
     * null.
     */
    public void setGenres(String[] genres) {
        this.genres = genres;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setAppTabTitle(String appTabTitle) {
        this.appTabTitle = appTabTitle;
    }

    public void setAppColumnTitle(String appColumnTitle) {
        this.appColumnTitle = appColumnTitle;
    }

    public void setVideoBigImgUrl(String videoBigImgUrl) {
        this.videoBigImgUrl = videoBigImgUrl;
    }

    public void setSameSeason(boolean sameSeason) {
        isSameSeason = sameSeason;
    }


    public void setContentSource(String contentSource) {
        this.contentSource = contentSource;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public void setDescription(String description) {
        this.description = description;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setThumbNumber(int thumbNumber) {
        this.thumbNumber = thumbNumber;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public void setVideoPackageId(String videoPackageId) {
        this.videoPackageId = videoPackageId;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setCaptionList(List<Caption> captionList) {
        this.captionList = captionList;
    }

    public void setSubtitles(List<Classification> subtitles) {
        this.subtitles = subtitles;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * 该类只需要实现空方法即可
     */
    @Override
    public int describeContents() {
        // Zero signals that the Parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * 序列化
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every write here must be matched by a read at the same position in
        // SingleEpisode(Parcel). Inserting, removing or reordering a line on only one side shifts
        // every later field and corrupts the rebuilt object. Fields not written, such as duration,
        // isSameSeason, subtitles, payInfo and description, come back at their defaults.
        dest.writeString(videoId);
        dest.writeString(title);
        dest.writeString(level);
        dest.writeInt(number);
        dest.writeString(mediaTitle);
        dest.writeInt(seasonNum);
        dest.writeString(mediaPoster);
        dest.writeString(mediaId);
        // Booleans go out as a single byte, 1 or 0, and are read back as true for any non-zero
        // byte.
        dest.writeByte(isWaterfall ? (byte) 1 : (byte) 0);
        dest.writeInt(posterWidth);
        dest.writeInt(posterHeight);
        dest.writeByte(isFromSearch ? (byte) 1 : (byte) 0);
        dest.writeString(launcherResourceId);
        // Both actions are nested Parcelables and may be null; the reader loads them with
        // BlockActionBean's class loader.
        dest.writeParcelable(actionUrl, flags);
        dest.writeParcelable(defaultAction, flags);
        dest.writeString(rootId);
        dest.writeString(rootLevel);
        dest.writeInt(playType);
        dest.writeString(playAction);
        dest.writeString(adAction);
        // adSkipTime is a long and must be read with readLong, or the following strings misalign.
        dest.writeLong(adSkipTime);
        dest.writeString(licenseId);
        dest.writeString(licenseName);
        dest.writeString(tabId);
        dest.writeString(tabName);
        dest.writeString(columnId);
        dest.writeString(columnName);
        dest.writeInt(fromType);
        // writeArray stores the genre array's length with each element, so a null array and an
        // empty array stay distinct.
        dest.writeArray(genres);
        dest.writeString(blockId);
        dest.writeString(category);
        dest.writeString(appTabTitle);
        dest.writeString(appColumnTitle);
        dest.writeString(videoBigImgUrl);
        // A presence byte comes before the list so that the reader can rebuild null as null rather
        // than as an empty list.
        if (captionList == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeTypedList(captionList);
        }
    }

    /**
     * 反序列化
     */
    public SingleEpisode(Parcel in) {
        // Reads exactly the sequence written by writeToParcel. Fields outside that sequence keep
        // their initializer or default values: duration 0, isSameSeason false, payInfo null,
        // subtitles null, contentSource "0".
        this.videoId = in.readString();
        this.title = in.readString();
        this.level = in.readString();
        this.number = in.readInt();
        this.mediaTitle = in.readString();
        this.seasonNum = in.readInt();
        this.mediaPoster = in.readString();
        this.mediaId = in.readString();
        // Any non-zero byte means true, matching the 1 written for true.
        this.isWaterfall = in.readByte() != 0;
        this.posterWidth = in.readInt();
        this.posterHeight = in.readInt();
        this.isFromSearch = in.readByte() != 0;
        this.launcherResourceId = in.readString();
        // The class loader is needed to find BlockActionBean's creator when the object is
        // unparceled in another context.
        this.actionUrl = in.readParcelable(BlockActionBean.class.getClassLoader());
        this.defaultAction = in.readParcelable(BlockActionBean.class.getClassLoader());
        this.rootId = in.readString();
        this.rootLevel = in.readString();
        this.playType = in.readInt();
        this.playAction = in.readString();
        this.adAction = in.readString();
        this.adSkipTime = in.readLong();
        this.licenseId = in.readString();
        this.licenseName = in.readString();
        this.tabId = in.readString();
        this.tabName = in.readString();
        this.columnId = in.readString();
        this.columnName = in.readString();
        this.fromType = in.readInt();
        // readArray returns Object[], so copy it into a String[]
        Object[] genreArray = in.readArray(getClass().getClassLoader());
        // Arrays.copyOf with String[].class keeps a null array null and copies the elements into a
        // real String[]. It would throw ArrayStoreException if an element were not a String;
        // writeToParcel only ever writes a String[].
        this.genres = genreArray == null ? null : Arrays.copyOf(genreArray, genreArray.length, String[].class);
        this.blockId = in.readString();
        this.category = in.readString();
        this.appTabTitle = in.readString();
        this.appColumnTitle = in.readString();
        this.videoBigImgUrl = in.readString();
        // A flag of 1 means a list follows, read with Caption.CREATOR. Any other value means the
        // list was null when written.
        if (in.readByte() == 1) {
            captionList = new ArrayList<>();
            in.readTypedList(captionList, Caption.CREATOR);
        } else {
            captionList = null;
        }
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Parcelable.Creator<SingleEpisode> CREATOR = new Parcelable.Creator<SingleEpisode>() {
        @Override
        public SingleEpisode createFromParcel(Parcel in) {
            return new SingleEpisode(in);
        }

        @Override
        public SingleEpisode[] newArray(int size) {
            return new SingleEpisode[size];
        }
    };
}
