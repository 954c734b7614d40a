/*
 * Implements DownloadDao over Room with SQL written out by hand. Each update or delete is a
 * SharedSQLiteStatement built once in the constructor and run through DaoStatements.update, which
 * binds the arguments in placeholder order. Each read goes through list(), which maps the cursor
 * back to VideosDownload objects using the same COLUMNS array that names the insert columns.
 * Single-row reads take the first row of that list.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.myapp.android.table.VideosDownload;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps VideosDownload rows to table VideosDownload. A row is keyed by video_id and user_id, so
 * inserting the same video again for the same user replaces the earlier row.
 */
public final class DownloadDaoImpl implements DownloadDao {
    /**
     * Fixes one order for three things that must stay in step: the insert's column list, the bind
     * order of its values and the cursor indexes read in list(). The 23 names here match the 23
     * placeholders of the insert, so a new column needs a name, a placeholder, a bound value and a
     * read.
     */
    private static final String[] COLUMNS = {"video_id", "user_id", "video_name", "video_history",
            "video_status", "video_token", "percentage", "mp4_download_url", "thumbnail_url",
            "toal_downloadlocale", "originalFileLengthString", "lengthInMb", "videotime", "is_complete",
            "is_audio", "course_id", "course_name", "parentcourse_name", "subject_id", "subject_name",
            "topic_id", "topic_name", "videoCurrentPosition"};

    public final RoomDatabase database;

    public final EntityInsertionAdapter<VideosDownload> insertionAdapter;

    public final SharedSQLiteStatement updateStatusStatement;

    public final SharedSQLiteStatement updateStatusPercentageStatement;

    public final SharedSQLiteStatement updateVideoStatusStatement;

    public final SharedSQLiteStatement updateDownloadStatement;

    public final SharedSQLiteStatement markDownloadedStatement;

    public final SharedSQLiteStatement deleteVideoStatement;

    public final SharedSQLiteStatement deleteAllStatement;

    public DownloadDaoImpl(RoomDatabase connectionHolder) {
        this.database = connectionHolder;
        this.insertionAdapter = new EntityInsertionAdapter<VideosDownload>(connectionHolder) {
            @Override
            public String createQuery() {
                // Joining with "`,`" inside outer backticks gives `video_id`,`user_id`,... as the
                // column list.
                return "INSERT OR REPLACE INTO `VideosDownload`(`" + String.join("`,`", COLUMNS)
                        + "`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, VideosDownload value) {
                // Each value sits at its column's position in COLUMNS, and a null value is bound
                // as NULL.
                SimpleSQLiteQuery.bind(statement, new Object[]{value.getVideo_id(), value.getUser_id(), value.getVideo_name(),
                        value.getVideo_history(), value.getVideo_status(), value.getVideo_token(),
                        value.getPercentage(), value.getMp4_download_url(), value.getThumbnail_url(),
                        value.getToal_downloadlocale(), value.getOriginalFileLengthString(), value.getLengthInMb(),
                        value.getVideotime(), value.getIs_complete(), value.getIs_audio(), value.getCourse_id(),
                        value.getCourse_name(), value.getParentcourse_name(), value.getSubject_id(),
                        value.getSubject_name(), value.getTopic_id(), value.getTopic_name(),
                        value.getVideoCurrentPosition()});
            }
        };
        this.updateStatusStatement = new SharedSQLiteStatement(connectionHolder) {
            @Override
            public String createQuery() {
                // Changes only the given user's row for the video.
                return "UPDATE VideosDownload SET is_complete = ?, video_status = ? WHERE video_id = ? AND user_id = ?";
            }
        };
        this.updateStatusPercentageStatement = new SharedSQLiteStatement(connectionHolder) {
            @Override
            public String createQuery() {
                // Matches video_id only, so the new state and percentage apply to that video's row
                // for every user.
                return "UPDATE VideosDownload SET is_complete = ?, video_status = ?, percentage = ? WHERE video_id = ?";
            }
        };
        this.updateVideoStatusStatement = new SharedSQLiteStatement(connectionHolder) {
            @Override
            public String createQuery() {
                return "UPDATE VideosDownload SET video_status = ? WHERE video_id = ? AND user_id = ?";
            }
        };
        this.updateDownloadStatement = new SharedSQLiteStatement(connectionHolder) {
            @Override
            public String createQuery() {
                // video_id is the last placeholder, which is why updateDownload passes it after
                // the eight values.
                return "UPDATE VideosDownload SET originalFileLengthString = ?, toal_downloadlocale = ?, lengthInMb = ?,"
                        + " percentage = ?, is_complete = ?, video_status = ?, videotime = ?, mp4_download_url = ?"
                        + " WHERE video_id = ?";
            }
        };
        this.markDownloadedStatement = new SharedSQLiteStatement(connectionHolder) {
            @Override
            public String createQuery() {
                // Matches video_id only, so every user's row for the video gets the URL, state and
                // percentage.
                return "UPDATE VideosDownload SET mp4_download_url = ?, video_status = ?, percentage = ?, is_complete = ?"
                        + " WHERE video_id = ?";
            }
        };
        this.deleteVideoStatement = new SharedSQLiteStatement(connectionHolder) {
            @Override
            public String createQuery() {
                return "DELETE FROM VideosDownload WHERE video_id = ? AND user_id = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(connectionHolder) {
            @Override
            public String createQuery() {
                return "DELETE FROM VideosDownload";
            }
        };
    }

    @Override
    public void insert(VideosDownload video) {
        // Runs in a transaction of its own through DaoStatements.insert.
        DaoStatements.insert(this.database, this.insertionAdapter, video);
    }

    @Override
    public VideosDownload getVideoByIdAndUser(String video_id, String user_id) {
        // Returns the first matching row, or null when there is none.
        return first(list("SELECT * FROM VideosDownload WHERE video_id = ? AND user_id = ?", video_id, user_id));
    }

    @Override
    public VideosDownload getVideoDownloadByCompleteStatus(String video_id, String is_complete) {
        // Matches any user: it returns the video's first row in the given is_complete state, or
        // null.
        return first(list("SELECT * FROM VideosDownload WHERE video_id = ? AND is_complete = ?", video_id, is_complete));
    }

    @Override
    public boolean checkVideoExists(String video_id, String user_id) {
        return DaoStatements.exists(this.database,
                "SELECT EXISTS(SELECT * FROM VideosDownload WHERE video_id = ? AND user_id = ?)", video_id, user_id);
    }

    /** True when some bytes of the unfinished download are recorded, so it can be resumed. */
    @Override
    public boolean hasDownloadedBytes(String video_id, String is_complete, String user_id) {
        // toal_downloadlocale > 0 leaves out rows with no bytes recorded; a NULL count fails the
        // test too.
        return DaoStatements.exists(this.database, "SELECT EXISTS(SELECT * FROM VideosDownload WHERE video_id = ?"
                + " AND is_complete = ? AND user_id = ? AND toal_downloadlocale > 0)", video_id, is_complete, user_id);
    }

    @Override
    public List<VideosDownload> getAllVideos(String user_id) {
        return list("SELECT * FROM VideosDownload WHERE user_id = ?", user_id);
    }

    @Override
    public List<VideosDownload> getAllVideoList() {
        // Returns every user's rows.
        return list("SELECT * FROM VideosDownload");
    }

    @Override
    public List<VideosDownload> getTopicVideos(String user_id, String subject_id, String topic_id) {
        return list("SELECT * FROM VideosDownload WHERE user_id = ? AND subject_id = ? AND topic_id = ?",
                user_id, subject_id, topic_id);
    }

    /** One row for each topic of the subject, so the topic list shows each topic once. */
    @Override
    public List<VideosDownload> getAllVideoTopicId(String user_id, String subject_id) {
        // SQLite returns one row per topic_id, and the other columns come from one of that group's
        // rows. Only fields that are equal across the topic's rows are dependable.
        return list("SELECT * FROM VideosDownload WHERE user_id = ? AND subject_id = ? GROUP BY topic_id",
                user_id, subject_id);
    }

    /** One row for each subject, so the subject list shows each subject once. */
    @Override
    public List<VideosDownload> getAllSubjects(String user_id) {
        // One row per subject_id; as with topics, only fields equal across the subject's rows are
        // dependable.
        return list("SELECT * FROM VideosDownload WHERE user_id = ? GROUP BY subject_id", user_id);
    }

    @Override
    public void updateStatus(String video_id, String is_complete, String video_status, String user_id) {
        // Arguments follow the placeholders: is_complete and video_status, then video_id and
        // user_id for the WHERE.
        DaoStatements.update(this.database, this.updateStatusStatement, is_complete, video_status, video_id, user_id);
    }

    @Override
    public void updateStatus(String video_id, String is_complete, String video_status, int percentage) {
        // percentage is bound as an integer in third place, before video_id.
        DaoStatements.update(this.database, this.updateStatusPercentageStatement, is_complete, video_status,
                percentage, video_id);
    }

    @Override
    public void updateVideoStatus(String video_id, String video_status, String user_id) {
        DaoStatements.update(this.database, this.updateVideoStatusStatement, video_status, video_id, user_id);
    }

    @Override
    public void updateDownload(String video_id, String originalFileLengthString, long toal_downloadlocale,
            String lengthInMb, int percentage, String is_complete, String video_status, String videotime,
            String mp4_download_url) {
        DaoStatements.update(this.database, this.updateDownloadStatement, originalFileLengthString,
                toal_downloadlocale, lengthInMb, percentage, is_complete, video_status, videotime, mp4_download_url,
                video_id);
    }

    @Override
    public void markDownloaded(String video_id, String mp4_download_url, String video_status, int percentage,
            String is_complete) {
        // Argument order matches the SET list, with video_id last.
        DaoStatements.update(this.database, this.markDownloadedStatement, mp4_download_url, video_status, percentage,
                is_complete, video_id);
    }

    @Override
    public void deleteVideo(String video_id, String user_id) {
        DaoStatements.update(this.database, this.deleteVideoStatement, video_id, user_id);
    }

    @Override
    public void deleteAll() {
        // Removes the downloads of every user.
        DaoStatements.update(this.database, this.deleteAllStatement);
    }

    private static VideosDownload first(List<VideosDownload> rows) {
        // An empty result gives null; otherwise the first row in the order the query returned it.
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Every column is looked up by name before any row is read. */
    private List<VideosDownload> list(String sql, Object... args) {
        final Cursor _cursor = this.database.query(sql, args);
        try {
            final int[] c = new int[COLUMNS.length];
            for (int i = 0; i < c.length; i++) {
                // Each of the 23 columns must be in the result. A missing one throws
                // IllegalArgumentException before any object is built, and the finally block still
                // closes the cursor.
                c[i] = _cursor.getColumnIndexOrThrow(COLUMNS[i]);
            }
            // getCount sizes the list up front. moveToNext starts before the first row, so an
            // empty result returns an empty list.
            final ArrayList<VideosDownload> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VideosDownload _item = new VideosDownload();
                _item.setVideo_id(_cursor.getString(c[0]));
                _item.setUser_id(_cursor.getString(c[1]));
                _item.setVideo_name(_cursor.getString(c[2]));
                _item.setVideo_history(_cursor.getString(c[3]));
                _item.setVideo_status(_cursor.getString(c[4]));
                _item.setVideo_token(_cursor.getString(c[5]));
                // isNull keeps a NULL percentage as null instead of turning it into a number.
                _item.setPercentage(_cursor.isNull(c[6]) ? null : _cursor.getInt(c[6]));
                _item.setMp4_download_url(_cursor.getString(c[7]));
                _item.setThumbnail_url(_cursor.getString(c[8]));
                // Same null handling for the downloaded byte count.
                _item.setToal_downloadlocale(_cursor.isNull(c[9]) ? null : _cursor.getLong(c[9]));
                _item.setOriginalFileLengthString(_cursor.getString(c[10]));
                _item.setLengthInMb(_cursor.getString(c[11]));
                _item.setVideotime(_cursor.getString(c[12]));
                _item.setIs_complete(_cursor.getString(c[13]));
                _item.setIs_audio(_cursor.getString(c[14]));
                _item.setCourse_id(_cursor.getString(c[15]));
                _item.setCourse_name(_cursor.getString(c[16]));
                _item.setParentcourse_name(_cursor.getString(c[17]));
                _item.setSubject_id(_cursor.getString(c[18]));
                _item.setSubject_name(_cursor.getString(c[19]));
                _item.setTopic_id(_cursor.getString(c[20]));
                _item.setTopic_name(_cursor.getString(c[21]));
                _item.setVideoCurrentPosition(_cursor.getLong(c[22]));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on every path, including a failed column lookup.
            _cursor.close();
        }
    }
}
