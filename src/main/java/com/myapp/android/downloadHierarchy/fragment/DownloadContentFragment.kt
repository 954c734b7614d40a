/*
 * Shows the current user's downloaded videos from the Room download table and keeps the list in
 * step with DownloadService through two local broadcast receivers. onCreate loads the rows into
 * videoList, onViewCreated builds the adapter, and onResume submits the list and registers the
 * receivers. Adapter actions arrive in onVideoDownload, which updates the database, deletes files
 * or sets a service command. Each change builds a copy of videoList, edits it, submits it and then
 * assigns it back, so the adapter and the field share one list instance.
 */
package com.myapp.android.downloadHierarchy.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.myapp.android.R
import com.myapp.android.databinding.DownloadDialogBinding
import app.databinding.DownloadSubjectFragmentBinding
import app.adapter.DownloadedVideosAdapter
import app.callback.VideoDownloadCallback
import com.myapp.android.downloadHierarchy.activity.DownloadhierarchyActivity
import com.myapp.android.downloadService.DownloadService
import app.util.AppUtils
import com.myapp.android.room.MyAppRoom
import com.myapp.android.table.VideosDownload
import com.myapp.android.utils.MyApp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File
import app.extensions.showToast
import app.extensions.setOnSafeClickListener

/**
 * Implements VideoDownloadCallback so the DownloadedVideosAdapter built in onViewCreated can send
 * pause, resume and cancel taps back to onVideoDownload.
 */
class DownloadContentFragment(
):  Fragment(), VideoDownloadCallback {

    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that window throws
     * a NullPointerException from the !! operator.
     */
    private var _binding: DownloadSubjectFragmentBinding? = null
    private val binding get() = _binding!!
    /**
     * Inflated again on each storage click and kept in this field, so it refers to the most
     * recently opened dialog.
     */
    private var dialogBinding: DownloadDialogBinding?= null
    lateinit var downloadVideoAdapter: DownloadedVideosAdapter
    /**
     * Replaced, not edited in place, on every update; the position given by the adapter is an
     * index into this list.
     */
    private var videoList = mutableListOf<VideosDownload>()
    private var  topicId: String = ""
    private var  topicName: String = ""
    private var  subjectId: String = ""
    private var  isNav: Boolean =  false
    companion object {
        private const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each argument keeps its default when missing, and an empty topicName makes onViewCreated
        // show the default title.
        if (arguments != null) {
            isNav = requireArguments().getBoolean("is_nav", false)
            topicId = requireArguments().getString("topic_id", "")
            subjectId = requireArguments().getString("subject_id", "")
            topicName = requireArguments().getString("topic_name", "")
        }
        // Both branches run the same query, so the loaded rows are every download row for
        // MyApp.userId whatever the topic and subject ids are.
        val argumentsPassed = topicId.isNotEmpty() && subjectId.isNotEmpty()
        if (argumentsPassed) {
            // The result of requireContext() is unused here and below; the call only throws
            // IllegalStateException when the fragment is not attached.
            requireContext()
            val videos = MyAppRoom.getInstance().downloadDao().getAllVideos(MyApp.userId)
            videoList.addAll(videos)
        } else {
            requireContext()
            val videos = MyAppRoom.getInstance().downloadDao().getAllVideos(MyApp.userId)
            videoList.addAll(videos)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = DownloadSubjectFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // videoList is filled only in onCreate, so after this a new instance of the fragment must
        // reload the rows.
        videoList.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached before the binding is released, so the RecyclerView does not
        // keep the adapter after the view is gone.
        binding.subjectList.adapter = null
        // These receivers are registered in onResume, and each unregister call drops every
        // registration of its receiver.
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(videoDownloadReceiver)
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(percentageReceiver)
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // downloadVideoAdapter is lateinit but is set in onViewCreated, which always runs before
        // onResume, so it is ready here.
        if (videoList.isNotEmpty()) {
            downloadVideoAdapter.submitList(videoList)
        } else {
            binding.emptyState.noDataFoundRL.visibility = View.VISIBLE
        }

        // The action strings must match what DownloadService broadcasts, or no updates arrive.
        // A registration left from an earlier resume is dropped first, so each broadcast is
        // handled once.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(videoDownloadReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(percentageReceiver)
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            videoDownloadReceiver,
            IntentFilter("video_download_service_receiver")
        )
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            percentageReceiver,
            IntentFilter("video_download_progress")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a topic name the default title is shown
        when (topicName.isEmpty()){
            true -> binding.toolbarTitle.text = resources.getString(R.string.my_downloads)
            false -> binding.toolbarTitle.text = topicName
        }
        // When the fragment is opened with is_nav true, the title row is hidden.
        if (isNav) binding.titleLayout.visibility = View.GONE
        binding.storageText.visibility = View.VISIBLE
        // Set up adapters and listeners
        downloadVideoAdapter = DownloadedVideosAdapter(requireActivity(), this)
        binding.subjectList.adapter = downloadVideoAdapter

        // Set up back button click listener
        binding.iconBack.setOnSafeClickListener(delay = 500L) {
            // The back button does something only when the host is DownloadhierarchyActivity; in
            // any other host the tap is ignored.
            if (requireActivity() is DownloadhierarchyActivity) (requireActivity() as DownloadhierarchyActivity).onBackPressed()
        }

        // Storage click opens the storage info dialog
        binding.storageText.setOnSafeClickListener {
            // Any exception thrown while building or filling the dialog is caught below and only
            // printed, so a failure leaves a dialog that may be already shown but only partly
            // filled in.
            try {
                dialogBinding = DownloadDialogBinding.inflate(LayoutInflater.from(requireActivity()))
                val dialog = Dialog(requireActivity(), R.style.ThemeTransparent)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCanceledOnTouchOutside(true)
                dialog.setCancelable(true)
                dialog.setContentView(dialogBinding!!.root)
                if (!dialog.isShowing) {
                    dialog.show()
                }

                // Handle storage information
                val availableStorage =
                    File(requireActivity().getExternalFilesDir(null).toString()).freeSpace
                val totalStorage =
                    File(requireActivity().getExternalFilesDir(null).toString()).totalSpace
                requireContext()
                // Used space is the sum of toal_downloadlocale over every row this query returns;
                // an empty result leaves size at 0 and shows the formatted zero.
                val videos = MyAppRoom.getInstance().downloadDao().getAllVideoList()
                var size = 0L
                if (videos.isEmpty()) {
                    dialogBinding!!.videoUsed.text =
                        "${getString(R.string.downloadvideoused)} \n ${AppUtils.formatFileSize(size)}"

                } else {
                    for (x in videos) {
                        size += x.toal_downloadlocale.toLong()
                    }
                    dialogBinding!!.videoUsed.text =
                        "${getString(R.string.downloadvideoused)} :\n${AppUtils.formatFileSize(size)}"
                }
                // Integer division drops the fraction: 2,000,000,000 bytes used of 64,000,000,000
                // gives 200,000,000,000 / 64,000,000,000 = 3. A totalSpace of 0 throws
                // ArithmeticException, which the catch below handles.
                dialogBinding!!.progressBar.progress = ((size * 100) / totalStorage).toInt()
                dialogBinding!!.percentageText.text =
                    ((size * 100) / totalStorage).toInt().toString() + " %"
                // Shows free space over total space, each passed through AppUtils.formatFileSize.
                dialogBinding!!.availableText.text =
                    "${getString(R.string.availablestorage)} \n ${
                        AppUtils.formatFileSize(
                            availableStorage
                        )
                    }" + "/" + "${
                        AppUtils.formatFileSize(
                            totalStorage
                        )
                    }"
                // The amount that can still be downloaded is given as the free space alone.
                dialogBinding!!.contentText.text =
                    "${getString(R.string.downloadcontentupto)}\n ${
                        AppUtils.formatFileSize(
                            availableStorage
                        )
                    }" + " ${getString(R.string.atatime)}"

                // The delay argument on setOnSafeClickListener spaces out repeated taps before the
                // dialog is dismissed.
                dialogBinding!!.btnSuccess.setOnSafeClickListener(delay = 500L) { dialog.dismiss() }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reads the row again from the database by video id and user, so the choices below use stored
     * state and not the adapter's copy. A null videos argument looks up the id "".
     */
    override fun onVideoDownload(position: Int, videos: VideosDownload?, action: String) {
        requireContext()
        val videoDetail = MyAppRoom.getInstance().downloadDao()
            .getVideoByIdAndUser(videos?.video_id ?: "", MyApp.userId)
        when (action) {
            "PAUSE" -> {
                // Pause applies only to the video the service is running now, and only after it
                // has made progress; the fragment sets DownloadService.pendingCommand instead of
                // stopping the service itself.
                if (DownloadService.runningServiceId == videoDetail?.video_id) {
                    val analysis = when (videoDetail == null) {
                        true -> null
                        false -> videoDetail.percentage
                    }
                    if ( analysis!! > 0) {
                        DownloadService.pendingCommand = "pause"
                    }
                }
            }

            "RESUME" -> {
                // A null row from the lookup makes resume do nothing.
                videoDetail?.let { video ->
                    val videoUrl: String = video.mp4_download_url
                    val length = video.toal_downloadlocale
                    // A nonzero stored length means some bytes exist, so the download continues
                    // with resume_status true and keeps the saved percentage; a length of 0 starts
                    // over at 0 percent.
                    if (length != 0L) {
                        requireContext()
                        // The database row is updated before the list and the service, so a
                        // receiver that reloads from the database sees the running status.
                        MyAppRoom.getInstance().downloadDao().updateStatus(
                            video.video_id,
                            "0",
                            "Downloading Running",
                            video.percentage!!
                        )
                        if (video.video_id != null) {
                            // The fresh database row takes the place of the matching list item by
                            // video_id; if no item matches, the list is submitted unchanged.
                            val data = videoList.toMutableList()
                            for (x in data.withIndex()) {
                                if (x.value.video_id.equals(video.video_id)) {
                                    video.video_status = "Downloading Running"
                                    video.percentage = video.percentage
                                    data[x.index] = video
                                    break
                                }
                            }
                            downloadVideoAdapter.submitList(data)
                            videoList = data
                        }
                        // These extras hold the URL, id, file path, name and token that the
                        // service needs.
                        val downloadIntent = Intent(requireContext(), DownloadService::class.java).apply {
                            putExtra("resume_status", true)
                            putExtra("urlpath", videoUrl)
                            putExtra("download_service_id", video.video_id)
                            putExtra("filepath", video.video_name)
                            putExtra("name", video.video_history)
                            putExtra("token", video.video_token)
                        }
                        // From API 26 on, a background start must use startForegroundService, and
                        // the service must then call startForeground within the system's time
                        // limit.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            requireContext().startForegroundService(downloadIntent)
                        } else {
                            requireContext().startService(downloadIntent)
                        }
                    } else {
                        requireContext()
                        MyAppRoom.getInstance().downloadDao().updateStatus(
                            video.video_id,
                            "0",
                            "Downloading Running",
                            0
                        )
                        if (video.video_id != null) {
                            val data = videoList.toMutableList()
                            for (x in data.withIndex()) {
                                if (x.value.video_id.equals(video.video_id)) {
                                    video.video_status = "Downloading Running"
                                    video.percentage = 0
                                    data[x.index] = video
                                    break
                                }
                            }
                            downloadVideoAdapter.submitList(data)
                            videoList = data
                        }
                        // The fresh-start intent also sets the status extra, which the resume
                        // intent above leaves out.
                        val downloadServiceIntent = Intent(requireContext(), DownloadService::class.java).apply {
                            putExtra("resume_status", false)
                            putExtra("urlpath", videoUrl)
                            putExtra("download_service_id", video.video_id)
                            putExtra("filepath", video.video_name)
                            putExtra("status", "Downloading Running")
                            putExtra("name", video.video_history)
                            putExtra("token", video.video_token)
                        }
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            requireContext().startForegroundService(downloadServiceIntent)
                        } else {
                            requireContext().startService(downloadServiceIntent)
                        }
                    }
                }
            }

            "CANCEL" -> {
                // Cancel has four cases: finished, paused, running in the service, and any other
                // state.
                if (videoDetail?.percentage == 100) {
                    // Both files sit under the app's external Pictures directory; for
                    // video_history "abc" the paths end in "/.Videos/abc.mp4" and
                    // "/.processing/abc.mp4".
                    val videoPath =
                        requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
                            .absolutePath + "/.Videos" + "/" + videoDetail.video_history + ".mp4"
                    val file = File(videoPath)
                    val processingPath =
                        requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
                            .absolutePath + "/.processing" + "/" + videoDetail.video_history + ".mp4"
                    val processingFile = File(processingPath)
                    if (processingFile.exists()) processingFile.delete()
                    if (file.exists()) file.delete()
                    requireContext()
                    MyAppRoom.getInstance().downloadDao()
                        .deleteVideo(videoDetail.video_id, MyApp.userId)
                    val data = videoList.toMutableList()
                    // position must be a valid index into videoList, or removeAt throws
                    // IndexOutOfBoundsException.
                    data.removeAt(position)
                    downloadVideoAdapter.submitList(data)
                    videoList = data
                } else if (videoDetail.video_status == "Downloading Pause") {
                    val videoPath =
                        requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
                            .absolutePath + "/.Videos" + "/" + videoDetail.video_history + ".mp4"
                    val file = File(videoPath)
                    val processingPath =
                        requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
                            .absolutePath + "/.processing" + "/" + videoDetail.video_history + ".mp4"
                    val processingFile = File(processingPath)
                    if (processingFile.exists()) {
                        processingFile.delete()
                    }
                    if (file.exists()) {
                        file.delete()
                    }
                    requireContext()
                    MyAppRoom.getInstance().downloadDao()
                        .deleteVideo(videoDetail.video_id, MyApp.userId)
                    val list = videoList.toMutableList()
                    list.removeAt(position)
                    downloadVideoAdapter.submitList(list)
                    videoList = list
                } else if (DownloadService.runningServiceId == videoDetail.video_id) {
                    try {
                        DownloadService.pendingCommand = "cancel"
                    } catch ( e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    val videoPath =
                        requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
                            .absolutePath + "/.Videos" + "/" + videos!!.video_history + ".mp4"
                    val file = File(videoPath)
                    val processingPath =
                        requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
                            .absolutePath + "/.processing" + "/" + videoDetail.video_history + ".mp4"
                    val processingFile = File(processingPath)
                    if (processingFile.exists()) {
                        processingFile.delete()
                    }
                    if (file.exists()) {
                        file.delete()
                    }
                    requireContext()
                    // The list is read before the row is deleted, so it still holds that video
                    // when removeAt(position) runs on it.
                    val downloadedVideos =
                        MyAppRoom.getInstance().downloadDao()
                            .getAllVideos(MyApp.userId)
                    requireContext()

                    MyAppRoom.getInstance().downloadDao()
                        .deleteVideo(videoDetail.video_id, MyApp.userId)
                    downloadedVideos.removeAt(position)

                    downloadVideoAdapter.submitList(downloadedVideos)
                    videoList = downloadedVideos
                }
            }
        }
    }

    /**
     * Each case of the result code either shows a toast, reloads the whole list for the user, or
     * swaps in one fresh row.
     */
    private val videoDownloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // An intent with no result extra gives -1, which matches no case, so it is ignored.
            val result: Int = intent.getIntExtra("result", -1)
            val video_id: String? = intent.getStringExtra("resourceId")
            when (result) {
                -111 -> {
                    // Codes -111 and -110 show a toast and then reload every row for the user.
                    requireContext().showToast("Server issue please retry again")
                    requireContext()
                    val downloadList = MyAppRoom.getInstance().downloadDao().getAllVideos(MyApp.userId)
                    downloadVideoAdapter.submitList(downloadList)
                    videoList = downloadList
                }

                -110 -> {
                    requireContext().showToast(getString(R.string.internetissuedownloadnotcomplete))
                    requireContext()
                    val updatedList = MyAppRoom.getInstance().downloadDao().getAllVideos(MyApp.userId)
                    downloadVideoAdapter.submitList(updatedList)
                    videoList = updatedList
                }

                -101 -> {
                    val toshow: String  = getString(R.string.retrydownload)
                    // Code -101 shows the retry message only, using the context passed to the
                    // receiver, and leaves the list as it is.
                    context.showToast(toshow)
                }

                // Codes 1 and 2 read the row on the IO dispatcher and switch to Main for
                // submitList and the assignment, so videoList is only reassigned on the main
                // thread.
                1 -> CoroutineScope(Dispatchers.IO).launch {
                    // This coroutine scope is not tied to the fragment's lifecycle; if the
                    // fragment is detached when this runs, requireContext() throws and the
                    // coroutine ends.
                    requireContext()
                    val videoDownload = MyAppRoom.getInstance().downloadDao()
                        .getVideoByIdAndUser(video_id, MyApp.userId)
                    if (videoDownload?.video_id != null) {
                        val updatedList = videoList.toMutableList()
                        for (x in updatedList.withIndex()) {
                            if (x.value.video_id.equals(videoDownload.video_id)) {
                                updatedList[x.index] = videoDownload
                                break
                            }
                        }
                        withContext(Dispatchers.Main) {
                            downloadVideoAdapter.submitList(updatedList)
                            videoList = updatedList
                        }
                    }
                }

                2 -> CoroutineScope(Dispatchers.IO).launch {
                    requireContext()
                    val videoDownload = MyAppRoom.getInstance().downloadDao()
                        .getVideoByIdAndUser(video_id, MyApp.userId)
                    if (videoDownload?.video_id != null) {
                        val updatedList = videoList.toMutableList()
                        for (x in updatedList.withIndex()) {
                            if (x.value.video_id.equals(videoDownload.video_id)) {
                                updatedList[x.index] = videoDownload
                                break
                            }
                        }
                        withContext(Dispatchers.Main) {
                            downloadVideoAdapter.submitList(updatedList)
                            videoList = updatedList
                        }
                    }
                }

                // Codes 3 and 2021 rebuild the list from a full reload, dropping any changes held
                // only in memory.
                3, 2021 -> {
                    requireContext()
                    val updatedDownloadList = MyAppRoom.getInstance().downloadDao().getAllVideos(MyApp.userId)
                    downloadVideoAdapter.submitList(updatedDownloadList)
                    videoList = updatedDownloadList
                }

                // Code 6 replaces the matching row while the list holds downloads.
                6 -> if (videoList.isNotEmpty()) {
                    requireContext()
                    // Unlike codes 1 and 2, this lookup runs on the main thread and queries by
                    // video id with "0" as the second argument.
                    val downloadData = MyAppRoom.getInstance().downloadDao().getVideoDownloadByCompleteStatus(video_id, "0")
                    if (downloadData?.video_id != null) {
                        val updatedVideoList = videoList.toMutableList()
                        for (x in updatedVideoList.withIndex()) {
                            if (x.value.video_id.equals(downloadData.video_id)) {
                                updatedVideoList[x.index] = downloadData
                                break
                            }
                        }
                        downloadVideoAdapter.submitList(updatedVideoList)
                        videoList = updatedVideoList
                    }
                }
            }
        }
    }


    /**
     * Runs for every progress broadcast; each one starts its own IO coroutine, so rows for many
     * broadcasts can be looked up at once.
     */
    private val percentageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val video_id = intent.getStringExtra("resourceId")
            CoroutineScope(Dispatchers.IO).launch {
                requireContext()
                val videoDownloadUpdate =
                    MyAppRoom.getInstance().downloadDao().getVideoDownloadByCompleteStatus(video_id, "0")
                // Only a row returned by the "0" query replaces the list item; if the query
                // returns nothing, the list stays as it is.
                if (videoDownloadUpdate?.video_id != null) {
                    val updatedVideoList = videoList.toMutableList()
                    for (x in updatedVideoList.withIndex()) {
                        if (x.value.video_id.equals(videoDownloadUpdate.video_id)) {
                            updatedVideoList[x.index] = videoDownloadUpdate
                            break
                        }
                    }
                    // The copy was made on the IO thread from videoList as it stood then, and is
                    // assigned back on Main, replacing any list set since.
                    withContext(Dispatchers.Main) {
                        downloadVideoAdapter.submitList(updatedVideoList)
                        videoList = updatedVideoList
                    }
                }
            }
        }
    }

}
