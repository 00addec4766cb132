package com.google.android.gms.internal.ads;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.leanback.widget.PresenterSelector;

import channelcopy.ChannelCopier;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.live2.EpgConstants;
import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia;

import database.OrderDbHelper;
import id.Logger;
import jc.ChannelGroups;
import jc.ChannelItem;
import order.OrderDbUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The recently watched live channels (table EPGRecentTableName, newest first, at most MAX_COUNT):
 * the player adds a channel when its first frame shows, and the live tab builds its recent
 * section from the channels of the loaded data.
 */
public final class RecentLiveChannels {
    public static final int MAX_COUNT = 10;
    private static final String TABLE = "EPGRecentTableName";

    private RecentLiveChannels() {
    }

    public static void add(WaterfallMedia media) {
        if (media == null || TextUtils.isEmpty(media.videoId)) {
            return;
        }
        try {
            SQLiteDatabase db = OrderDbHelper.getInstance(LauncherApp.getInstance().application).getWritableDatabase();
            db.delete(TABLE, "videoId=?", new String[]{media.videoId});
            ContentValues values = new ContentValues();
            values.put("videoId", media.videoId);
            values.put("title", media.title);
            values.put("poster", media.cover);
            values.put("time", System.currentTimeMillis());
            OrderDbUtils.insert(TABLE, values, db);
            db.execSQL("DELETE FROM " + TABLE + " WHERE _id NOT IN (SELECT _id FROM " + TABLE
                    + " ORDER BY time DESC LIMIT ?)", new Object[]{MAX_COUNT});
        } catch (Exception e) {
            Logger.d("lj1", "add recent failed: " + e);
        }
    }

    /** The recent channel ids, newest first. */
    public static List<String> ids() {
        List<String> ids = new ArrayList<>();
        try (Cursor cursor = OrderDbUtils.query(LauncherApp.getInstance().application, TABLE, null, null, "time DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                ids.add(cursor.getString(cursor.getColumnIndexOrThrow("videoId")));
            }
        } catch (Exception e) {
            Logger.d("lj1", "read recent failed: " + e);
        }
        return ids;
    }

    /** Copies of the loaded channels that are among the recent ids, in the order of the ids. */
    public static List<ChannelItem> copiesOf(ChannelGroups channelGroups, List<String> ids, PresenterSelector selector) {
        if (channelGroups == null || channelGroups.channels == null || ids == null) {
            return null;
        }
        List<ChannelItem> recents = new ArrayList<>();
        for (String id : ids) {
            for (ChannelItem channel : channelGroups.channels) {
                if (channel.rowType == 1 && TextUtils.equals(channel.channelId, id)
                        && !TextUtils.equals(channel.rowTypeName, EpgConstants.DEFAULT_GROUP)
                        && !TextUtils.equals(channel.rowTypeName, EpgConstants.LIVE_GROUP)) {
                    ChannelItem recent = new ChannelItem();
                    ChannelCopier.copyTo(recent, channel, selector);
                    recent.rowTypeName = EpgConstants.LIVE_GROUP;
                    recent.tag = EpgConstants.TAG_RECENT;
                    recents.add(recent);
                    break;
                }
            }
        }
        return recents;
    }
}
