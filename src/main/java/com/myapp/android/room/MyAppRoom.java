/*
 * Holds the one Room database and hands out its data access objects. getInstance builds the
 * database lazily, once, and keeps it in connectionHolder; each accessor returns a DAO field
 * created with the instance, so every caller of one database shares the same DAO objects. Four
 * accessors share the ClearTableDao class, each bound to its own table name.
 */
package com.myapp.android.room;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.myapp.android.utils.MyApp;

import app.dao.ApiTableDao;
import app.dao.CartDao;
import app.dao.ClearTableDao;
import app.dao.CourseDetailDao;
import app.dao.CourseTypeMasterDao;
import app.dao.CourseTypeMasterDaoApi;
import app.dao.DownloadDao;
import app.dao.DownloadDaoImpl;
import app.dao.GoalDao;
import app.dao.HomeApiStatusDao;
import app.dao.HomeApiStatusDaoApi;
import app.dao.HtmlDao;
import app.dao.HtmlDaoImpl;
import app.dao.LanguagesDao;
import app.dao.LanguagesDaoImpl;
import app.dao.MasterAllCatDao;
import app.dao.MasterAllCatDaoApi;
import app.dao.MasterCatDao;
import app.dao.MasterCatDaoImpl;
import app.dao.MyGoalDaoImpl;
import app.dao.MycourseDao;
import app.dao.MycourseDaoImpl;
import app.dao.PdfDaoImpl;
import app.dao.PdfFileDao;
import app.dao.StickyNoteDao;
import app.dao.TestDao;
import app.dao.UserCourseDao;
import app.dao.VideoDao;
import app.dao.VideoDaoApi;
import app.dao.YoutubePlayerDaoImpl;

/**
 * The app's local database. The schema lives in MyAppRoom_Impl, which Room loads by name; each DAO
 * below is one of the hand-written classes in app.dao, made once per database instance.
 */
public abstract class MyAppRoom extends RoomDatabase {

    /** The open instance; DownloadService closes it and sets this to null to drop it. */
    public static MyAppRoom connectionHolder;

    /**
     * Created in the field initialisers, so they exist as soon as Room constructs the database,
     * before Room initialises it with its configuration.
     */
    private final CartDao cartDao = new CourseDetailDao(this);
    private final MycourseDao mycourseDao = new MycourseDaoImpl(this);
    private final GoalDao goalDao = new MyGoalDaoImpl(this);
    private final DownloadDao downloadDao = new DownloadDaoImpl(this);
    private final PdfFileDao pdfDownloadDao = new PdfDaoImpl(this);
    private final HtmlDao htmlDao = new HtmlDaoImpl(this);
    private final StickyNoteDao stickyNoteDao = new StickyNoteDao(this);
    private final TestDao testDao = new TestDao(this);
    private final ApiTableDao apiTableDao = new ApiTableDao(this);
    private final UserCourseDao userCourseDao = new UserCourseDao(this);
    private final MasterAllCatDaoApi masterAllCatDao = new MasterAllCatDao(this);
    private final MasterCatDao masterCatDao = new MasterCatDaoImpl(this);
    private final CourseTypeMasterDaoApi courseTypeMasterDao = new CourseTypeMasterDao(this);
    private final LanguagesDao languagesDao = new LanguagesDaoImpl(this);
    private final HomeApiStatusDaoApi homeApiStatusDao = new HomeApiStatusDao(this);
    private final VideoDaoApi videoDao = new VideoDao(this);
    private final YoutubePlayerDaoImpl youtubePlayerDao = new YoutubePlayerDaoImpl(this);
    /**
     * These four differ only in the table name passed in.
     */
    private final ClearTableDao bookmarkDao = new ClearTableDao(this, "BookmarkTable");
    private final ClearTableDao testResultDao = new ClearTableDao(this, "TestResultTable");
    private final ClearTableDao notificationDao = new ClearTableDao(this, "NotificationTable");
    private final ClearTableDao feedDao = new ClearTableDao(this, "FeedTable");

    /**
     * Opens the database on first use, with the application context. Callers run queries from the
     * main thread too (the download fragments read in onCreate), so those are allowed.
     */
    public static synchronized MyAppRoom getInstance() {
        // synchronized means concurrent first calls build only one database; once connectionHolder
        // is set back to null, the next call builds a new one.
        if (connectionHolder == null) {
            // Uses the application context, so the database holds no activity; "myapp_database" is
            // the file name.
            connectionHolder = Room.databaseBuilder(MyApp.getAppContext(), MyAppRoom.class, "myapp_database")
                    .allowMainThreadQueries()
                    .build();
        }
        return connectionHolder;
    }

    public CartDao cartDao() {
        return cartDao;
    }

    public MycourseDao mycourseDao() {
        return mycourseDao;
    }

    public GoalDao goalDao() {
        return goalDao;
    }

    public DownloadDao downloadDao() {
        return downloadDao;
    }

    public PdfFileDao pdfDownloadDao() {
        return pdfDownloadDao;
    }

    public HtmlDao htmlDao() {
        return htmlDao;
    }

    public StickyNoteDao stickyNoteDao() {
        return stickyNoteDao;
    }

    public TestDao testDao() {
        return testDao;
    }

    public ApiTableDao apiTableDao() {
        return apiTableDao;
    }

    public UserCourseDao userCourseDao() {
        return userCourseDao;
    }

    public MasterAllCatDaoApi masterAllCatDao() {
        return masterAllCatDao;
    }

    public MasterCatDao masterCatDao() {
        return masterCatDao;
    }

    public CourseTypeMasterDaoApi courseTypeMasterDao() {
        return courseTypeMasterDao;
    }

    public LanguagesDao languagesDao() {
        return languagesDao;
    }

    public HomeApiStatusDaoApi homeApiStatusDao() {
        return homeApiStatusDao;
    }

    public VideoDaoApi videoDao() {
        return videoDao;
    }

    public YoutubePlayerDaoImpl youtubePlayerDao() {
        return youtubePlayerDao;
    }

    public ClearTableDao bookmarkDao() {
        return bookmarkDao;
    }

    public ClearTableDao testResultDao() {
        return testResultDao;
    }

    public ClearTableDao notificationDao() {
        return notificationDao;
    }

    public ClearTableDao feedDao() {
        return feedDao;
    }
}
