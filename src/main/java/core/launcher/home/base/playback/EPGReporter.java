package core.launcher.home.base.playback;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.bean.VideoData;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;
import com.ralsadex.waterfall.overseas.bean.v3.SingleEpisode;

import database.OrderDbHelper;
import order.OrderDbUtils;

/**
 * Play history of the home detail card: a played title or episode becomes a history record
 * (table HisTableName, keyed by the unique id as the player keys it).
 */
public final class EPGReporter {
    private EPGReporter() {
    }

    public static VideoData toVideoData(MediaDetail detail) {
        VideoData data = new VideoData();
        data.setVideoId(detail.getUniqueId());
        data.setMediaId(detail.getMediaId());
        data.setVideoName(detail.getTitle());
        data.setVideoImgUrl(detail.getPoster());
        data.setLevel(detail.getLevel());
        data.setLicenseId(detail.getCpLicenseId());
        data.setLicenseName(detail.getLicenseName());
        data.setSeasonNum(detail.getSeasonNumber());
        data.setEpisodeNum(detail.getEpisodeNumber());
        return data;
    }

    public static VideoData toVideoData(SingleEpisode episode) {
        VideoData data = new VideoData();
        data.setVideoId(episode.getUniqueId());
        data.setMediaId(episode.getMediaId());
        data.setVideoName(episode.getTitle());
        data.setVideoImgUrl(episode.getPoster());
        data.setLevel(episode.getLevel());
        data.setLicenseId(episode.getLicenseId());
        data.setLicenseName(episode.getLicenseName());
        data.setSeasonNum(episode.getSeasonNum());
        data.setEpisodeNum(episode.getNumber());
        return data;
    }

    /** Writes the record, replacing an older one of the same id. */
    public static void save(VideoData data) {
        SQLiteDatabase db = OrderDbHelper.getInstance(LauncherApp.getInstance().application).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("videoId", data.getVideoId());
        values.put("mediaId", data.getMediaId());
        values.put("videoName", data.getVideoName());
        values.put("videoImgUrl", data.getVideoImgUrl());
        values.put("level", data.getLevel());
        values.put("licenseId", data.getLicenseId());
        values.put("licenseName", data.getLicenseName());
        values.put("seasonNum", data.getSeasonNum());
        values.put("episodeNum", data.getEpisodeNum());
        values.put("receivedtime", System.currentTimeMillis());
        if (OrderDbUtils.update("HisTableName", values, db, "videoId=?", new String[]{data.getVideoId()}) == 0) {
            OrderDbUtils.insert("HisTableName", values, db);
        }
    }
}
