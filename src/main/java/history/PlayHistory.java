package history;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.bean.VideoData;

import database.OrderDbHelper;

/** Reads the play history (table HisTableName) of one title. */
public final class PlayHistory {
    private PlayHistory() {
    }

    /** The history record of the title, or null when it was never played. */
    public static VideoData findByVideoId(String videoId) {
        SQLiteDatabase db = OrderDbHelper.getInstance(LauncherApp.getInstance().application).getReadableDatabase();
        try (Cursor cursor = db.query("HisTableName", new String[]{"videoId", "seasonNum", "episodeNum"},
                "videoId=?", new String[]{videoId}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            VideoData data = new VideoData();
            data.setVideoId(cursor.getString(0));
            data.setSeasonNum(cursor.getInt(1));
            data.setEpisodeNum(cursor.getInt(2));
            return data;
        }
    }
}
