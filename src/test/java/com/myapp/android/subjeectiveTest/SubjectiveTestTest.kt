/*
 * Drives a course's subjective-test screen inside SubCatActivity under Robolectric, with the
 * StandIn rule's backend answering. setUp gives user 1 the same session token in the backend store
 * and in PrefsHelper, so the app's requests carry a token stored for that user. openStepper builds
 * SubCatActivity, navigates to the stepper with the test item as JSON and waits for the upload
 * button. pick then answers the file picker with a content URI whose cursor and stream are faked
 * on the shadow content resolver. Assertions read the first subjective_tests record's submissions
 * array, and the toasts and views the screen shows.
 */
package com.myapp.android.subjeectiveTest

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.OpenableColumns
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.util.PrefsHelper
import com.myapp.android.R
import com.myapp.android.StandIn
import com.myapp.android.Screens.await
import com.myapp.android.theme.activity.SubCatActivity
import com.myapp.android.utils.MyApp
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.time.Duration

/** A subjective test through the stand-in: the answer sheet's upload and save, and the marked result. */
@RunWith(RobolectricTestRunner::class)
class SubjectiveTestTest {

    @get:Rule
    val standIn = StandIn()
    /**
     * A getter, so each use reads the backend the rule holds at that moment rather than a value
     * captured at construction.
     */
    private val backend get() = standIn.backend

    @Before
    fun setUp() {
        backend.store().find("users", "id", "1").put("jwt", "session-1")
        PrefsHelper.getInstance().editor.putString("jwt", "session-1").commit()
        MyApp.lastTime = System.currentTimeMillis()
    }

    /**
     * Reads the first subjective_tests record on every call, so assertions see what an upload
     * wrote after it happened; org.json throws if that list is empty.
     */
    private fun submissions() = backend.store().list("subjective_tests").getJSONObject(0).getJSONArray("submissions")

    /** A course's subjective-test row: the stepper through the content list's action, data = the item's JSON. */
    private fun openStepper(myCopy: String, checkedCopy: String, startDate: String = "1000"): SubCatActivity {
        // The test_assets block carries the question paper, answer sheet and checked-copy links
        // the screen reads; an empty my_copy is the case with no sheet saved yet.
        val video = JSONObject().put("id", "701").put("title", "Essay Writing").put("file_type", "st")
            .put("start_date", startDate).put("end_date", "4102444800")
            .put("payloadData", JSONObject().put("course_id", "12"))
            .put("test_assets", JSONObject().put("question_paper", "http://127.0.0.1/papers/701.pdf")
                .put("my_copy", myCopy).put("answer_key", "").put("checked_copy", checkedCopy))
        // The destination id is taken from folderFragment's action rather than hard-coded, so the
        // !! fails at once if that action or node leaves the graph.
        val activity = Robolectric.buildActivity(SubCatActivity::class.java,
            Intent(MyApp.instance, SubCatActivity::class.java).putExtra("isHomeType", "1092")).setup().get()
        val action = activity.navController.graph.findNode(R.id.folderFragment)!!
            .getAction(R.id.action_folderFragment_to_stepperFragment)!!
        // The item goes in as a JSON string under "data".
        activity.navController.navigate(action.destinationId, Bundle().apply { putString("data", video.toString()) })
        await { activity.findViewById<View>(R.id.uploadAnswer) != null }
        return activity
    }

    /** Taps Upload Answer and picks a PDF whose provider reports the size given. */
    private fun pick(activity: SubCatActivity, bytes: ByteArray, size: Long) {
        // Advancing the main looper a second lets work posted while the screen opened run before
        // the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.uploadAnswer).performClick()
        // The picker request the click started; its intent is handed back below so the result
        // matches that request.
        val asked = shadowOf(activity).nextStartedActivityForResult
        val uri = Uri.parse("content://picked/answer-$size.pdf")
        // The cursor's SIZE column carries the size argument, not the byte array's length, so a
        // 10-byte stream can report 3 MB; the first test shows the size check reads this column.
        shadowOf(activity.contentResolver).setCursor(uri, RoboCursor().apply {
            setColumnNames(listOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE))
            setResults(arrayOf(arrayOf<Any>("My Answer.pdf", size)))
        })
        shadowOf(activity.contentResolver).registerInputStream(uri, ByteArrayInputStream(bytes))
        // RESULT_OK with the fake URI as data, as a document picker returns it.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    @Test
    fun anAnswerSheetOverTheLimitIsRefusedAndOneUnderItIsUploadedAndSaved() {
        shadowOf(MyApp.instance).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = openStepper("", "")
        // 3 * 1024 * 1024 = 3,145,728 bytes is over 2 MB, so a toast refuses it and nothing is
        // saved.
        pick(activity, ByteArray(10), 3L * 1024 * 1024)
        assertEquals("The file must not be larger than 2MB", ShadowToast.getTextOfLatestToast())
        assertEquals(0, submissions().length())

        val pdf = "%PDF-1.4 answer".toByteArray()
        // This time the reported size is the PDF bytes' own length, so the upload goes through.
        pick(activity, pdf, pdf.size.toLong())
        await { ShadowToast.getTextOfLatestToast() == "Answer sheet submitted" }
        val copy = submissions().getJSONObject(0).getString("my_copy")
        // The stored path names user 1 and item 701, then the picked name "My Answer.pdf" with its
        // space dropped; only that prefix is fixed.
        assertTrue(copy.contains("/s3/subjective_test_doc_user/1/701/MyAnswer_1_"))
        // The part after "/s3/" is the key under which the backend's files map keeps the uploaded
        // bytes, which must equal the picked ones.
        assertArrayEquals(pdf, backend.store().files[copy.substringAfter("/s3/")])
        assertEquals("Download MyAnswer", activity.findViewById<TextView>(R.id.uploadAnswer).text.toString())
    }

    @Test
    fun theSubjectiveResultShowsTheStandInsMarks() {
        // the sheet a user saved earlier
        submissions().put(JSONObject().put("user_id", "1").put("my_copy", "http://127.0.0.1/s3/sheet.pdf"))
        // The item names the sheet saved just above and a non-empty checked copy, the state in
        // which the result button is tapped.
        val activity = openStepper("http://127.0.0.1/s3/sheet.pdf", "checked.pdf")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.result).performClick()
        // The marks arrive from the backend's thread, so the test waits for the text before
        // reading it.
        await { activity.findViewById<TextView>(R.id.obtainedMarks)?.text?.isNotEmpty() == true }
        assertEquals("38", activity.findViewById<TextView>(R.id.obtainedMarks).text.toString())
        assertEquals("50", activity.findViewById<TextView>(R.id.scoreValue).text.toString())
        // The marks, total, bar value and the two names all come from the backend's seeded result.
        assertEquals(80, activity.findViewById<ProgressBar>(R.id.progrssbarCorrect).progress)
        assertEquals("Ravi Kumar", activity.findViewById<TextView>(R.id.stNameFirst).text.toString())
        assertEquals("Asha Verma", activity.findViewById<TextView>(R.id.stNameSecond).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.checkedCopy).visibility)
        // a download the result did not start completes, and the result stays as it is
        MyApp.instance.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("38", activity.findViewById<TextView>(R.id.obtainedMarks).text.toString())
    }

    @Test
    fun aTestWithNoStartDateOpensWithNoStartTimeShown() {
        // An empty start_date leaves the start-time row hidden.
        val activity = openStepper("", "", startDate = "")
        assertEquals(View.GONE, activity.findViewById<View>(R.id.testTime).visibility)
    }
}
