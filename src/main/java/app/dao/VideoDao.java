package app.dao;

import e.a0.d_2;
import e.a0.g_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The only statement prepared here targets VideoTable.
 */
public final class VideoDao implements VideoDaoApi {
    public final d_2 database;

    public final g_2 deleteAllStatement;

    public VideoDao(d_2 connectionHolder) {
        super();
        this.database = connectionHolder;
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // Removes every row of VideoTable, with no filter.
        this.deleteAllStatement = new g_2(connectionHolder) {
            @Override
            public String c() {
                return "DELETE FROM VideoTable";
            }
        };
        new AtomicBoolean(false);
    }


}
