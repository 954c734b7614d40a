/*
 * Clears the table named MasteAllCatTable in the statement text. The constructor builds one shared
 * DELETE statement, and deleteAll acquires it, runs it in its own transaction and releases it.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MasterAllCatDao implements MasterAllCatDaoApi {
    public final RoomDatabase database;

    public final SharedSQLiteStatement deleteAllStatement;


    public MasterAllCatDao(RoomDatabase connectionHolder) {
        super();
        this.database = connectionHolder;
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAllStatement = new SharedSQLiteStatement(connectionHolder) {
            @Override
            public String createQuery() {
                return "DELETE FROM MasteAllCatTable";
            }
        };
    }


    /**
     * Deletes every row. setTransactionSuccessful() is reached only if the delete returns normally,
     * and endTransaction() runs on every path.
     */
    @Override
    public void deleteAll() {
        // Acquired before beginTransaction and released after endTransaction in the finally block,
        // so a failing delete still frees the statement.
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }
}
