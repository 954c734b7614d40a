/*
 * Supplies what Room needs for MyAppRoom: an open helper whose delegate creates the tables, an
 * invalidation tracker over every table name, and clearAllTables. TABLES lists the tables in one
 * fixed order; CREATE_TABLES gives the full columns for the first ten, and the rest get a table
 * with one key column. The schema is version 1, with one fixed identity hash passed as both the
 * current and the legacy hash, which RoomOpenHelper stores and compares on open.
 */
package com.myapp.android.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/**
 * Written by hand in the form Room's generated class takes: Room.databaseBuilder loads it by name.
 * It creates every table on first open, with the columns the DAO SQL reads and writes.
 */
public final class MyAppRoom_Impl extends MyAppRoom {

    /**
     * FIRST_DELETE_ONLY_TABLE must equal CREATE_TABLES.length, so a new fully described table goes
     * into both arrays before index 10, with the constant raised by one.
     */
    private static final String[] TABLES = {"CourseDetailTable", "mycoursetable", "MyGoal",
            "VideosDownload", "PDFdownloadTable", "HtmlTbale", "StickyNoteTbl", "TestTable", "APITABLE",
            "UserWiseCourseTable", "MasteAllCatTable", "MasterCat", "CourseTypeMasterTable",
            "LanguagesTable", "HomeApiStatusTable", "VideoTable", "YoutubePlayerTable", "BookmarkTable",
            "TestResultTable", "NotificationTable", "FeedTable"};

    /** Tables that only a DELETE names: a key column is all they need. */
    private static final int FIRST_DELETE_ONLY_TABLE = 10;

    /**
     * Each runs with IF NOT EXISTS, so a table already in the file keeps its columns and rows.
     */
    private static final String[] CREATE_TABLES = {
            "CREATE TABLE IF NOT EXISTS `CourseDetailTable` (`autoid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `course_id` TEXT, `course_type` TEXT, `is_tile_prefix` TEXT, `title` TEXT, `course_code` TEXT, `cart_id` TEXT, `desc_header_image` TEXT, `validity` TEXT, `is_purchased` TEXT, `view_type` TEXT, `pricing` TEXT, `tiles` TEXT, `userid` TEXT)",
            "CREATE TABLE IF NOT EXISTS `mycoursetable` (`autoid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `master_title` TEXT, `title` TEXT, `isSelect` TEXT, `combo_course_ids` TEXT, `order_id` TEXT, `batch_id` TEXT, `cover_image` TEXT, `expiry_date` TEXT, `purchase_date` TEXT, `mrp` INTEGER, `txn_id` TEXT, `lastread` TEXT, `userid` TEXT, `batchtype` TEXT, `delete` INTEGER NOT NULL, `prices` TEXT)",
            "CREATE TABLE IF NOT EXISTS `MyGoal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `desc` TEXT, `time` TEXT, `status` TEXT, `createTime` TEXT)",
            "CREATE TABLE IF NOT EXISTS `VideosDownload` (`video_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `video_name` TEXT, `video_history` TEXT, `video_status` TEXT, `video_token` TEXT, `percentage` INTEGER, `mp4_download_url` TEXT, `thumbnail_url` TEXT, `toal_downloadlocale` INTEGER, `originalFileLengthString` TEXT, `lengthInMb` TEXT, `videotime` TEXT, `is_complete` TEXT, `is_audio` TEXT, `course_id` TEXT, `course_name` TEXT, `parentcourse_name` TEXT, `subject_id` TEXT, `subject_name` TEXT, `topic_id` TEXT, `topic_name` TEXT, `videoCurrentPosition` INTEGER NOT NULL, PRIMARY KEY(`video_id`, `user_id`))",
            "CREATE TABLE IF NOT EXISTS `PDFdownloadTable` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userid` TEXT, `pdf_id` TEXT, `pdf_name` TEXT, `pdf_filename` TEXT, `pdf_courseid` TEXT, `pdf_coursename` TEXT, `pdf_parentcoursename` TEXT, `subject_id` TEXT, `subject_name` TEXT, `topic_id` TEXT, `topic_name` TEXT)",
            "CREATE TABLE IF NOT EXISTS `HtmlTbale` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `html` TEXT, `user_id` TEXT, `highight` TEXT, `concept_id` TEXT, `course_id` TEXT, `tile_id` TEXT, `valid_to` TEXT)",
            "CREATE TABLE IF NOT EXISTS `StickyNoteTbl` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `description` TEXT, `createTime` TEXT, `colorCode` TEXT)",
            "CREATE TABLE IF NOT EXISTS `TestTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `test_id` TEXT, `user_id` TEXT, `status` TEXT)",
            "CREATE TABLE IF NOT EXISTS `APITABLE` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `apicode` TEXT, `apiname` TEXT, `interval` TEXT, `user_id` TEXT, `timestamp` TEXT, `cdtimestamp` TEXT, `version` TEXT)",
            "CREATE TABLE IF NOT EXISTS `UserWiseCourseTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userid` TEXT, `code` TEXT, `version` TEXT, `exp` TEXT, `meta_id` TEXT)"};

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // RoomOpenHelper checks the stored identity hash against this string on open, and opening
        // fails on a mismatch, so changing it needs a matching stored value.
        RoomOpenHelper callback = new RoomOpenHelper(config, new SchemaDelegate(), "myapp-schema-1", "myapp-schema-1");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views; tracking every name in TABLES
        // lets observers of any table hear about writes.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // All the deletes run in one transaction, so a failure part way leaves every table as it
        // was. The rows go but the tables stay, and the AUTOINCREMENT counters in sqlite_sequence
        // are not reset.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /** Creates the schema on first open and hands the open database to Room. */
    private final class SchemaDelegate extends RoomOpenHelper.Delegate {

        SchemaDelegate() {
            // RoomOpenHelper uses this as the SQLite version, so createAllTables runs only when
            // the file has no version yet.
            super(1);
        }

        @Override
        public void createAllTables(SupportSQLiteDatabase db) {
            // The full tables come first; the loop below then adds the one-column tables from
            // index 10 on.
            for (String sql : CREATE_TABLES) {
                db.execSQL(sql);
            }
            for (int i = FIRST_DELETE_ONLY_TABLE; i < TABLES.length; i++) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `" + TABLES[i] + "` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            }
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase db) {
            // Room calls this when it rebuilds the schema, and it drops every table in TABLES, the
            // one-column ones included.
            for (String table : TABLES) {
                db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
            }
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            // Stores the open connection where RoomDatabase reads it, then sets the invalidation
            // tracker up on it; both run on every open.
            mDatabase = db;
            internalInitInvalidationTracker(db);
        }
    }
}
