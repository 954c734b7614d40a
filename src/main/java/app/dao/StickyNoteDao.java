/*
 * Stores, edits, deletes and lists sticky notes in StickyNoteTbl over a Room database. The
 * constructor compiles one insert adapter and two shared statements, an update and a delete by id.
 * The public methods hand these, with their arguments, to DaoStatements. getStickyNotes reads the
 * whole table with its own cursor loop.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.myapp.android.table.StickyNoteTbl;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticky notes in table StickyNoteTbl. A note with id 0 is stored as a new row; a note with
 * an existing id replaces that row.
 */
public final class StickyNoteDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<StickyNoteTbl> insertionAdapter;

    public final SharedSQLiteStatement updateStatement;

    public final SharedSQLiteStatement deleteStatement;

    public StickyNoteDao(RoomDatabase connectionHolder) {
        this.database = connectionHolder;
        this.insertionAdapter = new EntityInsertionAdapter<StickyNoteTbl>(connectionHolder) {
            @Override
            public String createQuery() {
                // nullif(?, 0) is the step that sends an id of 0 as NULL so SQLite assigns the
                // key.
                return "INSERT OR REPLACE INTO `StickyNoteTbl`(`id`,`title`,`description`,`createTime`,`colorCode`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, StickyNoteTbl value) {
                // Values bind by position in the INSERT's column order: id, title, description,
                // createTime, colorCode.
                SimpleSQLiteQuery.bind(statement, new Object[]{value.getId(), value.getTitle(), value.getDescription(),
                        value.getCreateTime(), value.getColorCode()});
            }
        };
        this.updateStatement = new SharedSQLiteStatement(connectionHolder) {
            @Override
            public String createQuery() {
                // The SET list puts colorCode before createTime, the reverse of the INSERT column
                // order, and id binds last, to the WHERE clause.
                return "UPDATE StickyNoteTbl SET title = ?, description = ?, colorCode = ?, createTime = ? WHERE id = ?";
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(connectionHolder) {
            @Override
            public String createQuery() {
                return "DELETE FROM StickyNoteTbl WHERE id = ?";
            }
        };
    }

    /** Returns the row id of the stored note. */
    public long insertAndReturnId(StickyNoteTbl note) {
        return DaoStatements.insert(this.database, this.insertionAdapter, note);
    }

    /** Returns the number of rows changed: 0 when no note has that id. */
    public int updateSticky(String title, String description, String colorCode, String createTime, String id) {
        // Arguments bind in the UPDATE's placeholder order, so colorCode is third and createTime
        // fourth; for example updateSticky("A", "B", "c1", "t1", "7") rewrites the note whose id
        // is 7.
        return DaoStatements.update(this.database, this.updateStatement, title, description, colorCode, createTime, id);
    }

    public int deleteStickyNoteWithId(int id) {
        // The int id binds to the single WHERE placeholder of the shared DELETE.
        return DaoStatements.update(this.database, this.deleteStatement, id);
    }

    public List<StickyNoteTbl> getStickyNotes() {
        // Null bind arguments are passed because the query has no placeholders; with no ORDER BY,
        // rows come back in whatever order SQLite yields.
        final Cursor _cursor = this.database.query("SELECT * FROM StickyNoteTbl", null);
        try {
            final ArrayList<StickyNoteTbl> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final StickyNoteTbl _item = new StickyNoteTbl();
                _item.setId(_cursor.getInt(_cursor.getColumnIndexOrThrow("id")));
                _item.setTitle(_cursor.getString(_cursor.getColumnIndexOrThrow("title")));
                _item.setDescription(_cursor.getString(_cursor.getColumnIndexOrThrow("description")));
                _item.setCreateTime(_cursor.getString(_cursor.getColumnIndexOrThrow("createTime")));
                _item.setColorCode(_cursor.getString(_cursor.getColumnIndexOrThrow("colorCode")));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing in finally frees the cursor even if a column lookup throws.
            _cursor.close();
        }
    }
}
