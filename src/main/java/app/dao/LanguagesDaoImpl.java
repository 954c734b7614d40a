package app.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import e.a0.d_2;
import e.a0.g_2;
import e.c0.a.f.e_2;

public final class LanguagesDaoImpl implements LanguagesDao {
    public final d_2 db;

    public final g_2 deleteStatement;

    /**
     * Everything is built from the single db passed in, and the same deleteStatement is reused by
     * every deleteAll call.
     */
    public LanguagesDaoImpl(final d_2 __db) {
        this.db = __db;
        // lock flag allocated but never stored
        new AtomicBoolean(false);
        this.deleteStatement = new g_2(__db) {
            @Override
            public String c() {
                // This has no WHERE clause, so every row is removed.
                final String _query = "DELETE FROM LanguagesTable";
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
