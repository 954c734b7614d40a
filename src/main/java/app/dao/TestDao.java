/*
 * Records and looks up which tests a user has attempted in TestTable. getTest reads the first
 * matching row into a TestTable, and isTestExist asks SQLite for an EXISTS flag. insert and
 * deleteTest go through DaoStatements with the adapter and the shared DELETE built once in the
 * constructor.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.myapp.android.table.TestTable;

/**
 * The tests a user has attempted, in table TestTable.
 */
public final class TestDao {
    public final RoomDatabase database;

    public final SharedSQLiteStatement deleteStatement;

    public final EntityInsertionAdapter<TestTable> insertionAdapter;

    public TestDao(RoomDatabase connectionHolder) {
        this.database = connectionHolder;
        this.insertionAdapter = new EntityInsertionAdapter<TestTable>(connectionHolder) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends a zero id as NULL so SQLite assigns a new key; a nonzero id
                // that already exists is replaced through OR REPLACE.
                return "INSERT OR REPLACE INTO `TestTable`(`id`,`test_id`,`user_id`,`status`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TestTable value) {
                SimpleSQLiteQuery.bind(statement, new Object[]{value.getId(), value.getTest_id(), value.getUser_id(),
                        value.getStatus()});
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(connectionHolder) {
            @Override
            public String createQuery() {
                return "DELETE FROM TestTable WHERE user_id = ? AND test_id = ?";
            }
        };
    }

    /** Returns null when the user has no row for the test. */
    public TestTable getTest(String test_id, String user_id) {
        // test_id binds first and user_id second, following the WHERE clause.
        final Cursor _cursor = this.database.query("SELECT * FROM TestTable WHERE test_id = ? AND user_id = ?",
                new Object[]{test_id, user_id});
        try {
            // moveToFirst is false on an empty result, which gives the null return; when several
            // rows match, only the first is read.
            if (!_cursor.moveToFirst()) {
                return null;
            }
            final TestTable _result = new TestTable();
            _result.setId(_cursor.getInt(_cursor.getColumnIndexOrThrow("id")));
            _result.setTest_id(_cursor.getString(_cursor.getColumnIndexOrThrow("test_id")));
            _result.setUser_id(_cursor.getString(_cursor.getColumnIndexOrThrow("user_id")));
            _result.setStatus(_cursor.getString(_cursor.getColumnIndexOrThrow("status")));
            return _result;
        } finally {
            _cursor.close();
        }
    }

    public boolean isTestExist(String test_id, String user_id) {
        // EXISTS yields a single row holding 1 or 0, so the answer comes without reading the
        // matching row itself.
        return DaoStatements.exists(this.database,
                "SELECT EXISTS(SELECT * FROM TestTable WHERE test_id = ? AND user_id = ?)", test_id, user_id);
    }

    /** Marks the test attempted by the user (the test screen writes it when a save succeeds). */
    public void insert(TestTable row) {
        DaoStatements.insert(this.database, this.insertionAdapter, row);
    }

    /** The user comes first here, the test second. */
    public int deleteTest(String user_id, String test_id) {
        // The DELETE's WHERE lists user_id before test_id, and the arguments bind in that order.
        return DaoStatements.update(this.database, this.deleteStatement, user_id, test_id);
    }
}
