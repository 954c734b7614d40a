package app.dao;

import com.myapp.android.table.MyGoals;

import e.a0.b;
import e.a0.d_2;
import e.a0.g_2;
import e.c0.a.f.e_2;

/**
 * The four statements are built once per db and bound freshly on each use. Their placeholder order
 * must match the SQL text exactly.
 */
public final class MyGoalDaoImpl implements GoalDao {
    public final d_2 db;

    public final b insertionAdapter;

    public final g_2 deleteStatement;

    public final g_2 updateStatement;

    public final g_2 updateStatusStatement;

    public MyGoalDaoImpl(final d_2 __db) {
        this.db = __db;
        this.insertionAdapter = new b(__db) {
            @Override
            public String c() {
                // nullif(?, 0) turns an id of 0 into NULL, so a goal that has no id yet is stored
                // as a new row. With OR REPLACE, a row with a matching key is replaced instead of
                // causing a conflict. desc is backquoted because DESC is an SQL keyword.
                return "INSERT OR REPLACE INTO `MyGoal`(`id`,`title`,`desc`,`time`,`status`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void e(e_2 stmt, Object obj) {
                final MyGoals value = (MyGoals) obj;
                // Indexes 1 to 6 follow the column list above. Reordering either one without the
                // other puts values into the wrong columns.
                stmt.a.bindLong(1, value.getId());
                if (value.getTitle() == null) {
                    stmt.a.bindNull(2);
                } else {
                    stmt.a.bindString(2, value.getTitle());
                }
                if (value.getDescription() == null) {
                    stmt.a.bindNull(3);
                } else {
                    stmt.a.bindString(3, value.getDescription());
                }
                if (value.getTime() == null) {
                    stmt.a.bindNull(4);
                } else {
                    stmt.a.bindString(4, value.getTime());
                }
                if (value.getStatus() == null) {
                    stmt.a.bindNull(5);
                } else {
                    stmt.a.bindString(5, value.getStatus());
                }
                if (value.getCreateTime() == null) {
                    stmt.a.bindNull(6);
                } else {
                    stmt.a.bindString(6, value.getCreateTime());
                }
            }
        };
        this.deleteStatement = new g_2(__db) {
            @Override
            public String c() {
                // If id is bound to NULL, id=NULL is never true, so nothing is deleted.
                final String _query = "DELETE FROM MyGoal WHERE id=?";
                return _query;
            }
        };
        this.updateStatement=new g_2(__db){
            @Override
            public String c() {
                // status is not updated here; updateStatusStatement handles it. Placeholders 1 to
                // 5 are title, desc, time, createTime and id, in that order.
                final String _query ="UPDATE MyGoal SET title = ?,`desc`=?, time=?,createTime=?  WHERE id = ?";
                return _query;
            }
        };

        this.updateStatusStatement=new g_2(__db){
            @Override
            public String c() {
                // Placeholder 1 is status and placeholder 2 is id.
                final String _query ="UPDATE MyGoal SET status = ?  WHERE id = ?";
                return _query;
            }
        };
    }
}
