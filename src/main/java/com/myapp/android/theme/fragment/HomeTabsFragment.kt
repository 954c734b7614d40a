/*
 * Builds the home screen: a three-column grid of home tabs, a two-column grid of popular courses,
 * a top banner pager and a bottom banner pager, all filled from one home data object. loadHome
 * uses the JSON cached in Constants.HOME_DATA when present; otherwise reloadHome sends the home
 * request through networkCall, whose result comes back to SuccessCallBack and then handleHomeData.
 * handleHomeData re-caches the data and refills the same views, or shows the no-data layout. Both
 * paths share the advertisements list that setupBanners turns into pager pages. The adapters must
 * exist before loadHome, which is why onViewCreated builds them first.
 */
package com.myapp.android.theme.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.config.Constants
import com.myapp.android.databinding.FragmentTabsHomeBinding
import com.myapp.android.downloadHierarchy.activity.DownloadhierarchyActivity
import com.myapp.android.encryptionModel.EncryptionData
import app.courses.adapter.BannerPagerAdapter
import app.courses.adapter.CourseListAdapter
import app.courses.adapter.HomeTabsAdapter
import app.ui.callback.HomeTabCallback
import app.ui.callback.StringCallback
import app.subcat.dialog.HomeTabsPageListener
import app.subcat.dialog.HomeTabsPagerListener
import com.myapp.android.learning_activities.LearningActivites
import com.myapp.android.liveClass.activity.SuggestedVideosActivity
import com.myapp.android.liveTest.activity.MyAppLiveTestActivity
import com.myapp.android.liveTest.activity.SuggestedTestActivity
import com.myapp.android.model.theme.Advertisement
import com.myapp.android.model.theme.Data
import com.myapp.android.model.theme.HomeTab
import com.myapp.android.room.MyAppRoom
import com.myapp.android.study_manager.StudyManagerActivity
import com.myapp.android.theme.activity.SubCatActivity
import com.myapp.android.theme.activity.ThemeActivity
import app.util.AppUtils
import app.utils.EncryptionUtil
import app.util.GridSpacingItemDecoration
import app.util.PrefsHelper
import app.network.api.ApiService
import app.network.api.NetworkCall
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import app.extensions.showToast
import app.extensions.setOnSafeClickListener
import app.extensions.showAuthDialog

class HomeTabsFragment : Fragment(), NetworkCall.ApiCallback, HomeTabCallback, StringCallback {

    /**
     * Set in onCreateView and cleared only in onDestroy; most methods dereference it with !!, so
     * any of them running after onDestroy throws, while showNoData and hideRefresh check for null
     * first.
     */
    var binding: FragmentTabsHomeBinding? = null
    /**
     * Created in onCreate with this fragment as its callback, so getAPIB builds the request and
     * SuccessCallBack or ErrorCallBack receives the outcome.
     */
    lateinit var networkCall: NetworkCall
    /**
     * Created in onViewCreated; loadHome, handleHomeData and reloadHome submit lists to it, so
     * they must run after that point.
     */
    lateinit var homeTabsAdapter: HomeTabsAdapter
    lateinit var homeCourseAdapter: CourseListAdapter
    /**
     * Parsed from Constants.HOME_DATA; setupBanners reads its advertisement list for the bottom
     * pager, so it is always assigned before setupBanners runs.
     */
    lateinit var homedata: Data

    /**
     * Holds only banner types "0" and "2" for the top pager; it is cleared before each refill, and
     * the same list object goes to BannerPagerAdapter and HomeTabsPagerListener.
     */
    private var advertisements: MutableList<Advertisement> = mutableListOf()

    // Stops the auto scrolling of both banner pagers
    fun stopAutoScroll() {
        // Each pager is skipped when it has no adapter or zero pages; otherwise what-0 messages
        // queued on its scrollHandler are removed.
        val b = binding!!
        b.viewPager.adapter?.takeIf { it.count > 0 }?.let {
            b.viewPager.scrollHandler.removeMessages(0)
        }
        b.bottomViewPager.adapter?.takeIf { it.count > 0 }?.let {
            b.bottomViewPager.scrollHandler.removeMessages(0)
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyAppRoom.getInstance()
        // requireContext is available here because onCreate runs after the fragment is attached.
        networkCall = NetworkCall(this, requireContext())
    }

    /**
     * Inflates with the fragment's own layoutInflater and does not attach to container, leaving
     * that to the fragment manager.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentTabsHomeBinding.inflate(layoutInflater).also {
        binding = it
    }.root

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the three adapters when the view goes away; the adapter fields survive, and
        // onViewCreated replaces them for the next view.
        binding!!.also {
            it.mainCatList.adapter = null
            it.viewPager.adapter = null
            it.bottomViewPager.adapter = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, which restarts scrolling only for pagers that have pages.
        stopAutoScroll()
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        // Runs only when a stored user has a name.
        PrefsHelper.getInstance().user?.name?.let {
            // When the two literals match ignoring case, the greeting plus name goes into morning
            // in black and userName is hidden; otherwise the name goes only into userName.
            if ("samplestudyportal".equals("demoTutorHub", true)) {
                binding!!.also { binding ->
                    binding.morning.setTextColor(
                        resources.getColor(
                            R.color.black,
                            null
                        )
                    )
                    binding.morning.text =
                        "${(requireActivity() as ThemeActivity).getMorningText()} $it !"
                    binding.userName.visibility = View.GONE
                }
            } else {
                binding!!.also { binding ->
                    binding.userName.text = "$it !"
                    binding.userName.visibility = View.VISIBLE
                }
            }
        }
        binding!!.also {

            // Inside takeIf, it is the page count; in the let, it is the binding, so
            // startAutoScroll runs on the pager only when it has at least one page.
            it.viewPager.adapter?.count?.takeIf { it > 0 }
                ?.let { _ -> it.viewPager.startAutoScroll() }

            it.bottomViewPager.adapter?.count?.takeIf { it > 0 }
                ?.let { _ -> it.bottomViewPager.startAutoScroll() }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any exception in setup is printed and the refresh spinner hidden; the steps after the
        // failing one, including the click listeners, are skipped.
        try {
            binding!!.also {
                it.myAccess.visibility = View.GONE
                it.topBg.background =
                    ContextCompat.getDrawable(requireActivity(), R.drawable.top_bg)
            }
            binding!!.cvShareApp.visibility = View.GONE
            binding!!.cvContactUsApp.visibility = View.GONE
            binding!!.also {
                homeTabsAdapter = HomeTabsAdapter(
                    this,
                    requireContext(),
                    "0".toInt()
                )

                it.mainCatList.run {
                    // Three columns with spacing 20 and false as the third argument; the same
                    // column count goes to both the layout manager and the decoration so spacing
                    // lines up.
                    layoutManager = GridLayoutManager(
                        requireContext(),
                        "3".toInt()
                    )
                    addItemDecoration(
                        GridSpacingItemDecoration("3".toInt(), 20, false)
                    )
                    adapter = homeTabsAdapter
                    // Disabled so the grid scrolls with its enclosing layout rather than on its
                    // own.
                    isNestedScrollingEnabled = false
                }

                homeCourseAdapter = CourseListAdapter(
                    this,
                    requireContext(),
                    "1".toInt()
                )

                it.mainCourseList.run {
                    layoutManager = GridLayoutManager(
                        requireContext(),
                        "2".toInt()
                    )
                    addItemDecoration(
                        GridSpacingItemDecoration("2".toInt(), 20, false)
                    )
                    adapter = homeCourseAdapter
                    isNestedScrollingEnabled = false
                }
            }

            // Runs after both adapters exist, because loadHome submits lists to them at once.
            loadHome()
            // onResume runs after this, so when a user name is stored its text for morning or
            // userName is what remains.
            binding!!.morning.text =
                (requireActivity() as ThemeActivity).getMorningText()
            // Pull-to-refresh always goes to the network, never to the cached Constants.HOME_DATA.
            binding!!.refresh.setOnRefreshListener {
                reloadHome()
            }
            binding!!.myLibrary.setOnSafeClickListener {
                val intent = Intent(activity, SubCatActivity::class.java)
                intent.putExtra("title", resources.getString(R.string.mycourse))
                // SubCatActivity receives isHomeType as a string: "1" here, "2" for live classes,
                // "3" for downloads.
                intent.putExtra("isHomeType", "1")
                AppUtils.startActivityWithAnim(intent, activity)
            }

            binding!!.liveclass.setOnSafeClickListener {
                val intent = Intent(activity, SubCatActivity::class.java)
                intent.putExtra("title", resources.getString(R.string.live_class))
                intent.putExtra("isHomeType", "2")
                AppUtils.startActivityWithAnim(intent, activity)
            }
            binding!!.myDownloadCV.setOnSafeClickListener {
                val intent = Intent(activity, SubCatActivity::class.java)
                intent.putExtra("title", resources.getString(R.string.my_downloads))
                intent.putExtra("isHomeType", "3")
                AppUtils.startActivityWithAnim(intent, activity)
            }
            binding!!.livetest.setOnSafeClickListener {
                AppUtils.startActivityWithAnim(Intent(activity, MyAppLiveTestActivity::class.java), activity)
            }
            binding!!.btnShareNow.setOnSafeClickListener { AppUtils.shareApp(requireContext()) }

            binding!!.rlContactUs.setOnSafeClickListener { AppUtils.showContactBottomSheet(requireContext()) }
            binding!!.rlWhatsApp.setOnSafeClickListener {
                // Checked first so a host that is not ThemeActivity does nothing instead of
                // failing the cast.
                if (requireActivity() is ThemeActivity) {
                    (requireActivity() as ThemeActivity).openWhatsAppSupport()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            hideRefresh()
        }
    }

    /**
     * Takes the cached path when Constants.HOME_DATA is non-empty, else shows the spinner and
     * fetches; the fetched result reaches the screen through handleHomeData.
     */
    fun loadHome() {
        if (Constants.HOME_DATA.isNotEmpty()) {
            homedata =
                Gson().fromJson(Constants.HOME_DATA, Data::class.java)
            // Cleared first so repeated calls do not duplicate banners.
            advertisements.clear()
            if (homedata.home_tabs.isNotEmpty()) {
                binding!!.also {
                    it.mainCatListCardView?.visibility = View.VISIBLE
                    it.mainCatListLayout?.visibility = View.VISIBLE
                    it.mainCatList.visibility = View.VISIBLE
                }
                homeTabsAdapter.submitList(homedata.home_tabs)
                // Called only after the tab list is non-empty, since it searches that list.
                selectCurrentAffairsTab()
            }
            if ((homedata.popular_courses?.isNotEmpty()) == true) {
                binding!!.homeCourseLayout.visibility = View.VISIBLE
                homeCourseAdapter.submitList(homedata.popular_courses)
            }
            if (homedata.advertisement.isNotEmpty())
                // Example: ads of types "0", "2", "3" give two top pages; the "3" ad goes to the
                // bottom pager in setupBanners.
                advertisements.addAll(homedata.advertisement.filter {
                    it.banner_type == "0"
                            || it.banner_type == "2"
                })
            // Also runs when advertisements is empty, which hides the top banner and drops both
            // pager adapters.
            setupBanners()
            (requireActivity() as ThemeActivity).testLangViewModel.updateNotificationCount(
                PrefsHelper.getInstance().prefs.getInt("notification_count", 1)
            )
        } else {
            advertisements.clear()
            // Shows the spinner by hand, since no pull gesture started it; hideRefresh clears it
            // when the request ends.
            binding!!.refresh.isRefreshing = true
            reloadHome()
        }
    }

    /**
     * The bottom pager is only considered when the top list has items; with an empty top list both
     * adapters are dropped, but constraintBottombanner keeps its visibility.
     */
    fun setupBanners() {
        if (advertisements.isNotEmpty()) {
            binding!!.also {

                // Halts scrolling before the adapters are replaced.
                stopAutoScroll()

                it.dotRelativeLayout.visibility = View.VISIBLE
                it.constraintBanner.visibility = View.VISIBLE

                // The listener receives the same advertisements list that the adapter pages
                // through.
                it.viewPager.addOnPageChangeListener(
                    HomeTabsPagerListener(
                        advertisements, this
                    )
                )
                val pagerAdapter =
                    BannerPagerAdapter(
                        requireContext(),
                        advertisements
                    )
                it.viewPager.adapter = pagerAdapter
                it.viewPager.startAutoScroll()
                it.viewPager.setInterval(2000)
                it.viewPager.setCycle(true)
                it.viewPager.setClipToPadding(false)

                it.dot1.attachTo(it.viewPager)

                // Starts at the first page; example: three top ads give "1/3".
                it.bannerpos.text = "1/${advertisements.size}"

                // Filters the full advertisement list from homedata, not advertisements, which
                // already excludes type "3".
                val ads = homedata.advertisement.filter {
                    it.banner_type == "3"
                }.toList()

                if (ads.isNotEmpty()) {
                    it.constraintBottombanner.visibility =
                        View.VISIBLE

                    it.bottomViewPager.addOnPageChangeListener(
                        HomeTabsPageListener(
                            this
                        )
                    )
                    val pagerAdapter1 =
                        BannerPagerAdapter(
                            requireContext(),
                            ads
                        )

                    it.bottomViewPager.adapter = pagerAdapter1
                    it.bottomViewPager.startAutoScroll()
                    it.bottomViewPager.setInterval(2000)
                    it.bottomViewPager.setCycle(true)
                    it.bottomViewPager.setClipToPadding(false)
                } else {
                    it.constraintBottombanner.visibility =
                        View.GONE
                }
            }
        } else {
            stopAutoScroll()
            binding!!.also {
                it.viewPager.adapter = null
                it.bottomViewPager.adapter = null
                it.dotRelativeLayout.visibility = View.GONE
                it.constraintBanner.visibility = View.GONE
            }
        }
    }

    override fun SuccessCallBack(
        jsonObject: JSONObject?,
        apitype: String?,
        typeApi: String?,
        flag: Boolean
    ) {
        try {
            // Only the home request is handled; other request types pass through to the finally
            // block.
            if (apitype == "https://api.study-portal.example/index.php/api/master_hit/get_home") {
                // The status is compared as the string "true", so a missing status takes the
                // failure path.
                if (jsonObject?.optString("status") == "true") {
                    jsonObject?.also {
                        handleHomeData(it)
                    }
                } else {
                    jsonObject?.apply {
                        // An auth_code in a failed response opens the auth dialog with that code
                        // and message instead of the no-data screen.
                        if (has("auth_code")) {
                            requireContext().showAuthDialog(
                                getString("auth_code"),
                                getString("message"),
                                false
                            )
                        } else {
                            showNoData()
                            requireActivity().showToast(
                                optString("message")
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception, including a JSONException or NumberFormatException from
            // handleHomeData, stops here and is only turned into an unused string.
            val unused = "SuccessCallBack: $e"
        } finally {
            // Runs on every path, so the spinner never stays on after a response.
            hideRefresh()
        }
    }

    override fun ErrorCallBack(message: String?, apitype: String?, typeApi: String?) {
        if (message != null) {
            activity?.showToast(message)
        }
        // Hides the spinner and shows the no-data layout whether or not a message came with the
        // error.
        hideRefresh()
        showNoData()
    }

    override fun getAPIB(
        apitype: String,
        typeApi: String,
        service: ApiService
    ): Call<String> {
        // The request body is this object serialized by Gson and passed through
        // EncryptionUtil.encrypt.
        val encryptionData = EncryptionData()
        return if (apitype == "https://api.study-portal.example/index.php/api/master_hit/get_home") {
            // Only the home request sets theme to "primary"; any other type sends the same call
            // without a theme.
            encryptionData.theme = "primary"
            service.getHome(
                EncryptionUtil.encrypt(
                    Gson().toJson(
                        encryptionData
                    )
                )
            )
        } else {
            service.getHome(
                EncryptionUtil.encrypt(
                    Gson().toJson(
                        encryptionData
                    )
                )
            )
        }
    }

    fun reloadHome() {

        // Stops scrolling and clears both pagers and the tab list before the request, so stale
        // content is gone while it loads; the course list keeps its items.
        stopAutoScroll()

        binding!!.viewPager.adapter = null
        binding!!.bottomViewPager.adapter = null
        homeTabsAdapter.submitList(null)
        networkCall.callApi(
            "https://api.study-portal.example/index.php/api/master_hit/get_home",
            "",
            false,
            (false)
        )
    }

    fun showNoData() {
        // Returns when the view is gone, as can happen for a late network callback, or when the
        // no-data layout already shows, so repeated calls do nothing.
        if (binding == null || binding!!.noDataFoundLayout.noDataFoundRL.visibility == View.VISIBLE) {
            return
        }

        stopAutoScroll()

        // handleHomeData reverses this swap when later data arrives.
        binding!!.visibleLayout.visibility = View.GONE
        binding!!.noDataFoundLayout.noDataFoundRL.visibility = View.VISIBLE
    }

    fun hideRefresh() {
        // Null-safe, so it can run from callbacks that arrive after the view is destroyed.
        if (binding?.refresh?.isRefreshing == true) {
            binding!!.refresh.isRefreshing = false
        }
    }

    /**
     * Caches the data object in Constants.HOME_DATA first, so later loadHome calls skip the
     * network even if the rest of this method fails.
     */
    @Throws(JSONException::class)
    fun handleHomeData(jsonObject: JSONObject) {
        val dataObject = jsonObject.getJSONObject("data")

        Constants.HOME_DATA = dataObject.toString()
        advertisements.clear()
        homedata =
            Gson().fromJson(Constants.HOME_DATA, Data::class.java)

        // The cart count feeds the toolbar's cart badge; the call throws if cart_items lacks a
        // count.
        if (dataObject.has("cart_items")) {
            (requireActivity() as ThemeActivity).testLangViewModel.updateCartCount(
                dataObject.getJSONObject("cart_items").getString("count").toInt()
            )
        }

        // Stored as the raw string from the response.
        if (dataObject.has("create_test_course_ids")) {
            Constants.createTestCourseIds =
                dataObject.getString("create_test_course_ids")
        }

        // The count is written with commit before updating the badge, so loadHome later reads the
        // same value; a non-numeric count throws NumberFormatException.
        if (dataObject.has("notification")) {
            val string =
                dataObject.getJSONObject("notification").getString("count")
            PrefsHelper.getInstance().editor.putInt(
                "notification_count",
                Integer.parseInt(string)
            ).commit()
            (requireActivity() as ThemeActivity).testLangViewModel.updateNotificationCount(
                Integer.parseInt(string)
            )
        }
        // Gson can leave these lists null despite their types; then the method stops after caching
        // and counts, leaving the screen as it was.
        if (homedata.home_tabs == null
            || homedata.advertisement == null) return

        // The no-data layout is shown only when both tabs and advertisements are empty; popular
        // courses alone do not count.
        if (homedata.home_tabs.isNullOrEmpty()
            && homedata.advertisement.isNullOrEmpty()
        ) {
            showNoData()
        } else {
            advertisements.addAll(homedata.advertisement.filter {
                it.banner_type == "0"
                        || it.banner_type == "2"
            })
            binding!!.also {
                // Undoes showNoData so fresh data after an empty response becomes visible again.
                if (it.noDataFoundLayout.noDataFoundRL.visibility == View.VISIBLE) {
                    it.visibleLayout.visibility = View.VISIBLE
                    it.noDataFoundLayout.noDataFoundRL.visibility = View.GONE
                }

                if (homedata.home_tabs.isNotEmpty()) {
                    it.mainCatListCardView?.visibility = View.VISIBLE
                    it.mainCatListLayout?.visibility = View.VISIBLE
                    it.mainCatList.visibility = View.VISIBLE
                    homeTabsAdapter.submitList(
                        homedata.home_tabs
                    )
                    selectCurrentAffairsTab()
                }

                // popular_courses may be null, so it is checked before the list is submitted.
                homedata.popular_courses?.also { courses ->
                    if (courses.isNotEmpty()) {
                        binding!!.homeCourseLayout.visibility = View.VISIBLE
                        homeCourseAdapter.submitList(homedata.popular_courses)
                    }
                }
            }
            // Runs even when the filtered list is empty, which hides the top banner.
            setupBanners()
        }
    }

    /** Hands the home's current-affairs tab, its first wild tab of type "9", to the bottom bar's Current Affairs. */
    private fun selectCurrentAffairsTab() {
        homedata.home_tabs.firstOrNull { it.type == "9" }?.let {
            (requireActivity() as ThemeActivity).testLangViewModel.selectedTab.value = it
        }
    }

    /**
     * Opens the sub-category screen in ThemeActivity for the given course ids, with an empty
     * string and "false" as its other arguments; type "17" tabs route here too.
     */
    override fun onStringSelected(courseId: String) {
        (requireActivity() as ThemeActivity).openSubCat(
            courseId,
            "", "false"
        )
    }

    /**
     * Dispatches on the tab's type string; a type matched by no branch, for example "7", does
     * nothing.
     */
    override fun onHomeTabSelected(homeTab: HomeTab) {

        when (homeTab.type) {
            "sm1" -> {
                AppUtils.startActivityWithAnim(
                    Intent(activity, StudyManagerActivity::class.java),
                    activity
                )
            }

            "lm1" -> {
                AppUtils.startActivityWithAnim(
                    Intent(activity, LearningActivites::class.java),
                    activity
                )
            }


            // Normal types
            "2", "12", "18" -> {
                val intent = Intent(activity, SubCatActivity::class.java)
                intent.putExtra("revert_api", homeTab.revert_api)
                intent.putExtra("title", homeTab.title)
                // These types pass the tab's type as tab_id, whereas the wild types below pass the
                // tab's id.
                intent.putExtra("tab_id", homeTab.type)
                AppUtils.startActivityWithAnim(intent, activity)
            }

            "4" -> { // Suggested videos

                val intent =
                    Intent(
                        activity,
                        SuggestedVideosActivity::class.java
                    )

                intent.putExtra(
                    "revert_api",
                    homeTab.revert_api
                )

                AppUtils.startActivityWithAnim(
                    intent,
                    activity
                )
            }

            "5" -> { // Live test
                AppUtils.startActivityWithAnim(
                    Intent(
                        activity,
                        MyAppLiveTestActivity::class.java
                    ),
                    activity
                )
            }

            "6" -> { // Suggested tests

                val intent =
                    Intent(
                        activity,
                        SuggestedTestActivity::class.java
                    )

                intent.putExtra(
                    "revert_api",
                    homeTab.revert_api
                )

                AppUtils.startActivityWithAnim(
                    intent,
                    activity
                )
            }

            "8" -> { // Downloads
                AppUtils.startActivityWithAnim(Intent(activity, DownloadhierarchyActivity::class.java), activity)
            }

            // Wild types

            "9",
            "10",
            "11",
            "13",
            "14",
            "15",
            "16" -> {
                val intent =
                    Intent(activity, SubCatActivity::class.java)

                // is_wild marks these tabs for SubCatActivity, which also gets tab_type and
                // tab_name separately.
                intent.putExtra("is_wild", true)
                intent.putExtra("tab_id", homeTab.id)
                intent.putExtra("revert_api", homeTab.revert_api)
                intent.putExtra("tab_type", homeTab.type)
                intent.putExtra("tab_name", homeTab.title)

                AppUtils.startActivityWithAnim(intent, activity)
            }

            // Opens the courses given by the tab's course ids
            "17" -> {
                // course_ids is passed as one string, the same form onStringSelected receives.
                onStringSelected(homeTab.course_ids)
            }
        }
    }

}
