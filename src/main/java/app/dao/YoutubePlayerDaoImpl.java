package app.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class YoutubePlayerDaoImpl implements DaoMarker {
    public final RoomDatabase db;

    public final SharedSQLiteStatement deleteStatement;

    /**
     * Each SharedSQLiteStatement subclass supplies only its SQL text through createQuery(), and
     * this DAO keeps one instance for the whole lifetime of the db it was given.
     */
    public YoutubePlayerDaoImpl(final RoomDatabase __db) {
        this.db = __db;
        // lock flag allocated but never stored
        new AtomicBoolean(false);
        this.deleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // This has no WHERE clause, so running it clears every row of the table.
                final String _query = "DELETE FROM YoutubePlayerTable";
                return _query;
            }
        };
        // lock flag allocated but never stored
        new AtomicBoolean(false);
    }

    public void deleteAll() {
        DaoStatements.update(db, deleteStatement);
    }
}
