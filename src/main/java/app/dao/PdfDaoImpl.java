/*
 * Reads and changes the saved-PDF rows of PDFdownloadTable through a Room database handle. The
 * constructor builds one insert adapter and one shared DELETE statement. The three query methods
 * all go through the private list helper, which runs raw SQL with bound arguments and copies every
 * column of each cursor row into a new PDFdownloadTable. deletePdf hands the user and PDF ids,
 * with the shared statement, to DaoStatements.update.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.myapp.android.table.PDFdownloadTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps PDFdownloadTable rows. Callers insert through insertionAdapter inside their own
 * transaction; a uid of 0 gets a new key.
 */
public final class PdfDaoImpl implements PdfFileDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<PDFdownloadTable> insertionAdapter;

    public final SharedSQLiteStatement deletePdfStatement;

    public PdfDaoImpl(RoomDatabase connectionHolder) {
        this.database = connectionHolder;
        this.insertionAdapter = new EntityInsertionAdapter<PDFdownloadTable>(connectionHolder) {
            @Override
            public String createQuery() {
                // nullif(?, 0) is what turns a uid of 0 into NULL so SQLite picks the key; a
                // nonzero uid that already exists is removed and written again by OR REPLACE.
                return "INSERT OR REPLACE INTO `PDFdownloadTable`(`uid`,`userid`,`pdf_id`,`pdf_name`,`pdf_filename`,`pdf_courseid`,`pdf_coursename`,`pdf_parentcoursename`,`subject_id`,`subject_name`,`topic_id`,`topic_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PDFdownloadTable value) {
                // Values bind by position, so this array must follow the twelve column names of
                // the INSERT above, uid first and topic_name last; moving one entry stores it
                // under another column.
                SimpleSQLiteQuery.bind(statement, new Object[]{value.getUid(), value.getUserid(), value.getPdf_id(),
                        value.getPdf_name(), value.getPdf_filename(), value.getPdf_courseid(), value.getPdf_coursename(),
                        value.getPdf_parentcoursename(), value.getSubject_id(), value.getSubject_name(),
                        value.getTopic_id(), value.getTopic_name()});
            }
        };
        this.deletePdfStatement = new SharedSQLiteStatement(connectionHolder) {
            @Override
            public String createQuery() {
                return "DELETE FROM PDFdownloadTable WHERE userid = ? AND pdf_id = ?";
            }
        };
    }

    @Override
    public List<PDFdownloadTable> getAllByUser(String userid) {
        return list("SELECT * FROM PDFdownloadTable WHERE userid = ?", userid);
    }

    /** One row for each topic of the subject, so the topic list shows each topic once. */
    @Override
    public List<PDFdownloadTable> getAllVideoTopicId(String userid, String subject_id) {
        // SQLite fills every column other than topic_id from one row of each group without saying
        // which, so the PDF fields of a returned item belong to some PDF of that topic, not a
        // chosen one.
        return list("SELECT * FROM PDFdownloadTable WHERE userid = ? AND subject_id = ? GROUP BY topic_id",
                userid, subject_id);
    }

    /** One row for each subject, so the subject list shows each subject once. */
    @Override
    public List<PDFdownloadTable> getAllSubjects(String userid) {
        return list("SELECT * FROM PDFdownloadTable WHERE userid = ? GROUP BY subject_id", userid);
    }

    @Override
    public void deletePdf(String userid, String pdf_id) {
        // The DELETE's placeholders are userid then pdf_id, and the arguments are passed in that
        // same order.
        DaoStatements.update(this.database, this.deletePdfStatement, userid, pdf_id);
    }

    private List<PDFdownloadTable> list(String sql, Object... args) {
        final Cursor _cursor = this.database.query(sql, args);
        try {
            // getCount sizes the list once up front, so it need not grow while rows are added.
            final ArrayList<PDFdownloadTable> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PDFdownloadTable _item = new PDFdownloadTable();
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent,
                // so every column read here must be in the result; SELECT * returns them all.
                _item.setUid(_cursor.getInt(_cursor.getColumnIndexOrThrow("uid")));
                _item.setUserid(_cursor.getString(_cursor.getColumnIndexOrThrow("userid")));
                _item.setPdf_id(_cursor.getString(_cursor.getColumnIndexOrThrow("pdf_id")));
                _item.setPdf_name(_cursor.getString(_cursor.getColumnIndexOrThrow("pdf_name")));
                _item.setPdf_filename(_cursor.getString(_cursor.getColumnIndexOrThrow("pdf_filename")));
                _item.setPdf_courseid(_cursor.getString(_cursor.getColumnIndexOrThrow("pdf_courseid")));
                _item.setPdf_coursename(_cursor.getString(_cursor.getColumnIndexOrThrow("pdf_coursename")));
                _item.setPdf_parentcoursename(_cursor.getString(_cursor.getColumnIndexOrThrow("pdf_parentcoursename")));
                _item.setSubject_id(_cursor.getString(_cursor.getColumnIndexOrThrow("subject_id")));
                _item.setSubject_name(_cursor.getString(_cursor.getColumnIndexOrThrow("subject_name")));
                _item.setTopic_id(_cursor.getString(_cursor.getColumnIndexOrThrow("topic_id")));
                _item.setTopic_name(_cursor.getString(_cursor.getColumnIndexOrThrow("topic_name")));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing in finally frees the cursor even when a column lookup throws partway through
            // the rows.
            _cursor.close();
        }
    }
}
