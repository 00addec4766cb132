/*
 * What the player and the reports read from a playable item (a media detail or a single
 * episode), whatever the item's own field names are.
 */
package video;

import com.ralsadex.waterfall.overseas.bean.ClassificationsBean;
import com.ralsadex.waterfall.overseas.bean.pay.PayInfo;
import com.ralsadex.waterfall.overseas.bean.v3.Captions;

import java.util.ArrayList;

public interface VideoItem2 {
    ArrayList<String> getHomeGenres();
    Captions getCaptions();
    ClassificationsBean getClassificationsBean();
    PayInfo getPayInfo();
    String getCategory();
    String getClassification();
    String getContentSource();
    String getEpisodeId();
    String getEpisodeLevel();
    String getEpisodeTitle();
    String getLauncherResourceId();
    String getLicenseId();
    String getLicenseName();
    String getMediaId();
    String getPaymentType();
    String getRate();
    String getRootId();
    String getRootLevels();
    String getSavedPosterUrl();
    String getSourceId();
    String getSubjectId();
    String getSubjectName();
    String getThirdId();
    String getUniqueId();
    String getVideoBigImgUrl();
    String getVideoId();
    String getVideoLevel();
    String getVideoName();
    String getVideoPackageId();
    String getVideoUrl();
    String getYear();
    boolean isFromSearch();
    boolean isWaterfall();
    int getClickSource();
    int getColumnIndex();
    int getEpisodeNum();
    int getFromTypes();
    int getLastEpisode();
    int getLastSeason();
    int getMediaDuration();
    int getPreviewCount();
    int getResTypes();
    int getSavedPosterHeight();
    int getSavedPosterWidth();
    int getSeasonNum();
    int getTabIndexs();
}
