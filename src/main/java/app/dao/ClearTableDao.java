package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Clears one table that the app only ever empties (bookmarks, test results, notifications, feed),
 * as the sign-in resets the local data.
 */
public final class ClearTableDao {
    public final RoomDatabase database;

    public final SharedSQLiteStatement deleteAllStatement;

    public ClearTableDao(RoomDatabase connectionHolder, final String table) {
        this.database = connectionHolder;
        this.deleteAllStatement = new SharedSQLiteStatement(connectionHolder) {
            @Override
            public String createQuery() {
                // Table names cannot be bound as parameters, so the constructor's name is pasted
                // in, quoted with backquotes.
                return "DELETE FROM `" + table + "`";
            }
        };
    }

    public void deleteAll() {
        DaoStatements.update(this.database, this.deleteAllStatement);
    }
}
