/*
 * Empties LanguagesTable on request: the constructor prepares one reusable DELETE statement
 * against the given database, and deleteAll borrows that statement, runs it inside a transaction
 * and then hands it back.
 */
package app.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LanguagesDaoImpl implements LanguagesDao {
    public final RoomDatabase db;

    public final SharedSQLiteStatement deleteStatement;

    public LanguagesDaoImpl(final RoomDatabase __db) {
        this.db = __db;
        // lock flag allocated but never stored
        new AtomicBoolean(false);
        // createQuery only supplies the SQL text, and this one statement object is reused on every
        // call to deleteAll.
        this.deleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM LanguagesTable";
                return _query;
            }
        };
    }

    @Override
    public void deleteAll() {
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        // The finally block ends the transaction and returns the statement even if the delete
        // throws. If setTransactionSuccessful was not reached, endTransaction rolls the deletion
        // back.
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteStatement.release(_stmt);
        }
    }
}
