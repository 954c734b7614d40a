/*
 * Collects how many easy, medium and hard questions to generate, plus the test time, and then
 * fetches the questions. onCreate reads the arguments, onViewCreated asks for the available
 * counts, and their reply fills questionCount and the input hints. CheckValidation compares the
 * entries with those counts and sends the questions request. getAPIB builds both requests, telling
 * them apart by apiType, and SuccessCallBack hands the questions reply to CreateTestSeries. Until
 * the counts arrive, every level counts as 0 available, so any positive entry fails validation.
 */
package com.myapp.android.createTest.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.extensions.showAuthDialog
import app.extensions.showToast
import app.network.api.ApiService
import app.network.api.NetworkCall
import app.test.click.CreateTestClickListener
import app.util.AppUtils
import app.utils.EncryptionUtil
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.createTest.activity.CreateTestSeries
import com.myapp.android.createTest.model.CreateTestSubject
import com.myapp.android.createTest.model.QuestionCount
import org.json.JSONObject
import retrofit2.Call

/**
 * Counts and time of a generated test: test/gen_get_que_count gives the questions available per
 * level (easy, medium, hard) in the chosen chapters; Create runs CheckValidation, which asks
 * test/gen_get_questions for the entered counts and opens CreateTestSeries with them.
 */
class CreateTestFragmentThree : Fragment(R.layout.fragment_create_test_three), NetworkCall.ApiCallback {

    private var lang = "1"
    private var subjectIds = ""
    private var courseIds = ""
    /**
     * Null until the count reply arrives.
     */
    private var questionCount: QuestionCount? = null
    /**
     * Index-aligned with LEVELS and LEVEL_NAMES: 0 is easy, 1 medium, 2 hard.
     */
    private lateinit var levelInputs: List<EditText>
    private lateinit var timeInput: EditText
    private lateinit var networkCall: NetworkCall

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        lang = args.getString("Lang") ?: "1"
        courseIds = args.getString("courseIds") ?: ""
        // The chosen chapters as a JSON list (chapter screen), or one chapter's id (a course's content row).
        val subjects = args.getString("create_course_subject_data") ?: ""
        // A JSON list becomes comma-separated ids, e.g. [{"id":"4"},{"id":"9"}] gives "4,9";
        // anything else is taken as a single id.
        subjectIds = if (subjects.startsWith("[")) {
            Gson().fromJson(subjects, Array<CreateTestSubject>::class.java).joinToString(",") { it.id }
        } else subjects
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        levelInputs = listOf(R.id.easyCount, R.id.mediumCount, R.id.hardCount).map { view.findViewById(it) }
        timeInput = view.findViewById(R.id.testTime)
        view.findViewById<View>(R.id.createTestBtn).setOnClickListener(CreateTestClickListener(this))
        networkCall = NetworkCall(this, requireActivity())
        // The count request starts as soon as the views exist.
        networkCall.callApi(QUE_COUNT, "", true, false)
    }

    /**
     * Missing or non-numeric counts become 0, e.g. easy "12" with no medium or hard gives [12, 0,
     * 0].
     */
    private fun available(): List<Int> =
        questionCount.let { listOf(it?.easy, it?.medium, it?.hard) }.map { it?.toIntOrNull() ?: 0 }

    /**
     * Blank or non-numeric entries count as 0.
     */
    private fun asked(): List<Int> = levelInputs.map { it.text.toString().toIntOrNull() ?: 0 }

    /** At least one question, no level above what is available, and a time; then the questions are asked for. */
    fun CheckValidation() {
        val asked = asked()
        val available = available()
        // The index of the first level asking for more than it has, or null.
        val over = asked.indices.firstOrNull { asked[it] > available[it] }
        when {
            // Checks run in order and only the first failure is reported. With available [10, 5,
            // 0] and entries [3, 6, 0], the sum 9 passes, index 1 is over, and the medium field
            // shows the limit 5. A blank, non-numeric or non-positive time is caught after that.
            asked.sum() <= 0 -> requireContext().showToast(getString(R.string.create_test_no_count))
            over != null -> levelInputs[over].error = getString(R.string.create_test_max, available[over])
            (timeInput.text.toString().toLongOrNull() ?: 0) <= 0 -> timeInput.error = getString(R.string.create_test_no_time)
            else -> networkCall.callApi(QUESTIONS, "", true, false)
        }
    }

    override fun getAPIB(apiType: String?, typeApi: String?, service: ApiService): Call<String>? {
        // Both requests share the course, chapter and language parameters.
        val params = hashMapOf("course_ids" to courseIds, "subject_ids" to subjectIds, "lang" to lang)
        if (apiType == QUESTIONS) {
            // Only the questions request carries per-level counts, read from the fields at send
            // time, e.g. easy=3, medium=5, hard=0.
            asked().forEachIndexed { i, count -> params[LEVELS[i]] = count.toString() }
        }
        val body = EncryptionUtil.encrypt(Gson().toJson(params))
        return if (apiType == QUESTIONS) service.genGetQuestions(body) else service.genGetQueCount(body)
    }

    override fun SuccessCallBack(jsonObject: JSONObject, apiType: String?, typeApi: String?, showProgress: Boolean) {
        // status is compared with the string "true"; any other reply opens the auth dialog with
        // its auth_code and message.
        if (jsonObject.optString("status") != "true") {
            requireContext().showAuthDialog(jsonObject.optString("auth_code"), jsonObject.optString("message"), false)
        } else if (apiType == QUE_COUNT) {
            // Once the counts are parsed, each field's hint shows its level's available count.
            questionCount = Gson().fromJson(jsonObject.getJSONObject("data").toString(), QuestionCount::class.java)
            available().forEachIndexed { i, count ->
                levelInputs[i].hint = getString(R.string.create_test_level, getString(LEVEL_NAMES[i]), count)
            }
        } else {
            // This is the questions reply; it is passed on whole as text for CreateTestSeries to
            // read.
            val args = requireArguments()
            val intent = Intent(requireContext(), CreateTestSeries::class.java)
                .putExtra("createTestQuesData", jsonObject.toString())
                .putExtra("courseId", courseIds)
                .putExtra("subjectId", subjectIds)
                .putExtra("topicId", args.getString("topicId", ""))
                .putExtra("tileId", args.getString("tileId", ""))
                .putExtra("testTitle", getString(R.string.create_test_title))
                // a test made from a course's content is saved with the course ("fromwhere" layer3)
                .putExtra("location", args.getString("fromwhere", ""))
                .putExtra("time", timeInput.text.toString().toLong())
                .putExtra("Lang", lang.toIntOrNull() ?: 1)
            AppUtils.startActivityWithAnim(intent, requireActivity())
        }
    }

    override fun ErrorCallBack(message: String?, apiType: String?, typeApi: String?) {
        // Request errors only show their message; the form stays as it is.
        requireContext().showToast(message)
    }

    companion object {
        const val QUE_COUNT = "https://api.example/index.php/api/test/gen_get_que_count"
        const val QUESTIONS = "https://api.example/index.php/api/test/gen_get_questions"
        /**
         * Request keys for the per-level counts, in the order of levelInputs.
         */
        private val LEVELS = listOf("easy", "medium", "hard")
        private val LEVEL_NAMES = listOf(R.string.create_test_easy, R.string.create_test_medium, R.string.create_test_hard)
    }
}
