/*
 * Persists course records in mycoursetable and reads them back. One insertion adapter and two
 * reusable DELETE statements are created in the constructor against the shared database and kept
 * for the DAO's lifetime. insert goes through DaoStatements with the adapter. The two delete
 * methods acquire their statement, run it inside a transaction and release it. getAll maps every
 * row to a MycourseTable. The prices list is the only field that changes form: Gson writes it as
 * JSON text on insert and parses it back on read.
 */
package app.dao;

import android.database.Cursor;

import com.google.gson.Gson;
import com.myapp.android.model.ExtendValidity;
import com.myapp.android.table.MycourseTable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.model.token.ExtendValidityListToken;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MycourseDaoImpl implements MycourseDao {
    public final RoomDatabase db;

    /**
     * Writes a whole MycourseTable row; the bind method below defines the placeholder order.
     */
    public final EntityInsertionAdapter insertionAdapter;

    /**
     * Reusable DELETE keyed on both id and txn_id, so only rows matching both values are removed.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByIdAndTxnId;

    /**
     * Reusable DELETE with no WHERE clause, used to clear the whole table.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public MycourseDaoImpl(final RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter(__db) {

            @Override
            public String createQuery() {
                // OR ABORT makes a key or constraint conflict fail the statement instead of
                // replacing the existing row. nullif sends an autoid of 0 as NULL rather than 0.
                // Column names are back-quoted because delete is an SQL keyword.
                return "INSERT OR ABORT INTO `mycoursetable`(`autoid`,`id`,`master_title`,`title`,`isSelect`,`combo_course_ids`,`order_id`,`batch_id`,`cover_image`,`expiry_date`,`purchase_date`,`mrp`,`txn_id`,`lastread`,`userid`,`batchtype`,`delete`,`prices`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            @Override
            public void bind(SupportSQLiteStatement stmt, Object obj) {
                // The cast assumes the adapter is only handed MycourseTable objects; any other
                // type throws ClassCastException here.
                final MycourseTable value = (MycourseTable) obj;
                // Positions follow the column list: 1 is autoid, 2 is id, 3 is master_title, and
                // so on up to 17 for delete and 18 for prices.
                stmt.bindLong(1, value.getAutoid());
                // Each string getter is null-checked because bindString does not accept null; a
                // null field becomes SQL NULL.
                if (value.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getId());
                }
                if (value.getMaster_title() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMaster_title());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                if (value.getIsSelect() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getIsSelect());
                }
                if (value.getCombo_course_ids() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCombo_course_ids());
                }
                if (value.getOrder_id() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getOrder_id());
                }
                if (value.getBatch_id() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getBatch_id());
                }
                if (value.getCover_image() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCover_image());
                }
                if (value.getExpiry_date() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getExpiry_date());
                }
                if (value.getPurchase_date() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getPurchase_date());
                }
                // mrp is an Integer, so it is tested for null before unboxing. A non-null value
                // such as 499 is bound as the long 499.
                if (value.getMrp() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getMrp());
                }
                if (value.getTxn_id() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getTxn_id());
                }
                if (value.getLastread() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getLastread());
                }
                if (value.getUserid() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getUserid());
                }
                if (value.getBatchtype() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getBatchtype());
                }

                // delete is bound straight from a primitive, so it is never NULL in a row written
                // here.
                stmt.bindLong(17, value.getDelete());

                // prices is stored as JSON text, and getAll parses it back with the matching list
                // type. A new Gson instance is created for each bound row.
                String json = new Gson().toJson(value.getPrices());

                if (json == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, json);
                }

            }
        };
        // lock flags allocated but never stored
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // The SQL from createQuery is compiled when the statement is acquired, not here.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM mycoursetable";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByIdAndTxnId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Delete from mycoursetable where id = ? AND txn_id = ?";
                return _query;
            }
        };
        // lock flags allocated but never stored
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public void insert(MycourseTable course) {
        // Delegates to DaoStatements.insert with the adapter. Because of OR ABORT, inserting a row
        // whose key already exists fails rather than overwriting it.
        DaoStatements.insert(db, insertionAdapter, course);
    }

    @Override
    public void deleteByIdAndTxnId(String id, String txn_id) {
        // The shared statement is taken before the transaction starts and is held until release in
        // the finally block.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIdAndTxnId.acquire();
        // db.setTransactionSuccessful() runs only after the delete returns normally.
        // db.endTransaction() and returning the statement through release() happen even if binding
        // or executing throws.
        db.beginTransaction();
        try {
            // Null arguments are bound as SQL NULL. Since id = NULL is never true in SQL, a null
            // id or txn_id deletes no rows. For example, id "12" with txn_id null removes nothing,
            // even if a row has id 12 and a NULL txn_id.
            int _argIndex = 1;
            if (id == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, id);
            }
            // The second placeholder is txn_id, matching its position in the WHERE clause.
            _argIndex = 2;
            if (txn_id == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, txn_id);
            }
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            __preparedStmtOfDeleteByIdAndTxnId.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        // Uses the same acquire, transaction and release pattern as deleteByIdAndTxnId, but with
        // nothing to bind; on an empty table the delete does nothing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }


    @Override
    public List<MycourseTable> getAll() {
        final String _sql = "SELECT * FROM mycoursetable";
        // The query is borrowed from Room's pool with zero arguments and must be released once the
        // cursor is done with it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = db.query(_statement);
        try {
            // Column indexes are looked up once before the loop. getColumnIndexOrThrow fails fast
            // if the table lacks any of these names.
            final int _cursorIndexOfAutoid = _cursor.getColumnIndexOrThrow("autoid");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfMasterTitle = _cursor.getColumnIndexOrThrow("master_title");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfIsSelect = _cursor.getColumnIndexOrThrow("isSelect");
            final int _cursorIndexOfComboCourseIds = _cursor.getColumnIndexOrThrow("combo_course_ids");
            final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("order_id");
            final int _cursorIndexOfBatchId = _cursor.getColumnIndexOrThrow("batch_id");
            final int _cursorIndexOfCoverImage = _cursor.getColumnIndexOrThrow("cover_image");
            final int _cursorIndexOfExpiryDate = _cursor.getColumnIndexOrThrow("expiry_date");
            final int _cursorIndexOfPurchaseDate = _cursor.getColumnIndexOrThrow("purchase_date");
            final int _cursorIndexOfMrp = _cursor.getColumnIndexOrThrow("mrp");
            final int _cursorIndexOfTxnId = _cursor.getColumnIndexOrThrow("txn_id");
            final int _cursorIndexOfLastread = _cursor.getColumnIndexOrThrow("lastread");
            final int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
            final int _cursorIndexOfBatchtype = _cursor.getColumnIndexOrThrow("batchtype");
            final int _cursorIndexOfDelete = _cursor.getColumnIndexOrThrow("delete");
            final int _cursorIndexOfPrices = _cursor.getColumnIndexOrThrow("prices");

            // Presized from the row count. No rows give an empty list, never null.
            final List<MycourseTable> _result = new ArrayList<MycourseTable>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MycourseTable _item;
                _item = new MycourseTable();
                final int _tmpAutoid;
                // autoid, and later delete, are read with getInt, so a NULL in either column
                // becomes 0.
                _tmpAutoid = _cursor.getInt(_cursorIndexOfAutoid);
                _item.setAutoid(_tmpAutoid);
                final String _tmpId;
                // Text columns are read with getString, which returns null for NULL, so nullable
                // strings keep their null.
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpMaster_title;
                _tmpMaster_title = _cursor.getString(_cursorIndexOfMasterTitle);
                _item.setMaster_title(_tmpMaster_title);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpIsSelect;
                _tmpIsSelect = _cursor.getString(_cursorIndexOfIsSelect);
                _item.setIsSelect(_tmpIsSelect);
                final String _tmpCombo_course_ids;
                _tmpCombo_course_ids = _cursor.getString(_cursorIndexOfComboCourseIds);
                _item.setCombo_course_ids(_tmpCombo_course_ids);
                final String _tmpOrder_id;
                _tmpOrder_id = _cursor.getString(_cursorIndexOfOrderId);
                _item.setOrder_id(_tmpOrder_id);
                final String _tmpBatch_id;
                _tmpBatch_id = _cursor.getString(_cursorIndexOfBatchId);
                _item.setBatch_id(_tmpBatch_id);
                final String _tmpCover_image;
                _tmpCover_image = _cursor.getString(_cursorIndexOfCoverImage);
                _item.setCover_image(_tmpCover_image);
                final String _tmpExpiry_date;
                _tmpExpiry_date = _cursor.getString(_cursorIndexOfExpiryDate);
                _item.setExpiry_date(_tmpExpiry_date);
                final String _tmpPurchase_date;
                _tmpPurchase_date = _cursor.getString(_cursorIndexOfPurchaseDate);
                _item.setPurchase_date(_tmpPurchase_date);
                final Integer _tmpMrp;
                // isNull is checked first because getInt would turn NULL into 0. This keeps a
                // missing price distinct from a price of 0.
                if (_cursor.isNull(_cursorIndexOfMrp)) {
                    _tmpMrp = null;
                } else {
                    _tmpMrp = _cursor.getInt(_cursorIndexOfMrp);
                }
                _item.setMrp(_tmpMrp);
                final String _tmpTxn_id;
                _tmpTxn_id = _cursor.getString(_cursorIndexOfTxnId);
                _item.setTxn_id(_tmpTxn_id);
                final String _tmpLastread;
                _tmpLastread = _cursor.getString(_cursorIndexOfLastread);
                _item.setLastread(_tmpLastread);
                final String _tmpUserid;
                _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
                _item.setUserid(_tmpUserid);
                final String _tmpBatchtype;
                _tmpBatchtype = _cursor.getString(_cursorIndexOfBatchtype);
                _item.setBatchtype(_tmpBatchtype);
                final int _tmpDelete;
                _tmpDelete = _cursor.getInt(_cursorIndexOfDelete);
                _item.setDelete(_tmpDelete);

                // Gson.fromJson returns null when the column is NULL, so setPrices can receive
                // null. Malformed JSON throws and ends the whole read.
                final String json = _cursor.getString(_cursorIndexOfPrices);
                // The Type from ExtendValidityListToken gives Gson the list's element type, which
                // erasure hides from the declared List<ExtendValidity>. A new token and a new Gson
                // are built for every row.
                final Type type = new ExtendValidityListToken().getType();
                List<ExtendValidity> prices = new Gson().fromJson(json, type);
                _item.setPrices(prices);

                _result.add(_item);
            }
            // The query has no ORDER BY, so rows come back in whatever order SQLite returns them.
            return _result;
        } finally {
            // The cursor is closed and _statement.release() is called on every exit path, including a
            // parse error thrown by Gson.
            _cursor.close();
            _statement.release();
        }
    }

}
