/*
 * Inserts, checks and clears rows of table APITABLE through the DaoStatements helpers. The insert
 * adapter and the delete statement are built once in the constructor against the given database
 * and are reused for every call.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.myapp.android.table.APITABLE;

/**
 * The API timestamps in table APITABLE, one row per user and API code.
 */
public final class ApiTableDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<APITABLE> insertionAdapter;

    public final SharedSQLiteStatement deleteAllStatement;

    public ApiTableDao(RoomDatabase connectionHolder) {
        this.database = connectionHolder;
        this.insertionAdapter = new EntityInsertionAdapter<APITABLE>(connectionHolder) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so SQLite assigns a new key. OR REPLACE
                // overwrites the row that already holds a given non-zero id.
                return "INSERT OR REPLACE INTO `APITABLE`(`id`,`apicode`,`apiname`,`interval`,`user_id`,`timestamp`,`cdtimestamp`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, APITABLE value) {
                // Values are bound in the order of the column list above; moving a column means
                // moving its value here too.
                SimpleSQLiteQuery.bind(statement, new Object[]{value.getId(), value.getApicode(), value.getApiname(),
                        value.getInterval(), value.getUser_id(), value.getTimestamp(), value.getCdtimestamp(),
                        value.getVersion()});
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(connectionHolder) {
            @Override
            public String createQuery() {
                return "DELETE FROM APITABLE";
            }
        };
    }

    public boolean isExist(String user_id, String apicode) {
        // True only when one row matches both the user and the API code.
        return DaoStatements.exists(this.database,
                "SELECT EXISTS(SELECT * FROM APITABLE WHERE user_id = ? AND apicode = ?)", user_id, apicode);
    }

    public void insert(APITABLE row) {
        DaoStatements.insert(this.database, this.insertionAdapter, row);
    }

    public void deleteAll() {
        DaoStatements.update(this.database, this.deleteAllStatement);
    }
}
