/*
 * Clears HomeApiStatusTable. The constructor builds one shared DELETE statement from the given
 * database, and deleteAll acquires it, runs it inside its own transaction and releases it.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public final class HomeApiStatusDao implements HomeApiStatusDaoApi {
    public final RoomDatabase database;
    public final SharedSQLiteStatement deleteAllStatement;

    public HomeApiStatusDao(RoomDatabase connectionHolder) {
        super();
        this.database = connectionHolder;
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAllStatement = new SharedSQLiteStatement(connectionHolder) {
            @Override
            public String createQuery() {
                return "DELETE FROM HomeApiStatusTable";
            }
        };
    }

    /**
     * Deletes every row. setTransactionSuccessful() is reached only after the delete returns
     * normally, and endTransaction() runs on every path.
     */
    @Override
    public void deleteAll() {
        // The release sits in the finally block after endTransaction, so the shared statement is
        // returned even if the delete throws.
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
