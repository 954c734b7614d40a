/*
 * Shows one page of course content as a paged list, loaded from a master-data endpoint and drawn
 * by CourseContentAdapter. onCreate unpacks eight string arguments and builds the network helper
 * and the adapter. onViewCreated binds the views, registers download receivers for "video" tiles
 * and calls freshData, which requests page 1. getAPIB builds the encrypted request from the
 * current fields and `page`; SuccessCallBack appends results, and ErrorCallBack rolls the page
 * back. Row updates copy `videos`, swap in a clone of the changed item, submit the copy and then
 * reassign `videos`. The companion's selectedVideo and selectedPosition are shared by every
 * instance: onVideoAction sets them and onResume reads them.
 */
package app.courses.background

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.adapter.CourseContentAdapter
import app.download.listener.VideoDownloadListener
import app.listener.VideoActionListener
import retrofit2.Call
import app.network.api.ApiService
import app.network.api.NetworkCall
import app.util.AppUtils
import app.utils.EncryptionUtil
import app.validity.SocialLinks
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.courses.modal.Layer3Model
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.home.liveclasses.Datum
import com.myapp.android.model.Video
import com.myapp.android.room.MyAppRoom
import com.myapp.android.table.VideosDownload
import com.myapp.android.utils.MyApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.extensions.showToast
import app.extensions.showAuthDialog
import app.extensions.setOnReachedBottomListener
import app.extensions.isEmptyText

/**
 * The no-argument constructor lets the framework recreate the fragment; the fields below stay
 * empty strings until onCreate reads them back from the arguments.
 */
class Layer3DynamicFragment() : Fragment(), VideoDownloadListener,VideoActionListener, NetworkCall.ApiCallback {
    private var isPurchase = ""
    private var revertApi = ""
    private var subjectId = ""
    private var topicId = ""
    private var tileId = ""
    private var tileType = ""
    private var mainCourseId = ""
    private var parentCourseId = ""

    /** A page of the tile pager; its values travel as arguments, so a recreated page keeps them. */
    constructor(
        isPurchase: String,
        revertApi: String,
        subjectId: String,
        topicId: String,
        tileId: String,
        tileType: String,
        mainCourseId: String,
        parentCourseId: String,
    ) : this() {
        arguments = Bundle().apply {
            // Array order is the contract with onCreate, which reads indexes 0 to 7 in this exact
            // order.
            putStringArray("page", arrayOf(isPurchase, revertApi, subjectId, topicId, tileId, tileType, mainCourseId, parentCourseId))
        }
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var apiHelper: NetworkCall
    private lateinit var noDataLayout: RelativeLayout
    private lateinit var descView: TextView
    companion object {
        private const val GET_MASTER_DATA = "https://api.course-portal.example/index.php/api/course/get_master_data"
        /**
         * Both values outlive any single fragment and are visible to every instance of it.
         */
        var selectedVideo: Video? = null
        var selectedPosition: Int = 0
    }

    /**
     * Page number sent in each request, starting at 1; canLoadMore is cleared while a load-more
     * request is pending so only one is in flight.
     */
    private var page = 1
    private var canLoadMore = true

    private var adapter: CourseContentAdapter? = null
    private var rootView: View? = null
    private var videos = mutableListOf<Video>()

    private val liveClassData = mutableListOf<Datum>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was built without the "page" argument, so instances must come
        // from the secondary constructor; this local shadows the `page` field.
        val page = requireArguments().getStringArray("page")!!
        isPurchase = page[0]
        revertApi = page[1]
        subjectId = page[2]
        topicId = page[3]
        tileId = page[4]
        tileType = page[5]
        mainCourseId = page[6]
        parentCourseId = page[7]
        // The fragment is the callback, so NetworkCall asks getAPIB for the Call and reports back
        // through SuccessCallBack or ErrorCallBack.
        apiHelper = NetworkCall(this, requireActivity())
        // Built once per fragment rather than per view, so it survives view recreation; the
        // fragment itself is passed twice because it implements both listener interfaces.
        adapter = CourseContentAdapter(
            requireActivity(),
            isPurchase,
            mainCourseId,
            parentCourseId,
            this,
            this,
            subjectId,
            topicId,""
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated view is cached and returned again when the view is recreated while the
        // fragment lives; onDestroy clears it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_dynamic, container, false)
        }
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        rootView = null

    }

    override fun onDestroyView() {
        // The adapter outlives the view, so detaching it lets the old RecyclerView be released.
        recyclerView.adapter = null
        // This condition must match the registration in onViewCreated; tileType does not change
        // after onCreate.
        if (tileType=="video"){
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(resultReceiver)
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(progressReceiver)
        }
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // The shared flag is reset to "" first so the row update happens once per submission.
        if(SocialLinks.testSubmitted == "true") {
            SocialLinks.testSubmitted =""
            // selectedPosition must still index `videos`; the row at that position gets a clone
            // with state "1".
            if (tileType == "test"&&selectedVideo!=null) {
                val videoList = videos.toMutableList()
                val newItem = (videos[selectedPosition].clone() as Video).apply {
                    state = "1"
                }
                videoList[selectedPosition] = newItem
                adapter!!.submitList(videoList)
                videos = videoList
                selectedVideo = null
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            recyclerView = view.findViewById(R.id.liveclass)
            noDataLayout = view.findViewById(R.id.no_data_found_RL)
            progressBar  =view.findViewById(R.id.idPBLoading)
            descView = view.findViewById(R.id.desc)
            descView.visibility = View.GONE
            // Download receivers exist only for video tiles; registered with the view and
            // unregistered in onDestroyView.
            if (tileType == "video") {
                LocalBroadcastManager.getInstance(requireActivity())
                    .registerReceiver(resultReceiver, IntentFilter("video_download_service_receiver"))
                LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
                    progressReceiver,
                    IntentFilter("video_download_progress")
                )
            }
            recyclerView.adapter = adapter
            freshData()

            val linearLayoutManager = LinearLayoutManager(requireActivity())
            recyclerView.layoutManager = linearLayoutManager
            // canLoadMore is cleared before `page` is incremented, so bottom callbacks that arrive
            // together send one request, and getAPIB then sends the new number, for example 1
            // becoming 2. With no network nothing changes and the next scroll tries again.
            recyclerView.setOnReachedBottomListener({
                //  load more
                if (canLoadMore) {
                    if (AppUtils.isNetworkAvailable(requireActivity())) {
                        if (canLoadMore) {
                            canLoadMore = false
                            progressBar.visibility = View.VISIBLE
                            page++
                            apiHelper.callApi(GET_MASTER_DATA, "", false, false)
                        }
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Only some file types are handled and all others are ignored. "st" navigates only when type
     * is "marks", passing the item as JSON, and does not update selectedPosition. "3" records the
     * selection only for video_type "0", "1" or "6".
     */
    override fun onVideoAction(position: Int, item: Video, type: String) {
        val fileType = item.file_type
        when (fileType) {
            "st" -> {
                if (type=="marks"){
                    selectedVideo =item
                    val args = Bundle().apply {
                        putString("data", Gson().toJson(item))
                    }
                    findNavController().navigate(R.id.action_myAppSeconLayer_to_stepperFragment,args)
                }
            }
            "t"->{
                selectedVideo =item
                selectedPosition = position
            }

            "3"->{
                when(item.video_type){
                    "0","1","6"->{
                        selectedVideo =item
                        selectedPosition = position
                    }
                }
            }

        }
    }

    /**
     * Rolling the page back makes the next scroll retry the same page: a failure on page 3 leaves
     * page 2, so page 3 is requested again. Page 1 stays 1.
     */
    override fun ErrorCallBack(jsonstring: String, apitype: String, typeApi: String) {
        when (apitype) {
            GET_MASTER_DATA -> {
                AppUtils.dismissDialog()
                context.showToast(jsonstring, 1)
                if (page > 1) page--
                canLoadMore = true
                progressBar.visibility = View.GONE
            }

        }
    }

    override fun SuccessCallBack(
        jsonstring: JSONObject,
        apitype: String,
        typeApi: String,
        isHideresult: Boolean
    ) {
        when (apitype) {
            GET_MASTER_DATA -> {
                AppUtils.dismissDialog()
                try {
                    // status is compared as a string, so only the literal "true" counts as
                    // success.
                    if (jsonstring.getString("status") == "true") {
                        val data = jsonstring.getJSONObject("data")
                        val responseArray = data.optJSONArray("list")
                        // An empty list changes nothing, yet canLoadMore is still set to true
                        // below and the page is not rolled back.
                        if (responseArray.length() > 0) {
                            // The whole response is parsed a second time with Gson; only
                            // data.videoList is used.
                            val model = Gson().fromJson(
                                jsonstring.toString(),
                                Layer3Model::class.java
                            )
                            val list = model.data?.videoList

                            if (list != null) {
                                // Mark videos that are already fully downloaded
                                if (downloads.isNotEmpty()) {
                                    // Rows whose id matches a stored download at 100 percent are
                                    // set to 100 in place before they are added. A stored entry
                                    // for id "42" at 60 percent leaves that row unchanged.
                                    list.mapIndexedNotNull { index, video ->
                                        index.takeIf { downloads.any { it.video_id == video.id && it.percentage == 100 } }
                                    }.forEach { list[it].percentage = 100 }
                                }

                                videos.addAll(list)

                                adapter?.apply {
                                    // Page 1 submits null first so the adapter's previous list is
                                    // dropped before the new rows arrive. Later pages submit a
                                    // fresh copy of all accumulated rows.
                                    if (page == 1) {
                                        if (videos.isNotEmpty()) {
                                            if (noDataLayout.visibility == View.VISIBLE) {
                                                noDataLayout.visibility = View.GONE
                                                recyclerView.visibility = View.VISIBLE
                                            }
                                            submitList(null)
                                            submitList(list)
                                        } else {
                                            noDataLayout.visibility = View.VISIBLE
                                            recyclerView.visibility = View.GONE
                                        }
                                    } else {
                                        submitList(videos.toMutableList())
                                    }
                                }
                            }
                        }
                        // Reached on every "true" status, including empty pages, which reopens
                        // load-more.
                        canLoadMore = true
                    } else {
                        // On a failed status a later page is rolled back, but page 1 switches to
                        // the empty-state layout.
                        if (page > 1) page-- else {
                            noDataLayout.visibility = View.VISIBLE
                            recyclerView.visibility = View.GONE
                        }
                        // The alert is shown only when auth_code is present and isEmptyText() is false
                        // for it.
                        if (jsonstring.has("auth_code") && !isEmptyText(jsonstring.getString("auth_code"))
                        ) {
                            requireContext().showAuthDialog(
                                if (jsonstring.has("auth_code")) jsonstring.getString(
                                    "auth_code"
                                ) else "", jsonstring.getString("message"), false
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Runs whether or not parsing threw, so the inline spinner never stays visible
                    // after a response.
                    progressBar.visibility = View.GONE
                }

            }

        }
    }

    override fun getAPIB(
        apitype: String,
        typeApi: String,
        service: ApiService
    ): Call<String>? {
        when (apitype) {
            GET_MASTER_DATA -> {
                // revertApi must contain "#" with text after it, or revert[1] throws. For "x#3"
                // both ids become "0". These assignments overwrite the fields, so every later page
                // sends the zeroed values too.
                val revert = revertApi.split("#")
                when {
                    revert[1].equals("1", true) -> {
                        subjectId = "0"
                    }

                    revert[1].equals("2", true) -> {
                        topicId = "0"
                    }

                    revert[1].equals("3", true) -> {
                        subjectId = "0"
                        topicId = "0"
                    }
                }
                val data= EncryptionData().apply {
                    tile_id = tileId
                    this.type = tileType
                    this.revert_api = revertApi
                    this.course_id = mainCourseId
                    // An empty parent course id falls back to the main course id.
                    this.parent_id = if(parentCourseId.isEmpty())mainCourseId else parentCourseId
                    this.layer = "3"
                    // The qualified `this` is needed because EncryptionData has its own `page`;
                    // without it this line would refer to the request's property.
                    this.page = this@Layer3DynamicFragment.page.toString()
                    this.subject_id = subjectId
                    this.topic_id = topicId

                }

                // The request JSON is encrypted and sent as the single argument to getMasterData.
                val encrypted = EncryptionUtil.encrypt(Gson().toJson(data))
                return service.getMasterData(
                    encrypted
                )
            }
        }
        // Any other api type has no request to build.
        return null
    }

    fun freshData() {
        if (AppUtils.isNetworkAvailable(requireActivity())) {
            liveClassData.clear()
            // Reset to 1 so SuccessCallBack takes the first-page path.
            page = 1
            // The dialog opened here is dismissed in both SuccessCallBack and ErrorCallBack.
            AppUtils.showProgressDialog(requireActivity())
            lifecycleScope.launch(Dispatchers.Main) {
                if (tileType=="video"){

                    // This load runs in a separate scope and is not joined with the request. The
                    // request goes out after a fixed 400 ms delay, and rows are marked as
                    // downloaded only if `downloads` is filled by the time SuccessCallBack reads
                    // it.
                    CoroutineScope(Dispatchers.IO).launch {
                        val courseId = if (parentCourseId=="")mainCourseId else parentCourseId
                        requireContext()
                        val downloadDao = MyAppRoom.getInstance().downloadDao()
                        // Stored downloads are filtered by the current MyApp.userId.
                        val downloadList = downloadDao.getAllVideos(MyApp.userId)
                        downloads.addAll(downloadList)
                    }
                }
                delay(400)
                apiHelper.callApi(GET_MASTER_DATA, "", false, false)
            }
        } else {
            // Without a network only a toast is shown; page and lists are left as they were.
            context.showToast(requireActivity().resources.getString(R.string.no_internet_connection), 1)
        }
    }

    /**
     * Copies the download record's video_status onto a clone of the row at `position`, which must
     * index `videos`.
     */
    override fun onVideoDownloadClick(position: Int, video: VideosDownload) {
        if (tileType=="video"){
            val videoList = videos.toMutableList()
            val newItem = (videos[position].clone() as Video).apply {
                video_status = video.video_status
            }
            videoList[position] = newItem
            adapter!!.submitList(videoList)
            videos = videoList
        }
    }
    /**
     * Filled by freshData and only ever appended to; SuccessCallBack reads it to mark finished
     * downloads.
     */
    private val downloads  = mutableListOf<VideosDownload>()
    // Receiver to update progress
    private val progressReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the first row whose id matches resourceId is updated, and an unknown id is
            // ignored. A missing percentage extra counts as 0.
            val resourceId = intent.getStringExtra("resourceId")
            val current = intent.getIntExtra("current_percentage", 0)
            if (resourceId != null) {
                val videoList = videos.toMutableList()
                val index = videoList.indices.firstOrNull { videoList[it].id == resourceId }
                if (index != null) {
                    val newItem = (videoList[index].clone() as Video).apply {
                        percentage = current
                        video_status = "Downloading Running"
                    }
                    videoList[index] = newItem
                    adapter?.submitList(videoList)
                    videos = videoList
                }
            }
        }
    }

    // Receiver to handle download completion
    private val resultReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing result extra reads as -1. Only result 1 marks the matching row at 100
            // percent and "Downloaded"; any other code leaves the rows unchanged.
            val resultCode = intent.getIntExtra("result", -1)
            val resourceId = intent.getStringExtra("resourceId")
            if (resultCode == 1) {
                if (resourceId != null) {
                    val videoList = videos.toMutableList()
                    val index = videoList.indices.firstOrNull { videoList[it].id == resourceId }
                    if (index != null) {
                        val newItem = (videoList[index].clone() as Video).apply {
                            percentage = 100
                            video_status = "Downloaded"
                        }
                        videoList[index] = newItem
                        adapter?.submitList(videoList)
                        videos = videoList
                    }
                }
            }
        }
    }
}
