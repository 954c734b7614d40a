/*
 * Builds the Room insert adapter for table HtmlTbale. The class has no methods of its own, so
 * writing a row means calling insertionAdapter directly.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.myapp.android.table.HtmlTbale;

/**
 * Writes HtmlTbale rows; the caller runs insertionAdapter in its own transaction. An id of 0 gets
 * a new key.
 */
public final class HtmlDaoImpl implements HtmlDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<HtmlTbale> insertionAdapter;

    public HtmlDaoImpl(RoomDatabase connectionHolder) {
        this.database = connectionHolder;
        this.insertionAdapter = new EntityInsertionAdapter<HtmlTbale>(connectionHolder) {
            @Override
            public String createQuery() {
                // nullif maps an id of 0 to NULL, so SQLite picks the key. A non-zero id that
                // already exists is replaced through OR REPLACE.
                return "INSERT OR REPLACE INTO `HtmlTbale`(`id`,`html`,`user_id`,`highight`,`concept_id`,`course_id`,`tile_id`,`valid_to`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HtmlTbale value) {
                // The eight values are bound in the same order as the column list in the query.
                SimpleSQLiteQuery.bind(statement, new Object[]{value.getId(), value.getHtml(), value.getUser_id(),
                        value.getHighight(), value.getConcept_id(), value.getCourse_id(), value.getTile_id(),
                        value.getValid_to()});
            }
        };
    }
}
