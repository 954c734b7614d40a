/*
 * Tracks which course detail each user has loaded, keyed by userid and meta_id in
 * UserWiseCourseTable. insert and deleteAll pass the adapter and the shared statement built in the
 * constructor to DaoStatements. hasUserCourse asks SQLite whether any row matches the pair.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.myapp.android.table.UserWiseCourseTable;

/**
 * The courses whose detail each user has loaded, in table UserWiseCourseTable.
 */
public final class UserCourseDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<UserWiseCourseTable> insertionAdapter;

    public final SharedSQLiteStatement deleteAllStatement;

    public UserCourseDao(RoomDatabase connectionHolder) {
        this.database = connectionHolder;
        this.insertionAdapter = new EntityInsertionAdapter<UserWiseCourseTable>(connectionHolder) {
            @Override
            public String createQuery() {
                // A zero id binds as NULL through nullif so SQLite assigns the key; code, version
                // and exp are stored as given.
                return "INSERT OR REPLACE INTO `UserWiseCourseTable`(`id`,`userid`,`code`,`version`,`exp`,`meta_id`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserWiseCourseTable value) {
                SimpleSQLiteQuery.bind(statement, new Object[]{value.getId(), value.getUserid(), value.getCode(),
                        value.getVersion(), value.getExp(), value.getMeta_id()});
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(connectionHolder) {
            @Override
            public String createQuery() {
                return "DELETE FROM UserWiseCourseTable";
            }
        };
    }

    public boolean hasUserCourse(String userid, String meta_id) {
        // Both userid and meta_id must match; EXISTS returns 1 or 0 and stops at the first
        // matching row.
        return DaoStatements.exists(this.database,
                "SELECT EXISTS(SELECT * FROM UserWiseCourseTable WHERE userid = ? AND meta_id = ?)", userid, meta_id);
    }

    public void insert(UserWiseCourseTable row) {
        DaoStatements.insert(this.database, this.insertionAdapter, row);
    }

    public void deleteAll() {
        // The DELETE has no WHERE and binds no arguments, so it clears the rows of every user, not
        // only one.
        DaoStatements.update(this.database, this.deleteAllStatement);
    }
}
