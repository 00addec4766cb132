package order;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import database.OrderDbHelper;

/**
 * Row operations on the tables of the app's local database. Values always go in as parameters.
 */
public final class OrderDbUtils {
    /** Set at the start when the test environment is chosen. */
    public static boolean sIsTestEnv;
    /** The most rows a favourites table keeps. */
    public static final int MAX_RECORDS = 100;

    public static Cursor query(Context context, String table, String selection, String[] selectionArgs, String orderBy) {
        return OrderDbHelper.getInstance(context).getReadableDatabase().query(table, null, selection, selectionArgs, null, null, orderBy);
    }

    public static long insert(String table, ContentValues values, SQLiteDatabase db) {
        return db.insert(table, null, values);
    }

    public static int update(String table, ContentValues values, SQLiteDatabase db, String whereClause, String[] whereArgs) {
        return db.update(table, values, whereClause, whereArgs);
    }

    public static int delete(Context context, String table, String whereClause, String[] whereArgs) {
        return OrderDbHelper.getInstance(context).getWritableDatabase().delete(table, whereClause, whereArgs);
    }

    public static void clearTable(Context context, String table) {
        OrderDbHelper.getInstance(context).getWritableDatabase().delete(table, null, null);
    }

    public static int deleteRecord(Context context, String table, String videoId) {
        return delete(context, table, "videoId=?", new String[]{videoId});
    }

    public static boolean canAddMore(String table, SQLiteDatabase db) {
        return android.database.DatabaseUtils.queryNumEntries(db, table) < MAX_RECORDS;
    }
}
