package favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.VideoData;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;

import config2.ActionFlags;
import database.OrderDbHelper;
import epg.EpgCache;
import history.PlayHistory;
import jc.ChannelItem;
import order.OrderDbUtils;

/**
 * The user's favourites. Live channels are kept in the table EpgCollect with the home mode they
 * were added in (epg/EpgCache reads them back); a channel is added only while the table has room.
 * Titles (series, films) are kept in the table FavoritableName.
 */
public final class FavoriteManager {
    private static final FavoriteManager INSTANCE = new FavoriteManager();

    public static FavoriteManager getInstance() {
        return INSTANCE;
    }

    private static SQLiteDatabase db() {
        return OrderDbHelper.getInstance(LauncherApp.getInstance().application).getWritableDatabase();
    }

    public boolean isFavorite(String channelId) {
        return !TextUtils.isEmpty(channelId) && "1".equals(EpgCache.isFavorite(channelId));
    }

    public boolean isCollected(String channelId) {
        return isFavorite(channelId);
    }

    /** Adds the channel; false (with a toast) when the table is full. */
    public boolean add(Context context, ChannelItem channel) {
        if (channel == null || isFavorite(channel.channelId)) {
            return channel != null;
        }
        if (!OrderDbUtils.canAddMore("EpgCollect", db())) {
            Toast.makeText(context, R.string.favorite_items_limit_toast, Toast.LENGTH_SHORT).show();
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("videoId", channel.channelId);
        values.put("sourceId", channel.sourceId);
        values.put("thirdId", channel.thirdId);
        values.put("poster", channel.posterUrl);
        values.put("level", channel.level);
        values.put("fromMode", ActionFlags.getInstance().getModeName(ActionFlags.mode));
        OrderDbUtils.insert("EpgCollect", values, db());
        setFavorite(channel, true);
        return true;
    }

    public void remove(Context context, ChannelItem channel) {
        if (channel != null) {
            EpgCache.removeItem(channel);
        }
    }

    public void addFavorite(Context context, ChannelItem channel) {
        add(context, channel);
    }

    public void removeFavorite(Context context, ChannelItem channel) {
        remove(context, channel);
    }

    public static void setFavorite(ChannelItem channel, boolean favorite) {
        channel.favorite = favorite;
    }

    public static VideoData toFavoriteItem(MediaDetail detail) {
        VideoData data = new VideoData();
        data.setVideoId(detail.getVideoId());
        data.setVideoName(detail.getTitle());
        data.setVideoImgUrl(detail.getPoster());
        data.setLevel(detail.getLevel());
        return data;
    }

    public static VideoData fromResource(BlockResource resource) {
        VideoData data = new VideoData();
        data.setVideoId(resource.getVideoId());
        data.setVideoName(resource.getMediaTitle());
        data.setLevel(resource.getLevel());
        return data;
    }

    public static void addFavorite(VideoData data) {
        removeFavorite(data.getVideoId());
        ContentValues values = new ContentValues();
        values.put("videoId", data.getVideoId());
        values.put("videoName", data.getVideoName());
        values.put("videoImgUrl", data.getVideoImgUrl());
        values.put("level", data.getLevel());
        values.put("time", System.currentTimeMillis());
        OrderDbUtils.insert("FavoritableName", values, db());
    }

    public static void add(VideoData data) {
        addFavorite(data);
    }

    public static void removeFavorite(String videoId) {
        db().delete("FavoritableName", "videoId=?", new String[]{String.valueOf(videoId)});
    }

    /** Whether the title was played (it has a play history record). */
    public static boolean hasPlayRecord(String uniqueId, int seasonNum, int episodeNum) {
        return PlayHistory.findByVideoId(uniqueId) != null;
    }
}
