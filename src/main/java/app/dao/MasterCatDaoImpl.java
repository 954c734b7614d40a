package app.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import e.a0.d_2;
import e.a0.g_2;
import e.c0.a.f.e_2;

public final class MasterCatDaoImpl implements MasterCatDao {
    public final d_2 db;

    public final g_2 deleteStatement;

    public MasterCatDaoImpl(final d_2 __db) {
        this.db = __db;
        // lock flags allocated but never stored
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteStatement = new g_2(__db) {
            @Override
            public String c() {
                // This has no WHERE clause. An empty table is left as it was and raises no error.
                final String _query = "DELETE FROM MasterCat";
                return _query;
            }
        };
    }

    @Override
    public void deleteAll() {
        final e_2 _stmt = deleteStatement.a();
        db.b();
        try {
            _stmt.a();
            db.i();
        } finally {
            db.e();
            deleteStatement.d(_stmt);
        }
    }
}
