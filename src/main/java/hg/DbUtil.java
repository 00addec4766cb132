/*
 * Reads the newest rows of one of the app's tables (the local watch history "HisTableName" and
 * the like) through the app database, as ContentValues, at most limit of them.
 */
package hg;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import java.util.ArrayList;
import java.util.List;

import order.OrderDbUtils;

public final class DbUtil {

    public static List<ContentValues> queryList(Context context, String table, int limit) {
        ArrayList<ContentValues> rows = new ArrayList<>();
        Cursor cursor = OrderDbUtils.query(context, table, null, null, null);
        if (cursor == null) {
            return rows;
        }
        try {
            if (cursor.moveToLast()) {
                do {
                    ContentValues values = new ContentValues();
                    DatabaseUtils.cursorRowToContentValues(cursor, values);
                    rows.add(values);
                } while (rows.size() < limit && cursor.moveToPrevious());
            }
        } finally {
            cursor.close();
        }
        return rows;
    }
}
