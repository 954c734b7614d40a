/*
 * Drives a four-step subjective test screen for one Video read from the "data" argument: download
 * the question paper, upload or re-download the answer sheet, download the answer key and view the
 * result. onCreate parses the argument, and onViewCreated styles each step from the test_assets
 * URLs and dates and wires the buttons to handleAction. handleAction either queues a
 * DownloadManager download or opens a PDF picker whose result goes to PdfPickResultHandler. A
 * finished download arrives in downloadReceiver, which opens the PDF. For an upload, the S3 URL
 * response starts AwsUploadViewModel.uploadToS3, and the uploadedFile observer stores the returned
 * URL and posts the save request through NetworkCall.
 */
package com.myapp.android.subjeectiveTest.fragment

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.myapp.android.R
import app.databinding.FragmentStepperBinding
import com.myapp.android.encryptionModel.EncryptionData
import app.util.AppUtils
import app.util.AwsUploadViewModel
import app.utils.EncryptionUtil
import app.network.api.ApiService
import app.network.api.NetworkCall
import app.stepper.observers.PdfPickResultHandler
import com.myapp.android.model.MediaFile
import com.myapp.android.model.Video
import com.myapp.android.theme.activity.SubCatActivity
import com.myapp.android.utils.MyApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import app.extensions.showToast
import app.extensions.setOnSafeClickListener
import app.extensions.showAuthDialog
import app.extensions.isEmptyText

/**
 * As NetworkCall.ApiCallback, NetworkCall asks getAPIB for the Call to run and then reports back
 * through SuccessCallBack or ErrorCallBack; each method tells requests apart by comparing s with
 * the endpoint URL.
 */
class StepperFragment : Fragment(), NetworkCall.ApiCallback {

    /**
     * Id returned by enqueue for the single download being tracked, with 0 meaning none is
     * pending. A new startDownload overwrites it, so the broadcast for any earlier download is
     * ignored.
     */
    private var downloadId: Long = 0
    /**
     * Assigned in startDownload and cleared in onDestroyView; downloadReceiver reads
     * downloadManager with !!.
     */
    private var downloadRequest: DownloadManager.Request? = null
    private var downloadManager: DownloadManager? = null
    /**
     * Null when the "data" argument is missing or empty; requireVideo turns that into a
     * NullPointerException.
     */
    private var video: Video? = null

    /**
     * Raw argument JSON, kept so the "marks" navigation can pass the same string on to the result
     * screen.
     */
    private lateinit var dataJson: String
    /**
     * Set to "answerKey" only by the answer key button; downloadReceiver checks it to mark step
     * three done.
     */
    private var pendingAction: String? = null
    private var binding: FragmentStepperBinding? = null

    lateinit var networkCall: NetworkCall
    /**
     * fileSize and encryptionKey go into the S3 URL request body. uploadFilePath is the local file
     * handed to uploadToS3, which the observer deletes once the upload reports back.
     */
    var fileSize: String = ""
    var encryptionKey: String = ""
    var uploadFilePath: String = ""

    /**
     * Scoped to the activity, so uploadedFile outlives this view and keeps its last value. It is
     * reset to null after use so a new observer does not save the same upload twice.
     */
    private lateinit var uploadViewModel: AwsUploadViewModel

    /**
     * Registered as a property initializer because registerForActivityResult has to be called
     * before the fragment reaches STARTED.
     */
    private val fileChooserLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            PdfPickResultHandler(this).onActivityResult(result)
        }

    /**
     * Uses the default locale and time zone. Callers pass seconds times 1000, so start_date
     * "1700000000" becomes 1700000000000 ms before formatting.
     */
    fun formatDate(timestamp: Long, pattern: String): String {
        val simpleDateFormat = SimpleDateFormat(pattern)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        return simpleDateFormat.format(calendar.time)
    }

    fun requireVideo(): Video {
        return video!!
    }

    /**
     * A null message is dropped with nothing shown; otherwise only a toast appears.
     */
    override fun ErrorCallBack(message: String?, s: String?, responseCode: String?) {
        if (message != null) {
            requireActivity().showToast(message)
        }
    }

    @Throws(JSONException::class)
    override fun SuccessCallBack(
        jsonString: JSONObject,
        s: String?,
        s1: String?,
        hideDialog: Boolean
    ) {
        // S3 URL response. On success, data supplies upload_url, the target of the PDF upload, and
        // accessible_url, which is also passed to uploadToS3.
        if (s == "https://backend.example/index.php/api/s3/generate_s3_url") {
            // status is compared as the string "true", and getString throws JSONException when the
            // key is absent, which is what @Throws declares.
            if (jsonString.getString("status").equals("true")) {
                val jObj = jsonString.getJSONObject("data")
                AppUtils.showProgressDialog(activity)
                // The upload runs off the main thread; the progress dialog shown above is
                // dismissed only by the uploadedFile observer.
                CoroutineScope(Dispatchers.IO).launch {
                    uploadViewModel.uploadToS3(
                        jObj.optString("upload_url"),
                        uploadFilePath,
                        jObj.optString("accessible_url"),
                        "application/pdf"
                    )
                }
            } else {
                // On failure, a non-empty auth_code opens the auth dialog with the server message,
                // a missing auth_code shows the message as a toast, and an empty one shows
                // nothing.
                if (jsonString.has("auth_code")) {
                    if (!isEmptyText(jsonString.getString("auth_code"))) {
                        requireContext().showAuthDialog(
                            if (jsonString.has("auth_code")) jsonString.getString(
                                "auth_code"
                            ) else "",
                            jsonString.getString("message"),
                            false
                        )

                    }
                } else {
                    requireActivity().showToast(jsonString.getString("message"))
                }
            }
        } else if (s == "https://backend.example/index.php/api/test/save_subjective_test") {
            if (jsonString.getString("status").equals("true")) {
                requireActivity().showToast(jsonString.getString("message"))
            } else {
                if (jsonString.has("auth_code")) {
                    if (!isEmptyText(jsonString.getString("auth_code"))) {
                        requireContext().showAuthDialog(
                            if (jsonString.has("auth_code")) jsonString.getString(
                                "auth_code"
                            ) else "",
                            jsonString.getString("message"),
                            false
                        )
                    }
                } else {
                    requireActivity().showToast(jsonString.getString("message"))
                }

            }

        }
    }

    /**
     * Every request body is the Gson JSON of EncryptionData passed through EncryptionUtil.encrypt; an
     * unknown URL falls back to saveSubjectiveTest with an empty EncryptionData.
     */
    override fun getAPIB(s: String?, s1: String?, apiService: ApiService): Call<String> {

        // A fresh EncryptionData is built for each call, so only the fields set in the matching
        // branch are filled.
        val encryptionData = EncryptionData()
        return when (s) {
            "https://backend.example/index.php/api/s3/generate_s3_url" -> {
                encryptionData.key = encryptionKey
                encryptionData.size = fileSize
                // The extension is fixed because the picker only offers application/pdf.
                encryptionData.ext = ".pdf"
                val json = Gson().toJson(encryptionData)
                val enJson = EncryptionUtil.encrypt(json)
                apiService.generateS3Url(enJson)
            }

            "https://backend.example/index.php/api/test/save_subjective_test" -> {
                // my_copy is sent as it stands: the upload observer sets it before calling, while
                // downloadReceiver calls only while it is still empty.
                encryptionData.test_id = requireVideo().id
                encryptionData.course_id = requireVideo().payloadData.course_id
                encryptionData.my_copy = requireVideo().test_assets.my_copy
                val json = Gson().toJson(encryptionData)
                val enJson = EncryptionUtil.encrypt(json)
                apiService.saveSubjectiveTest(enJson)
            }

            else -> {
                val json = Gson().toJson(encryptionData)
                val enJson = EncryptionUtil.encrypt(json)
                apiService.saveSubjectiveTest(enJson)
            }
        }
    }

    /**
     * The "data" argument defaults to an empty string, which leaves video null. Malformed JSON
     * makes Gson throw here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = arguments
        if (b != null) {
            dataJson = b.getString("data", "")
            if (getDataJson().isNotEmpty()) {
                video = Gson().fromJson(getDataJson(), Video::class.java)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentStepperBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * With downloadId at 0, a completion broadcast that arrives later is skipped by the receiver's
     * first check. Clearing uploadedFile keeps the next view's observer from receiving a stale
     * MediaFile and saving again.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        downloadManager = null
        downloadRequest = null
        downloadId = 0
        uploadViewModel.uploadedFile.value = null
    }

    override fun onStart() {
        super.onStart()
        // The receiver is registered in onStart and removed in onStop, so each registration is
        // paired with exactly one removal.
        requireActivity().registerReceiver(
            downloadReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    /**
     * A download that finishes while the fragment is stopped is never seen, and downloadId stays
     * set.
     */
    override fun onStop() {
        super.onStop()
        requireActivity().unregisterReceiver(downloadReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        // A new NetworkCall is made for each view, bound to this fragment as its callback.
        networkCall = NetworkCall(this, requireActivity())

        // All binding and click wiring happens only when a Video was parsed.
        if (video != null) {
            // The cast throws ClassCastException if the host activity is not a SubCatActivity.
            video?.title?.let {
                (requireActivity() as SubCatActivity).setToolbarTitle(it)
            }

            uploadViewModel = ViewModelProvider(requireActivity())[AwsUploadViewModel::class.java]

            b.subjectTitle.text = requireVideo().title
            Glide.with(requireActivity()).load(requireVideo().thumbnail_url)
                .placeholder(R.drawable.progress_animation)
                .error(R.mipmap.both)
                .into(b.icon)
            b.paperName.text = requireVideo().title
            b.testName.text = requireVideo().title
            b.answerKeyName.text = requireVideo().title
            b.resultName.text = requireVideo().title

            // start_date is in seconds and MyApp.lastTime in milliseconds, hence the division by
            // 1000; a start_date that is empty or not a number counts as unset (0).
            if (requireVideo().test_assets.question_paper.isNotEmpty() && (MyApp.lastTime / 1000) > (requireVideo().start_date.toLongOrNull() ?: 0L)) {
                // Example: lastTime 1700000500000 gives 1700000500, which is greater than
                // start_date 1700000000, so step one is shown as done.
                b.downloadPaper.setBackgroundResource(R.drawable.bg_test_next)
                b.view1.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                b.grayCircle1.setImageResource(R.drawable.tick)
            }

            // Steps three and four are styled only once an answer sheet exists, and each also
            // needs its own asset URL.
            if (requireVideo().test_assets.my_copy.isNotEmpty()) {
                b.uploadAnswer.text = "Download MyAnswer"
                b.uploadAnswer.setBackgroundResource(R.drawable.bg_test_next)
                b.view2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                b.grayCircle2.setImageResource(R.drawable.tick)
                if (requireVideo().test_assets.answer_key.isNotEmpty()) {
                    b.downloadAnswerkey.text = "Download AnswerKey"
                    b.downloadAnswerkey.setBackgroundResource(R.drawable.bg_test_next)
                    b.view3.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                    b.grayCircle3.setImageResource(R.drawable.tick)
                }
                if (requireVideo().test_assets.checked_copy.isNotEmpty()) {
                    b.result.text = "View Result"
                    b.grayCircle4.setImageResource(R.drawable.tick)
                    b.result.setBackgroundResource(R.drawable.bg_test_next)
                } else {
                    // Without a checked copy the button keeps the marks label and is not styled as
                    // done.
                    b.result.text = getString(R.string.marks)
                }
            }

            b.downloadPaper.setOnSafeClickListener(delay = 500) {
                if (requireVideo().test_assets.question_paper.isNotEmpty()) {
                    // A start_date that does not parse becomes 0, so this branch and its toLong
                    // call are reached only with a numeric start_date, unless MyApp.lastTime is
                    // negative.
                    if ((requireVideo().start_date.toLongOrNull() ?: 0L) > (MyApp.lastTime / 1000)) {
                        requireActivity().showToast(
                            "Question Paper is available on ${
                                formatDate(
                                    (requireVideo().start_date.toLong() * 1000),
                                    "dd MMM,yyyy | hh:mm a"
                                )
                            }"
                        )
                    } else {
                        // The file name is the text after the last '/': "papers/q1.pdf" gives
                        // "q1.pdf", and a string with no '/' gives -1 + 1 = 0, which keeps the
                        // whole string.
                        val fileName = requireVideo().test_assets.question_paper.substring(
                            requireVideo().test_assets.question_paper.lastIndexOf(
                                '/'
                            ) + 1
                        )
                        requireActivity().showToast(requireActivity().getString(R.string.pdf_notification))
                        // remove an earlier copy so the download manager does not rename the new one
                        val file = File(
                            requireActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path
                                .toString() + "/$fileName"
                        )
                        if (file.exists()) {
                            file.delete()
                        }
                        // Goes through handleAction, so nothing happens unless file_type is "st".
                        handleAction("paperDownload")
                    }
                } else {
                    requireActivity().showToast("No Question Paper Found..")
                }
            }

            // The upload button needs a released question paper, and its action then depends on
            // end_date and on whether an answer sheet already exists.
            b.uploadAnswer.setOnSafeClickListener(delay = 500) {
                val isQuestionPaperAvailable =
                    requireVideo().test_assets.question_paper.isNotEmpty()

                if (isQuestionPaperAvailable) {
                    // Seconds, matching the unit of start_date and end_date.
                    val currentTime = MyApp.lastTime / 1000
                    if ((requireVideo().start_date.toLongOrNull() ?: 0L) > currentTime) {
                        val timestamp = (requireVideo().start_date.toLong() * 1000)
                        val dateFormat = "dd MMM,yyyy | hh:mm a"
                        requireActivity().showToast("Question Paper is available on ${formatDate(timestamp, dateFormat)}")
                    } else {
                        // Before end_date the button uploads or re-downloads the answer sheet;
                        // after it the sheet can only be downloaded. An unset end_date never expires.
                        if ((requireVideo().end_date.toLongOrNull() ?: 0L).let { it == 0L || it > currentTime }) {
                            if (requireVideo().test_assets.my_copy.isEmpty()) {
                                // An empty action matches none of handleAction's named cases, so
                                // it falls through to the permission check and the PDF picker.
                                handleAction("")
                            } else {
                                // An answer sheet already exists, so the button re-downloads it in
                                // place of a new upload.
                                val fileName = requireVideo().test_assets.my_copy.substring(
                                    requireVideo().test_assets.my_copy.lastIndexOf(
                                        '/'
                                    ) + 1
                                )
                                val file = File(
                                    requireActivity().getExternalFilesDir(
                                        Environment.DIRECTORY_DOWNLOADS
                                    )?.path.toString() + "/$fileName"
                                )
                                if (file.exists()) {
                                    file.delete()
                                }
                                requireActivity().showToast(requireActivity().getString(R.string.pdf_notification))
                                handleAction("myAnswer")
                            }
                        } else {
                            // After end_date, my_copy is downloaded if present. If it is empty,
                            // startDownload gets an empty URL and queues nothing, so only the
                            // toast appears.
                            val fileName = requireVideo().test_assets.my_copy.substring(
                                requireVideo().test_assets.my_copy.lastIndexOf(
                                    '/'
                                ) + 1
                            )
                            val file = File(
                                requireActivity().getExternalFilesDir(
                                    Environment.DIRECTORY_DOWNLOADS
                                )?.path.toString() + "/$fileName"
                            )
                            if (file.exists()) {
                                file.delete()
                            }
                            requireActivity().showToast("Question paper is Expired So You Can't Upload Your Answer Sheet")

                            handleAction("myAnswer")
                        }
                    }
                } else {
                    requireActivity().showToast("You Can't Upload Answer Sheet until Question Paper Found..")
                }
            }

            // Checked in order: an answer sheet must exist, then a checked copy, and only then
            // does the result screen open.
            b.result.setOnSafeClickListener(delay = 500) {
                if (requireVideo().test_assets.my_copy.isEmpty()) {
                    requireActivity().showToast("Please first Upload Answer Sheet Then You can able to See Your Result")
                } else if (requireVideo().test_assets.checked_copy.isEmpty()) {
                    requireActivity().showToast("Please Wait Your Result Will be Declared Soon..We will notify you")
                } else {
                    handleAction("marks")
                }
            }

            // The answer key is offered only after an answer sheet has been uploaded.
            b.downloadAnswerkey.setOnSafeClickListener(delay = 500) {
                if (requireVideo().test_assets.my_copy.isEmpty()) {
                    requireActivity().showToast("Please first Upload Answer Sheet Then You Can Download Answer Key")
                } else if (requireVideo().test_assets.answer_key.isNotEmpty()) {
                    val fileName = requireVideo().test_assets.answer_key.substring(
                        requireVideo().test_assets.answer_key.lastIndexOf(
                            '/'
                        ) + 1
                    )
                    val file = File(
                        requireActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path.toString() + "/$fileName"
                    )
                    if (file.exists()) {
                        file.delete()
                    }
                    requireActivity().showToast(requireActivity().getString(R.string.pdf_notification))
                    // Set before the download starts so downloadReceiver restyles step three when
                    // it completes.
                    pendingAction = "answerKey"
                    handleAction("answerKey")
                } else {
                    requireActivity().showToast("No Answer Sheet Found")
                }
            }
            // Only "" and "0" hide the end time. Any other value must be numeric seconds, because
            // toLong throws NumberFormatException.
            if ((requireVideo().end_date == "") || requireVideo().end_date == "0") {
                b.testEndtime.visibility = View.GONE
            } else {
                b.testEndtime.visibility = View.VISIBLE
                b.testEndtime.text = b.testEndtime.context.getString(R.string.endon) + " " + formatDate(
                    (requireVideo().end_date.toLong() * 1000),
                    "dd MMM,yyyy | hh:mm a"
                )
            }

            // Same rule for the start time: "" or "0" hides it, and any other value must parse as
            // a Long.
            if ((requireVideo().start_date == "") || requireVideo().start_date == "0") {
                b.testTime.visibility = View.GONE
            } else {
                b.testTime.visibility = View.VISIBLE
                b.testTime.text = b.testTime.context.getString(R.string.starton) + "  " + formatDate(
                    (requireVideo().start_date.toLong() * 1000),
                    "dd MMM,yyyy | hh:mm a"
                )
            }
        }

        // Each emission dismisses the progress dialog. Setting the value to null inside the block
        // triggers one more emission, which only dismisses again and skips the let.
        uploadViewModel.uploadedFile.observe(
            viewLifecycleOwner,
            Observer<MediaFile?> { model ->
                AppUtils.dismissDialog()
                model?.let {
                    uploadViewModel.uploadedFile.value = null
                    // my_copy is updated before the save call so getAPIB puts the new URL in the
                    // request body.
                    requireVideo().test_assets.my_copy = model.file
                    // The local copy of the picked PDF is removed once the upload has reported
                    // back.
                    if (File(uploadFilePath).exists()) File(uploadFilePath).delete()
                    if (requireVideo().test_assets.my_copy.isNotEmpty()) {
                        b.uploadAnswer.text = "Download MyAnswer"
                        b.uploadAnswer.setBackgroundResource(R.drawable.bg_test_next)
                        b.view2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                        b.grayCircle2.setImageResource(R.drawable.tick)
                    }
                    networkCall.callApi(
                        "https://backend.example/index.php/api/test/save_subjective_test",
                        "",
                        true,
                        false
                    )
                }


            })


    }

    companion object {
        /**
         * Compared with checkSelfPermission results, where 0 is PackageManager.PERMISSION_GRANTED.
         */
        const val zeroValue = 0
    }

    /**
     * An empty URL is ignored. Otherwise the file goes to the app's external Downloads folder
     * under fileName, and notifications stay visible through completion. Roaming is not allowed,
     * and metered networks are.
     */
    fun startDownload(
        fileName: String,
        message: String = "Please Wait... File Download",
        downloadUrl: String
    ) {
        if (downloadUrl.isNotEmpty()) {
            downloadRequest = DownloadManager.Request(Uri.parse(downloadUrl))
                .setAllowedNetworkTypes(
                    DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE
                )
                .setTitle(fileName).setDescription(message)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setAllowedOverMetered(true).setAllowedOverRoaming(false)
                .setDestinationInExternalFilesDir(
                    context, Environment.DIRECTORY_DOWNLOADS, fileName
                )

            downloadManager =
                context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // The returned id replaces any earlier one, so only the latest download is followed.
            downloadId = downloadManager!!.enqueue(downloadRequest)
        }
    }

    // opens the finished PDF and, if no answer sheet exists yet, reports the test as taken
    private val downloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts are skipped when no download is pending (0) or when they belong to a
            // different download.
            if (downloadId == 0L || intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) return
            if (intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                val extras = intent.extras
                if (extras != null) {
                    val downloadedFileUri = downloadManager!!.getUriForDownloadedFile(downloadId)
                    // Reset right away so a second broadcast for the same id is skipped.
                    downloadId = 0
                    // The save body then carries an empty my_copy, recording that the test was
                    // opened without an answer sheet.
                    if (requireVideo().test_assets?.my_copy?.isEmpty() == true) {
                        networkCall.callApi(
                            "https://backend.example/index.php/api/test/save_subjective_test",
                            "",
                            true,
                            false
                        )
                    }
                    val viewContext = requireContext()
                    // The read grant lets the viewer app open the content URI, and NEW_TASK is set
                    // because the intent is started from a receiver callback.
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(downloadedFileUri, "application/pdf")
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    // If no app can display a PDF, the exception is only logged and the user sees
                    // nothing.
                    try {
                        viewContext.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                    // Marks step three as done once the answer key download has completed.
                    if (pendingAction != null && pendingAction == "answerKey") {
                        val b = binding!!
                        b.downloadAnswerkey.text = "Download AnswerKey"
                        b.downloadAnswerkey.setBackgroundResource(R.drawable.bg_test_next)
                        b.view3.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                        b.grayCircle3.setImageResource(R.drawable.tick)
                    }

                }
            } else {
                downloadId = 0
                context.showToast("Download Error")
            }
        }
    }

    init {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    }

    /**
     * Only file_type "st" is handled, and any other type does nothing. The named actions download
     * or navigate and return, while every other string leads to the picker.
     */
    fun handleAction(action: String) {
        when (requireVideo().file_type) {
            "st" -> {
                when (action) {
                    "marks" -> {
                        // The result screen receives the same JSON this fragment was created with.
                        val bundle = Bundle().apply {
                            putString("data", getDataJson())
                        }
                        findNavController().navigate(
                            R.id.action_stepperFragment_to_myAppSubjectTestResult,
                            bundle
                        )
                        return
                    }

                    "paperDownload" -> {
                        startDownload(
                            requireVideo().test_assets.question_paper.substring(
                                requireVideo().test_assets.question_paper.lastIndexOf(
                                    '/'
                                ) + 1
                            ),
                            downloadUrl = requireVideo().test_assets.question_paper
                        )
                        return
                    }

                    "myAnswer" -> {
                        startDownload(
                            requireVideo().test_assets.my_copy.substring(
                                requireVideo().test_assets.my_copy.lastIndexOf('/') + 1
                            ),
                            downloadUrl = requireVideo().test_assets.my_copy
                        )
                        return
                    }

                    "answerKey" -> {
                        // The answer key file name is taken after the last '/', in the same way as
                        // the other downloads.
                        startDownload(
                            requireVideo().test_assets.answer_key.substring(
                                requireVideo().test_assets.answer_key.lastIndexOf('/') + 1
                            ),
                            downloadUrl = requireVideo().test_assets.answer_key
                        )
                        return
                    }
                }
                // any other action picks a PDF answer sheet to upload
                val camera = ContextCompat.checkSelfPermission(
                    context as Activity,
                    Manifest.permission.CAMERA
                )
                // CAMERA and READ_EXTERNAL_STORAGE must both be granted already. Otherwise the
                // missing ones are requested with code 1 and a toast is shown, and this call does
                // not wait for the answer, so the user has to tap again.
                val storageWrite = ContextCompat.checkSelfPermission(
                    context as Activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                val perNeeded = java.util.ArrayList<String>()
                if (camera != zeroValue) perNeeded.add(Manifest.permission.CAMERA)
                if (storageWrite != zeroValue) {
                    perNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
                val validation: Boolean = perNeeded.isEmpty()
                if (!validation) {
                    ActivityCompat.requestPermissions(
                        context as Activity, perNeeded.toTypedArray<String>(), 1
                    )
                }
                if (validation) {
                    val intent = Intent()
                    intent.type = "application/pdf"
                    intent.action = Intent.ACTION_GET_CONTENT
                    // The chooser offers PDF content only, and PdfPickResultHandler receives the
                    // outcome.
                    fileChooserLauncher.launch(
                        Intent.createChooser(
                            intent, "Select Pdf"
                        ), null
                    )
                } else context?.showToast(getString(R.string.allowpermisssion))
            }
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if onCreate found no arguments, because dataJson
     * is then never assigned.
     */
    fun getDataJson(): String {
        return dataJson
    }
}
