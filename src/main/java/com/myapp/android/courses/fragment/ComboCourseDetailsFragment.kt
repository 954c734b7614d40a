/*
 * Shows the details of one course inside a combo, as a title plus a two-tab pager. On the first
 * view creation it shows a progress dialog and looks up a cached CourseDetailTable in Room for
 * this parent/main id pair and the current user, then runs CourseDetailsLoadCoroutine on the main
 * thread if one exists or CourseDetailsApiCoroutine if not. The get_course_detail response arrives
 * in SuccessCallBack, which passes its data object to CourseDetailsFetchCoroutine on the IO
 * dispatcher. bindCourseDetails then publishes the detail to the hosting SubCatActivity and builds
 * the pager. The binding outlives the view, so a re-created view only rebuilds the pager.
 */
package com.myapp.android.courses.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.course.adapter.CoursePagerAdapter
import app.courses.background.ComboTabConfigurator
import app.courses.background.CoursePageChangeListener
import app.courses.background.CourseDetailsApiCoroutine
import app.courses.background.CourseDetailsFetchCoroutine
import app.courses.background.CourseDetailsLoadCoroutine
import app.databinding.TabbedPagerBinding2
import app.util.AppUtils
import app.utils.EncryptionUtil
import com.myapp.android.utils.network.ApiCallFragment
import app.network.api.ApiService
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.room.MyAppRoom
import com.myapp.android.table.CourseDetailTable
import com.myapp.android.theme.activity.SubCatActivity
import com.myapp.android.utils.MyApp
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Call
import app.extensions.setOnSafeClickListener
import app.extensions.showAuthDialog
import app.extensions.onGone

class ComboCourseDetailsFragment : ApiCallFragment() {

    /** A failed load dismisses the progress dialog instead of leaving it open. */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        AppUtils.dismissDialog()
        println("CoroutineExceptionHandler got $exception")
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupViewPager() {
        // Must run only while binding is non-null; it is called from bindCourseDetails and from
        // onCreateView when an existing binding is reused.
        with(binding!!) {
            val tabTitles = arrayOf(
                getString(R.string.course_included),
                getString(R.string.course_overview)
            )
            val adapter = CoursePagerAdapter(
                childFragmentManager,
                lifecycle,
                mainCourseId,
                parentCourseId
            )
            // The pager does not save or restore its own state, so each call starts with a fresh
            // adapter on its first page.
            pager.isSaveEnabled = false
            pager.adapter = adapter
            // The mediator is created only after the adapter is set, because
            // TabLayoutMediator.attach throws if the ViewPager2 has no adapter.
            tabLayoutMediator = TabLayoutMediator(
                tabLayout, pager,
                ComboTabConfigurator(tabTitles, binding!!)
            )
            tabLayoutMediator!!.attach()
            pageChangeListener = CoursePageChangeListener()
            pager.registerOnPageChangeCallback(pageChangeListener!!)
        }

    }

    /**
     * Read from the arguments in onCreate and passed as "true" or "false" text to the share link.
     */
    private var isCombo = false

    /**
     * Kept across onDestroyView and cleared only in onDestroy, so a view re-created from the back
     * stack reuses the same inflated layout.
     */
    var binding: TabbedPagerBinding2? = null
    private lateinit var myAppRoom: MyAppRoom
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var pageChangeListener: ViewPager2.OnPageChangeCallback? = null

    lateinit var courseDetailTable: CourseDetailTable

    /** True once a course detail (cached or fetched) is held; CourseDetailsFetchCoroutine stores one only then. */
    fun hasCourseDetail(): Boolean = ::courseDetailTable.isInitialized

    fun getMainCourseId(): String {
        return mainCourseId
    }

    fun getMyAppRoom(): MyAppRoom {
        return myAppRoom
    }

    fun getParentCourseId(): String {
        return parentCourseId
    }

    /**
     * Both ids are assigned only when the fragment has arguments; without them, the getters above
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var mainCourseId: String
    private lateinit var parentCourseId: String

    companion object {
        /**
         * Shared by all instances; onCreate seeds it from the arguments and bindCourseDetails
         * overwrites it with the loaded title.
         */
        @JvmField
        var courseTitle = ""

        fun bindCourseDetails(
            fragment: ComboCourseDetailsFragment,
            courseDetail: CourseDetailTable
        ) {
            // Skips binding when the fragment is no longer attached, since requireActivity would
            // throw then.
            if (fragment.isAdded) {

                // Cached ids have the form "parent_main", matching the Room key built in
                // onCreateView. The second segment is kept, so "12_34" becomes "34" and "12_34_5"
                // becomes "34". An id with no underscore throws IndexOutOfBoundsException. The
                // passed object is changed in place.
                courseDetail.course_id = courseDetail.course_id.split("_")[1]

                (fragment.requireActivity() as SubCatActivity).lastCourseDetail = courseDetail

                // Stores the purchase flag in CourseDetailsFragment's shared static field rather
                // than in this fragment.
                CourseDetailsFragment.isPurchased = courseDetail.is_purchased
                fragment.binding!!.midLayout.visibility = View.VISIBLE

                fragment.setupViewPager()

                fragment.binding!!.tabTitleText.text = courseDetail.course_title
                fragment.binding!!.tabTitleText.isSelected = true
                courseTitle = courseDetail.course_title
                (fragment.requireActivity() as SubCatActivity).setToolbarTitle(courseTitle)
            }
        }

    }

    fun shareCourse() {
        // Sharing does nothing until a course detail has been cached or fetched.
        if (!hasCourseDetail()) return
        AppUtils.createCourseShareLink(mActivity,
            getMainCourseId(),
            isCombo.toString(),
            getParentCourseId(),
            courseDetailTable.desc_header_image,
            courseDetailTable.course_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        myAppRoom = MyAppRoom.getInstance()
        arguments?.apply {
            // Missing argument keys fall back to empty strings, and is_combo falls back to false.
            mainCourseId = getString("course_id_main", "")
            parentCourseId = getString("course_parent_id", "")
            courseTitle = getString("child_course_name", "")
            isCombo = getBoolean("is_combo")
            (requireActivity() as SubCatActivity).lastCourseDetail = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Only the first creation inflates the layout and starts the load; later creations just
        // rebuild the pager on the kept binding.
        if (binding == null) {
            binding = TabbedPagerBinding2.bind(
                inflater.inflate(
                    R.layout.fragment_combo_course_details,
                    null,
                    false
                )
            )
            // This only catches failures while showing the dialog or launching. Failures inside
            // the coroutine go to exceptionHandler instead.
            try {
                AppUtils.showProgressDialog(requireActivity())
                val handler = CoroutineScope(Dispatchers.IO)
                handler.launch(exceptionHandler) {
                    delay(500)
                    // The cache key joins the two ids with an underscore, so parent "12" and main
                    // "34" give "12_34", scoped to MyApp.userId.
                    val courseDetailTable: CourseDetailTable? =
                        myAppRoom.cartDao()
                            .getCourseDetail("${getParentCourseId()}_${getMainCourseId()}", MyApp.userId)
                    if (courseDetailTable != null) {
                        // Both branches switch to the main thread before calling the coroutines,
                        // which receive this fragment.
                        withContext(Dispatchers.Main) {
                            CourseDetailsLoadCoroutine(this@ComboCourseDetailsFragment,
                                courseDetailTable, null).invokeSuspend(Unit)
                        }
                    } else {
                        withContext(Dispatchers.Main) { CourseDetailsApiCoroutine(this@ComboCourseDetailsFragment, null).invokeSuspend(Unit) }
                    }
                }
            } catch (e: Exception) {
                AppUtils.dismissDialog()
                e.printStackTrace()
            }
        } else
            setupViewPager()
        return binding!!.topLayout
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is still set here because onDestroy, which clears it, always comes after
        // onDestroyView.
        binding!!.pager.adapter = null
        if (pageChangeListener != null)
            binding!!.pager.unregisterOnPageChangeCallback(pageChangeListener!!)
        if (tabLayoutMediator != null)
            tabLayoutMediator!!.detach()
        tabLayoutMediator = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Batch screens hide the share badge.
        if ((requireActivity() as SubCatActivity).isBatch)
            binding!!.badgeImage.onGone()
        binding!!.iconImage.setOnSafeClickListener(500L) {
            it.findNavController().popBackStack()
        }
        binding!!.badgeImage.setOnSafeClickListener(500L) {
            shareCourse()
        }
    }

    //API call=========================================
    override fun SuccessCallBack(
        jsonobject: JSONObject,
        apiName: String?,
        additional_params: String?,
        is_success: Boolean,
    ) {
        // Only the get_course_detail response is handled; responses for any other name leave the
        // progress dialog showing.
        if (apiName == "https://api.courses.example/index.php/api/course_deprecated/get_course_detail") {
            AppUtils.dismissDialog()
            // The status is compared as text, so a missing status gives "" and takes the failure
            // branch.
            if (jsonobject.optString("status").equals("true")) {
                binding!!.apply {
                    // On success the bottom layout is shown and the included toolbar is hidden.
                    // Failure does the reverse and shows the auth dialog.
                    bottomLayout.visibility = View.VISIBLE
                    toolbarInclude.rootLayout.visibility = View.GONE
                }
                val data = jsonobject.optJSONObject("data")
                data?.apply {
                    CoroutineScope(Dispatchers.IO).launch {
                        CourseDetailsFetchCoroutine(this@ComboCourseDetailsFragment, this@apply).fetch()
                    }
                }
            } else {
                binding!!.apply {
                    bottomLayout.visibility = View.GONE
                    toolbarInclude.rootLayout.visibility = View.VISIBLE
                }
                mActivity.showAuthDialog(jsonobject.optString("auth_code"),
                    jsonobject.optString("message"),
                    false)
            }
        }
    }

    override fun ErrorCallBack(apiName: String?, additional_params: String?, error: String?) {
        // Any API error only dismisses the dialog; the layout is left as it is.
        AppUtils.dismissDialog()
    }
    override fun getAPIB(apiName: String?, additional_params: String?, apiService: ApiService?): Call<String> {
        // The request body is EncryptionData holding both ids, serialized with Gson and passed
        // through EncryptionUtil.encrypt. Any other API name throws, so only get_course_detail may
        // be requested through this fragment.
        return when (apiName) {
            "https://api.courses.example/index.php/api/course_deprecated/get_course_detail" -> {
                val encryptionData = EncryptionData().apply {
                    course_id = getMainCourseId()
                    this.parent_id = getParentCourseId()
                }
                apiService!!.getCourseDetail(EncryptionUtil.encrypt(Gson().toJson(encryptionData)))
            }
            else -> throw NullPointerException()
        }
    }
}
