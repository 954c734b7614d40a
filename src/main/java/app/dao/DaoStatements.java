package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The steps the DAOs here repeat: a prepared statement is acquired, bound in placeholder order
 * (null as NULL), run in a transaction and handed back whatever happens; an insert runs in a
 * transaction too.
 */
final class DaoStatements {

    private DaoStatements() {
    }

    /** Runs an UPDATE or DELETE and returns the number of rows it changed. */
    static int update(RoomDatabase db, SharedSQLiteStatement statement, Object... args) {
        // Acquired before the transaction and released in finally, so a failed bind or run still
        // hands the shared statement back for reuse.
        final SupportSQLiteStatement _stmt = statement.acquire();
        db.beginTransaction();
        try {
            SimpleSQLiteQuery.bind(_stmt, args);
            final int _result = _stmt.executeUpdateDelete();
            // Reached only without an exception. Otherwise endTransaction rolls the change back.
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
            statement.release(_stmt);
        }
    }

    /** Inserts one row in a transaction and returns its row id. */
    static <T> long insert(RoomDatabase db, EntityInsertionAdapter<T> adapter, T entity) {
        db.beginTransaction();
        try {
            final long _result = adapter.insertAndReturnId(entity);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    /** True when the SELECT EXISTS(...) query finds a row. */
    static boolean exists(RoomDatabase db, String sql, Object... args) {
        final Cursor _cursor = db.query(sql, args);
        try {
            // An empty cursor gives false instead of failing on getInt.
            return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
        } finally {
            _cursor.close();
        }
    }
}
