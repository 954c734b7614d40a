/*
 * Stores and reads course detail rows in CourseDetailTable through Room's low-level statement
 * classes, keyed by a course id and a user id. The constructor builds one insertion adapter and
 * three shared statements from the given database. Each write method acquires its statement, binds
 * the arguments, runs it inside its own transaction and releases it in a finally block. The two
 * list fields of a row become JSON text with Gson on insert and are parsed back with TypeToken
 * subclasses on read. Reads run without a transaction and close their cursor and release their
 * query on every path.
 */
package app.dao;

import android.database.Cursor;

import app.model.token.NotesTypeListToken;
import app.model.token.TileModelListToken;
import com.google.gson.Gson;
import com.myapp.android.courses.modal.NotesType;
import com.myapp.android.courses.modal.TileModel;
import com.myapp.android.table.CourseDetailTable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CourseDetailDao implements CourseDetailDaoApi {
    /**
     * Every transaction and query in this class goes through this one database.
     */
    public final RoomDatabase database;

    /**
     * Builds and binds the INSERT used by insert; its column list and bind order must stay in step
     * with each other.
     */
    public final EntityInsertionAdapter insertionAdapter;

    /**
     * Reusable UPDATE for updateCartId; each acquire must be paired with a release so the next
     * caller can reuse it.
     */
    public final SharedSQLiteStatement updateCartStatement;

    public final SharedSQLiteStatement deleteByCourseStatement;

    public final SharedSQLiteStatement deleteAllStatement;

    public CourseDetailDao(RoomDatabase connectionHolder) {
        super();
        this.database = connectionHolder;
        this.insertionAdapter = new EntityInsertionAdapter<CourseDetailTable>(connectionHolder) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an autoid of 0 into NULL so the database assigns the id for a
                // new row, while a nonzero autoid is written as given. OR ABORT makes a constraint
                // conflict fail the statement with an exception instead of replacing or skipping
                // the row.
                return "INSERT OR ABORT INTO `CourseDetailTable`(`autoid`,`course_id`,`course_type`,`is_tile_prefix`,`title`,`course_code`,`cart_id`,`desc_header_image`,`validity`,`is_purchased`,`view_type`,`pricing`,`tiles`,`userid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CourseDetailTable object) {
                // Placeholders are numbered from 1 in the order of the column list, so 1 is autoid
                // and 14 is userid. Null strings are bound with bindNull rather than passed to
                // bindString.
                statement.bindLong(1, object.getAutoid());
                if (object.getCourse_id() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, object.getCourse_id());
                }
                if (object.getCourse_type() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, object.getCourse_type());
                }
                if (object.getIs_tile_prefix() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, object.getIs_tile_prefix());
                }
                if (object.getCourse_title() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, object.getCourse_title());
                }
                if (object.getCourse_code() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, object.getCourse_code());
                }
                if (object.getCart_id() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, object.getCart_id());
                }
                if (object.getDesc_header_image() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, object.getDesc_header_image());
                }
                if (object.getValidity() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, object.getValidity());
                }
                if (object.getIs_purchased() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, object.getIs_purchased());
                }
                if (object.getView_type() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, object.getView_type());
                }
                // The notes type list is stored in the pricing column, and getCourseDetail reads
                // it back from there. Gson writes a null list as the text null, which fromJson
                // turns back into null.
                String _tmp = new Gson().toJson(object.getNotes_type());
                if (_tmp == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp);
                }
                // The tile list is written to the tiles column as JSON text and rebuilt with
                // TileModelListToken in getCourseDetail.
                String _tmp1 = new Gson().toJson(object.getTileList());
                if (_tmp1 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmp1);
                }
                if (object.getUser_id() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, object.getUser_id());
                }
            }
        };
        this.updateCartStatement = new SharedSQLiteStatement(connectionHolder) {

            @Override
            public String createQuery() {
                // The course id is matched as a suffix, like hasCourseDetail: rows are stored as
                // "<parent>_<course>" and the cart jobs pass "_<course>". A NULL bound to either
                // matches no row.
                return "UPDATE CourseDetailTable  SET cart_id =?   WHERE course_id LIKE '%' || ?  AND userid =?";
            }
        };
        // Uses the same suffix match on course_id as the cart update, plus an exact userid match.
        // Any % or _ in the bound course id also acts as a LIKE wildcard.
        this.deleteByCourseStatement = new SharedSQLiteStatement(connectionHolder) {
            @Override
            public String createQuery() {
                return "Delete  FROM CourseDetailTable  WHERE course_id LIKE '%' || ? AND userid =?";
            }
        };
        new AtomicBoolean(false);
        this.deleteAllStatement = new SharedSQLiteStatement(connectionHolder) {
            @Override
            public String createQuery() {
                return "DELETE FROM CourseDetailTable";
            }
        };
    }

    /**
     * Returns the value of insertAndReturnId(objects) as the row id. setTransactionSuccessful() is
     * reached only when the insert returns normally, while endTransaction() runs on every path.
     */
    @Override
    public long insert(CourseDetailTable objects) {
        this.database.beginTransaction();
        try {
            long id = this.insertionAdapter.insertAndReturnId(objects);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int deleteByCourseAndUserId(String course_id, String user_id) {
        // The statement is acquired before the transaction starts and released after it ends, so
        // it is handed back even when binding or the delete throws.
        SupportSQLiteStatement _stmt = this.deleteByCourseStatement.acquire();
        this.database.beginTransaction();
        try {
            if (course_id == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, course_id);
            }
            if (user_id == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, user_id);
            }
            // The count of deleted rows is the method's result. It is 0 when nothing matches,
            // including when either argument is null, because a comparison with NULL is never
            // true.
            int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.deleteByCourseStatement.release(_stmt);
        }
    }

    /**
     * Removes all rows regardless of user, with the same setTransactionSuccessful()/endTransaction()
     * order as insert.
     */
    @Override
    public void deleteAll() {
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public CourseDetailTable getCourseDetail(String course_id, String user_id) {
        // Unlike the write methods and hasCourseDetail, course_id must equal the argument exactly
        // here. So '_34' finds no row stored as '12_34'. The 2 sizes the pooled query for two
        // arguments.
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM CourseDetailTable  WHERE course_id = ? AND userid =?", 2);
        if (course_id == null) {
            _sql.bindNull(1);
        } else {
            _sql.bindString(1, course_id);
        }
        if (user_id == null) {
            _sql.bindNull(2);
        } else {
            _sql.bindString(2, user_id);
        }

        final Cursor _cursor = this.database.query(_sql);
        try {
            // Each getColumnIndexOrThrow throws if its column is absent, so a renamed column fails
            // here before any row is read.
            final int _cursorIndexOfAutoid = _cursor.getColumnIndexOrThrow("autoid");
            final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("course_id");
            final int _cursorIndexOfCourseType = _cursor.getColumnIndexOrThrow("course_type");
            final int _cursorIndexOfIsTilePrefix = _cursor.getColumnIndexOrThrow("is_tile_prefix");
            final int _cursorIndexOfCourseTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfCourseCode = _cursor.getColumnIndexOrThrow("course_code");
            final int _cursorIndexOfCartId = _cursor.getColumnIndexOrThrow("cart_id");
            final int _cursorIndexOfDescHeaderImage = _cursor.getColumnIndexOrThrow("desc_header_image");
            final int _cursorIndexOfValidity = _cursor.getColumnIndexOrThrow("validity");
            final int _cursorIndexOfIsPurchased = _cursor.getColumnIndexOrThrow("is_purchased");
            final int _cursorIndexOfViewType = _cursor.getColumnIndexOrThrow("view_type");
            final int _cursorIndexOfPricing = _cursor.getColumnIndexOrThrow("pricing");
            final int _cursorIndexOfTiles = _cursor.getColumnIndexOrThrow("tiles");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userid");
            final CourseDetailTable _result;
            // Only the first row is read. If several rows match, which one comes first is not
            // fixed, because the query has no ORDER BY. When no row matches, the method returns
            // null.
            if (_cursor.moveToFirst()) {
                _result = new CourseDetailTable();
                _result.setAutoid(_cursor.getInt(_cursorIndexOfAutoid));
                _result.setCourse_id(_cursor.getString(_cursorIndexOfCourseId));
                _result.setCourse_type(_cursor.getString(_cursorIndexOfCourseType));
                _result.setIs_tile_prefix(_cursor.getString(_cursorIndexOfIsTilePrefix));
                _result.setCourse_title(_cursor.getString(_cursorIndexOfCourseTitle));
                _result.setCourse_code(_cursor.getString(_cursorIndexOfCourseCode));
                _result.setCart_id(_cursor.getString(_cursorIndexOfCartId));
                _result.setDesc_header_image(_cursor.getString(_cursorIndexOfDescHeaderImage));
                _result.setValidity(_cursor.getString(_cursorIndexOfValidity));
                _result.setIs_purchased(_cursor.getString(_cursorIndexOfIsPurchased));
                _result.setView_type(_cursor.getString(_cursorIndexOfViewType));
                final List<NotesType> _tmpNotes_type;
                final String _tmp;
                // The pricing column holds the notes type JSON written by bind. A NULL column
                // gives a null string, and fromJson of a null string returns null.
                _tmp = _cursor.getString(_cursorIndexOfPricing);
                final Type type = new NotesTypeListToken().getType();
                _tmpNotes_type = new Gson().fromJson(_tmp, type);
                _result.setNotes_type(_tmpNotes_type);
                final List<TileModel> _tmpTileList;
                final String _tmpTiles;
                _tmpTiles = _cursor.getString(_cursorIndexOfTiles);
                final Type tilesType = new TileModelListToken().getType();
                _tmpTileList = new Gson().fromJson(_tmpTiles, tilesType);
                _result.setTileList(_tmpTileList);
                _result.setUser_id(_cursor.getString(_cursorIndexOfUserId));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Close and release run on every path, including a Gson parse failure, so the pooled
            // query is always returned.
            _cursor.close();
            _sql.release();
        }
    }

    @Override
    public boolean hasCourseDetail(String user_id, String course_id) {
        // EXISTS yields one row holding 0 or 1, which is read below as a boolean. For example, the
        // argument '_34' becomes the pattern '%_34', which matches a stored '12_34'. Because _ is
        // itself a one-character wildcard, '1234' would match too.
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM CourseDetailTable WHERE course_id LIKE '%' || ? AND userid = ?)", 2);
        // the second argument (course id) is bound first
        if (course_id == null) {
            _sql.bindNull(1);
        } else {
            _sql.bindString(1, course_id);
        }
        if (user_id == null) {
            _sql.bindNull(2);
        } else {
            _sql.bindString(2, user_id);
        }
        final Cursor _cursor = this.database.query(_sql);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }

    /**
     * Matches the course id as a suffix and the user exactly. When nothing matches, no row changes
     * and no error is raised. A null Cart_Id writes NULL into cart_id.
     */
    @Override
    public void updateCartId(String Cart_Id, String CourseId, String userId) {
        // Follows the same acquire, transaction and release order as deleteByCourseAndUserId. The
        // count of updated rows is dropped.
        SupportSQLiteStatement _stmt = this.updateCartStatement.acquire();
        this.database.beginTransaction();
        try {
            if (Cart_Id == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, Cart_Id);
            }
            if (CourseId == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, CourseId);
            }
            if (userId == null) {
                _stmt.bindNull(3);
            } else {
                _stmt.bindString(3, userId);
            }
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateCartStatement.release(_stmt);
        }
    }


}
