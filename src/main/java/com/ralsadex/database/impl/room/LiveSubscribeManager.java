package com.ralsadex.database.impl.room;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralsadex.database.impl.room.enity.LiveSubscribe;
import com.ralsadex.waterfall.overseas.LauncherApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the programme subscriptions (the LiveSubscribe entity) in the table of the same name, with
 * the entity's column names. insert returns the new row id, -2 when maxCount subscriptions are
 * already stored, and -1 when the row could not be written.
 */
public final class LiveSubscribeManager extends SQLiteOpenHelper {
    private static final String TABLE = "LiveSubscribe";
    private static volatile LiveSubscribeManager instance;

    private LiveSubscribeManager(Context context) {
        super(context, "live_subscribe.db", null, 1);
    }

    public static LiveSubscribeManager getInstance() {
        if (instance == null) {
            synchronized (LiveSubscribeManager.class) {
                if (instance == null) {
                    instance = new LiveSubscribeManager(LauncherApp.getInstance().application);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `LiveSubscribe` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + " `video_id` TEXT, `program_id` TEXT, `program_name` TEXT, `channel_name` TEXT, `start_time` TEXT,"
                + " `endTime` TEXT, `start_time_mils` INTEGER NOT NULL, `end_time_mills` INTEGER NOT NULL,"
                + " `poster_url` TEXT, `classification` TEXT, `classification_icon` TEXT, `content_des` TEXT,"
                + " `channel_poster` TEXT, `create_time` INTEGER NOT NULL, `show_count` INTEGER NOT NULL,"
                + " `license_id` TEXT, `license_name` TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized long insert(LiveSubscribe subscribe, int maxCount) {
        SQLiteDatabase db = getWritableDatabase();
        if (DatabaseUtils.queryNumEntries(db, TABLE) >= maxCount) {
            return -2;
        }
        ContentValues values = new ContentValues();
        values.put("video_id", subscribe.videoId);
        values.put("program_id", subscribe.programId);
        values.put("program_name", subscribe.programName);
        values.put("channel_name", subscribe.channelName);
        values.put("start_time", subscribe.startTime);
        values.put("endTime", subscribe.endTime);
        values.put("start_time_mils", subscribe.startTimeMills);
        values.put("end_time_mills", subscribe.endTimeMills);
        values.put("poster_url", subscribe.posterUrl);
        values.put("classification", subscribe.classification);
        values.put("classification_icon", subscribe.classificationLogo);
        values.put("content_des", subscribe.contentDescription);
        values.put("channel_poster", subscribe.channelPosterUrl);
        values.put("create_time", subscribe.createTime);
        values.put("show_count", subscribe.showCount);
        values.put("license_id", subscribe.licenseId);
        values.put("license_name", subscribe.licenseName);
        long id = db.insert(TABLE, null, values);
        if (id >= 0) {
            subscribe.id = (int) id;
        }
        return id;
    }

    public synchronized List<LiveSubscribe> queryAllSubscribe() {
        List<LiveSubscribe> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(TABLE, null, null, null, null, null, "start_time_mils")) {
            while (c.moveToNext()) {
                LiveSubscribe s = new LiveSubscribe();
                s.id = c.getInt(c.getColumnIndexOrThrow("id"));
                s.videoId = c.getString(c.getColumnIndexOrThrow("video_id"));
                s.programId = c.getString(c.getColumnIndexOrThrow("program_id"));
                s.programName = c.getString(c.getColumnIndexOrThrow("program_name"));
                s.channelName = c.getString(c.getColumnIndexOrThrow("channel_name"));
                s.startTime = c.getString(c.getColumnIndexOrThrow("start_time"));
                s.endTime = c.getString(c.getColumnIndexOrThrow("endTime"));
                s.startTimeMills = c.getLong(c.getColumnIndexOrThrow("start_time_mils"));
                s.endTimeMills = c.getLong(c.getColumnIndexOrThrow("end_time_mills"));
                s.posterUrl = c.getString(c.getColumnIndexOrThrow("poster_url"));
                s.classification = c.getString(c.getColumnIndexOrThrow("classification"));
                s.classificationLogo = c.getString(c.getColumnIndexOrThrow("classification_icon"));
                s.contentDescription = c.getString(c.getColumnIndexOrThrow("content_des"));
                s.channelPosterUrl = c.getString(c.getColumnIndexOrThrow("channel_poster"));
                s.createTime = c.getLong(c.getColumnIndexOrThrow("create_time"));
                s.showCount = c.getInt(c.getColumnIndexOrThrow("show_count"));
                s.licenseId = c.getString(c.getColumnIndexOrThrow("license_id"));
                s.licenseName = c.getString(c.getColumnIndexOrThrow("license_name"));
                list.add(s);
            }
        }
        return list;
    }

    public synchronized int delete(String videoId, String programId, long endTimeMills) {
        return getWritableDatabase().delete(TABLE, "video_id = ? AND program_id = ? AND end_time_mills = ?",
                new String[]{String.valueOf(videoId), String.valueOf(programId), String.valueOf(endTimeMills)});
    }
}
