/*
 * Shows the result of one subjective test and lets the user download and open the checked answer
 * copy. Arguments carry a JSON Video, which is parsed in onCreate and must be present before
 * onViewCreated and getAPIB read it. On the first view, NetworkCall.callApi leads to getAPIB,
 * which builds the encrypted report request; the reply comes back through SuccessCallBack, which
 * stores the parsed report and calls populateResult to fill the scores, bars and leaderboard.
 * Tapping the checked-copy button queues a DownloadManager download whose id is kept in
 * downloadId. downloadReceiver, registered only between onStart and onStop, matches the completion
 * broadcast to that id and opens the file as a PDF.
 */
package com.myapp.android.subjeectiveTest.fragment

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

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.model.Video
import com.myapp.android.testSerise.model.ResultTestSeries_Report
import com.myapp.android.testSerise.model.TopTenList
import com.myapp.android.theme.activity.SubCatActivity
import com.myapp.android.utils.MyApp


import app.network.api.ApiService
import app.network.api.NetworkCall
import app.databinding.SubjectResultBinding
import app.testseries.adapter.LeaderboardAdapter
import app.utils.EncryptionUtil

import retrofit2.Call

import org.json.JSONObject

import java.io.File
import app.extensions.showToast
import app.extensions.setOnSafeClickListener

/**
 * NetworkCall calls back into this fragment as its ApiCallback: getAPIB supplies the request, and
 * SuccessCallBack or ErrorCallBack receives the outcome.
 */
class MyAppSubjectTestResult : Fragment(), NetworkCall.ApiCallback {

    /**
     * Handles download completion while registered, from onStart until onStop. It opens the
     * downloaded file in any app that can view PDFs.
     */
    private val downloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            // Broadcasts are dropped when no download is pending (0) or when they belong to
            // another download. An intent without the extra reads as -1, so it is dropped unless
            // downloadId is itself -1.
            if (downloadId == 0L || intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) return
            // Any action other than download-complete clears the pending id and shows an error
            // toast instead.
            if (intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                if (intent.extras != null) {
                    // downloadManager is non-null here because downloadId only becomes non-zero
                    // right after downloadManager is assigned in the click handler. Resetting the
                    // id afterwards makes any repeat broadcast for the same download fall out at
                    // the first check.
                    val downloadLocation = downloadManager!!.getUriForDownloadedFile(downloadId)
                    downloadId = 0L
                    val pdfIntent = Intent(Intent.ACTION_VIEW)
                    pdfIntent.setDataAndType(downloadLocation, "application/pdf")
                    // NEW_TASK lets startActivity run from the receiver's context, and the read
                    // grant lets the viewing app open the content URI.
                    pdfIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    try {
                        ctx.startActivity(pdfIntent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            } else {
                downloadId = 0L
                ctx.showToast("Download Error")
            }
        }
    }


    lateinit var networkCall: NetworkCall
    /**
     * JSON text of the Video from the "data" argument; it stays uninitialized when there are no
     * arguments.
     */
    lateinit var data: String
    /**
     * Set only when "data" is non-empty. Otherwise the first read in onViewCreated throws
     * UninitializedPropertyAccessException, so callers must pass a Video.
     */
    lateinit var video: Video;
    /**
     * Null until a report call succeeds. onViewCreated uses it to choose between fetching and
     * redrawing, and only onDestroy clears it, so a view recreated from the back stack reuses the
     * cached report.
     */
    private var report: ResultTestSeries_Report?=null
    private var binding: SubjectResultBinding? = null
    /**
     * Assigned on the first download; the receiver relies on it whenever downloadId is non-zero.
     */
    private var downloadManager: DownloadManager? = null
    private var downloadRequest: DownloadManager.Request? = null
    /**
     * 0 means no download is pending. A second tap before the first finishes overwrites it, so
     * only the latest download is opened.
     */
    private var downloadId: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            data = it.getString("data", "")
            if (data.length > 0) {
                val gson = Gson()
                video = gson.fromJson(data, Video::class.java)
            }
        }
        // Created here so it exists before onViewCreated issues the report call.
        networkCall = NetworkCall(this, requireActivity())

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = SubjectResultBinding.inflate(inflater, container, false)
        // Kept for populateResult and the click handler, and cleared in onDestroy rather than
        // onDestroyView.
        binding = root
        return root.root
    }

    override fun onDestroy() {
        super.onDestroy()
        report=null
        binding = null
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop. A download that completes while the fragment is
        // stopped is never opened, and downloadId stays set.
        requireActivity().registerReceiver(
            downloadReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    override fun onStop() {
        super.onStop()
        requireActivity().unregisterReceiver(downloadReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no cached report, the result arrives later through SuccessCallBack, which calls
        // populateResult. With a cached report, the view is filled straight away.
        if (report == null) {


            // The host activity must be a SubCatActivity, or the cast throws ClassCastException.
            video.title?.let {
                (requireActivity() as SubCatActivity).setToolbarTitle(
                    it
                )
            }
            // The same URL string selects the branch in getAPIB and SuccessCallBack, so all three
            // must match exactly.
            networkCall.callApi("https://api.example/index.php/api/test/get_subjective_report", "",true,false)
        } else {
            populateResult()
        }

        binding!!.nameTest.text = video.title
        binding!!.checkedCopy.setOnSafeClickListener {
            // Taps do nothing until a report with test_assets has loaded.
            report?.data?.test_assets?.let {
                val checkedCopy = it.checked_copy
                if (checkedCopy!=null && checkedCopy.length > 0) {
                    // Keeps the text after the first '/': "files/copy.pdf" becomes "copy.pdf".
                    // With no '/', indexOf gives -1, so the whole string is kept.
                    val split = checkedCopy.substring(checkedCopy.indexOf('/') + 1)
                    // remove a previous copy before downloading it again
                    val downloadsPath = "${requireActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path}"
                    val file = File("${downloadsPath}/${split}")
                    // A stale copy is deleted only if its canonical path lies inside the downloads
                    // folder. A name such as "../x" resolves outside the folder and is left
                    // untouched.
                    if (file.exists() && isInsideFolder(File(downloadsPath), file)) file.delete()
                    if (checkedCopy.isNotEmpty()) {
                        // The destination is the same folder and name that were checked above,
                        // with the notification kept after completion.
                        downloadRequest =
                            DownloadManager.Request(Uri.parse(checkedCopy))  //here we define what type of network it downloads
                                .setAllowedNetworkTypes(
                                    DownloadManager.Request.NETWORK_WIFI or
                                            DownloadManager.Request.NETWORK_MOBILE
                                ) //here we set title
                                .setTitle(split) //here we set description that is shown in notification
                                .setDescription("Please Wait... File Download") //set visibility
                                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED).setAllowedOverMetered(true)
                                .setAllowedOverRoaming(false).setDestinationInExternalFilesDir(
                                requireContext(),
                                Environment.DIRECTORY_DOWNLOADS, split
                            )
                        downloadManager =
                            requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                        // The returned id is what downloadReceiver compares against the completion
                        // broadcast.
                        downloadId = downloadManager!!.enqueue(downloadRequest)
                    }
                }
            }
        }
    }

    /**
     * Canonical paths resolve ".." and symlinks before the comparison. The appended separator
     * stops a sibling such as "/d/DownloadsX" from matching base "/d/Downloads". Any exception
     * counts as outside.
     */
    private fun isInsideFolder(base: File, file: File): Boolean {
        return try {
            file.canonicalPath.startsWith(base.canonicalPath + File.separator)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Fills the view from report and must run while binding is set, between onCreateView and
     * onDestroy, because binding!! throws otherwise.
     */
    fun populateResult() {
        val binding = binding!!
        report?.let {
            // A report without data leaves the view unchanged.
            val data = it.data ?: return@let
            // The solution-video view is only ever made visible here and never hidden, so it keeps
            // its layout default otherwise.
            if (data.test_details.solution_url.english.length > 0) binding.solutionVideo.visibility =
                View.VISIBLE
            binding.scoreValue.text = data.total_marks
            binding.obtainedMarks.text = data.marks
            data.test_assets?.let {
                if (!it.checked_copy.isNullOrEmpty())
                    binding.checkedCopy.visibility = View.VISIBLE

            }

            // Percent of questions answered correctly, truncated by toInt: 6 correct of 8 gives
            // 75.0, shown as 75. With zero questions, 0/0 is NaN and becomes 0, while a non-zero
            // count over 0 is Infinity and becomes Int.MAX_VALUE.
            val progress =
                (data.correct_count.toDouble() / data.total_questions.toDouble()) * 100.00;
            binding.progrssbarCorrect.progress = progress.toInt()

            val progressIn =
                (data.incorrect_count.toDouble() / data.total_questions.toDouble()) * 100.00;
            binding.progrssbarIncorrect.progress = progressIn.toInt()

            val progressSkip =
                (data.non_attempt.toDouble() / data.total_questions.toDouble()) * 100.00;
            binding.progrssbarLeft.progress = progressSkip.toInt()
            // Counts are shown in Double form, so 6 displays as "6.0".
            binding.correctTxtvalue.text = data.correct_count.toDouble().toString()
            binding.incorrectTxtvalue.text = data.incorrect_count.toDouble().toString()
            binding.leftTxtvalue.text = data.non_attempt.toDouble().toString()

            // The first three entries fill the podium slots, and only a list of four or more also
            // fills the recycler.
            when (data.top_ten_list.size) {
                0 -> {
                    // An empty list removes every slot with GONE. The one- and two-entry cases use
                    // INVISIBLE instead, so the unused slots keep their space.
                    binding.layout1.visibility = View.GONE
                    binding.layout2.visibility = View.GONE
                    binding.layout3.visibility = View.GONE
                    binding.leaderBoardRecycler.visibility = View.GONE
                }

                // Only the first slot is filled; the second and third keep their space but stay
                // blank.
                1 -> {

                    Glide.with(this)
                        .load(data.top_ten_list.get(0).profilePicture)
                        .apply(
                            RequestOptions()
                                .placeholder(R.mipmap.both)
                                .error(R.mipmap.both)
                        )
                        .into(binding.stImageFirst)
                    binding.stNameFirst.text = data.top_ten_list.get(0).name
                    binding.leaderBoardRecycler.visibility = View.GONE
                    binding.stMarksFirst.text = data.top_ten_list.get(0).marks
                    binding.layout2.visibility = View.INVISIBLE
                    binding.layout3.visibility = View.INVISIBLE

                }

                // The first two slots are filled, and the third is blanked while keeping its
                // space.
                2 -> {

                    Glide.with(this)
                        .load(data.top_ten_list.get(0).profilePicture)
                        .apply(
                            RequestOptions()
                                .placeholder(R.mipmap.both)
                                .error(R.mipmap.both)
                        )
                        .into(binding.stImageFirst)
                    binding.stNameFirst.text = data.top_ten_list.get(0).name
                    binding.stMarksFirst.text = data.top_ten_list.get(0).marks

                    Glide.with(this)
                        .load(data.top_ten_list.get(1).profilePicture)
                        .apply(
                            RequestOptions()
                                .placeholder(R.mipmap.both)
                                .error(R.mipmap.both)
                        )
                        .placeholder(R.mipmap.both)
                        .error(R.mipmap.both)
                        .into(binding.stImageSecond)
                    binding.stNameSecond.text = data.top_ten_list.get(1).name
                    binding.stMarksSecond.text = data.top_ten_list.get(1).marks
                    binding.leaderBoardRecycler.visibility = View.GONE
                    binding.layout3.visibility = View.INVISIBLE
                }

                // All three slots are filled, and the recycler is hidden because no entries
                // remain.
                3 -> {

                    Glide.with(this)
                        .load(data.top_ten_list.get(0).profilePicture)
                        .apply(
                            RequestOptions()
                                .placeholder(R.mipmap.both)
                                .error(R.mipmap.both)
                        )
                        .into(binding.stImageFirst)
                    binding.stNameFirst.text = data.top_ten_list.get(0).name
                    binding.stMarksFirst.text = data.top_ten_list.get(0).marks

                    Glide.with(this)
                        .load(data.top_ten_list.get(1).profilePicture)
                        .apply(
                            RequestOptions()
                                .placeholder(R.mipmap.both)
                                .error(R.mipmap.both)
                        )
                        .into(binding.stImageSecond)
                    binding.stNameSecond.text = data.top_ten_list.get(1).name
                    binding.stMarksSecond.text = data.top_ten_list.get(1).marks


                    Glide.with(this)
                        .load(data.top_ten_list.get(2).profilePicture)
                        .apply(
                            RequestOptions()
                                .placeholder(R.mipmap.both)
                                .error(R.mipmap.both)
                        )
                        .into(binding.stImageThird)
                    binding.stNameThird.text = data.top_ten_list.get(2).name
                    binding.stMarksThird.text = data.top_ten_list.get(2).marks
                    binding.leaderBoardRecycler.visibility = View.GONE
                }

                else -> {

                    Glide.with(this)
                        .load(data.top_ten_list.get(0).profilePicture)
                        .apply(
                            RequestOptions()
                                .placeholder(R.mipmap.both)
                                .error(R.mipmap.both)
                        )
                        .into(binding.stImageFirst)
                    Glide.with(this)
                        .load(data.top_ten_list.get(1).profilePicture)
                        .apply(
                            RequestOptions()
                                .placeholder(R.mipmap.both)
                                .error(R.mipmap.both)
                        )
                        .into(binding.stImageSecond)
                    Glide.with(this)
                        .load(data.top_ten_list.get(2).profilePicture)
                        .apply(
                            RequestOptions()
                                .placeholder(R.mipmap.both)
                                .error(R.mipmap.both)
                        )
                        .into(binding.stImageThird)
                    binding.stNameFirst.text = data.top_ten_list.get(0).name
                    binding.stMarksFirst.text = data.top_ten_list.get(0).marks

                    Glide.with(this)
                        .load(data.top_ten_list.get(1).profilePicture)
                        .apply(
                            RequestOptions()
                                .placeholder(R.mipmap.both)
                                .error(R.mipmap.both)
                        )
                        .into(binding.stImageSecond)
                    binding.stNameSecond.text = data.top_ten_list.get(1).name
                    binding.stMarksSecond.text = data.top_ten_list.get(1).marks

                    Glide.with(this)
                        .load(data.top_ten_list.get(2).profilePicture)
                        .apply(
                            RequestOptions()
                                .placeholder(R.mipmap.both)
                                .error(R.mipmap.both)
                        )
                        .into(binding.stImageThird)
                    binding.stNameThird.text = data.top_ten_list.get(2).name
                    binding.stMarksThird.text = data.top_ten_list.get(2).marks
                    binding.leaderBoardRecycler.visibility = View.VISIBLE


                    // everyone after the top three goes into the leaderboard list
                    val newArrayList =
                        data.top_ten_list.subList(3, data.top_ten_list.size)

                    // A new adapter is created on every call. The cast exposes
                    // ListAdapter.submitList, which diffs the rows in the background before
                    // showing them.
                    apply {
                        val context = requireContext()
                        val w1 = LeaderboardAdapter(context)
                            as ListAdapter<TopTenList, LeaderboardAdapter.LeaderboardViewHolder>
                        binding.leaderBoardRecycler.setAdapter(w1)
                        w1.submitList(newArrayList)
                    }

                }

            }
        }


    }

    /**
     * Every failed call shares this handler regardless of url. A null message shows nothing.
     */
    override fun ErrorCallBack(error: String?, url: String?, method: String?) {

        if (error != null) {
            requireActivity().showToast(error)
        }
    }

    override fun SuccessCallBack(
        response: JSONObject?,
        url: String?,
        one: String?,
        loader: Boolean
    ) {


        // Responses are dispatched by the exact request URL, and other URLs are ignored.
        when (url) {
            "https://api.example/index.php/api/test/get_subjective_report" -> {
                if (response != null) {
                    // optString returns "" for a missing status, so anything other than the text
                    // "true" is silently ignored.
                    if (response.optString("status").compareTo("true") == 0) {
                        // If parsing throws, report keeps its old value. If populateResult throws,
                        // the new report is already stored. Either way the error is only logged.
                        try {
                            val gson = Gson()
                            report =
                                gson.fromJson(response.toString(), ResultTestSeries_Report::class.java)
                            populateResult()


                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }


                }
            }
        }


    }

    /**
     * Builds the Retrofit call for a URL passed to callApi. It reads video, so it needs the
     * arguments parsed in onCreate.
     */
    override fun getAPIB(url: String?, s: String?, apiService: ApiService?): Call<String> {
        when (url) {
            "https://api.example/index.php/api/test/get_subjective_report" -> {
                val reportInput = EncryptionData()
                reportInput.setUser_id(MyApp.userId)
                reportInput.setTest_id(video.id)
                reportInput.setCourse_id(video.payloadData.course_id)
                // The ids are serialized to JSON and encrypted, and the resulting value is the
                // only argument sent to getSubjectiveReport.
                val encrypt = EncryptionUtil.encrypt(Gson().toJson(reportInput))

                return apiService!!.getSubjectiveReport(encrypt)
            }

            else -> {
                // Any other URL throws, so each new request URL needs its own branch here and in
                // SuccessCallBack.
                throw NullPointerException()
            }

        }
    }


}
