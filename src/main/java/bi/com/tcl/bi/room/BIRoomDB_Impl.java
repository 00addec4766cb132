/*
 * Concrete Room database that creates, validates and opens the POST_DATA table and hands out a
 * lazily built PostDataDao_Impl. createOpenHelper wires up a RoomOpenHelper delegate. Its
 * callbacks create tables on first use, check the stored schema on open, and forward lifecycle
 * events to registered callbacks. The open helper from the configured factory does the actual
 * SQLite work. The invalidation tracker watches POST_DATA, and clearAllTables empties that table
 * and reclaims file space.
 */
package bi.com.tcl.bi.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import bi.com.tcl.bi.room.dao.PostDataDao;
import bi.com.tcl.bi.room.dao.PostDataDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BIRoomDB_Impl extends BIRoomDB {
  public volatile PostDataDao _postDataDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Because _id is AUTOINCREMENT, row ids keep rising and are not reused after deletes.
        // MESSAGE holds one message string and may not be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `POST_DATA` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `MESSAGE` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room compares the identity hash stored in room_master_table with the one passed to
        // RoomOpenHelper below whenever the database opens, to detect a schema that no longer
        // matches.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd3d3bb251ad49d697f21dad84e248022')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping the table loses every queued message, and registered callbacks are told so
        // through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `POST_DATA`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored and the invalidation tracker is set up on it before user
        // callbacks receive onOpen.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsPOSTDATA = new HashMap<String, TableInfo.Column>(2);
        // Column arguments include the name, type, not-null flag, primary-key position and default
        // value. _id is key position 1 and nullable, while MESSAGE is not null and not part of the
        // key.
        _columnsPOSTDATA.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsPOSTDATA.put("MESSAGE", new TableInfo.Column("MESSAGE", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPOSTDATA = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPOSTDATA = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPOSTDATA = new TableInfo("POST_DATA", _columnsPOSTDATA, _foreignKeysPOSTDATA, _indicesPOSTDATA);
        final TableInfo _existingPOSTDATA = TableInfo.read(_db, "POST_DATA");
        // Any difference in columns, foreign keys or indices fails validation, with a message that
        // shows both the expected and the found layout.
        if (! _infoPOSTDATA.equals(_existingPOSTDATA)) {
          return new RoomOpenHelper.ValidationResult(false, "POST_DATA(bi.com.tcl.bi.room.entity.PostDataEntity).\n"
                  + " Expected:\n" + _infoPOSTDATA + "\n"
                  + " Found:\n" + _existingPOSTDATA);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d3d3bb251ad49d697f21dad84e248022", "32acf59c98057f0fc19dfe93babde6ac");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only POST_DATA is observed; there are no shadow tables or view tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "POST_DATA");
  }

  @Override
  public void clearAllTables() {
    // This must run off the main thread, because it performs blocking writes.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `POST_DATA`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint folds the write-ahead log into the main file. VACUUM, which SQLite cannot
      // run inside a transaction, runs only when no outer transaction is still open, and it
      // shrinks the file after the delete.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PostDataDao postDataDao() {
    // Double-checked creation on this database's monitor builds at most one DAO, and volatile on
    // the field lets readers see it without locking.
    if (_postDataDao != null) {
      return _postDataDao;
    } else {
      synchronized(this) {
        if(_postDataDao == null) {
          _postDataDao = new PostDataDao_Impl(this);
        }
        return _postDataDao;
      }
    }
  }
}
