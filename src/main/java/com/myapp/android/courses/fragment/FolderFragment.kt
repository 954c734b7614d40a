/*
 * Shows the contents of one course folder, fetched page by page from the get_master_data endpoint
 * and listed through CourseContentAdapter. onCreate reads the arguments, creates NetworkCall and
 * registers two local broadcast receivers; onViewCreated binds the views, builds the adapter once
 * and schedules the first request. NetworkCall calls getAPIB to build the encrypted request and
 * reports back through SuccessCallBack or ErrorCallBack. pageNumber and canLoadMore control
 * paging. The videos list is shared by every update path: when one entry changes, the list is
 * copied, the changed entry is cloned, and the copy goes to the adapter and replaces videos.
 */
package com.myapp.android.courses.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.adapter.CourseContentAdapter
import app.download.listener.VideoDownloadListener
import app.listener.VideoActionListener
import app.util.AppUtils
import app.utils.EncryptionUtil
import app.network.api.ApiService
import app.network.api.NetworkCall
import app.validity.SocialLinks
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.courses.modal.Layer3Model
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.model.Video
import com.myapp.android.model.courses.Lists
import com.myapp.android.room.MyAppRoom
import com.myapp.android.table.VideosDownload
import com.myapp.android.theme.activity.SubCatActivity
import com.myapp.android.utils.MyApp
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Call
import app.extensions.showToast
import app.extensions.setOnSafeClickListener
import app.extensions.showAuthDialog
import app.extensions.setOnReachedBottomListener
import app.extensions.isEmptyText

/**
 * Passes itself to CourseContentAdapter as both the VideoDownloadListener and the
 * VideoActionListener, so taps and download clicks in the rows come back here.
 */
class FolderFragment : Fragment(), NetworkCall.ApiCallback, VideoDownloadListener, VideoActionListener {
    private var tileId: String? = null
    private var folderId: String? = null
    /**
     * Read from the arguments with a default of "0" and passed unchanged into the bundle for each
     * child folder.
     */
    var isSkip: String? = null
    private var courseName: String? = null
    /**
     * Both course ids are set only in getArgumentsData, so a fragment created without arguments
     * throws when getMainCourseId or getParentCourseId is first called.
     */
    private lateinit var mainCourseId: String
    private lateinit var parentCourseId: String
    /**
     * Null until getAPIB sets both to "0", so initializeAdapter, which runs before the first
     * request is sent, passes "" for them.
     */
    private var topicId: String? = null
    private var subjectId: String? = null
    private var revertApi: String? = null
    private lateinit var myAppLayer3Adapter: CourseContentAdapter
    /**
     * Holds every item loaded so far across pages; the receivers and callbacks reassign it to a
     * fresh copy rather than editing the list the adapter already holds.
     */
    private var videos: MutableList<Video> = mutableListOf()
    private val lists: MutableList<Lists> = mutableListOf()
    /**
     * Filled from Room by initializeAdapter and read by SuccessCallBack to mark videos that are
     * already fully downloaded.
     */
    private var downloads: MutableList<VideosDownload> = mutableListOf()
    /**
     * Kept after onDestroyView so that onCreateView hands back the same view hierarchy when the
     * fragment returns from the back stack.
     */
    private var rootView: View? = null
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Set from the tapped item's payload in onVideoAction; onResume updates the pending item only
     * when this equals "test".
     */
    private var tileType = ""

    // API & Pagination
    private var pageNumber = 1
    private lateinit var networkCall: NetworkCall
    private var canLoadMore = true

    // UI
    private lateinit var folderRecycler: RecyclerView
    private lateinit var iv_back: ImageView
    /**
     * Nullable, but the response callbacks dereference these views with !!, so a response must not
     * arrive before onViewCreated has bound them.
     */
    private var noDataLayout: RelativeLayout? = null
    private var loadingBar: ProgressBar? = null

    companion object {
        @JvmField
        var pendingVideo: Video? = null

        @JvmField
        var pendingPosition: Int = 0
    }

    /**
     * Builds the Call for NetworkCall. For the master-data URL it resets subject and topic to "0",
     * fills EncryptionData with the folder, layer "3" and the current page, serializes it with
     * Gson and sends the encrypted string. Any other URL gets an empty payload.
     */
    override fun getAPIB(
        url: String?,
        params: String?,
        service: ApiService
    ): Call<String> {
        return when (url) {
            "https://courses.example/index.php/api/course/get_master_data" -> {
                subjectId = "0"
                topicId = "0"
                val packageObj = EncryptionData().apply {
                    tile_id = tileId
                    folder_id = folderId
                    type = "folder"
                    revert_api = revertApi
                    course_id = getMainCourseId()
                    api_version = "1"
                    // An empty parent id falls back to the main id; for example, main "12" with
                    // parent "" sends parent_id "12", while parent "7" sends "7".
                    parent_id = if (getParentCourseId() == "") {
                        getMainCourseId()
                    } else {
                        getParentCourseId()
                    }
                    layer = "3"
                    // Read when the call is built, so the increment done before a load-more call
                    // is included.
                    page = pageNumber.toString()
                    subject_id = subjectId
                    topic_id = topicId
                }

                val json: String = Gson().toJson(packageObj)
                service.getMasterData(EncryptionUtil.encrypt(json))
            }
            else -> service.getMasterData("")
        }
    }

    /**
     * Handles only master-data responses. When status is "true" and the list is not empty, the
     * whole response is parsed into Layer3Model, already-downloaded videos are marked, and the
     * page is appended and shown. Any other status rolls back a later page or shows the empty view
     * for page 1. Exceptions are printed, and the finally block always hides the loading bar.
     */
    override fun SuccessCallBack(
        jsonstring: JSONObject,
        apitype: String,
        typeApi: String,
        loadmore: Boolean
    ) {
        when (apitype) {
            "https://courses.example/index.php/api/course/get_master_data" -> {
                AppUtils.dismissDialog()
                try {
                    if (jsonstring.getString("status") == "true") {
                        val data: JSONObject = jsonstring.getJSONObject("data")
                        val optJSONArray = data.optJSONArray("list")

                        if (optJSONArray!!.length() > 0) {
                            val jsonStr: String = jsonstring.toString()
                            val gson = Gson()
                            val layer3Model: Layer3Model = gson.fromJson(
                                jsonStr,
                                Layer3Model::class.java
                            )
                            val data1: Layer3Model.Layer3Data? = layer3Model.data
                            data1?.let { data2: Layer3Model.Layer3Data ->
                                val filteredVideos: MutableList<Video>? = data2.videoList
                                filteredVideos?.let { list: MutableList<Video> ->
                                    if (downloads.isNotEmpty()) {
                                        // Ids of videos that are already fully downloaded
                                        val downloadedIds: Set<String?> =
                                            downloads.filter { download ->
                                                download.percentage == 100
                                            }.map { download ->
                                                download.video_id
                                            }.toSet()

                                        // Edits the parsed items in place before they are
                                        // appended, so videos and the list given to the adapter
                                        // both carry the value. Example: downloads holds id "5" at
                                        // 100 and "6" at 40, so only video "5" gets 100.
                                        list.forEachIndexed { index: Int, video: Video ->
                                            if (downloadedIds.contains(video.id)) {
                                                list.get(index).percentage = 100
                                            }
                                        }
                                    }
                                    videos.addAll(list)
                                    when {
                                        // Reached when page 1's videoList is empty even though its
                                        // raw "list" array was not.
                                        pageNumber == 1 && videos.isEmpty() -> {
                                            noDataLayout!!.visibility = View.VISIBLE
                                            folderRecycler.visibility =
                                                View.GONE
                                        }

                                        // First page: restores the list if an earlier empty page-1
                                        // response had shown the no-data layout, then submits just
                                        // this page.
                                        pageNumber == 1 -> {
                                            if (noDataLayout!!.visibility == View.VISIBLE) {
                                                noDataLayout!!.visibility =
                                                    View.GONE
                                                folderRecycler.visibility =
                                                    View.VISIBLE
                                            }
                                            myAppLayer3Adapter.submitList(list)
                                        }

                                        else -> {
                                            // Later pages submit a new ArrayList of everything
                                            // accumulated, so the adapter gets a different list
                                            // instance from videos.
                                            myAppLayer3Adapter.submitList(ArrayList(videos))
                                        }
                                    }
                                }
                            }
                        }

                        // Any response with status "true" re-enables paging, whether or not it
                        // carried items.
                        canLoadMore = true
                    } else {
                        when {
                            pageNumber > 1 -> {
                                pageNumber--
                                canLoadMore = true
                            }

                            else -> {
                                noDataLayout!!.visibility = View.VISIBLE
                                folderRecycler.visibility =
                                    View.GONE
                            }
                        }

                        // Shows the auth dialog only when auth_code is present and not blank; a
                        // missing "message" makes getString throw, which the catch below absorbs.
                        if (jsonstring.has("auth_code") &&
                            !isEmptyText(jsonstring.getString("auth_code"))) {
                            context.showAuthDialog(
                                if (jsonstring.has(
                                        "auth_code"
                                    )
                                ) jsonstring.getString("auth_code") else "",
                                jsonstring.getString("message"),
                                false
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    loadingBar!!.visibility = View.GONE
                }
            }
        }
    }

    /**
     * For a master-data failure, steps a later page back, re-enables paging, hides both progress
     * indicators and shows the raw error text as a toast. Page 1 is never decremented.
     */
    override fun ErrorCallBack(jsonstring: String, apitype: String, typeApi: String) {
        if (apitype == "https://courses.example/index.php/api/course/get_master_data") {
            AppUtils.dismissDialog()
            if (pageNumber > 1) {
                pageNumber--
            }
            canLoadMore = true
            loadingBar?.visibility = View.GONE
            context.showToast(jsonstring, Toast.LENGTH_LONG)
        }
    }

    /**
     * NetworkCall must exist before onViewCreated schedules the first request. Because the
     * receivers live from onCreate to onDestroy, they keep updating videos while the fragment sits
     * on the back stack without a view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        networkCall = NetworkCall(this, requireContext())
        getArgumentsData()
        // Registered once here; unregistered in onDestroy.
        registerReceivers()
    }

    /**
     * Inflates only on the first call; later calls return the cached rootView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return rootView ?: inflater.inflate(R.layout.fragment_folder, container, false).also {
            rootView = it
        }
    }

    /**
     * Creates the adapter with CourseDetailsFragment.isPurchased as it stands at this moment and
     * attaches it to the list. It then loads the current user's saved downloads on the IO
     * dispatcher and appends them to downloads.
     */
    private fun initializeAdapter() {
        myAppLayer3Adapter = CourseContentAdapter(
            requireActivity(),
            CourseDetailsFragment.isPurchased,
            getMainCourseId(),
            getParentCourseId(),
            this,
            this,
            subjectId ?: "",
            topicId ?: "",
            folderId ?: ""
        )
        folderRecycler.adapter = myAppLayer3Adapter

        CoroutineScope(Dispatchers.IO).launch {
            val course_id = when {
                getParentCourseId() == "" -> {
                    getMainCourseId()
                    getMainCourseId()
                }

                else -> {
                    getParentCourseId()
                    getMainCourseId()
                }
            }

            requireContext()
            val db = MyAppRoom.getInstance()
            val downloadDao = db.downloadDao()
            val savedDownloads: MutableList<VideosDownload> = downloadDao.getAllVideos(
                MyApp.userId
            )
            downloads.addAll(savedDownloads)
        }
    }

    /**
     * Uses requireActivity(), so it must run while the fragment is attached, which is true in
     * onCreate.
     */
    private fun registerReceivers() {
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(
                downloadCompleteReceiver,
                IntentFilter("video_download_service_receiver")
            )

        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(
                downloadProgressReceiver,
                IntentFilter("video_download_progress")
            )
    }

    /**
     * Only the cache is cleared; rootView and the adapter survive for the next onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * Detaches the adapter and unregisters both receivers, the counterpart of the registration in
     * onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (::folderRecycler.isInitialized) folderRecycler.adapter = null

        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(downloadCompleteReceiver)
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(downloadProgressReceiver)
    }

    /**
     * On return from a submitted test, the flag is consumed even if nothing matches. When the last
     * tapped item was a test, the entry at pendingPosition is replaced by a clone with state "1",
     * the copy is submitted and the pending item is cleared.
     */
    override fun onResume() {
        super.onResume()

        if(SocialLinks.testSubmitted == "true") {
            SocialLinks.testSubmitted = ""
            when {
                tileType == "test" && pendingVideo != null -> {
                    val currentList = videos.toMutableList()
                    currentList[pendingPosition] = currentList[pendingPosition].clone() as Video
                    currentList[pendingPosition].state = "1"
                    myAppLayer3Adapter.submitList(currentList)
                    videos = currentList
                    pendingVideo = null
                }
            }
        }
    }

    /**
     * Views are rebound on every view creation. The adapter and first request are guarded by
     * isInitialized, so coming back from a child folder reuses the loaded items without fetching
     * again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize UI
        folderRecycler = view.findViewById(R.id.folder)
        iv_back = view.findViewById(R.id.iv_back)
        val toolbarTitle = view.findViewById<TextView>(R.id.toolbarTitleTV)
        noDataLayout = view.findViewById(R.id.no_data_found_RL)
        loadingBar = view.findViewById(R.id.idPBLoading)

        if (!::myAppLayer3Adapter.isInitialized) {
            initializeAdapter()
            // The progress dialog is dismissed by SuccessCallBack or ErrorCallBack; the request
            // itself is sent 400 ms later from the Timer's own thread.
            AppUtils.showProgressDialog(requireActivity())
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    networkCall.callApi("https://courses.example/index.php/api/course/get_master_data", "", false, false)
                }
            }, 400)
        }

        if (courseName != null) {
            (requireActivity() as SubCatActivity).setToolbarTitle(courseName!!)
        }

        // Set on every view creation, because the RecyclerView may have been created again.
        folderRecycler.layoutManager = LinearLayoutManager(requireActivity())

        // Set up RecyclerView scroll listener for pagination
        folderRecycler.setOnReachedBottomListener({
            if (canLoadMore && AppUtils.isNetworkAvailable(requireActivity())) {
                // Clearing canLoadMore before the request blocks more page requests while this one
                // is in flight. It is set back to true when a page comes back or a later page fails.
                canLoadMore = false
                loadingBar!!.visibility = View.VISIBLE
                // Raised before callApi so getAPIB sends the new page. Example: after page 1,
                // reaching the bottom requests page 2; if that fails, ErrorCallBack puts
                // pageNumber back to 1.
                pageNumber++
                networkCall.callApi("https://courses.example/index.php/api/course/get_master_data", "", false, false)
            }
        })

        // Set up back button click listener
        iv_back.setOnSafeClickListener(500L) {
            // Returns to the previous destination, which for a nested folder is the parent folder.
            Navigation.findNavController(it).navigateUp()
        }

        lists.size
    }

    /**
     * Defaults: isSkip "0", folder and tile ids "", course name from R.string.mycourse, both
     * course ids "", revert_api "0". With null arguments nothing is assigned.
     */
    private fun getArgumentsData() {
        arguments?.let { args ->
            isSkip = args.getString("isSkip", "0")
            folderId = args.getString("folder_id", "")
            tileId = args.getString("tile_id", "")
            courseName = args.getString("course_name", requireActivity().resources.getString(R.string.mycourse))
            mainCourseId = args.getString("course_id_main", "").toString()
            parentCourseId = args.getString("course_parent_id", "").toString()
            revertApi = args.getString("revert_api", "0")
        }
    }

    /**
     * Dispatches on the item's file_type. "folder" pushes another FolderFragment with the same
     * course context and the tapped id as folder_id, ignoring any navigation exception. "t", and
     * "3" with video_type "0", "1" or "6", record the item for onResume. "st" with type "marks"
     * sends the item as JSON to the stepper.
     */
    override fun onVideoAction(
        position: Int,
        video: Video,
        type: String
    ) {
        when (video.file_type) {
            "folder" -> {
                val bundle = Bundle().apply {
                    putString("course_id_main", getMainCourseId())
                    putString("course_parent_id", getParentCourseId())
                    putString("folder_id", video.id)
                    putString("revert_api", revertApi)
                    putString("tile_id", tileId)
                    putString("isSkip", isSkip)
                    putString("course_name", courseName)
                }
                try {
                    findNavController().navigate(R.id.action_folderFragment_self, bundle)
                } catch (_: Exception) {
                }
            }
            "t" -> {
                pendingVideo = video
                tileType = video.payloadData.tile_type
                pendingPosition = position
            }
            "3" -> {
                if (video.video_type == "0" || video.video_type == "1" || video.video_type == "6") {
                    pendingVideo = video
                    tileType = video.payloadData.tile_type
                    pendingPosition = position
                }
            }
            "st" -> {
                if (type == "marks") {
                    pendingVideo = video
                    val bundle = Bundle().apply {
                        putString("data", Gson().toJson(video))
                    }
                    findNavController().navigate(R.id.action_folderFragment_to_stepperFragment, bundle)
                }
            }
        }
    }

    /**
     * Finds the first loaded item whose id matches resourceId and replaces it with a clone
     * carrying the new percentage and the running status. A missing percentage extra reads as 0;
     * ids not in the loaded pages are ignored.
     */
    private val downloadProgressReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val videoId = intent.getStringExtra("resourceId")
            val percentage = intent.getIntExtra("current_percentage", 0)

            videoId?.let { id ->
                val currentList = videos.toMutableList()
                val index = currentList.indices.firstOrNull { currentList[it].id == id }

                index?.let { idx ->
                    val updatedVideo = currentList[idx].clone() as Video
                    updatedVideo.percentage = percentage
                    updatedVideo.video_status = "Downloading Running"
                    currentList[idx] = updatedVideo
                    myAppLayer3Adapter.submitList(currentList)
                    videos = currentList
                }
            }
        }
    }

    /**
     * Only a result of 1 marks an item as downloaded; a missing result extra reads as -1 and is
     * ignored.
     */
    private val downloadCompleteReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val result = intent.getIntExtra("result", -1)
            val videoId = intent.getStringExtra("resourceId")

            if (result == 1 && videoId != null) {
                val currentList = videos.toMutableList()
                val index = currentList.indices.firstOrNull { currentList[it].id == videoId }

                index?.let { idx ->
                    val updatedVideo = currentList[idx].clone() as Video
                    updatedVideo.percentage = 100
                    updatedVideo.video_status = "Downloaded"
                    currentList[idx] = updatedVideo
                    myAppLayer3Adapter.submitList(currentList)
                    videos = currentList
                }
            }
        }
    }

    /**
     * Throws if getArgumentsData never assigned the id.
     */
    fun getMainCourseId(): String = mainCourseId

    fun getParentCourseId(): String = parentCourseId

    /**
     * Copies the download record's status onto a clone of the item at position; position must
     * index into videos, as it does when it comes from the adapter row that was clicked.
     */
    override fun onVideoDownloadClick(
        position: Int,
        video: VideosDownload
    ) {
        val currentList = videos.toMutableList()
        val updatedVideo = currentList[position].clone() as Video
        updatedVideo.video_status = video.video_status
        currentList[position] = updatedVideo
        myAppLayer3Adapter.submitList(currentList)
        videos = currentList
    }
}
