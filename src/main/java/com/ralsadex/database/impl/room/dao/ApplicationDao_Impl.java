/*
 * Implements ApplicationDao over a RoomDatabase. The constructor builds an insertion adapter, an
 * update adapter and two reusable delete statements once, and every later call shares them through
 * __db. Each write runs inside its own transaction that is marked successful only if the statement
 * completes. Each read binds a pooled query, maps every cursor row onto a new ApplicationInfo
 * column by column, and then closes the cursor and releases the query. insertOrUpdate delegates to
 * the interface's shared logic, which calls back into getApplication, insert and updateApplication
 * on this same object.
 */
package com.ralsadex.database.impl.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralsadex.database.impl.room.enity.ApplicationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ApplicationDao_Impl implements ApplicationDao {
    private final RoomDatabase __db;

    // Binds one ApplicationInfo into the INSERT statement; the INSERT's eight placeholders follow
    // the column order of its column list.
    private final EntityInsertionAdapter<ApplicationInfo> __insertionAdapterOfApplicationInfo;

    // Binds one ApplicationInfo into the UPDATE statement; the ninth placeholder is the WHERE id.
    private final EntityDeletionOrUpdateAdapter<ApplicationInfo> __updateAdapterOfApplicationInfo;

    // Shared statements are taken with acquire() and must be handed back with release() so the
    // compiled statement can be reused by the next call.
    private final SharedSQLiteStatement __preparedStmtOfClearAllApplication;

    private final SharedSQLiteStatement __preparedStmtOfDeleteApplication;

    public ApplicationDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfApplicationInfo = new EntityInsertionAdapter<ApplicationInfo>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL instead of an id of 0, so an object that still has the
                // default id does not write a literal 0 key. OR ABORT makes a constraint violation
                // abort the statement and throw.
                return "INSERT OR ABORT INTO `application_table` (`id`,`activityName`,`packageName`,`appName`,`isSystemApp`,`isSystemUpdateApp`,`iconPath`,`bannerIconPath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ApplicationInfo value) {
                stmt.bindLong(1, value.getId());
                if (value.getActivityName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getActivityName());
                }
                if (value.getPackageName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPackageName());
                }
                if (value.getAppName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAppName());
                }
                final int _tmp;
                // Booleans are stored as integers, true as 1 and false as 0; the read paths turn
                // any nonzero value back into true.
                _tmp = value.isSystemApp() ? 1 : 0;
                stmt.bindLong(5, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isSystemUpdateApp() ? 1 : 0;
                stmt.bindLong(6, _tmp_1);
                if (value.getIconPath() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getIconPath());
                }
                if (value.getBannerIconPath() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getBannerIconPath());
                }
            }
        };
        this.__updateAdapterOfApplicationInfo = new EntityDeletionOrUpdateAdapter<ApplicationInfo>(__db) {
            @Override
            public String createQuery() {
                // Every column is rewritten, id included, but placeholders 1 and 9 both receive
                // the same id, so the key stays unchanged. If no row has that id, the statement
                // changes nothing and does not fail.
                return "UPDATE OR ABORT `application_table` SET `id` = ?,`activityName` = ?,`packageName` = ?,`appName` = ?,`isSystemApp` = ?,`isSystemUpdateApp` = ?,`iconPath` = ?,`bannerIconPath` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ApplicationInfo value) {
                stmt.bindLong(1, value.getId());
                if (value.getActivityName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getActivityName());
                }
                if (value.getPackageName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPackageName());
                }
                if (value.getAppName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAppName());
                }
                final int _tmp;
                _tmp = value.isSystemApp() ? 1 : 0;
                stmt.bindLong(5, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isSystemUpdateApp() ? 1 : 0;
                stmt.bindLong(6, _tmp_1);
                if (value.getIconPath() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getIconPath());
                }
                if (value.getBannerIconPath() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getBannerIconPath());
                }
                // Binds the WHERE id, i.e. the row to overwrite.
                stmt.bindLong(9, value.getId());
            }
        };
        this.__preparedStmtOfClearAllApplication = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM application_table";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteApplication = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM application_table WHERE packageName = ?";
                return _query;
            }
        };
    }

    @Override
    public void insertOrUpdate(ApplicationInfo applicationInfo) {
        // Passes this object so the shared lookup-then-write logic runs against the same database.
        ApplicationDao.DefaultImpls.insertOrUpdate(ApplicationDao_Impl.this, applicationInfo);
    }

    @Override
    public void insert(final ApplicationInfo applicationInfo) {
        // Room check that fails fast if a blocking call is made while a suspending transaction is
        // open on the database.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the transaction back.
        try {
            __insertionAdapterOfApplicationInfo.insert(applicationInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateApplication(final ApplicationInfo applicationInfo) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle runs the UPDATE for this one entity; the count of changed rows it produces is
            // not used here.
            __updateAdapterOfApplicationInfo.handle(applicationInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearAllApplication() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after endTransaction, so the
        // statement returns to the pool even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllApplication.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearAllApplication.release(_stmt);
        }
    }

    @Override
    public void deleteApplication(final String pkg) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteApplication.acquire();
        // A null pkg is bound as SQL NULL; since packageName = NULL is never true in SQL, the
        // delete then removes no rows.
        if (pkg == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, pkg);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release follows endTransaction so the statement stays valid for the whole
            // transaction.
            __preparedStmtOfDeleteApplication.release(_stmt);
        }
    }

    @Override
    public List<ApplicationInfo> getAllApplication() {
        final String _sql = "SELECT * FROM application_table";
        // Takes a pooled query object with zero bound arguments; it is released in finally once
        // the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor and without a cancellation signal, so rows are
        // read straight from the live cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved once before the loop; a missing column throws instead of
            // returning -1.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "activityName");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final int _cursorIndexOfIsSystemApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystemApp");
            final int _cursorIndexOfIsSystemUpdateApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystemUpdateApp");
            final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "iconPath");
            final int _cursorIndexOfBannerIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerIconPath");
            // Capacity is the row count, so adding every row needs no resizing; an empty table
            // yields an empty list, not null.
            final List<ApplicationInfo> _result = new ArrayList<ApplicationInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ApplicationInfo _item;
                _item = new ApplicationInfo();
                final int _tmpId;
                // The id is read as an int, so values beyond the int range would not round-trip.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpActivityName;
                // Text columns are checked with isNull first so SQL NULL stays a Java null rather
                // than going through getString.
                if (_cursor.isNull(_cursorIndexOfActivityName)) {
                    _tmpActivityName = null;
                } else {
                    _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
                }
                _item.setActivityName(_tmpActivityName);
                final String _tmpPackageName;
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _tmpPackageName = null;
                } else {
                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                _item.setPackageName(_tmpPackageName);
                final String _tmpAppName;
                if (_cursor.isNull(_cursorIndexOfAppName)) {
                    _tmpAppName = null;
                } else {
                    _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
                }
                _item.setAppName(_tmpAppName);
                final boolean _tmpIsSystemApp;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsSystemApp);
                // Any nonzero stored value maps to true; for example 1 gives true and 0 gives
                // false.
                _tmpIsSystemApp = _tmp != 0;
                _item.setSystemApp(_tmpIsSystemApp);
                final boolean _tmpIsSystemUpdateApp;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsSystemUpdateApp);
                _tmpIsSystemUpdateApp = _tmp_1 != 0;
                _item.setSystemUpdateApp(_tmpIsSystemUpdateApp);
                final String _tmpIconPath;
                if (_cursor.isNull(_cursorIndexOfIconPath)) {
                    _tmpIconPath = null;
                } else {
                    _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
                }
                _item.setIconPath(_tmpIconPath);
                final String _tmpBannerIconPath;
                if (_cursor.isNull(_cursorIndexOfBannerIconPath)) {
                    _tmpBannerIconPath = null;
                } else {
                    _tmpBannerIconPath = _cursor.getString(_cursorIndexOfBannerIconPath);
                }
                _item.setBannerIconPath(_tmpBannerIconPath);
                // Each row becomes a separate ApplicationInfo, in the order the cursor returns
                // them.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query run on both the normal and the exception
            // path.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ApplicationInfo getApplication(final String pkg) {
        final String _sql = "SELECT * FROM application_table WHERE packageName = ?";
        // Pooled query with one argument, filled in just below before execution.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null pkg binds NULL, which matches no row, so the method then returns null.
        if (pkg == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, pkg);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "activityName");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final int _cursorIndexOfIsSystemApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystemApp");
            final int _cursorIndexOfIsSystemUpdateApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystemUpdateApp");
            final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "iconPath");
            final int _cursorIndexOfBannerIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerIconPath");
            final ApplicationInfo _result;
            // Only the first row is mapped; if several rows share the package name, the others are
            // ignored, and an empty result gives null.
            if(_cursor.moveToFirst()) {
                _result = new ApplicationInfo();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpActivityName;
                if (_cursor.isNull(_cursorIndexOfActivityName)) {
                    _tmpActivityName = null;
                } else {
                    _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
                }
                _result.setActivityName(_tmpActivityName);
                final String _tmpPackageName;
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _tmpPackageName = null;
                } else {
                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                _result.setPackageName(_tmpPackageName);
                final String _tmpAppName;
                if (_cursor.isNull(_cursorIndexOfAppName)) {
                    _tmpAppName = null;
                } else {
                    _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
                }
                _result.setAppName(_tmpAppName);
                final boolean _tmpIsSystemApp;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsSystemApp);
                _tmpIsSystemApp = _tmp != 0;
                _result.setSystemApp(_tmpIsSystemApp);
                final boolean _tmpIsSystemUpdateApp;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsSystemUpdateApp);
                _tmpIsSystemUpdateApp = _tmp_1 != 0;
                _result.setSystemUpdateApp(_tmpIsSystemUpdateApp);
                final String _tmpIconPath;
                if (_cursor.isNull(_cursorIndexOfIconPath)) {
                    _tmpIconPath = null;
                } else {
                    _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
                }
                _result.setIconPath(_tmpIconPath);
                final String _tmpBannerIconPath;
                if (_cursor.isNull(_cursorIndexOfBannerIconPath)) {
                    _tmpBannerIconPath = null;
                } else {
                    _tmpBannerIconPath = _cursor.getString(_cursorIndexOfBannerIconPath);
                }
                _result.setBannerIconPath(_tmpBannerIconPath);
            } else {
                // No matching row: callers such as insertOrUpdate treat null as "insert a new
                // row".
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Reports that this DAO needs no type converters, because every column maps directly to an
    // int, boolean or String.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
