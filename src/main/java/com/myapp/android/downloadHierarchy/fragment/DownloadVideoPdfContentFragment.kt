/*
 * Shows a user's downloaded videos, either those of one subject and topic or all of them, and
 * keeps the list in step with the download service. onCreate loads rows from the Room DAO into
 * `videos`, and onViewCreated hands that list to the adapter. Two local broadcast receivers,
 * registered in onResume, replace single rows or reload the whole list when result and progress
 * broadcasts arrive. Row actions come back through onVideoDownload, which cancels, pauses or
 * resumes a download by deleting files and rows, setting DownloadService.pendingCommand or
 * starting the service. Each list change builds a new list, submits it to the adapter and then
 * stores it in `videos`, so the field matches what the adapter shows.
 */
package com.myapp.android.downloadHierarchy.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.myapp.android.room.MyAppRoom
import app.dao.DownloadDao
import app.databinding.DownloadSubjectFragmentBinding
import app.adapter.DownloadedVideosAdapter
import app.callback.VideoDownloadCallback
import app.util.AppUtils
import com.myapp.android.R
import com.myapp.android.downloadService.DownloadService
import com.myapp.android.pdfvideodownload.activity.TopicPdfContentActivity
import com.myapp.android.table.VideosDownload
import com.myapp.android.utils.MyApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import app.extensions.showToast
import app.extensions.setOnSafeClickListener

class DownloadVideoPdfContentFragment : Fragment(), VideoDownloadCallback {

    /**
     * Set in onCreateView and nulled in onDestroyView; every `binding!!` here assumes it runs
     * while the view exists.
     */
    private var binding: DownloadSubjectFragmentBinding? = null
    lateinit var downloadVideoAdapter: DownloadedVideosAdapter
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Rows in the order the adapter shows them, so a `position` from an adapter callback indexes
     * into this list; updates mostly replace the whole list rather than editing it.
     */
    var videos = mutableListOf<VideosDownload>()
    private var topicId: String = ""
    private var subjectId: String = ""

    /**
     * Fetched from the Room singleton on every access; its queries run on the caller's thread,
     * which is the main thread in onCreate, refreshVideoList and onVideoDownload and an IO thread
     * in the coroutines.
     */
    private val downloadDao: DownloadDao
        get() = MyAppRoom.getInstance().downloadDao()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys default to empty strings, and an empty id sends the load below to the
        // all-videos query.
        if (arguments != null) {
            topicId = requireArguments().getString("topic_id", "")
            subjectId = requireArguments().getString("subject_id", "")
            requireArguments().getString("topic_name", "")
        }
        // Both ids must be non-empty to filter by topic; for example, a subject id with an empty
        // topic id loads all of MyApp.userId's videos.
        if (subjectId.isNotEmpty() && topicId.isNotEmpty()) {
            videos.addAll(downloadDao.getTopicVideos(MyApp.userId, subjectId, topicId))
        } else {
            videos.addAll(downloadDao.getAllVideos(MyApp.userId))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without a parent and kept until onDestroyView.
        binding = DownloadSubjectFragmentBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Empties the list that onCreate filled with addAll.
        videos.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter before nulling the binding stops the RecyclerView from keeping a
        // reference to it after the view is gone.
        binding!!.subjectList.adapter = null
        // The same receiver instances that onResume registered are removed here, while
        // requireContext is still valid.
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(videoDownloadReceiver)
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(percentageReceiver)
        binding = null
        viewCache.clear()
    }

    override fun onResume() {
        super.onResume()
        // Receivers are registered in onResume, an earlier registration dropped first so each
        // broadcast is handled once, and unregistered in onDestroyView.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(videoDownloadReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(percentageReceiver)
        // Each receiver only gets intents whose action equals these strings exactly.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver((videoDownloadReceiver),
            IntentFilter("video_download_service_receiver")
        )
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            (percentageReceiver),
            IntentFilter("video_download_progress")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.titleLayout.visibility = View.GONE
        // Passing this fragment as the VideoDownloadCallback routes row actions to
        // onVideoDownload.
        downloadVideoAdapter = DownloadedVideosAdapter(requireActivity(), this)
        binding!!.subjectList.adapter = downloadVideoAdapter
        // Must run after the adapter is assigned, because it submits `videos` to the lateinit
        // downloadVideoAdapter.
        updateEmptyState()
        // The cast means this fragment must be hosted by TopicPdfContentActivity, or a tap throws
        // ClassCastException.
        binding!!.iconBack.setOnSafeClickListener(500L) {
            (requireActivity() as TopicPdfContentActivity).onBackPressed()
        }
    }

    /**
     * Dispatches on the "result" int extra; a missing extra gives -1, which matches no branch, so
     * the broadcast is ignored.
     */
    private val videoDownloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val result: Int = intent.getIntExtra("result", -1)
            val resourceId = intent.getStringExtra("resourceId")
            // -111 and -110 show a toast and reload the list, -101 only shows a toast, 6 swaps one
            // row on the main thread, 1 and 2 swap one row after an IO read, and 2021 and 3 reload
            // the list.
            when (result) {
                -111 -> {
                    requireContext().showToast(getString(R.string.serverissueretry))
                    refreshVideoList()
                }
                -110 -> {
                    requireContext().showToast(
                        getString(R.string.internetissuedownloadnotcomplete)
                    )
                    refreshVideoList()
                }
                -101 -> {
                    // Uses the receiver's own context rather than requireContext.
                    context.showToast(getString(R.string.retrydownload))
                }
                6 -> {
                    // The row is only replaced in the list when the list holds downloads.
                    if (videos.isNotEmpty()) {
                        // Looks up the row for this resourceId whose complete status is "0"; this
                        // DAO call runs on the thread that delivers the broadcast.
                        val newValue: VideosDownload? = downloadDao.getVideoDownloadByCompleteStatus(resourceId, "0")
                        if (newValue?.video_id != null) {
                            // The copy gives submitList a new list object instead of the one the
                            // adapter already holds.
                            val mutableList = videos.toMutableList()
                            for ((index, item) in mutableList.withIndex()) {
                                // Only the first row with the same video_id is replaced; if none
                                // matches, an unchanged copy is submitted.
                                if (item.video_id.equals(newValue.video_id)) {
                                    mutableList[index] = newValue
                                    break
                                }
                            }
                            downloadVideoAdapter.submitList(mutableList)
                            videos = mutableList
                        }
                    }
                }
                1 -> {
                    // The DAO read and the list copy run on an IO thread; branches 1 and 2 do the
                    // same work.
                    CoroutineScope(Dispatchers.IO).launch {
                        val newValue =
                            downloadDao.getVideoByIdAndUser(resourceId, MyApp.userId)
                        if (newValue != null) {
                            if (newValue.video_id != null) {
                                val mutableList = videos.toMutableList()
                                for ((index, item) in mutableList.withIndex()) {
                                    if (item.video_id.equals(newValue.video_id)) {
                                        mutableList[index] = newValue
                                        break
                                    }
                                }
                                // The adapter and `videos` are only updated back on the main
                                // thread.
                                withContext(Dispatchers.Main) {
                                    downloadVideoAdapter.submitList(mutableList)
                                    videos = mutableList
                                }
                            }
                        }
                    }
                }
                2 -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        val newValue =
                            downloadDao.getVideoByIdAndUser(resourceId, MyApp.userId)
                        if (newValue != null) {
                            if (newValue.video_id != null) {
                                val mutableList = videos.toMutableList()
                                for ((index, item) in mutableList.withIndex()) {
                                    if (item.video_id.equals(newValue.video_id)) {
                                        mutableList[index] = newValue
                                        break
                                    }
                                }
                                withContext(Dispatchers.Main) {
                                    downloadVideoAdapter.submitList(mutableList)
                                    videos = mutableList
                                }
                            }
                        }
                    }
                }
                2021, 3 -> {
                    refreshVideoList()
                }
            }
        }
    }

    /**
     * Every progress broadcast triggers an IO read and a row swap, whatever other extras the
     * intent holds.
     */
    private val percentageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val resourceId = intent.getStringExtra("resourceId")
            CoroutineScope(Dispatchers.IO).launch {
                val newValue = downloadDao.getVideoDownloadByCompleteStatus(resourceId, "0")
                // When the DAO returns null or a row without video_id, nothing is submitted.
                if (newValue?.video_id != null) {
                    val mutableList = videos.toMutableList()
                    for ((index, item) in mutableList.withIndex()) {
                        if (item.video_id.equals(newValue.video_id)) {
                            mutableList[index] = newValue
                            break
                        }
                    }
                    withContext(Dispatchers.Main) {
                        downloadVideoAdapter.submitList(mutableList)
                        videos = mutableList
                    }
                }
            }
        }
    }

    /**
     * Submits `videos` and shows the list when there are rows, otherwise shows the no-data layout;
     * each branch only makes its own view visible.
     */
    private fun updateEmptyState() = with(binding!!) {
        if (videos.isNotEmpty()) {
            subjectList.visibility = View.VISIBLE
            downloadVideoAdapter.submitList(videos)
        } else {
            emptyState.noDataFoundRL.visibility = View.VISIBLE
        }
    }

    // Reloads the videos of the current topic, or all videos of the user when no topic is set
    private fun refreshVideoList() {
        // Runs the same query choice as onCreate on the calling thread, which for the receivers is
        // the main thread that LocalBroadcastManager delivers on.
        val newValue =
            if (subjectId.isNotEmpty() && topicId.isNotEmpty()) {
                downloadDao.getTopicVideos(MyApp.userId, subjectId, topicId)
            } else {
                downloadDao.getAllVideos(MyApp.userId)
            }
        // The query result becomes `videos` directly, so the field's type requires a MutableList
        // from the DAO.
        downloadVideoAdapter.submitList(newValue)
        videos = newValue
    }

    override fun onVideoDownload(
        position: Int, resource: VideosDownload?, action: String
    ) {
        // Every action, cancel included, needs a network connection; without one the user gets a
        // toast and nothing changes.
        if (!AppUtils.isNetworkAvailable(requireActivity())) {
            requireActivity().showToast(getString(R.string.no_internet_connection))
            return
        }
        // Reads the current stored row instead of trusting `resource`; a null resource looks up
        // the id "".
        val downloaded =
            downloadDao.getVideoByIdAndUser(
                resource?.video_id ?: "", MyApp.userId
            )
        // Only "CANCEL", "PAUSE" and "RESUME" are handled; any other action string does nothing.
        when (action) {
            "CANCEL" -> {
                // The cancel cases are checked in order: fully downloaded (percentage 100),
                // paused, being downloaded by the service, then anything else; for example, a row
                // at 40% that the service is running only sets pendingCommand.
                if (downloaded?.percentage != null && downloaded.percentage == 100) {
                    // A video may sit under .Videos or .processing in the app's external Pictures
                    // directory, named by video_history plus ".mp4", so both paths are deleted if
                    // present before the row is removed.
                    val file = File(
                        requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
                            .absolutePath + "/.Videos/" + downloaded.video_history + ".mp4"
                    )
                    val file1 = File(
                        requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
                            .absolutePath + "/.processing/" + downloaded.video_history + ".mp4"
                    )
                    if (file1.exists()) file1.delete()
                    if (file.exists()) file.delete()
                    downloadDao.deleteVideo(downloaded.video_id, MyApp.userId)
                    val mutableList = videos.toMutableList()
                    // Assumes `position` is still this row's index in `videos`; an index past the
                    // end throws IndexOutOfBoundsException.
                    mutableList.removeAt(position)
                    downloadVideoAdapter.submitList(mutableList)
                    videos = mutableList
                    // Shows the no-data layout when the removed row was the last one.
                    updateEmptyState()
                } else if (downloaded.video_status == "Downloading Pause") {
                    val file = File(
                        requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
                            .absolutePath + "/.Videos/" + downloaded.video_history + ".mp4"
                    )
                    val file1 = File(
                        requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
                            .absolutePath + "/.processing/" + downloaded.video_history + ".mp4"
                    )
                    if (file1.exists()) file1.delete()
                    if (file.exists()) file.delete()
                    downloadDao.deleteVideo(downloaded.video_id, MyApp.userId)
                    val mutableList = videos.toMutableList()
                    mutableList.removeAt(position)
                    downloadVideoAdapter.submitList(mutableList)
                    videos = mutableList
                    updateEmptyState()
                } else if (DownloadService.runningServiceId == downloaded.video_id) {
                    try {
                        DownloadService.pendingCommand = "cancel"
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    val file =
                        File(
                            requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
                                .absolutePath + "/.Videos/" + resource!!.video_history + ".mp4"
                        )
                    val file1 = File(
                        requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
                            .absolutePath + "/.processing/" + downloaded.video_history + ".mp4"
                    )
                    if (file1.exists()) file1.delete()
                    if (file.exists()) file.delete()
                    // The list is reloaded before the row is deleted, so the fresh list still
                    // holds the row at `position` for removeAt below.
                    val newValue =
                        if (subjectId.isNotEmpty() && topicId.isNotEmpty()) {
                            downloadDao.getTopicVideos(MyApp.userId, subjectId, topicId)
                        } else {
                            downloadDao.getAllVideos(MyApp.userId)
                        }
                    downloadDao.deleteVideo(downloaded.video_id, MyApp.userId)
                    newValue.removeAt(position)
                    downloadVideoAdapter.submitList(newValue)
                    videos = newValue
                    updateEmptyState()
                }
            }
            "PAUSE" -> {
                // Pausing needs this video to be the one the service is running and a percentage
                // above 0; at 0% nothing happens.
                if (DownloadService.runningServiceId == downloaded?.video_id) {
                    if (downloaded?.percentage!! > 0) {
                        DownloadService.pendingCommand = "pause"
                    }
                }
            }
            "RESUME" -> {
                // A null stored row makes RESUME do nothing.
                downloaded?.let {
                    val url: String = it.mp4_download_url
                    // A null or non-zero toal_downloadlocale resumes with resume_status true and
                    // the stored percentage; exactly 0L restarts with resume_status false and the
                    // percentage reset to 0.
                    if (it.toal_downloadlocale == null || it.toal_downloadlocale != 0L) {
                        // The stored status changes before the list is updated and the service is
                        // started.
                        downloadDao.updateStatus(
                            it.video_id, "0", "Downloading Running", it.percentage!!
                        )
                        if (it.video_id != null) {
                            val mutableList = videos.toMutableList()
                            for ((index, videosDownload) in mutableList.withIndex()) {
                                if (videosDownload.video_id.equals(downloaded.video_id)) {
                                    // The same `downloaded` object is edited and put into the
                                    // copied list.
                                    downloaded.video_status = "Downloading Running"
                                    downloaded.percentage = downloaded.percentage
                                    mutableList[index] = downloaded
                                    break
                                }
                            }
                            downloadVideoAdapter.submitList(mutableList)
                            videos = mutableList
                        }
                        // The service gets the URL from mp4_download_url, its id from video_id,
                        // the file path from video_name, the name from video_history and the token
                        // from video_token.
                        val context = requireContext()
                        val intentr = Intent(context, DownloadService::class.java)
                        intentr.putExtra("resume_status", true)
                        intentr.putExtra("urlpath", url)
                        intentr.putExtra("download_service_id", downloaded.video_id)
                        intentr.putExtra("filepath", downloaded.video_name)
                        intentr.putExtra("name", downloaded.video_history)
                        intentr.putExtra("token", downloaded.video_token)
                        // From API 26, startForegroundService is used, and Android then requires
                        // the service to call startForeground shortly after it starts.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            requireContext().startForegroundService(
                                intentr
                            )
                        } else {
                            requireContext().startService(
                                intentr
                            )
                        }
                    } else {
                        // Writes a percentage of 0 so the stored row matches the restart.
                        downloadDao.updateStatus(
                            it.video_id, "0", "Downloading Running", 0
                        )
                        if (it.video_id != null) {
                            val mutableList = videos.toMutableList()
                            for ((index, videosDownload) in mutableList.withIndex()) {
                                if (videosDownload.video_id.equals(downloaded.video_id)) {
                                    downloaded.video_status = "Downloading Running"
                                    downloaded.percentage = 0
                                    mutableList[index] = downloaded
                                    break
                                }
                            }
                            downloadVideoAdapter.submitList(mutableList)
                            videos = mutableList
                        }
                        val context = requireContext()
                        val intentr = Intent(context, DownloadService::class.java)
                        // A restart also sends a "status" extra, which the resume intent above
                        // does not include.
                        intentr.putExtra("resume_status", false)
                        intentr.putExtra("urlpath", url)
                        intentr.putExtra("download_service_id", downloaded.video_id)
                        intentr.putExtra("filepath", downloaded.video_name)
                        intentr.putExtra("status", "Downloading Running")
                        intentr.putExtra("name", downloaded.video_history)
                        intentr.putExtra("token", downloaded.video_token)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            requireContext().startForegroundService(
                                intentr
                            )
                        } else {
                            requireContext().startService(
                                intentr
                            )
                        }
                    }
                }
            }
        }
    }
}
