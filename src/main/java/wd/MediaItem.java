package wd;

import com.ralsadex.waterfall.overseas.bean.ClassificationsBean;
import com.ralsadex.waterfall.overseas.bean.pay.PayInfo;
import com.ralsadex.waterfall.overseas.bean.v3.Captions;

import java.util.ArrayList;

/** What the player and the reports read from a recommended media item. */
public interface MediaItem {
    int getSeasonNum();
    int getClickSource();
    String getThirdId();
    String getCategory();
    String getRate();
    String getVideoId();
    String getVideoName();
    String getVideoLevel();
    String getSubjectId();
    String getSubjectName();
    String getVideoUrl();
    String getEpisodeId();
    String getEpisodeTitle();
    String getEpisodeLevel();
    ArrayList<String> getHomeGenres();
    int getPreviewCount();
    int getTabIndexs();
    int getEpisodeNum();
    int getMediaDuration();
    PayInfo getPayInfo();
    String getPaymentType();
    int getFromTypes();
    Captions getCaptions();
    String getUniqueId();
    String getContentSource();
    String getLicenseId();
    String getLicenseName();
    String getSourceId();
    int getColumnIndex();
    ClassificationsBean getClassificationsBean();
}
