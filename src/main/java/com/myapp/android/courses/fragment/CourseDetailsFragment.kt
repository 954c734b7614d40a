/*
 * Shows one course's detail screen. On the first onCreateView it looks up a cached detail in Room
 * under "<parent>_<course>" built from the fragment arguments; it either binds that detail at once
 * or shows the no-data view and starts CourseDetailsDelayCoroutine. The network path runs through
 * getAPIB, which builds the encrypted request, and SuccessCallBack, which hands the response to
 * CourseDetailsLoader on an IO coroutine. Both paths end in setCourseDetailData, which fills the
 * header and attaches the two-tab pager. onCreate must run first, because the ids it reads feed
 * both the cache key and the request body.
 */
package com.myapp.android.courses.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.myapp.android.R
import app.course.adapter.CoursePagerAdapter
import app.courses.background.CourseDetailsDelayCoroutine
import app.courses.background.CourseDetailsLoader
import com.myapp.android.databinding.FragmentCourseDetailsBinding
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.room.MyAppRoom
import com.myapp.android.table.CourseDetailTable
import com.myapp.android.theme.activity.SubCatActivity
import app.util.AppUtils
import app.utils.EncryptionUtil
import com.myapp.android.utils.MyApp
import com.myapp.android.utils.network.ApiCallFragment
import app.network.api.ApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Call
import app.extensions.setOnSafeClickListener
import app.extensions.showAuthDialog

class CourseDetailsFragment : ApiCallFragment() {

    /**
     * Kept across view recreation. onCreateView inflates the layout and starts the cache lookup
     * only while this is null, and only onDestroy clears it, so later onCreateView calls return
     * the same root without reloading.
     */
    var binding : FragmentCourseDetailsBinding? = null
    lateinit var myAppRoom: MyAppRoom
    lateinit var courseDetailTable: CourseDetailTable
    /**
     * Both ids are read in onCreate and default to "" when their argument key is missing.
     */
    lateinit var mainCourseId: String
    lateinit var parentCourseId: String
    private var isCombo: Boolean = false
    private var isBatch: Boolean = false
    lateinit var coursename: String
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    companion object{
        /**
         * Process-wide value. Each onCreate resets it to "0", and every bound detail overwrites it
         * with is_purchased.
         */
        var isPurchased = "0"
        var isTilePrefix: String? = ""
    }

    /** True once a course detail (cached or fetched) is held; CourseDetailsLoader stores one only then. */
    fun hasCourseDetail(): Boolean = ::courseDetailTable.isInitialized

    /**
     * Returns without changes when the fragment is not added, since the body needs
     * requireActivity, resources and childFragmentManager.
     */
    fun setCourseDetailData(courseDetailData: CourseDetailTable) {
        if (isAdded) {
            // stored ids have the form "<parent>_<course>"; keep the course part
            courseDetailData.course_id = courseDetailData.course_id.split("_")[1]
            binding!!.nestedscrollview.visibility = View.VISIBLE
            if (requireActivity() is SubCatActivity) {
                (requireActivity() as SubCatActivity).setCourseDetail(courseDetailData)
            }
            (requireActivity() as SubCatActivity).setToolbarTitle(courseDetailData.course_title)
            isPurchased = courseDetailData.is_purchased

            binding!!.apply {
                val titles = arrayOf(
                    resources.getString(R.string.course_included),
                    resources.getString(R.string.course_overview)
                )
                // The pages get the raw argument ids, not the bound detail object.
                val adapter = CoursePagerAdapter(childFragmentManager, lifecycle, mainCourseId, parentCourseId)
                // ViewPager2 neither saves nor restores its own page state here; the adapter is
                // rebuilt on every bind instead.
                viewPager.isSaveEnabled = false
                viewPager.adapter = adapter
                // Position 0 is labelled course_included and position 1 course_overview.
                tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                    tab.text = titles[position]
                }
                tabLayoutMediator!!.attach()
                pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {}
                viewPager.registerOnPageChangeCallback(pageChangeCallback!!)
            }

            binding!!.apply {
                Glide.with(this@CourseDetailsFragment)
                    .load(courseDetailData.desc_header_image)
                    .placeholder(R.mipmap.placeholder_16_9)
                    .error(R.mipmap.placeholder_16_9)
                    .into(courseImage)
                courseTitle.text = courseDetailData.course_title
                courseTitle.isSelected = true
                toolbarTitleTV.text = courseDetailData.course_title
                toolbarTitleTV.isSelected = true
                // Batches hide both share and validity. Otherwise the validity card appears only
                // for a non-empty validity on a course_type other than "8"; for example, "365
                // days" with type "1" shows "Validity:365 days". An empty validity leaves the card
                // as the layout set it.
                if (isBatch) {
                    share.visibility = View.GONE
                    cardValidity.visibility = View.GONE
                } else {
                    if (courseDetailData.validity.isNotEmpty()) {
                        if (courseDetailData.course_type == "8") {
                            cardValidity.visibility = View.GONE
                        } else {
                            cardValidity.visibility = View.VISIBLE
                            tvValidity.text = "Validity:" + courseDetailData.validity
                        }
                    }
                }
                // With an empty course_code the author line is hidden rather than left blank.
                if (courseDetailData.course_code.isNotEmpty()) {
                    authorName.text = "Course Code: " + courseDetailData.course_code
                } else {
                    authorName.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Builds the share link only after a detail has been stored; taps before that do nothing.
     */
    fun logCourseView() {
        if (::courseDetailTable.isInitialized) {
            AppUtils.createCourseShareLink(
                mActivity, mainCourseId, isCombo.toString(), parentCourseId, courseDetailTable.desc_header_image,
                courseDetailTable.course_title
            )
        }
    }

    /**
     * Only closes the progress dialog; the views stay as they were.
     */
    override fun ErrorCallBack(s: String?, s1: String?, s2: String?) {
        AppUtils.dismissDialog()
    }

    override fun SuccessCallBack(
        jsonobject: JSONObject,
        url: String?,
        request_name: String?,
        isCached: Boolean
    ) {
        // Handles only the course-detail endpoint; other URLs are ignored.
        if (url == "https://api.coursehub.example/index.php/api/course_deprecated/get_course_detail") {
            AppUtils.dismissDialog()
            // Success is the string "true" in "status". If "data" is missing, the method returns
            // with the content view already shown and nothing bound.
            if (jsonobject.optString("status") == "true") {
                binding!!.courseContent.visibility = View.VISIBLE
                binding!!.noDataFound.root.visibility = View.GONE
                val completeQuizData = jsonobject.optJSONObject("data") ?: return

                // CourseDetailsLoader parses and stores "course_detail" and its "tiles" off the
                // main thread under "<parent>_<course>", the key the cache lookup in onCreateView
                // builds, and binds the views back on Main.
                CoroutineScope(Dispatchers.IO).launch {
                    CourseDetailsLoader(this@CourseDetailsFragment, completeQuizData).loadCourseDetails()
                }

            } else {
                // On failure the no-data view replaces the content, and the server's auth_code and
                // message go to the auth dialog.
                binding!!.courseContent.visibility = View.GONE
                binding!!.noDataFound.root.visibility = View.VISIBLE
                mActivity.showAuthDialog(jsonobject.optString("auth_code"),
                    jsonobject.optString("message"), false
                )
            }
        }
    }

    /**
     * For the course-detail endpoint, both ids go into an EncryptionData, which is serialized to
     * JSON with Gson and encrypted before the call is made. Any other url throws
     * NullPointerException.
     */
    override fun getAPIB(url: String?,  method: String?, apiService: ApiService?): Call<String> {
        return when (url) {
            "https://api.coursehub.example/index.php/api/course_deprecated/get_course_detail" -> {
                val data = EncryptionData()
                data.course_id = mainCourseId
                data.parent_id = parentCourseId
                val encValue = EncryptionUtil.encrypt(Gson().toJson(data))
                apiService!!.getCourseDetail(encValue)
            }
            else -> {
                throw NullPointerException()
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Reset on each creation, so a value left over from a previously viewed course does not
        // carry over before the new detail binds.
        isPurchased = "0"
        myAppRoom = MyAppRoom.getInstance()
        arguments?.let {
            mainCourseId = it.getString("course_id_main", "")
            parentCourseId = it.getString("course_parent_id", "")
            isBatch = it.getBoolean("isBatch", false)
            isCombo = it.getBoolean("is_combo")
            coursename = it.getString("course_name", "")
            // Cleared only when arguments are present.
            ComboCourseDetailsFragment.courseTitle = ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if(binding==null) {
            binding=FragmentCourseDetailsBinding.bind(layoutInflater.inflate(R.layout.fragment_course_details, null, false))
            // A detail cached in Room is shown at once; without one it is requested from
            // get_course_detail.
            CoroutineScope(Dispatchers.IO).launch {

                // For example, parent "12" and course "345" give "12_345", and MyApp.userId keeps
                // each user's cached rows apart.
                val courseDetailTable = myAppRoom.cartDao().getCourseDetail(parentCourseId+"_"+mainCourseId, MyApp.userId)
                if(courseDetailTable==null){
                    withContext(Dispatchers.Main){
                        // The fragment may have been destroyed while the query ran; in that case
                        // nothing is touched.
                        if (binding == null) return@withContext
                        binding!!.courseContent.visibility = View.GONE
                        binding!!.noDataFound.root.visibility = View.VISIBLE
                        // Nothing cached: the detail is requested (course/get_course_detail).
                        CourseDetailsDelayCoroutine(this@CourseDetailsFragment, null).invokeSuspend(Unit)
                    }
                }else {
                    withContext(Dispatchers.Main){
                        if (binding == null) return@withContext
                        // The field is set before binding, so logCourseView works on the cached
                        // path.
                        this@CourseDetailsFragment.courseDetailTable = courseDetailTable
                        setCourseDetailData(courseDetailTable)
                    }
                }
            }
        }
        return binding!!.root
    }

    /**
     * Adapter removal, callback unregistering and mediator detaching all use binding, so they come
     * before binding is cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding!!.viewPager.adapter = null
        pageChangeCallback?.let {
            binding?.viewPager?.unregisterOnPageChangeCallback(it)
        }

        tabLayoutMediator?.detach()
        tabLayoutMediator = null

        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        (requireActivity() as SubCatActivity).setToolbarTitle(coursename)
        // ignores repeated taps within 500 ms
        binding!!.share.setOnSafeClickListener(500L, ShareClickListener())
    }

    /**
     * Implements the function type that setOnSafeClickListener takes, so each accepted tap builds
     * the share link through logCourseView.
     */
    private inner class ShareClickListener :(View)->Unit {
        override fun invoke(v: View) {
            logCourseView()
        }

    }
}
