/*
 * Shows a course tile's subjects and topics as two horizontal strips above a paged vertical list
 * of videos fetched from the master-data endpoint. onCreate parses the "meta" argument into
 * subjectList and selects the first subject. onViewCreated builds the adapters, selects that
 * subject's first topic and requests page 1. Subject and topic clicks reset videoList, page and
 * canLoadMore before asking again, while reaching the list's bottom asks for the next page. The
 * fragment is its own NetworkCall.ApiCallback: getAPIB builds the encrypted request, and
 * SuccessCallBack and ErrorCallBack apply the reply to the shared paging state and the views.
 */
package com.myapp.android.currentAffair

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.myapp.android.R
import com.myapp.android.WrapContentLinearLayoutManager
import com.myapp.android.courses.modal.Layer3Model
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.model.Video
import com.myapp.android.model.courses.Lists
import com.myapp.android.theme.activity.SubCatActivity
import app.courses.adapter2.CourseCategoryAdapter
import app.courses.adapter2.TopicAdapter
import app.courses.adapter2.VideoAdapter
import app.databinding.FragmentCurrentAffairBinding
import app.databinding.NoDataBinding
import app.network.api.ApiService
import app.network.api.NetworkCall
import app.ui.callback.CourseItemCallback
import app.ui.callback.TopicItemCallback
import app.util.AppUtils
import app.utils.EncryptionUtil
import org.json.JSONObject
import retrofit2.Call
import app.extensions.showToast
import app.extensions.showAuthDialog
import app.extensions.setOnReachedBottomListener
import app.extensions.isEmptyText

/**
 * Receives subject clicks through CourseItemCallback, topic clicks through TopicItemCallback, and
 * network replies through NetworkCall.ApiCallback.
 */
class CurrentAffairFragment : Fragment(), CourseItemCallback, TopicItemCallback,
    NetworkCall.ApiCallback {
    /**
     * Gate for scroll paging: it is cleared when a bottom-reached load starts and set again by a
     * reply, an error or a new selection, so only one page request is in flight from scrolling.
     */
    private var canLoadMore: Boolean = true
    /**
     * One-based page number sent with each request; a scroll load increments it first and a failed
     * load decrements it, so page 2 failing leaves it at 1 and the next scroll asks for 2 again.
     */
    private var page: Int = 1
    /**
     * Assigned only in onCreate when arguments exist; getAPIB and the VideoAdapter read it, so the
     * fragment needs arguments before its view is built.
     */
    private lateinit var mainCourseId: String
    /**
     * Built once in onCreateView and released only in onDestroy, so a recreated view reuses the
     * same hierarchy.
     */
    private var binding: FragmentCurrentAffairBinding? = null
    private var meta: String? = null
    private var isSkip: String? = null
    private var courseName: String? = null
    private var revertApi: String? = null
    private var tileType: String? = null
    private var tileId: String? = null
    /**
     * Ids of the selected subject and topic, sent as subject_id and topic_id; they stay empty
     * until a subject list with entries is parsed.
     */
    private var subjectId = ""
    private var topicId = ""
    lateinit var subjectAdapter: CourseCategoryAdapter
    lateinit var topicAdapter: TopicAdapter
        private set
    lateinit var currentAffairAdapter: VideoAdapter
    private var apiManager: NetworkCall? = null
    /**
     * Videos of all pages loaded so far for the current subject and topic.
     */
    private val videoList = ArrayList<Video>()
    /**
     * Subjects parsed from the meta argument; each entry's list holds that subject's topics.
     */
    val subjectList = ArrayList<Lists>()
    private val topicList = ArrayList<Lists>()
    /**
     * Only errors from the master-data endpoint are shown; errors from any other apiType are
     * ignored here. A failed page is rolled back and paging stays open, so the next scroll
     * retries it.
     */
    override fun ErrorCallBack(dta: String?, apiType: String?, type: String?) {
        if (apiType == "https://api.learning.example/index.php/api/course/get_master_data") {
            context.showToast(dta, Toast.LENGTH_LONG)
            binding?.idPBLoading?.visibility = View.GONE
            if (page > 1) page -= 1
            canLoadMore = true
        }
    }

    override fun SuccessCallBack(
        responseData: JSONObject,
        apiType: String,
        type: String,
        isTrending: Boolean
    ) {
        if (apiType == "https://api.learning.example/index.php/api/course/get_master_data") {
            try {
                // Any status other than the string "true" goes to the rollback branch below.
                if (responseData.getString("status") == "true") {
                    val data5 = responseData.getJSONObject("data")
                    // The !! turns a missing "list" into an exception that the catch below
                    // absorbs, after which finally still hides the loader.
                    val listJSON = data5.optJSONArray("list")!!
                    if (listJSON.length() > 0) {
                        // The whole response is parsed again into Layer3Model, and its
                        // data.videoList supplies the items shown.
                        val layer3Model = Gson().fromJson(
                            responseData.toString(),
                            Layer3Model::class.java
                        )
                        layer3Model?.data?.let { layer ->
                            layer.videoList?.let {
                                val oldVideoList = ArrayList<Video>()

                                // Each response's videos are appended to videoList, which is
                                // cleared in the subject and topic selection handlers and in
                                // onViewCreated; page 1 therefore starts from an empty list.
                                videoList.addAll(it)
                                val videoListSize = videoList.size.toString() ?: "0"
                                // On page 1 the adapter receives only this response's videos; on
                                // later pages it receives the whole accumulated list, e.g. 10
                                // videos from page 1 plus 10 from page 2 gives a 20-item list.
                                if (page == 1) {
                                    if (videoList.isNotEmpty()) {
                                        if (binding!!.nodata.noDataFoundRL.visibility == View.VISIBLE) {
                                            binding!!.nodata.noDataFoundRL.visibility = View.GONE
                                            binding!!.rvCurrentAffair.visibility = View.VISIBLE
                                        }
                                        currentAffairAdapter.submitList(null)
                                        currentAffairAdapter.submitList(it)
                                    } else {
                                        binding!!.nodata.noDataFoundRL.visibility = View.VISIBLE
                                        binding!!.rvCurrentAffair.visibility = View.GONE
                                    }
                                } else {
                                    // toMutableList hands the adapter a new list instance rather
                                    // than videoList itself, which keeps changing.
                                    val newList = videoList.toMutableList()
                                    currentAffairAdapter.submitList(newList)
                                }
                            }

                        }
                    } else if (page == 1) {
                        currentAffairAdapter.submitList(null)
                        binding!!.nodata.noDataFoundRL.visibility = View.VISIBLE
                        binding!!.rvCurrentAffair.visibility = View.GONE
                    }
                    canLoadMore = true

                } else {
                    // A failed later page is rolled back and paging reopened; a failed first page
                    // shows the no-data view instead.
                    if (page > 1) {
                        page -= 1
                        canLoadMore = true
                    } else {
                        binding!!.nodata.noDataFoundRL.visibility = View.VISIBLE
                        binding!!.rvCurrentAffair.visibility = View.GONE
                    }
                    // The dialog appears only when auth_code is present and non-empty, so the
                    // has() check inside the call always takes its first branch.
                    if (responseData.has("auth_code") && !isEmptyText(responseData.getString("auth_code"))) {
                        requireContext().showAuthDialog(
                            if (responseData.has("auth_code")) responseData.getString("auth_code") else "",
                            responseData.getString("message"),
                            false
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs even when parsing throws, so the loader never stays visible after a
                // master-data reply.
                binding?.idPBLoading?.visibility = View.GONE
            }
        }
    }

    /**
     * Requests the master-data endpoint with the current page, subject and topic; apiManager
     * exists only when onCreate found arguments.
     */
    fun apiCall() {
        val apiType = "https://api.learning.example/index.php/api/course/get_master_data"
        apiManager!!.callApi(
            apiType,
            "",
            false,
            false
        )

    }

    /**
     * Builds a request only for the master-data apiType and returns null for any other.
     */
    override fun getAPIB(
        apiType: String,
        type: String,
        api: ApiService
    ): Call<String?>? {
        if (apiType == "https://api.learning.example/index.php/api/course/get_master_data") {
            // The fields are serialized to JSON with Gson, encrypted by EncryptionUtil and sent as
            // one parameter; course_id and parent_id both carry mainCourseId, and page 3 is sent
            // as the string "3".
            val d = EncryptionData()
            d.tile_id = tileId
            d.type = tileType
            d.revert_api = revertApi
            d.course_id = mainCourseId
            d.parent_id = mainCourseId
            d.layer = "3" // Layer 3
            d.page = "$page"
            d.subject_id = subjectId
            d.topic_id = topicId
            val jsonEncParam = Gson().toJson(d)
            val encParam = EncryptionUtil.encrypt(jsonEncParam)
            return api.getMasterData(encParam)
        }
        return null
    }



    /**
     * Reads the tile and course arguments, with defaults of "0" for isSkip and revert_api and the
     * app name for the title.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            meta = requireArguments().getString("meta")
            isSkip = requireArguments().getString("isSkip", "0")
            courseName = requireArguments().getString(
                "course_name", requireActivity().resources.getString(
                    R.string.app_name
                )
            )
            revertApi = requireArguments().getString("revert_api", "0")
            mainCourseId = requireArguments().getString("course_id_main", "").toString()
            tileType = requireArguments().getString("tile_type", "").toString()
            tileId = requireArguments().getString("tile_id", "").toString()
            meta?.let {
                // meta must be a JSON object holding a "list" array; org.json's getJSONArray
                // throws if it is absent.
                val jsonObjectMain = JSONObject(it)
                val listsJson = jsonObjectMain.getJSONArray("list")
                if (listsJson.length() > 0) {
                    val type = object : TypeToken<List<Lists?>?>() {}.type
                    val list = Gson().fromJson<List<Lists>>(
                        listsJson.toString(),
                        type
                    )
                    subjectList.addAll(list)
                    // The first subject is marked selected and becomes subjectId, so the first
                    // request in onViewCreated uses it.
                    subjectList[0].selectStatus = true
                    subjectId = subjectList[0].id
                }
            }
            // The fragment itself is passed as the callback that receives the network replies.
            apiManager = NetworkCall(this, requireContext())
        }
    }

    /**
     * The binding is assembled by hand; each required view is looked up in turn, and the first one
     * missing stops the chain.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A retained binding is returned as is, so the views keep their adapters and contents.
        if (binding == null) {
            val view = layoutInflater.inflate(R.layout.fragment_current_affair, container, false)

            // Id of the view currently looked up, reported when it is missing
            var missingViewId = R.id.idPBLoading
            val idPBLoading: ProgressBar? = view.findViewById(R.id.idPBLoading)
            if (idPBLoading != null) {
                missingViewId = R.id.nodata
                val nodataView = view.findViewById<View?>(R.id.nodata)
                if (nodataView != null) {
                    val nodata: NoDataBinding = NoDataBinding.bind(nodataView)

                    missingViewId = R.id.rv_category
                    val rvCategory: RecyclerView? = view.findViewById(R.id.rv_category)
                    if (rvCategory != null) {
                        missingViewId = R.id.rv_currentAffair
                        val rvCurrentAffair: RecyclerView? = view.findViewById(R.id.rv_currentAffair)
                        if (rvCurrentAffair != null) {
                            missingViewId = R.id.rv_main_category
                            val rvMainCategory: RecyclerView? =
                                view.findViewById(R.id.rv_main_category)
                            if (rvMainCategory != null) {
                                binding = FragmentCurrentAffairBinding(
                                    view as RelativeLayout?,
                                    idPBLoading,
                                    nodata,
                                    rvCategory,
                                    rvCurrentAffair,
                                    rvMainCategory
                                )
                                return binding!!.getRoot()
                            }
                        }
                    }
                }
            }

            // missingViewId still holds the id whose lookup failed, and its resource name goes
            // into the exception message.
            val missingId: String = view.getResources().getResourceName(missingViewId)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        return binding!!.getRoot()
    }

    /**
     * Clearing the binding here rather than in onDestroyView is what lets onCreateView reuse it.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Adapters are created only once per fragment instance, guarded by the isInitialized checks,
     * while the video layout manager and the bottom listener are set again on every call.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        courseName?.let {
            (requireActivity() as SubCatActivity).setToolbarTitle(it)
        }
        // SubjectList
        if (!::subjectAdapter.isInitialized) {
            binding!!.rvMainCategory.layoutManager = WrapContentLinearLayoutManager(
                requireActivity(), LinearLayoutManager.HORIZONTAL, false
            )
            subjectAdapter = CourseCategoryAdapter(requireContext(), this)
            binding!!.rvMainCategory.adapter = subjectAdapter
        }

        //TopicList
        if (!::topicAdapter.isInitialized) {
            binding!!.rvCategory.layoutManager = WrapContentLinearLayoutManager(
                requireActivity(), LinearLayoutManager.HORIZONTAL, false
            )
            topicAdapter = TopicAdapter(requireContext(), this)
            binding!!.rvCategory.adapter = topicAdapter
        }

        //Video List
        if (!::currentAffairAdapter.isInitialized) {
            currentAffairAdapter =
                VideoAdapter(requireActivity(), mainCourseId)
            binding!!.rvCurrentAffair.adapter = currentAffairAdapter
        }
        // Only a subject that has topics starts a load here; without topics no request is made.
        if (subjectList.isNotEmpty()) {
            subjectAdapter.submitList(subjectList)
            // The subject is found by subjectId, so a recreated view keeps the subject chosen last
            // but goes back to its first topic.
            var selectedId = subjectList.find { it.id == subjectId }
            selectedId?.let {
                if (selectedId.list.isNotEmpty()) {
                    // topicList and the videos are cleared and paging restarts, so each call of
                    // onViewCreated loads the topics and page 1 afresh.
                    topicList.clear()
                    videoList.clear()
                    page = 1
                    canLoadMore = true
                    topicList.addAll(selectedId.list)
                    topicList[0].selectStatus = true
                    topicId = topicList[0].id
                    topicAdapter.submitList(topicList)
                    apiCall()
                }
            }
        }
        val layoutManager = WrapContentLinearLayoutManager(
            requireActivity(),
            LinearLayoutManager.VERTICAL,
            false
        )
        binding!!.rvCurrentAffair.layoutManager = layoutManager

        binding!!.rvCurrentAffair.setOnReachedBottomListener(
            onBottomReached = {
                // Load the next page when more data can be loaded and the network is available
                if (canLoadMore && AppUtils.isNetworkAvailable(requireActivity())) {
                    // Clearing the gate before the request keeps repeated bottom events from
                    // asking for the same page twice; with page 1 shown, reaching the bottom
                    // requests page 2.
                    canLoadMore = false
                    binding!!.idPBLoading.visibility = View.VISIBLE
                    page++
                    apiCall()
                }
            }
        )

    }


    /**
     * Each subject is cloned with its flag cleared and only the chosen copy is marked, so the
     * adapter gets new objects while subjectList keeps its stored entries as they were.
     */
    override fun onCourseItemSelected(courseItem: Lists, position: Int) {
        videoList.clear()
        val subjectListCopy: MutableList<Lists> =
            subjectList.toMutableList()
        subjectListCopy.forEachIndexed { i, lists ->
            val updatedList = lists.clone()
            updatedList.selectStatus = false
            subjectListCopy[i] = updatedList
        }
        subjectListCopy[position].selectStatus = true
        subjectId = subjectListCopy[position].id
        subjectAdapter.submitList(subjectListCopy)
        // The chosen subject's topics replace topicList; when it has none, no topic is selected
        // and no request is made.
        topicList.clear()
        topicList.addAll(subjectListCopy[position].list)
        if (topicList.isNotEmpty()) {
            selectTopic(0)
        }
    }

    /**
     * A topic click clears the loaded videos and reuses selectTopic for selection and the page-1
     * request.
     */
    override fun onTopicItemSelected(courseItem: Lists, position: Int) {
        videoList.clear()
        selectTopic(position)
    }

    /**
     * position must be a valid index of topicList; the same clone-and-mark step is used, e.g.
     * position 2 makes topicList[2].id the topicId, and paging restarts at page 1 before the
     * request.
     */
    fun selectTopic(position: Int) {
        val topicListCopy: MutableList<Lists> = topicList.toMutableList()
        topicListCopy.forEachIndexed { i, lists ->
            val updatedList = lists.clone()
            updatedList.selectStatus = false
            topicListCopy[i] = updatedList
        }
        topicListCopy[position].selectStatus = true
        topicId = topicListCopy[position].id
        topicAdapter.submitList(topicListCopy)
        canLoadMore = true
        page = 1
        apiCall()
    }
}
