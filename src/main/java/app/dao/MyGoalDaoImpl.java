/*
 * Stores and reads goal records in the MyGoal table. The constructor builds one insertion adapter
 * and three reusable statements against the shared database: delete by id, update of the text
 * fields, and update of the status. Each write hands the database and its matching statement to
 * DaoStatements. getAllGoals queries the table directly and maps each row to a MyGoals object by
 * column name.
 */
package app.dao;

import android.database.Cursor;

import com.myapp.android.table.MyGoals;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MyGoalDaoImpl implements GoalDao {
    public final RoomDatabase db;

    public final EntityInsertionAdapter insertionAdapter;

    public final SharedSQLiteStatement deleteStatement;

    public final SharedSQLiteStatement updateStatement;

    public final SharedSQLiteStatement updateStatusStatement;

    public MyGoalDaoImpl(final RoomDatabase __db) {
        this.db = __db;
        // Binds a MyGoals object to the six placeholders in column order. nullif sends an id of 0
        // as NULL instead of 0, and REPLACE overwrites any existing row whose key collides with
        // the new one.
        this.insertionAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `MyGoal`(`id`,`title`,`desc`,`time`,`status`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object obj) {
                final MyGoals value = (MyGoals) obj;
                stmt.bindLong(1, value.getId());
                // Each nullable text field is bound as SQL NULL rather than being passed to
                // bindString, which does not accept null.
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }
                if (value.getTime() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTime());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getStatus());
                }
                if (value.getCreateTime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCreateTime());
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM MyGoal WHERE id=?";
                return _query;
            }
        };
        this.updateStatement=new SharedSQLiteStatement(__db){
            @Override
            public String createQuery() {
                // desc is back-quoted because it is an SQL keyword. status is left out, so editing
                // the text never changes it. The placeholders run title, desc, time, createTime,
                // id, which is the same order in which updateStickyNotes passes its arguments.
                final String _query ="UPDATE MyGoal SET title = ?,`desc`=?, time=?,createTime=?  WHERE id = ?";
                return _query;
            }
        };

        this.updateStatusStatement=new SharedSQLiteStatement(__db){
            @Override
            public String createQuery() {
                // Changes only the status of the row with the given id; the status comes first,
                // matching the order in updateStatus.
                final String _query ="UPDATE MyGoal SET status = ?  WHERE id = ?";
                return _query;
            }
        };
    }

    @Override
    public long insertID(MyGoals goal) {
        // Returns whatever DaoStatements.insert reports for the goal written through the REPLACE
        // adapter.
        return DaoStatements.insert(db, insertionAdapter, goal);
    }

    @Override
    public int updateStickyNotes(String title, String description, String time, String createTime, String id) {
        return DaoStatements.update(db, updateStatement, title, description, time, createTime, id);
    }

    @Override
    public int updateStatus(String status, String id) {
        return DaoStatements.update(db, updateStatusStatement, status, id);
    }

    @Override
    public int deleteTaskList(int id) {
        // The DELETE goes through the same helper as the UPDATE statements. An id with no matching
        // row changes nothing.
        return DaoStatements.update(db, deleteStatement, id);
    }

    @Override
    public List<MyGoals> getAllGoals() {
        // No arguments are bound, so null is passed as the argument array. The query has no ORDER
        // BY, so rows come back in whatever order SQLite returns them.
        final Cursor _cursor = db.query("SELECT * FROM MyGoal", null);
        try {
            // Sized from getCount so the list holds every row without growing; an empty table
            // yields an empty list, not null.
            final List<MyGoals> _result = new ArrayList<MyGoals>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MyGoals _item = new MyGoals();
                // getColumnIndexOrThrow throws if a column is absent, so a table missing any of
                // these names fails here instead of leaving a field unset.
                _item.setId(_cursor.getInt(_cursor.getColumnIndexOrThrow("id")));
                _item.setTitle(_cursor.getString(_cursor.getColumnIndexOrThrow("title")));
                _item.setDescription(_cursor.getString(_cursor.getColumnIndexOrThrow("desc")));
                _item.setTime(_cursor.getString(_cursor.getColumnIndexOrThrow("time")));
                // status is read back as text, the same type the adapter binds it as.
                _item.setStatus(_cursor.getString(_cursor.getColumnIndexOrThrow("status")));
                _item.setCreateTime(_cursor.getString(_cursor.getColumnIndexOrThrow("createTime")));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing in finally releases the cursor even if a column lookup throws.
            _cursor.close();
        }
    }
}
