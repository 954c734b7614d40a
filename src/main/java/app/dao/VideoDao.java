/*
 * Clears VideoTable through one shared DELETE statement built in the constructor. deleteAll hands
 * the database and that statement to DaoStatements.update instead of running it here.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public final class VideoDao implements VideoDaoApi {
    public final RoomDatabase database;

    public final SharedSQLiteStatement deleteAllStatement;

    public VideoDao(RoomDatabase connectionHolder) {
        super();
        this.database = connectionHolder;
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAllStatement = new SharedSQLiteStatement(connectionHolder) {
            @Override
            public String createQuery() {
                return "DELETE FROM VideoTable";
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public void deleteAll() {
        // How the delete is run, and whether a transaction wraps it, is decided inside
        // DaoStatements.update.
        DaoStatements.update(this.database, this.deleteAllStatement);
    }
}
