/*
 * Provides one process-wide Room database that holds the POST_DATA table of PostDataEntity rows
 * and hands out its PostDataDao.
 */
package bi.com.tcl.bi.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import bi.com.tcl.bi.room.dao.PostDataDao;
import bi.com.tcl.bi.room.entity.PostDataEntity;

@Database(entities = {PostDataEntity.class}, version = 1, exportSchema = false)
public abstract class BIRoomDB extends RoomDatabase {

    public static final String DB_NAME = "bi-sdk_data.db";

    // Volatile makes the double-checked locking in getInstance publish a fully built instance to
    // other threads.
    public static volatile BIRoomDB INSTANCE;

    public static BIRoomDB getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (BIRoomDB.class) {
                if (INSTANCE == null) {
                    // Only the first caller's context is used. Its application context is taken so
                    // that the singleton does not hold on to a shorter-lived one.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            BIRoomDB.class,
                            DB_NAME).build();
                }
            }
        }
        return INSTANCE;
    }

    public abstract PostDataDao postDataDao();
}
