/*
 * Searches courses as the user types and shows the results in a two-column grid, loading further
 * pages as the user scrolls. Each time the trimmed query length is a multiple of three, paging
 * resets and the first page is requested; reaching the bottom requests the next page. NetworkCall
 * calls back into getAPIB, which builds an encrypted request body from the shared fields (page,
 * searchQuery, selectedCourseId, price, salePrice, cartId). SuccessCallBack and ErrorCallBack then
 * update the courses list, page counter and canLoadMore flag. Cart responses swap one course's
 * cart_id, store the change on an IO coroutine and adjust the activity's cart count.
 */
package com.myapp.android.theme.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SearchView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.adapter2.CourseListAdapter
import app.course.callback.CourseDataListener
import app.subcat.data.UpdateCartCoroutine
import app.subcat.data.RemoveCartCoroutine
import app.util.AppUtils
import app.utils.EncryptionUtil.encrypt
import app.network.api.ApiService
import app.network.api.NetworkCall
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.myapp.android.R
import com.myapp.android.courses.fragment.CourseDetailsFragment
import com.myapp.android.courses.modal.NotesType
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.table.CourseDataTable
import com.myapp.android.table.CourseDetailTable
import com.myapp.android.theme.activity.SubCatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Call
import app.extensions.showToast
import app.extensions.showAuthDialog
import app.extensions.setOnReachedBottomListener
import app.extensions.isEmptyText

/**
 * The hosting activity must be a SubCatActivity, because it is cast to that type for the toolbar
 * title, the cart count, the refresh signal and the purchase flows.
 */
class SearchCourseFragment : Fragment(), NetworkCall.ApiCallback, CourseDataListener {
    /**
     * Created in onViewCreated, so no request can be made before the view exists.
     */
    private lateinit var networkCall: NetworkCall
    lateinit var courseRecycler: RecyclerView
    var noDataFoundLayout: RelativeLayout? = null
    var descriptionText: TextView? = null
    private lateinit var courseAdapter: CourseListAdapter
    private var progressBar: ProgressBar? = null
    /**
     * One-based page number sent with the course request. It is incremented before a scroll load
     * and stepped back when that load fails, so the next scroll asks for the same page again.
     */
    private var page = 1
    /**
     * Prevents overlapping page loads: it is cleared when a scroll load starts and set again when
     * a response or error arrives.
     */
    private var canLoadMore = true
    /**
     * Mirrors what the adapter shows. It is always replaced by a new list rather than changed in
     * place, so each submitList call receives a different list object.
     */
    private var courses: MutableList<CourseDataTable> = ArrayList()
    private var searchView: SearchView? = null
    /**
     * Last query sent to the server; getAPIB reads it for each page request and the refresh
     * observer reads it to repeat the search.
     */
    private var searchQuery = ""
    /**
     * Identifies the course for add/remove cart requests and is matched against course_id when
     * their responses arrive.
     */
    private var selectedCourseId = ""
    private var salePrice = ""
    private var price = ""
    private var cartId = ""
    /**
     * Cached so that onCreateView returns the same view while this fragment instance lives,
     * keeping the adapter and scroll state.
     */
    private var rootView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resets the shared isPurchased flag of CourseDetailsFragment to "0" each time this
        // fragment is created.
        CourseDetailsFragment.isPurchased = "0"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates only on the first call; later calls hand back the cached view.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_search_course, container, false)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized checks are needed because onDestroy can run before onViewCreated has
        // set these lateinit fields.
        if (::courseAdapter.isInitialized) courseAdapter.submitList(null)
        if (::courseRecycler.isInitialized) courseRecycler.adapter = null
        rootView = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Acts only when an error message is present. For example, if loading page 3 fails, page
     * returns to 2 and loading is re-enabled, so the next scroll requests page 3 again.
     */
    override fun ErrorCallBack(data: String?, data2: String?, type: String?) {
        data?.let {
            requireActivity().showToast(it)
            if (page > 1) {
                page--
            }
            progressBar?.visibility = View.GONE
            canLoadMore = true
        }
    }

    /**
     * Dispatches on the request URL, covering the course search, add-to-cart and remove-from-cart
     * responses.
     */
    override fun SuccessCallBack(jsonstring: JSONObject, apitype: String, typeApi: String, data3: Boolean) {
        when (apitype) {
            "https://lms.example/index.php/api/course/get_courses" -> {
                try {

                    // The status field is compared as the string "true", not as a boolean.
                    if (jsonstring.getString("status") == "true") {
                        val data = jsonstring.optJSONArray("data")
                        if (data != null) {
                            val ovidType = object : TypeToken<ArrayList<CourseDataTable>>() {}.type
                            val json = data.toString()
                            if (json.isNotEmpty()) {
                                // Gson turns the JSON array into CourseDataTable objects using the
                                // TypeToken above, which keeps the element type of the generic
                                // list.
                                val yourObjectList = Gson().fromJson<ArrayList<CourseDataTable>>(data.toString(), ovidType)

                                // Remove duplicates based on course ID
                                val uniqueCourses =
                                    yourObjectList.distinctBy { it.course_id }
                                // Appends the new page to a fresh list. For example, 10 shown
                                // courses plus 8 unique new ones gives 18 items.
                                courses = (courses + uniqueCourses).toMutableList()

                                // The first page decides between the results grid and the
                                // empty-state layout.
                                if (page == 1) {
                                    if (!courses.isEmpty()) {
                                        // The grid is revealed only when the empty-state layout is
                                        // currently visible, which it is after the initial setup.
                                        if (noDataFoundLayout!!.visibility == View.VISIBLE) {
                                            noDataFoundLayout!!.visibility = View.GONE
                                            courseRecycler.visibility = View.VISIBLE
                                        }

                                        // Remove duplicates based on course ID
                                        val uniqueCars =
                                            courses.distinctBy { it.course_id }
                                        // Submits the accumulated first-page list to the adapter.
                                        courseAdapter.submitList(courses)
                                    } else {
                                        noDataFoundLayout!!.visibility = View.VISIBLE
                                        courseRecycler.visibility = View.GONE
                                    }
                                } else {
                                    // Remove duplicates based on course ID
                                    val uniqueCars = courses.distinctBy { it.course_id }
                                    val newList = uniqueCars.toMutableList()
                                    val startPosition = newList.size

                                    courseAdapter.submitList(newList)
                                    // Keeps courses equal to the list the adapter now holds, so
                                    // later cart updates look up the same items.
                                    courses = newList // Update the courses list with the new combined data
                                }


                            }
                        }
                        // Loading is re-enabled even when the data array was missing, so the user
                        // can scroll again.
                        canLoadMore = true

                    } else {
                        // A failed status on a later page only rolls back the page counter. On the
                        // first page it shows the empty state instead.
                        if (page > 1) {
                            page--
                        } else {
                            noDataFoundLayout?.visibility = View.VISIBLE
                            courseRecycler.visibility = View.GONE
                        }
                        // The auth dialog appears only when the response carries a non-empty
                        // auth_code.
                        if (jsonstring.has("auth_code") && !isEmptyText(jsonstring.getString("auth_code"))
                        ) {
                            context.showAuthDialog(
                                if (jsonstring.has("auth_code")) jsonstring.getString("auth_code") else "",
                                jsonstring.getString("message"),
                                false
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Hides the spinner whether parsing succeeded, failed or threw.
                    progressBar?.visibility = View.GONE
                }
            }

            "https://lms.example/index.php/api/payment/add_to_cart" -> {
                // A successful add marks the selected course with the returned cart_id.
                if (jsonstring.getString("status") == "true") {
                    val data = jsonstring.optJSONObject("data")
                    // get cart_id from data
                    val cartId = if (data != null && data.has("cart_id")) {
                        data.optString("cart_id")
                    } else {
                        // Leaves SuccessCallBack entirely, with no list, database or count change,
                        // when the response has no cart_id.
                        return
                    }
                    val selectedCourseId = selectedCourseId
                    var courseIndex = -1


                    // Works on a copy so the list submitted earlier is not changed in place.
                    var currentList = courses.toMutableList()

                    // Find course index by course_id
                    var i = 0
                    // Finds the position of the first course whose id matches, leaving -1 when
                    // there is none.
                    for (course in courses) {
                        if (course.course_id == selectedCourseId) {
                            courseIndex = i
                            break
                        }
                        i++
                    }

                    // Looks up the matching course and uses the result of clone(). The result is
                    // null when no course has the selected id, and then nothing below runs.
                    val newCourseElement =
                        currentList.find { it.course_id == selectedCourseId }?.clone()

                    if (newCourseElement != null) {
                        newCourseElement.cart_id = cartId

                        // Replace the modified course in the list
                        currentList[courseIndex] = newCourseElement
                        // Submits the new list and then adopts it as courses so both stay the
                        // same.
                        courseAdapter.submitList(currentList)

                        courses = currentList

                        // Update the course in the database
                        CoroutineScope(Dispatchers.IO)
                            .launch { UpdateCartCoroutine(requireActivity() as SubCatActivity, selectedCourseId, cartId, null).invokeSuspend(Unit) }

                        // count of testlangviewmodel
                        val count = (requireActivity() as SubCatActivity).testLangViewModel.cartCount.value
                        // A missing count is treated as zero, so the first add sets the count to
                        // 1.
                        if (count != null) {
                            (requireActivity() as SubCatActivity).testLangViewModel.updateCartCount(
                                count!! + 1
                            )
                        } else {
                            (requireActivity() as SubCatActivity).testLangViewModel.updateCartCount(
                                1
                            )
                        }
                    }


                } else {
                    if (jsonstring.has("auth_code") && !isEmptyText(jsonstring.getString("auth_code"))
                    ) {
                        context.showAuthDialog(
                            if (jsonstring.has("auth_code")) jsonstring.getString("auth_code") else "",
                            jsonstring.getString("message"),
                            false
                        )
                    }
                }
            }

            "https://lms.example/index.php/api/payment/remove_from_cart" -> {
                // A successful removal resets the course's cart_id to "0".
                if (jsonstring.getString("status") == "true") {

                    val selectedCourseId = selectedCourseId
                    val currentList = courses.toMutableList()
                    val courseElement =
                        currentList.find { it.course_id == selectedCourseId }?.clone()
                    val courseIndex =
                        courses.indexOfFirst { it.course_id == selectedCourseId }

                    if (courseElement != null) {
                        // "0" is the value this file writes to mark a course as not in the cart.
                        courseElement.cart_id = "0"
                        currentList[courseIndex] = courseElement
                        courseAdapter.submitList(currentList)
                        courses = currentList
                    }

                    // Update the course in the database
                    CoroutineScope(Dispatchers.IO)
                        .launch { RemoveCartCoroutine(requireActivity() as SubCatActivity, selectedCourseId, null).invokeSuspend(Unit) }

                    // count of testlangviewmodel
                    val count = (requireActivity() as SubCatActivity).testLangViewModel.cartCount.value
                    // The count decreases but never drops below zero. For example, 3 becomes 2,
                    // while 0 or null becomes 0. This runs even when the course was not found in
                    // the list.
                    if (count != null && count > 0) {
                        (requireActivity() as SubCatActivity).testLangViewModel.updateCartCount(
                            count!! - 1
                        )
                    } else {
                        (requireActivity() as SubCatActivity).testLangViewModel.updateCartCount(
                            0
                        )
                    }

                } else {
                    if (jsonstring.has("auth_code") && !isEmptyText(jsonstring.getString("auth_code"))
                    ) {
                        context.showAuthDialog(
                            if (jsonstring.has("auth_code")) jsonstring.getString("auth_code") else "",
                            jsonstring.getString("message"),
                            false
                        )
                    }
                }
            }
        }
    }

    /**
     * Called by NetworkCall to build the request. The fields filled depend on the URL; the object
     * is serialized with Gson, encrypted, and passed to the matching service method.
     */
    override fun getAPIB(url: String?, params: String?, service: ApiService): Call<String> {
        val encryptionData = EncryptionData()
        return when (url) {
            "https://lms.example/index.php/api/payment/remove_from_cart" -> {
                // Removal sends only the cart id.
                encryptionData.cart_id = cartId
                val json = encrypt(Gson().toJson(encryptionData))
                service.removeFromCart(json)
            }

            "https://lms.example/index.php/api/payment/add_to_cart" -> {
                // Adding sends the course id together with its list and sale prices.
                encryptionData.course_id = selectedCourseId
                // add price and price_sp to encryptionData
                encryptionData.price = price
                encryptionData.price_sp = salePrice
                val json = encrypt(Gson().toJson(encryptionData))
                service.addToCart(json)
            }

            "https://lms.example/index.php/api/course/get_courses" -> {
                // The course search uses fixed filter values; only page and search vary between
                // requests.
                encryptionData.course_type = "0"
                encryptionData.sub_cat = "0"
                encryptionData.lang = ""
                // The page is sent as a string, so page 2 becomes "2".
                encryptionData.page = page.toString()
                encryptionData.revert_api = ""
                // get course search
                encryptionData.search = searchQuery
                encryptionData.api_version = "1"
                encryptionData.is_paid = ""
                val json = encrypt(Gson().toJson(encryptionData))
                service.getCourses(json)
            }

            else -> service.getCourses(encrypt(Gson().toJson(encryptionData)))
        }
    }

    /**
     * Binds the views and wires the listeners. It can run again for the cached rootView, so setup
     * that must happen only once is guarded.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        courseRecycler = view.findViewById<RecyclerView>(R.id.course_recycler)
        progressBar = view.findViewById<ProgressBar>(R.id.idPBLoading)
        searchView = view.findViewById<SearchView>(R.id.searchView)
        noDataFoundLayout = view.findViewById(R.id.no_data_found_RL)
        descriptionText = view.findViewById(R.id.desc)


        (requireActivity() as SubCatActivity).setToolbarTitle(
            getString(R.string.search_courses)
        )
        // A new NetworkCall is created each time the view is created, and this fragment is its
        // callback.
        networkCall = NetworkCall(this, requireContext())

        // The adapter is created only once per fragment instance. On that first setup the
        // empty-state layout shows until results arrive.
        if (!::courseAdapter.isInitialized) {
            courseRecycler.setLayoutManager(
                GridLayoutManager(
                    requireContext(),
                    2
                )
            )
            courseAdapter = CourseListAdapter(requireContext(), this, "")
            courseRecycler.setHasFixedSize(true)

            courseRecycler.adapter = courseAdapter
            noDataFoundLayout!!.visibility = View.VISIBLE
            courseRecycler.visibility = View.GONE

        }

        // Sets the empty-state description text.
        descriptionText?.text = getString(R.string.searchCoursecontent)

        // Loads the next page only when no load is pending and the network is available. page is
        // incremented before the call so getAPIB sends the new value.
        courseRecycler.setOnReachedBottomListener({
            if (canLoadMore) {
                if (AppUtils.isNetworkAvailable(requireActivity())) {
                    canLoadMore = false
                    progressBar!!.visibility = View.VISIBLE
                    page++
                    networkCall.callApi(
                        "https://lms.example/index.php/api/course/get_courses",
                        "", false, false
                    )
                }
            }
        })

        // Searching is driven by text changes; submitting the query does nothing extra.
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextChange(newText: String?): Boolean {
                // Trimming removes only leading and trailing spaces, so "java " counts as "java".
                val res = newText?.trim()?.toString()
                // if length of newText is a multiple of 3 call the api
                if (res != null && res.length > 0 && res.length % 3 == 0) {
                    // create new arraylist
                    val newCourses: MutableList<CourseDataTable> = ArrayList()
                    // Triggers a new search only at lengths that are multiples of three. For
                    // example, "jav" (3) searches, "java" (4) does not, and "java s" (6) searches
                    // again.
                    searchQuery = res
                    canLoadMore = true
                    page = 1
                    // clear the list shown by the adapter
                    courseAdapter.submitList(null)
                    // Starts the new search from an empty list, with the adapter cleared just
                    // before, so old results are not mixed with the new ones.
                    courses = newCourses
                    networkCall.callApi(
                        "https://lms.example/index.php/api/course/get_courses",
                        "", false, false
                    )
                }
                // Returning false leaves the default SearchView handling in place.
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                // A submitted query is not handled here; it is left to the SearchView.
                return false
            }
        })

        (requireActivity() as SubCatActivity).testLangViewModel.refreshCourses.observe(
            viewLifecycleOwner
        ) { isTestLangClicked ->
            if (isTestLangClicked > 0) {
                // if searchQuery is not empty, reload the search results
                if (searchQuery.length > 0) {
                    // create new arraylist
                    val newCourses: MutableList<CourseDataTable> = ArrayList()
                    // When the activity signals a refresh (a value above zero) and a query exists,
                    // the first page of that query is loaded again. The signal is then reset to 0
                    // so the same value does not repeat the reload.
                    canLoadMore = true
                    page = 1
                    // clear the list shown by the adapter
                    courseAdapter.submitList(null)
                    courses = newCourses
                    networkCall.callApi(
                        "https://lms.example/index.php/api/course/get_courses",
                        "", true, false
                    )
                }

                // post event with 0
                (requireActivity() as SubCatActivity).testLangViewModel.updateRefreshCourses(0)

            }
        }
    }

    /**
     * Handles a course picked from the adapter. Purchased courses and type "8" open course
     * details, type "7" does nothing, and every other course goes to a purchase flow.
     */
    override fun onCourseDataChanged(selectedCourse: CourseDataTable?) {
        selectedCourse?.let {
            if (it.is_purchased == "1") {
                // go to course details fragment
                val bundle = Bundle()
                bundle.putString("course_id_main", it.course_id)
                bundle.putString("course_parent_id", "")
                bundle.putBoolean("is_combo", false)
                bundle.putString("course_name", it.title)
                bundle.putBoolean("isBatch", false)

                // navigate to course details fragment
                findNavController().navigate(
                    R.id.action_searchCourseFragment_to_courseDetailsFragment,
                    bundle
                )
            } else {
                // course_type is compared as a string.
                when (it.course_type) {
                    "7" -> {
                        // no action for course type 7
                    }

                    "8" -> {
                        // go to course details fragment
                        val bundle = Bundle()
                        bundle.putString("course_id_main", it.course_id)
                        bundle.putString("course_parent_id", "")
                        bundle.putBoolean("is_combo", false)
                        bundle.putString("course_name", it.title)
                        bundle.putBoolean("isBatch", false)

                        // navigate to course details fragment
                        findNavController().navigate(
                            R.id.action_searchCourseFragment_to_courseDetailsFragment,
                            bundle
                        )


                    }

                    else -> {
                        // Builds the CourseDetailTable that the purchase flow receives. Its single
                        // NotesType entry has id "0" and carries the course's mrp, tax and
                        // course_sp.
                        val course = CourseDetailTable()
                        course.course_id = it.course_id
                        course.course_title = it.title
                        course.desc_header_image = it.cover_image
                        course.course_id = it.course_id
                        // a single notes type entry with id 0, mrp, tax and course_sp
                        val CategoriesDropdown: ArrayList<NotesType> = ArrayList()
                        val courseCategoriesDropdown = NotesType()
                        courseCategoriesDropdown.id = "0"
                        courseCategoriesDropdown.mrp = it.mrp
                        courseCategoriesDropdown.tax = it.tax
                        courseCategoriesDropdown.course_sp = it.course_sp
                        CategoriesDropdown.add(courseCategoriesDropdown)
                        course.notes_type = CategoriesDropdown

                        // mrp must be a numeric string; "0" and "0.00" both give 0.0.
                        val mrp = it.mrp.toDouble()


                        // A zero list price uses the free-or-purchase flow; any other price uses
                        // the paid purchase flow.
                        if (mrp == 0.0) {
                            (requireActivity() as SubCatActivity).startFreeOrPurchase(course)

                        } else {

                            (requireActivity() as SubCatActivity).startPurchase(course)

                        }
                    }
                }


            }
        }


    }

    /**
     * Opens course details with the same bundle keys as the purchased-course path in
     * onCourseDataChanged.
     */
    override fun onCourseDataRemoved(removedCourse: CourseDataTable?) {
        removedCourse?.let {
            // go to course details of the course
            val bundle = Bundle()
            bundle.putString("course_id_main", it.course_id)
            bundle.putString("course_parent_id", "")
            bundle.putBoolean("is_combo", false)
            bundle.putString("course_name", it.title)
            bundle.putBoolean("isBatch", false)

            // navigate to course details fragment
            findNavController().navigate(
                R.id.action_searchCourseFragment_to_courseDetailsFragment,
                bundle
            )
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
