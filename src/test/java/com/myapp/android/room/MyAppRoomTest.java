/*
 * Exercises the app's Room database through the same singleton the app uses. Each test writes rows
 * with one DAO family, then reads, updates and deletes them, checking which user or id arguments a
 * query matches on and in what order they are passed. open takes the shared instance, and close
 * shuts its connection and clears it. As a result each test, and the reopen in the last one, gets
 * a new instance over the stored data.
 */
package com.myapp.android.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.myapp.android.courses.modal.NotesType;
import com.myapp.android.courses.modal.TileModel;
import com.myapp.android.model.ExtendValidity;
import com.myapp.android.table.APITABLE;
import com.myapp.android.table.CourseDetailTable;
import com.myapp.android.table.MycourseTable;
import com.myapp.android.table.PDFdownloadTable;
import com.myapp.android.table.VideosDownload;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.dao.CartDao;
import app.dao.CourseDetailDao;
import app.dao.DownloadDao;
import app.dao.MycourseDao;
import app.dao.PdfDaoImpl;
import app.dao.TestDao;

/**
 * Opens the database as the program does (MyAppRoom.getInstance()) and runs each DAO family's
 * writes and reads through it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAppRoomTest {

    private MyAppRoom db;

    @Before
    public void open() {
        db = MyAppRoom.getInstance();
    }

    @After
    public void close() {
        // as DownloadService drops the shared instance
        MyAppRoom.connectionHolder.close();
        // Nulling the holder makes the next getInstance build a new database object, as the last
        // test's assertNotSame confirms.
        MyAppRoom.connectionHolder = null;
    }

    @Test
    public void courseDetailRowKeepsItsListsAndCartIdChangesOnlyForTheMatchingUser() {
        CartDao cart = db.cartDao();
        CourseDetailTable detail = new CourseDetailTable();
        detail.setCourse_id("12_34");
        detail.setCourse_title("Physics");
        detail.setCart_id("0");
        detail.setUser_id("7");
        NotesType price = new NotesType();
        price.mrp = "499";
        detail.setNotes_type(Collections.singletonList(price));
        detail.setTileList(Collections.singletonList(new TileModel("t1", "Videos", "video", "", "{}")));
        // insert returns the new row id, which is positive for a stored row.
        assertTrue(cart.insert(detail) > 0);

        CourseDetailTable read = cart.getCourseDetail("12_34", "7");
        assertEquals("Physics", read.getCourse_title());
        // The notes-type and tile lists are stored with the row and come back intact.
        assertEquals("499", read.getNotes_type().get(0).mrp);
        assertEquals("Videos", read.getTileList().get(0).getTile_name());
        // the cart jobs' form: suffix match on "_<course>", then the cast to the hand-written DAO
        assertTrue(((CourseDetailDao) cart).hasCourseDetail("7", "_34"));
        // A user id that doesn't match leaves the cart id at "0"; only user 7's row takes "55".
        cart.updateCartId("55", "12_34", "8");
        assertEquals("0", cart.getCourseDetail("12_34", "7").getCart_id());
        cart.updateCartId("55", "12_34", "7");
        assertEquals("55", cart.getCourseDetail("12_34", "7").getCart_id());
        // Delete is given the bare course part "34", yet removes the row stored as "12_34", and
        // only for the right user: 0 rows for user 8, then 1 for user 7.
        assertEquals(0, cart.deleteByCourseAndUserId("34", "8"));
        assertEquals(1, cart.deleteByCourseAndUserId("34", "7"));
        assertNull(cart.getCourseDetail("12_34", "7"));
    }

    @Test
    public void myCourseRowsRoundTripAndDeleteNeedsBothIds() {
        MycourseDao courses = db.mycourseDao();
        MycourseTable course = new MycourseTable();
        course.setId("34");
        course.setTxn_id("tx1");
        course.setUserid("7");
        ExtendValidity validity = new ExtendValidity();
        validity.setValidity("30");
        course.setPrices(Collections.singletonList(validity));
        courses.insert(course);

        MycourseTable read = courses.getAll().get(0);
        // An unset field reads back as null, not as an empty string.
        assertNull(read.getMrp());
        assertEquals("30", read.getPrices().get(0).getValidity());
        // Both the id and the transaction id must match, so a wrong txn id removes nothing.
        courses.deleteByIdAndTxnId("34", "tx2");
        assertEquals(1, courses.getAll().size());
        courses.deleteByIdAndTxnId("34", "tx1");
        assertTrue(courses.getAll().isEmpty());
    }

    @Test
    public void videoDownloadGoesFromRunningToDownloaded() {
        DownloadDao downloads = db.downloadDao();
        VideosDownload video = new VideosDownload();
        video.setVideo_id("v1");
        video.setUser_id("7");
        video.setToal_downloadlocale(0L);
        video.setPercentage(0);
        video.setIs_complete("0");
        video.setVideo_status("Downloading Running");
        video.setSubject_id("s1");
        video.setTopic_id("t1");
        downloads.insert(video);
        // A new row is found under complete status "0" with 0 bytes counted, so hasDownloadedBytes
        // stays false until a progress update writes a nonzero count.
        assertEquals(0L, (long) downloads.getVideoDownloadByCompleteStatus("v1", "0").getToal_downloadlocale());
        assertFalse(downloads.hasDownloadedBytes("v1", "0", "7"));

        // The progress update sets 400 bytes of a "1000" total at 40 percent, with a paused
        // status.
        downloads.updateDownload("v1", "1000", 400L, "1 MB", 40, "0", "Downloading Pause", "00:10", "url");
        assertTrue(downloads.hasDownloadedBytes("v1", "0", "7"));
        // The status change is scoped to user "8", so user 7's row keeps "Downloading Pause".
        downloads.updateVideoStatus("v1", "Downloading Running", "8");
        assertEquals("Downloading Pause", downloads.getVideoByIdAndUser("v1", "7").getVideo_status());

        // Marking it downloaded sets complete status "1", so the status-"0" lookup now returns
        // null, while the length "1000" from the progress update is kept.
        downloads.markDownloaded("v1", "", "Downloaded", 100, "1");
        assertNull(downloads.getVideoDownloadByCompleteStatus("v1", "0"));
        VideosDownload done = downloads.getVideoByIdAndUser("v1", "7");
        assertEquals(100, (int) done.getPercentage());
        assertEquals("1000", done.getOriginalFileLengthString());
        assertEquals(1, downloads.getTopicVideos("7", "s1", "t1").size());
        // Deleting for another user leaves the video in place; only the owner's delete empties the
        // list.
        downloads.deleteVideo("v1", "8");
        assertTrue(downloads.checkVideoExists("v1", "7"));
        downloads.deleteVideo("v1", "7");
        assertTrue(downloads.getAllVideos("7").isEmpty());
    }

    @Test
    public void savedPdfsListByUserAndTopicAndDeleteOnlyTheirOwn() {
        // StoreLocalePdfCoroutine's insert: the adapter inside its own transaction
        PdfDaoImpl pdfs = (PdfDaoImpl) db.pdfDownloadDao();
        // Each PDF is inserted through the insertion adapter inside its own transaction.
        // endTransaction sits in finally so a failed insert rolls back and no transaction is left
        // open.
        for (String pdfId : new String[]{"p1", "p2"}) {
            PDFdownloadTable pdf = new PDFdownloadTable();
            pdf.setPdf_id(pdfId);
            pdf.setUserid("7");
            pdf.setSubject_id("s1");
            pdf.setTopic_id("t1");
            pdfs.database.beginTransaction();
            try {
                pdfs.insertionAdapter.insertAndReturnId(pdf);
                pdfs.database.setTransactionSuccessful();
            } finally {
                pdfs.database.endTransaction();
            }
        }
        assertEquals(2, pdfs.getAllByUser("7").size());
        // Two PDFs sharing topic t1 under subject s1 yield a single entry here.
        assertEquals(1, pdfs.getAllVideoTopicId("7", "s1").size());
        // deletePdf takes the user id first; a call for user 8 removes nothing, and user 7's call
        // removes only p1.
        pdfs.deletePdf("8", "p1");
        assertEquals(2, pdfs.getAllByUser("7").size());
        pdfs.deletePdf("7", "p1");
        assertEquals("p2", pdfs.getAllByUser("7").get(0).getPdf_id());
    }

    @Test
    public void attemptedTestIsFoundForItsUserAndDeletedUserFirst() {
        // The attempted-test row is written straight into TestTable with raw SQL and bound
        // arguments.
        db.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO TestTable(test_id, user_id, status) VALUES (?, ?, ?)", new Object[]{"t9", "7", "1"});
        TestDao tests = db.testDao();
        assertEquals("1", tests.getTest("t9", "7").getStatus());
        assertFalse(tests.isTestExist("t9", "8"));
        // deleteTest takes the user id first, unlike getTest: the test-first order matches no row
        // and returns 0, while the user-first order deletes 1.
        assertEquals(0, tests.deleteTest("t9", "7"));
        assertEquals(1, tests.deleteTest("7", "t9"));
        assertNull(tests.getTest("t9", "7"));
    }

    @Test
    public void apiRowsPersistAcrossReopenAndTheSignInResetClearsEveryTable() {
        APITABLE row = new APITABLE();
        row.setApicode("ut_009");
        row.setUser_id("7");
        db.apiTableDao().insert(row);
        assertFalse(db.apiTableDao().isExist("8", "ut_009"));

        // Closing and reopening shows the row is kept in storage, not only in the closed instance.
        close();
        MyAppRoom reopened = MyAppRoom.getInstance();
        assertNotSame(db, reopened);
        db = reopened;
        assertTrue(db.apiTableDao().isExist("7", "ut_009"));

        // MyAppBaseActivity's reset after sign-in: every DELETE has its table
        db.masterAllCatDao().deleteAll();
        db.masterCatDao().deleteAll();
        db.courseTypeMasterDao().deleteAll();
        db.mycourseDao().deleteAll();
        db.languagesDao().deleteAll();
        db.cartDao().deleteAll();
        db.homeApiStatusDao().deleteAll();
        db.videoDao().deleteAll();
        db.userCourseDao().deleteAll();
        db.youtubePlayerDao().deleteAll();
        db.bookmarkDao().deleteAll();
        db.downloadDao().deleteAll();
        db.testResultDao().deleteAll();
        db.notificationDao().deleteAll();
        db.apiTableDao().deleteAll();
        db.feedDao().deleteAll();
        // After the reset, the row stored before the reopen is gone.
        assertFalse(db.apiTableDao().isExist("7", "ut_009"));
    }
}
