/*
 * Stores and reads rows of the POST_DATA table, each holding an _id and a MESSAGE string, on top
 * of a shared RoomDatabase. The constructor builds one insertion adapter and two reusable delete
 * statements once, and the write methods borrow them. Writes run inside a transaction that is
 * marked successful only after the statement returns without throwing. Reads run a query and map
 * each cursor row into a new PostDataEntity. Every method first asserts that no suspending
 * transaction is active on the calling thread.
 */
package bi.com.tcl.bi.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import bi.com.tcl.bi.room.entity.PostDataEntity;

import java.util.ArrayList;
import java.util.List;

public final class PostDataDao_Impl implements PostDataDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<PostDataEntity> __insertionAdapterOfPostDataEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public final SharedSQLiteStatement __preparedStmtOfClearLimit;

  public PostDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPostDataEntity = new EntityInsertionAdapter<PostDataEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a row whose _id already exists fail with a constraint error. In
        // insert that exception skips setTransactionSuccessful, so the whole batch rolls back.
        return "INSERT OR ABORT INTO `POST_DATA` (`_id`,`MESSAGE`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostDataEntity value) {
        // A null id or message is bound as SQL NULL instead of going through bindLong or
        // bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMessage());
        }
      }
    };
    // Shared statements are compiled once and reused. Each acquire is paired with a release in the
    // finally blocks below.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM POST_DATA WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearLimit = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes at most limit rows, namely those the inner SELECT yields. With limit 3 and 10
        // rows stored, 7 rows remain.
        final String _query = "DELETE FROM POST_DATA where _id in (SELECT _id from POST_DATA  LIMIT ?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(PostDataEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPostDataEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction begins. The bound statement is released in finally
    // even when the delete throws.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void clearLimit(int limit) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearLimit.acquire();
    int _argIndex = 1;
    // SQLite treats a negative LIMIT as no limit, so a negative value makes every row match the
    // subquery and clears the table.
    _stmt.bindLong(_argIndex, limit);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearLimit.release(_stmt);
    }
  }

  @Override
  public List<PostDataEntity> getAll() {
    final String _sql = "SELECT * FROM POST_DATA";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE");
      // The list is presized from getCount. An empty table yields an empty list, not null.
      final List<PostDataEntity> _result = new ArrayList<PostDataEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PostDataEntity _item;
        _item = new PostDataEntity();
        final Long _tmpId;
        // _id is read as a nullable Long, so a NULL column maps to a null id instead of 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpMessage;
        // getString returns null for a NULL MESSAGE column, and that null is stored as is.
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCount() {
    // COUNT(_id) counts only rows whose _id is not NULL.
    final String _sql = "SELECT COUNT(_id) FROM POST_DATA";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate query returns one row. The 0 fallback only covers a cursor that has none.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PostDataEntity> getAll(int limit) {
    final String _sql = "SELECT * FROM POST_DATA LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // limit is bound as the single argument. A limit of 0 returns an empty list, and a negative
    // limit returns all rows.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE");
      final List<PostDataEntity> _result = new ArrayList<PostDataEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PostDataEntity _item;
        _item = new PostDataEntity();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
