/*
 * Shows live tests in a RecyclerView in one of four layouts, fixed by the viewType given to the
 * constructor: ongoing (0), upcoming (1), completed with a result (2) and a completed practice
 * variant (3). onBindViewHolder fills each card from a LiveTestData item and wires its buttons to
 * share, open a result, fetch a solution report or fetch instructions. Instructions go through
 * NetworkCall, which calls back into getAPIB, SuccessCallBack and ErrorCallBack. Those callbacks
 * read the mutable fields testId, courseId, firstAttempt, resultDate, endDate and state, so a
 * click handler must store them before fetchInstructions() runs. Result and solution screens
 * compare item times in seconds, multiplied by 1000, against MyApp.lastTime in milliseconds.
 */
package app.livetest.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.launcher.InstructionPopup
import app.util.AppUtils
import app.utils.EncryptionUtil
import app.util.PrefsHelper
import app.network.api.ApiService
import app.network.api.NetworkCall

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.home.livetest.LiveTestData
import com.myapp.android.liveTest.activity.MyAppLiveTestActivity
import com.myapp.android.room.MyAppRoom
import com.myapp.android.table.TestTable
import com.myapp.android.testSerise.MyAppTestResult
import com.myapp.android.testSerise.ViewSolutionActivityNew
import com.myapp.android.testSerise.model.InstructionData
import com.myapp.android.testSerise.model.ResultTestSeries_Report
import com.myapp.android.utils.MyApp


import java.text.SimpleDateFormat
import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.extensions.showToast
import app.extensions.setOnSafeClickListener
import app.extensions.showAuthDialog

/**
 * The viewType passed here is returned by getItemViewType for every position, so one adapter
 * instance never mixes layouts. A different layout needs a separate adapter.
 */
class LiveTestAdapter(
        val activity: Activity,
        private val viewType: Int
) : ListAdapter<LiveTestData, RecyclerView.ViewHolder>(DiffCallback), NetworkCall.ApiCallback {
    /**
     * Passed to the instruction popup. It is set to "1" by the ongoing Attempt button and to "0"
     * by the reattempt and practice paths.
     */
    var firstAttempt: String = "1"
    /**
     * resultDate and endDate are copied from the clicked item, as epoch-second strings, and
     * forwarded unchanged to the instruction popup.
     */
    var resultDate: String? = ""
    var endDate: String? = ""
    /**
     * Set only by the ongoing Attempt button. The reattempt and practice paths leave it as it was,
     * so the popup may receive the state of an earlier click.
     */
    var state = ""
    /**
     * Language id sent to the solution screen. It changes only when the first lang_id entry is "1"
     * or "2". Otherwise it keeps its previous value, which starts at 0.
     */
    private var langId = 0

    /**
     * Shared request context. getAPIB reads testId and courseId to build the instructions request,
     * and SuccessCallBack reads courseId with the non-null operator, so courseId must be set
     * before fetchInstructions() is called.
     */
    var testId: String? = null
    var courseId: String? = null
    var testTitle: String? = null

    /**
     * Holder for viewType 0. It carries both the Attempt button and the reattempt and rank
     * actions, and bind shows or hides them by item state.
     */
    inner class OngoingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val courseName: TextView = itemView.findViewById(R.id.course_name)
        val reAttempt: TextView = itemView.findViewById(R.id.re_attempt)
        val testName: TextView = itemView.findViewById(R.id.test_name)
        val viewRank: TextView = itemView.findViewById(R.id.view_rank)
        val icon: ImageView = itemView.findViewById(R.id.icon)
        val testTime: TextView = itemView.findViewById(R.id.test_time)
        val testEndTime: TextView = itemView.findViewById(R.id.test_endtime)
        val liveBling: ImageView = itemView.findViewById(R.id.livebling)
        val parentLayout: CardView = itemView.findViewById(R.id.parent_layout)
        val attemptButton: TextView = itemView.findViewById(R.id.attempt)
        val shareButton: TextView = itemView.findViewById(R.id.share)
    }

    /**
     * Shared by viewTypes 2 and 3, since onCreateViewHolder maps every type other than 0 and 1 to
     * the completed layout. It is not inner, because nothing in it needs the adapter.
     */
    class CompletedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val endTime: TextView = itemView.findViewById(R.id.test_endtime)
        val testResult: TextView = itemView.findViewById(R.id.test_result)
        val shareButton: TextView = itemView.findViewById(R.id.share)
        val viewRank: TextView = itemView.findViewById(R.id.view_rank)
        val learnButton: TextView = itemView.findViewById(R.id.learn)
        val practiceButton: TextView = itemView.findViewById(R.id.practice)
        val courseName: TextView = itemView.findViewById(R.id.course_name)
        val testName: TextView = itemView.findViewById(R.id.test_name)
        val icon: ImageView = itemView.findViewById(R.id.icon)
        val testTime: TextView = itemView.findViewById(R.id.test_time)
        val liveBling: ImageView = itemView.findViewById(R.id.livebling)
        val parentLayout: CardView = itemView.findViewById(R.id.parent_layout)
    }

    /**
     * Holder for viewType 1. It keeps its own countdown so a recycled holder can cancel the timer
     * of the item it showed before.
     */
    inner class UpcomingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val endTime: TextView =
            itemView.findViewById(R.id.test_endtime)
        @JvmField val timer: TextView =
            itemView.findViewById(R.id.timer)
        val courseName: TextView =
            itemView.findViewById(R.id.course_name)
        val testName: TextView =
            itemView.findViewById(R.id.test_name)
        val icon: ImageView =
            itemView.findViewById(R.id.icon)
        val testTime: TextView =
            itemView.findViewById(R.id.test_time)
        val liveBling: ImageView =
            itemView.findViewById(R.id.livebling)
        val parentLayout: CardView =
            itemView.findViewById(R.id.parent_layout)
        val shareButton: TextView =
            itemView.findViewById(R.id.share)
        /**
         * Replaced on every bind. Bind cancels the old timer first, so a reused holder does not
         * run two countdowns on the same view.
         */
        var countDownTimer: CountDownTimer? = null
    }

    /**
     * The viewType argument here equals the constructor value, because getItemViewType returns
     * that value. Any type other than 0 or 1, including 2 and 3, inflates the completed layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view =
                    LayoutInflater.from(activity).inflate(R.layout.myapp_live_test_adapter, parent, false)
                OngoingViewHolder(view)
            }
            1 -> {
                val view =
                    LayoutInflater.from(activity).inflate(R.layout.myapp_live_test_adapter_upcoming, parent, false)
                UpcomingViewHolder(view)
            }
            else -> {
                val view =
                    LayoutInflater.from(activity).inflate(R.layout.myapp_live_test_adapter_complete, parent, false)
                CompletedViewHolder(view)
            }
        }
    }
    /**
     * Builds a share link from the item's payload ids and its image and title, with the content
     * kind fixed as "Test".
     */
    private fun shareTest(mEmployees: LiveTestData) {

        val testData = mEmployees.payload
        AppUtils.createTestShareLink(
                activity,
                testData.course_id,
                mEmployees.id,
                testData.topic_id,
                testData.tile_type, testData.tile_id,
                testData.revert_api,
                "Test",
                mEmployees.image,
                mEmployees.title,
                "", "")
    }

    /**
     * Reattempt and practice entry point. It stores the item in the shared fields with
     * firstAttempt "0" and leaves state untouched, then requests instructions. totalQues is read
     * but never used.
     */
    private fun fetchInstructions(mEmployees: LiveTestData) {
        courseId = mEmployees.courseId
        testId = mEmployees.id
        testTitle = mEmployees.title
        val totalQues = mEmployees.totalQuestions
        resultDate = mEmployees.resultDate
        endDate = mEmployees.endDate
        firstAttempt = "0"
        fetchInstructions()
    }

    /**
     * Starts the instructions request. NetworkCall receives this adapter as its callback, and the
     * URL acts as the responseheader key that getAPIB and SuccessCallBack switch on.
     */
    fun fetchInstructions() {
        NetworkCall(this, activity).callApi(
                "https://api.example/index.php/api/test/get_instructions", "", true, false)
    }

    /**
     * Sends "1" as the reattempt flag when the item state is "1", compared ignoring case, and "0"
     * otherwise. The flag is passed to fetchTestResult as first_attempt.
     */
    private fun fetchTest(mEmployees: LiveTestData) {
        courseId = mEmployees.courseId
        testId = mEmployees.id
        testTitle = mEmployees.title
        val totalQues = mEmployees.totalQuestions
        if (mEmployees.state.equals("1", true)) {
            fetchTestResult(testId, courseId, "1", testTitle)
        } else {
            fetchTestResult(testId, courseId, "0", testTitle)
        }
    }

    // Opens the result screen, or tells when the result will be available
    private fun openTestResult(mEmployees: LiveTestData) {
        if (AppUtils.isNetworkAvailable(activity)) {
            if (mEmployees.state == "1") {
                // For a finished test, the values "0", "1", "2" and "" open the result at once.
                // Any other value is treated as an epoch-second time when the result is published.
                when (mEmployees.resultDate) {
                    "0", "1", "2", "" -> {
                        val i = Intent(activity, MyAppTestResult::class.java)
                        i.putExtra("test_id", mEmployees.id)
                        i.putExtra("course_id", mEmployees.payload.course_id)
                        i.putExtra("name", mEmployees.title)
                        i.putExtra("first_attempt", "1")
                        AppUtils.startActivityWithAnim(i, activity)
                        return
                    }
                }
                // resultDate is in seconds and lastTime in milliseconds. For example, resultDate
                // "100" gives 100000 ms, so a lastTime of 200000 opens the result and a lastTime
                // of 50000 shows the "result on" toast instead.
                if (MyApp.lastTime > mEmployees.resultDate.toLong() * 1000) {
                    val i = Intent(activity, MyAppTestResult::class.java)
                    i.putExtra("test_id", mEmployees.id)
                    i.putExtra("name", mEmployees.title)
                    i.putExtra("course_id", mEmployees.payload.course_id)
                    i.putExtra("first_attempt", "1")
                    AppUtils.startActivityWithAnim(i, activity)
                } else {
                    activity.showToast(
                            activity.getString(R.string.testresulton) + " " +
                                    formatMillis(mEmployees.resultDate.toLong() * 1000)
                    )
                }
            } else {
                // A non-numeric or empty resultDate becomes 0 here. Any positive lastTime then
                // opens the result screen with first_attempt "1090", which separates this path
                // from the state "1" path.
                if (MyApp.lastTime > (mEmployees.resultDate.toLongOrNull() ?: 0L) * 1000) {
                    val i = Intent(activity, MyAppTestResult::class.java)
                    i.putExtra("test_id", mEmployees.id)
                    i.putExtra("name", mEmployees.title)
                    i.putExtra("course_id", mEmployees.payload.course_id)
                    i.putExtra("first_attempt", "1090")
                    AppUtils.startActivityWithAnim(i, activity)
                } else {
                    activity.showToast(
                            activity.getString(R.string.misstest) + " " +
                                    formatMillis((mEmployees.resultDate.toLongOrNull() ?: 0L) * 1000)
                    )
                }
            }
        } else {
            Toast.makeText(
                    activity,
                    activity.getString(R.string.no_internet_connection),
                    Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Switches on the adapter's fixed viewType, not on the holder, so each cast below matches the
     * holder that onCreateViewHolder made for the same type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (this.viewType) {
            0 -> {
                val viewHolder = holder as OngoingViewHolder
                val mEmployees = getItem(viewHolder.absoluteAdapterPosition)
                val testTitle = mEmployees.title
                // Only state "1" (finished) and "0" or "" (open) change button visibility. Any
                // other state leaves the visibility the holder already had.
                when (mEmployees.state) {
                    "1" -> {
                        viewHolder.apply {

                            // Hidden first, so it stays hidden when neither branch of the when
                            // below matches, for example when the reattempt time has already
                            // passed.
                            this.reAttempt.visibility = View.GONE
                            // A finished test no longer needs its locally saved attempt row for
                            // this user, so the row is deleted in the background on every bind.
                            CoroutineScope(Dispatchers.IO).launch {
                                MyAppRoom.getInstance().testDao().deleteTest(MyApp.userId, mEmployees.id)
                            }
                            when {
                                mEmployees.is_reattempt == "0" -> {
                                    this.reAttempt.visibility = View.GONE
                                }
                                (mEmployees.is_reattempt.toLong() * 1000) > MyApp.lastTime -> {
                                    this.reAttempt.visibility = View.VISIBLE
                                }
                            }

                            this.viewRank.visibility = View.VISIBLE
                            this.attemptButton.visibility = View.GONE
                        }
                    }

                    "0", "" -> {

                        // A locally stored row with a non-blank status marks the test as attempted
                        // on this device. The label set below is what the click handler later
                        // checks.
                        val counts: TestTable? =
                            MyAppRoom.getInstance().testDao().getTest(mEmployees.id, MyApp.userId)
                        viewHolder.apply {
                            this.attemptButton.text = if (counts?.status?.isNotBlank() == true) {
                                activity.resources.getString(R.string.attempted)
                            } else {
                                activity.resources.getString(R.string.attempt)
                            }
                            this.attemptButton.visibility = View.VISIBLE
                            this.reAttempt.visibility = View.GONE
                            this.viewRank.visibility = View.GONE

                        }

                    }
                }
                if ("1".equals("1", ignoreCase = true)) {
                    viewHolder.apply {
                        this.liveBling.visibility = View.VISIBLE
                        Glide.with(activity).asGif().load(R.raw.live)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .override(60, 60)
                                .into(this.liveBling)
                    }
                } else {
                    viewHolder.liveBling.visibility = View.GONE
                }


                viewHolder.courseName.text = mEmployees.course_name
                viewHolder.testName.text = mEmployees.title
                setStartDateText(viewHolder.testTime, mEmployees)
                setEndDateText(viewHolder.testEndTime, mEmployees)

                // The button label holds the state. "Attempted" shows result information, and any
                // other label starts an attempt.
                viewHolder.attemptButton.setOnSafeClickListener(500L) {
                    if (viewHolder.attemptButton.text.toString().trim() ==
                            activity.resources.getString(R.string.attempted)) {
                        // A resultDate greater than 10 is read as an epoch-second publish time.
                        // Smaller or empty values fall through to the local row check, so a stored
                        // row shows "result ready" and a missing row shows "test submitted".
                        if (!mEmployees.resultDate.isNullOrEmpty() && mEmployees.resultDate.toLong() > 10L) {
                            activity.showToast(
                                    activity.getString(R.string.testresulton) + " " +
                                            formatMillis(mEmployees.resultDate.toLong() * 1000)
                            )
                        } else {
                            val exists =
                                MyAppRoom.getInstance().testDao().isTestExist(mEmployees.id, MyApp.userId)
                            if (exists) {
                                activity.showToast(activity.getString(R.string.resultredy))
                            } else {
                                activity.showToast(activity.getString(R.string.testsubmitted))
                            }
                        }
                    } else {
                        // Stores the clicked item, firstAttempt "1" and the item state before
                        // fetchInstructions(), because the request and the popup read these fields
                        // later. totalQues and submissionType are read but not used.
                        courseId = mEmployees.courseId
                        testId = mEmployees.id
                        this.testTitle = mEmployees.title
                        val totalQues = mEmployees.totalQuestions
                        resultDate = mEmployees.resultDate
                        endDate = mEmployees.endDate
                        firstAttempt = "1"
                        state = mEmployees.state
                        val submissionType = mEmployees.submission_type
                        fetchInstructions()
                    }
                }

                viewHolder.shareButton.setOnSafeClickListener(500L) {
                    shareTest(mEmployees)
                }

                viewHolder.reAttempt.setOnSafeClickListener(500L) {
                    fetchInstructions(mEmployees)
                }

                viewHolder.viewRank.setOnSafeClickListener(500L) {
                    openTestResult(mEmployees)
                }

                Glide.with(activity).load(mEmployees.image)
                        .placeholder(R.drawable.progress_animation)
                        .error(R.drawable.test_default)
                        .into(viewHolder.icon)
            }
            1 -> {
                val viewHolder = holder as UpcomingViewHolder
                val mEmployees = getItem(viewHolder.absoluteAdapterPosition)
                viewHolder.apply {

                    this.liveBling.visibility = View.GONE

                    this.courseName.text = mEmployees.course_name
                    setStartDateText(this.testTime, mEmployees)
                    setEndDateText(this.endTime, mEmployees)
                    this.testName.text = mEmployees.title

                    Glide.with(activity).load(mEmployees.image)
                            .placeholder(R.drawable.progress_animation)
                            .error(R.drawable.test_default)
                            .into(this.icon)

                    // The countdown needs the elapsed seconds kept by MyAppLiveTestActivity, so no
                    // timer starts under any other activity.
                    if (activity is MyAppLiveTestActivity) {
                        val timer = countDownTimer
                        timer?.cancel()
                        // The remaining time is the start time minus the activity's elapsed
                        // seconds, both converted to milliseconds. For example, startDate "5000"
                        // and elapsedSeconds 4900 give 100000 ms.
                        val remainingMillis =
                                mEmployees.startDate.toLong() * 1000 -
                                        (activity as MyAppLiveTestActivity).elapsedSeconds * 1000
                        // The timer is built from this holder, the adapter and the remaining time,
                        // and is stored on the holder so the next bind can cancel it.
                        countDownTimer = AttemptCountdownTimer(
                                this,
                                this@LiveTestAdapter,
                                remainingMillis
                        ).start()
                    }

                    this.timer.setOnSafeClickListener(500L,
                            AttemptClickListener(this, this@LiveTestAdapter, mEmployees))

                    this.shareButton.setOnSafeClickListener(500L,
                            LiveTestShareClickListener(this@LiveTestAdapter, mEmployees))
                }
            }
            2 -> {
                val viewHolder = holder as CompletedViewHolder


                val mEmployees = getItem(viewHolder.absoluteAdapterPosition)
                viewHolder.apply {
                    // "0", "1", "2" and "" mean no publish time, so the result line stays hidden.
                    // Any other value is formatted as an epoch-second publish time. The rank
                    // button stays visible in every case.
                    when (mEmployees.resultDate) {
                        "0", "1", "2" -> {
                            this.viewRank.visibility = View.VISIBLE
                            this.testResult.visibility = View.GONE
                        }
                        "" -> {
                            this.viewRank.visibility = View.VISIBLE
                            this.testResult.visibility = View.GONE
                        }
                        else -> {
                            this.testResult.visibility = View.VISIBLE
                            this.testResult.text = this.testResult.context.getString(R.string.resulton)+
                                    "  "+formatMillis(mEmployees.resultDate.toLong() * 1000)
                            this.viewRank.visibility = View.VISIBLE
                        }
                    }

                    this.learnButton.visibility = View.GONE
                    // Completed cards reuse the rank button with the "view test result" label, and
                    // learnButton stays hidden although a click handler is still attached to it
                    // below.
                    this.viewRank.text = activity.resources.getString(R.string.view_test_result)
                    this.liveBling.visibility = View.GONE

                    this.courseName.text = mEmployees.course_name
                    this.testName.text = mEmployees.title


                    // Here an empty or "0" startDate hides the time view. viewType 3 instead
                    // parses the value and requires it to be positive.
                    if (mEmployees.startDate != "" && mEmployees.startDate != "0") {
                        this.testTime.visibility = View.VISIBLE
                        setStartDateText(this.testTime, mEmployees)
                    } else {
                        this.testTime.visibility = View.GONE
                    }

                    if (mEmployees.endDate != "" && mEmployees.endDate != "0") {
                        this.endTime.visibility = View.VISIBLE
                        setEndDateText(this.endTime, mEmployees)
                    } else {
                        this.endTime.visibility = View.GONE
                    }

                    Glide.with(activity).load(mEmployees.image)
                            .placeholder(R.drawable.progress_animation)
                            .error(R.drawable.test_default)
                            .into(this.icon)

                    this.viewRank.setOnSafeClickListener(500L) {
                        openTestResult(mEmployees)
                    }

                    this.practiceButton.setOnSafeClickListener(500L) {
                        fetchInstructions(mEmployees)
                    }

                    this.learnButton.setOnSafeClickListener(500L) {
                        fetchTest(mEmployees)
                    }

                    this.shareButton.setOnSafeClickListener(500L) {
                        shareTest(mEmployees)
                    }
                }
            }
            // Practice variant of the completed card. It has no result, rank or live badge, and
            // only practice and share are wired.
            3 -> {
                val viewHolder = holder as CompletedViewHolder
                val mEmployees = getItem(viewHolder.absoluteAdapterPosition)

                viewHolder.learnButton.visibility = View.GONE
                viewHolder.viewRank.visibility = View.GONE
                viewHolder.liveBling.visibility = View.GONE

                viewHolder.courseName.text = mEmployees.course_name
                viewHolder.testName.text = mEmployees.title

                // toLongOrNull() gives null on text that is not numeric, including an empty
                // string, and the view is then hidden.
                if ((mEmployees.startDate.toLongOrNull() ?: 0L) > 0L) {
                    viewHolder.testTime.visibility = View.VISIBLE
                    setStartDateText(viewHolder.testTime, mEmployees)
                } else {
                    viewHolder.testTime.visibility = View.GONE
                }

                if ((mEmployees.endDate.toLongOrNull() ?: 0L) > 0L) {
                    viewHolder.endTime.visibility = View.VISIBLE
                    setEndDateText(viewHolder.endTime, mEmployees)
                } else {
                    viewHolder.endTime.visibility = View.GONE
                }

                Glide.with(activity).load(mEmployees.image)
                        .placeholder(R.drawable.progress_animation)
                        .error(R.drawable.test_default)
                        .into(viewHolder.icon)

                viewHolder.practiceButton.setOnSafeClickListener(500L) {
                    fetchInstructions(mEmployees)
                }

                viewHolder.shareButton.setOnSafeClickListener(500L) {
                    shareTest(mEmployees)
                }
            }
        }
    }

    /**
     * Formats epoch milliseconds with the same pattern the start and end labels use.
     */
    private fun formatMillis(millis: Long): String {
        return formatDate(millis, "dd MMM,yyyy | hh:mm a")
    }

    /**
     * Loads a solution report. The ids and the reattempt flag are serialized to JSON, encrypted
     * and sent, and the body is decrypted and parsed before ViewSolutionActivityNew opens. The
     * progress dialog is dismissed on every response and on every failure.
     */
    fun fetchTestResult(testId: String?, courseId: String?, reAttempt: String?, testTitle: String?) {
        if (AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showProgressDialog(activity)

            val requestInterface =
                MyApp.getRetrofit().create(ApiService::class.java)
            val data = EncryptionData()
            data.setTest_id(testId)
            data.setCourse_id(courseId)
            data.setFirst_attempt(reAttempt)
            val s: String = EncryptionUtil.encrypt(Gson().toJson(data))

            requestInterface.getTestLearn(s)
                .enqueue(object : Callback<String> {
                    override fun onResponse(
                            call: Call<String>,
                            response: Response<String>
                    ) {
                        AppUtils.dismissDialog()
                        val result = response.body()
                        // A null body, such as on an HTTP error, only dismisses the dialog and
                        // shows no message.
                        if (result != null) {
                            var jObject: JSONObject? = null
                            try {
                                val decrypt: String = EncryptionUtil.decrypt(
                                    result,
                                    EncryptionUtil.getKey(),
                                    EncryptionUtil.getIv()
                                )
                                jObject = JSONObject(decrypt)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // A decrypt or JSON failure leaves jObject null, and a security toast
                            // is shown in place of the report.
                            if (jObject == null) {
                                Toast.makeText(
                                        activity,
                                        "Unable to load due to security!",
                                    Toast.LENGTH_SHORT
                                ).show()
                                return
                            }
                            val responseObject: ResultTestSeries_Report? = Gson().fromJson(jObject.toString(), ResultTestSeries_Report::class.java)
                            if (responseObject == null) {
                                Toast.makeText(
                                        activity,
                                        "Unable to load due to security!",
                                    Toast.LENGTH_SHORT
                                ).show()
                                return
                            }
                            try {
                                // The server "time", in seconds, becomes the app's reference clock
                                // in milliseconds. Every later resultDate and is_reattempt
                                // comparison uses it. A missing or non-numeric value throws here
                                // and is caught below, so no screen opens.
                                MyApp.lastTime =
                                    jObject.optString("time").toLong() * 1000
                                if (responseObject.status.equals("true", ignoreCase = true)) {
                                    val result = responseObject
                                    val jsonString: String = Gson().toJson(result)
                                    // The full report is kept in preferences under "testresult"
                                    // with a synchronous commit, before the solution screen
                                    // starts.
                                    PrefsHelper.getInstance().editor.putString(
                                        "testresult", jsonString
                                    ).commit()
                                    val i = Intent(activity, ViewSolutionActivityNew::class.java)

                                    i.putExtra("test_segment_id", testId)
                                    i.putExtra("frag_type", "SOLUTIONREPORT")
                                    i.putExtra("name", testTitle)
                                    i.putExtra("type", "learn")
                                    // Only the first comma-separated language id counts. For
                                    // example, "2,1" gives langId 2 and "1" gives 1, while "3,1"
                                    // leaves langId unchanged.
                                    if (!responseObject.data.lang_id.split(",")
                                            .toTypedArray()[0].equals("1")
                                    ) {
                                        if (responseObject.data.lang_id.split(",")
                                                .toTypedArray()[0].equals("2")
                                        ) {
                                            langId = responseObject.data.lang_id
                                                .split(",").toTypedArray()[0].toInt()
                                        }
                                    } else {
                                        langId = responseObject.data.lang_id
                                            .split(",")
                                            .toTypedArray()[0].toInt()
                                    }
                                    i.putExtra("Lang", langId)
                                    activity.startActivity(i)
                                    activity.overridePendingTransition(
                                        R.anim.activity_in,
                                        R.anim.activity_out
                                    )
                                } else {
                                    // A non-true status hands auth_code and message to the auth
                                    // dialog. Missing keys become empty strings through optString.
                                    activity.showAuthDialog(jObject.optString("auth_code"), jObject.optString("message"), false
                                    )
                                }
                            } catch (ignored: Exception) {
                                ignored.printStackTrace()
                            }
                        }
                    }

                    override fun onFailure(call: Call<String>, throwable: Throwable) {
                        AppUtils.dismissDialog()
                    }
                })
        } else {
            // This uses the Toast overload that takes a string resource id.
            Toast.makeText(
                    activity,
                    (R.string.Retry_with_Internet_connection),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * endDate is in epoch seconds. It is formatted in the device's default time zone and locale
     * and shown after the "end on" label. A non-numeric value throws NumberFormatException.
     */
    @SuppressLint("SetTextI18n")
    fun setEndDateText(textView: TextView, mEmployees: LiveTestData) {

        val dateTime = formatDate(mEmployees.endDate.toLong() * 1000, "dd MMM,yyyy | hh:mm a")
        textView.text = textView.context.getString(R.string.endon)+"  "+ dateTime
    }
    /**
     * A new SimpleDateFormat is built on every call with the default locale, and
     * Calendar.getInstance uses the default time zone. The same millis can therefore show
     * differently on different devices.
     */
    fun formatDate(millis: Long, pattern: String): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        val simpleDateFormat = SimpleDateFormat(pattern)
        return simpleDateFormat.format(calendar.time)
    }
    /**
     * Start-time label, with the same seconds-to-milliseconds conversion and the same format as
     * setEndDateText.
     */
    @SuppressLint("SetTextI18n")
    fun setStartDateText(textView: TextView, mEmployees: LiveTestData) {

        val dateTime = formatDate(mEmployees.startDate.toLong() * 1000, "dd MMM,yyyy | hh:mm a")
        textView.text = textView.context.getString(R.string.starton)+"  "+ dateTime
    }

    /**
     * Only the responseheader text is shown, and a null header shows nothing. The e and msg
     * arguments are ignored.
     */
    override fun ErrorCallBack(responseheader: String?, e: String?, msg: String?) {
        responseheader?.let { activity.showToast(it) }

    }

    @Throws(JSONException::class)
    override fun SuccessCallBack(jsonstring: JSONObject, responseheader: String?, msg: String?, isSave: Boolean) {
        // Responses are matched by request URL. Other headers, and statuses other than "true" or
        // "false", are ignored.
        when (responseheader) {
            "https://api.example/index.php/api/test/get_instructions" -> {
                if (jsonstring.optString("status") == "true") {
                    val data = jsonstring.getJSONObject("data")
                    val response =  Gson().fromJson(data.toString(), InstructionData::class.java)
                    // courseId!! throws if no click handler set courseId before the request. The
                    // stored firstAttempt, resultDate, endDate and state go to the popup together.
                    InstructionPopup.showInstructionPopup(
                            activity, response,
                            courseId!!, firstAttempt, resultDate, endDate, state
                    )

                } else if (jsonstring.optString("status") == "false") {
                    // getString("message") throws JSONException, which this method declares, when
                    // the key is missing. auth_code falls back to "".
                    activity.showAuthDialog(if (jsonstring.has("auth_code"))
                        jsonstring.getString("auth_code") else "", jsonstring.getString("message"), false)
                }
            }
        }


    }

    @SuppressLint("HardwareIds")
    override fun getAPIB(responseheader: String?, msg: String?, bind: ApiService): Call<String> {
        return when (responseheader) {
            "https://api.example/index.php/api/test/get_instructions" -> {
                val data = EncryptionData()
                data.setTest_id(testId)
                data.setCourse_id(courseId)

                val s: String = EncryptionUtil.encrypt(Gson().toJson(data))
                bind.getInstructions(s)
            }
            else -> {
                throw NullPointerException()
            }
        }

    }
    /**
     * Items match by id. Contents count as equal when start, end, trimmed state, title and course
     * name match, so a change only in fields such as resultDate, image or is_reattempt does not
     * rebind the row.
     */
    object DiffCallback : DiffUtil.ItemCallback<LiveTestData>() {
        override fun areItemsTheSame(oldItem: LiveTestData, newItem: LiveTestData): Boolean {
            return oldItem.id == newItem.id
        }
        override fun areContentsTheSame(oldItem: LiveTestData, newItem: LiveTestData): Boolean {
            return oldItem.startDate == newItem.startDate
                    && oldItem.endDate == newItem.endDate
                    && oldItem.state.trim() == newItem.state.trim()
                    && oldItem.title == newItem.title
                    && oldItem.course_name == newItem.course_name
        }
    }
    /**
     * Returns the constructor's viewType for every position, regardless of the item.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    /**
     * Obtains the Room singleton when the adapter is created, before any bind reads from its DAO.
     */
    init {
        val mContext: Context = MyApp.appContext
        MyAppRoom.getInstance()
    }
}
