package app.dao;

import com.myapp.android.table.MycourseTable;

import java.util.List;

/**
 * The user's purchased courses in table mycoursetable.
 */
public interface MycourseDao {
    void insert(MycourseTable course);

    /**
     * Only a row matching both id and txn_id is removed.
     */
    void deleteByIdAndTxnId(String id, String txn_id);

    void deleteAll();

    List<MycourseTable> getAll();
}
