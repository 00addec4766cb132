package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local SQLite database. Table OrderInfo keeps each order created on the pay server
 * until its purchase is bound (paid=1) or dropped; the others keep the watch history, the
 * favourite titles, liked short videos, favourite and recent live channels.
 */
public final class OrderDbHelper extends SQLiteOpenHelper {
    private static volatile OrderDbHelper instance;

    private OrderDbHelper(Context context) {
        super(context, "waterfall.db", null, 1);
    }

    public static OrderDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (OrderDbHelper.class) {
                if (instance == null) {
                    instance = new OrderDbHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS OrderInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, orderId TEXT, videoId TEXT, videoName TEXT, category TEXT, paid INTEGER, consumeReportState INTEGER, consume INTEGER, payType INTEGER, TU_ID TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS FavoritableName (_id INTEGER PRIMARY KEY AUTOINCREMENT, videoId TEXT, videoName TEXT, videoImgUrl TEXT, level TEXT, time INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS HisTableName (_id INTEGER PRIMARY KEY AUTOINCREMENT, videoId TEXT UNIQUE, mediaId TEXT, videoName TEXT, videoImgUrl TEXT, videoBigImgUrl TEXT, videoPackageId TEXT, level TEXT, licenseId TEXT, licenseName TEXT, episodeName TEXT, seasonNum INTEGER, episodeNum INTEGER, currentPosition INTEGER, duration INTEGER, progressRecover TEXT, definition TEXT, receivedDatetime TEXT, receivedtime INTEGER, isWaterfall INTEGER, fromSearch INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS ShortVideo (_id INTEGER PRIMARY KEY AUTOINCREMENT, videoId TEXT, videoName TEXT, duration INTEGER, liked INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS EpgCollect (_id INTEGER PRIMARY KEY AUTOINCREMENT, videoId TEXT, sourceId TEXT, thirdId TEXT, poster TEXT, level INTEGER, fromMode TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS EPGRecentTableName (_id INTEGER PRIMARY KEY AUTOINCREMENT, videoId TEXT, title TEXT, poster TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
