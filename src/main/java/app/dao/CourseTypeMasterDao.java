package app.dao;

import e.a0.d_2;
import e.a0.g_2;
import e.c0.a.f.e_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Only clears CourseTypeMasterTable; no other statement is prepared here.
 */
public final class CourseTypeMasterDao implements CourseTypeMasterDaoApi {
    public final d_2 database;

    public final g_2 deleteAllStatement;

    public CourseTypeMasterDao(d_2 connectionHolder) {
        super();
        this.database = connectionHolder;
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAllStatement = new g_2(connectionHolder) {
            @Override
            public String c() {
                return "DELETE FROM CourseTypeMasterTable";
            }
        };
    }

    /**
     * Deletes every row in the table. i() is reached only if the delete returns normally, and e()
     * runs on every path.
     */
    @Override
    public void deleteAll() {
        final e_2 _stmt = this.deleteAllStatement.a();
        this.database.b();
        try {
            _stmt.a();
            this.database.i();
        } finally {
            this.database.e();
            this.deleteAllStatement.d(_stmt);
        }
    }
}
