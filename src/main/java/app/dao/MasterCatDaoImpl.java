/*
 * Clears every row of the MasterCat table: a single DELETE statement is built once against the
 * given database, and deleteAll reuses it, wrapping each run in a transaction.
 */
package app.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MasterCatDaoImpl implements MasterCatDao {
    public final RoomDatabase db;

    public final SharedSQLiteStatement deleteStatement;

    public MasterCatDaoImpl(final RoomDatabase __db) {
        this.db = __db;
        // lock flags allocated but never stored
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM MasterCat";
                return _query;
            }
        };
    }

    @Override
    public void deleteAll() {
        // acquire hands out the shared statement, which must be given back through release; the
        // finally block does that on every exit path.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Reached only if the delete returns normally; if it throws, endTransaction rolls the
            // deletion back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteStatement.release(_stmt);
        }
    }
}
