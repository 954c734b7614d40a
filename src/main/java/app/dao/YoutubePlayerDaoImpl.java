package app.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import e.a0.d_2;
import e.a0.g_2;

public final class YoutubePlayerDaoImpl implements DaoMarker {
    public final d_2 db;

    public final g_2 deleteStatement;

    /**
     * Each g_2 subclass supplies only its SQL text through c(), and this DAO keeps one instance
     * for the whole lifetime of the db it was given.
     */
    public YoutubePlayerDaoImpl(final d_2 __db) {
        this.db = __db;
        // lock flag allocated but never stored
        new AtomicBoolean(false);
        this.deleteStatement = new g_2(__db) {
            @Override
            public String c() {
                // This has no WHERE clause, so running it clears every row of the table.
                final String _query = "DELETE FROM YoutubePlayerTable";
                return _query;
            }
        };
        // lock flag allocated but never stored
        new AtomicBoolean(false);
    }
}
