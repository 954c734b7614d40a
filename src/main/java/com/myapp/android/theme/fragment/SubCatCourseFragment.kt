/*
 * Shows a paged list of courses for one sub-category and handles taps that open a course, start a
 * purchase or subscription, or change the cart. Every request follows the same path: the fragment
 * calls callApi with an endpoint URL, NetworkCall calls getAPIB to build the encrypted request
 * from the fragment's current fields, and the result comes back to SuccessCallBack or
 * ErrorCallBack under that same URL. The fields page, loading and courseList are shared by the
 * scroll listener, reloadCourses and the callbacks, and courseId must be set before any request
 * that reads it. Cart responses update one list item through a clone, resubmit the list, store the
 * cart change in the background and adjust the host activity's cart count.
 */
package com.myapp.android.theme.fragment

import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.myapp.android.R
import com.myapp.android.courses.fragment.CourseDetailsFragment
import com.myapp.android.courses.modal.NotesType
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.home.model.SubscribeModel
import com.myapp.android.table.CourseDataTable
import com.myapp.android.table.CourseDetailTable
import com.myapp.android.theme.activity.SubCatActivity
import com.bumptech.glide.Glide
import app.subcat.dialog.CoursePurchaseClickHandler
import app.subcat.dialog.ExpandBottomSheetListener
import app.subcat.dialog.SubCatCourseRefreshListener
import app.subcat.dialog.SubCatCourseRefreshRunnable
import app.subcat.data.RemoveCartCoroutine
import app.subcat.data.UpdateCartCoroutine
import app.network.api.ApiService
import app.network.api.NetworkCall
import app.util.AppUtils
import app.utils.EncryptionUtil
import app.course.adapter2.CourseListAdapter
import app.course.adapter2.SubscribeAdapter
import app.course.callback.CourseDataListener
import app.course.callback.SubscribeListener
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import java.util.Timer
import java.util.TimerTask
import app.extensions.showToast
import app.extensions.setOnSafeClickListener
import app.extensions.showAuthDialog
import app.extensions.setOnReachedBottomListener
import app.extensions.isEmptyText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Acts as the network callback and as the listener for both adapters, so taps on course items and
 * on subscription plans come back to this fragment.
 */
class SubCatCourseFragment : Fragment(), NetworkCall.ApiCallback,
    CourseDataListener, SubscribeListener {
    companion object {
        const val initialValue: Int = 0
    }
    /**
     * Read from the fragment arguments in onCreate. All four are lateinit, so the fragment must be
     * created with arguments before these are read.
     */
    private lateinit var subcatId: String
    private lateinit var subcat: String
    private lateinit var tabId: String
    /**
     * Base64-encoded JSON that is sent unchanged with every course request and is also decoded in
     * onCreate to find the course type.
     */
    private lateinit var revertApi: String
    /**
     * Cached so that onCreateView returns the same view when the view is recreated, which keeps
     * the scroll position and the list already on screen. It is cleared only in onDestroy.
     */
    private var rootView: View? = null
    private lateinit var courseRecycler: RecyclerView
    lateinit var swipeRefresh : SwipeRefreshLayout
    /**
     * Set to "0" in onCreate and replaced by the course_type_master value decoded from revertApi
     * when that decoding succeeds.
     */
    private lateinit var courseType: String
    /**
     * The course whose subscription charges were last requested. The charges response reads it, so
     * that response must follow a tap on a type "7" course.
     */
    private lateinit var courseDataTable: CourseDataTable
    /**
     * The plan currently chosen in the subscription sheet. It starts as the first plan returned
     * and changes in onSubscribed.
     */
    lateinit var subscribeModel: SubscribeModel
    private lateinit var networkCall: NetworkCall
    private var noDataLayout: RelativeLayout? = null
    private var loadingBar: ProgressBar? = null
    /**
     * Survives view recreation. onViewCreated builds it and starts the first load only while it is
     * null.
     */
    var courseAdapter: CourseListAdapter? = null
    /**
     * All course pages loaded so far. Each new page is appended here and the whole list is
     * resubmitted to the adapter.
     */
    private var courseList: MutableList<CourseDataTable> = mutableListOf()
    /**
     * One-based page number sent with each course request. It is raised before a next-page request
     * and lowered again when that request fails.
     */
    private var page = 1
    /**
     * True when another page may be requested. The scroll listener sets it to false while a page
     * request is in flight.
     */
    private var loading = true

    /**
     * Request parameters that getAPIB reads at the moment it builds a request, so each must hold
     * its value before callApi is invoked.
     */
    private var courseId = ""
    private var priceSp = ""
    private var price = ""
    private var cartId = ""
    /**
     * Posts the refresh runnable to the main thread through the host activity. While the fragment
     * is detached, activity is null and nothing runs.
     */
    private fun updateUi() {
        activity?.runOnUiThread(SubCatCourseRefreshRunnable(this))
    }

    /**
     * Acts only when an error code is present. It steps page back so the next scroll asks for the
     * same page again: for example, if page 3 fails, page returns to 2 and the next bottom-reached
     * event requests 3 again. It also sets loading back to true so that retry is allowed.
     */
    override fun ErrorCallBack(code: String?, message: String?, purpose: String?) {

        if (code != null) {
            requireActivity().showToast(code)
            if (page > 1)
                page--
            loadingBar?.visibility = View.GONE
            loading = true
            updateUi()
        }

    }

    /**
     * Routes the response by apitype, which is the endpoint URL that was passed to callApi for
     * that request.
     */
    override fun SuccessCallBack(
        jsonstring: JSONObject,
        apitype: String,
        typeApi: String,
        extra: Boolean
    ) {

        when (apitype) {
            "https://api.example/index.php/api/course/get_courses" -> {
                // The finally block hides the loading bar and runs updateUi even when parsing
                // throws. A parsing failure is otherwise only printed.
                try  {
                     if (jsonstring.getString("status") == "true") {
                         val jsonArray = jsonstring.optJSONArray("data")
                        if (jsonArray != null) {
                            // A TypeToken is needed so that Gson can build a list of
                            // CourseDataTable despite generic type erasure.
                            val listType = object : TypeToken<ArrayList<CourseDataTable>>() {}.type
                            if (jsonArray.toString().isNotEmpty()) {
                                val gson = Gson()
                                val docSampleData: ArrayList<CourseDataTable> =
                                    gson.fromJson<ArrayList<CourseDataTable>>(
                                        jsonArray.toString(),
                                        listType
                                    )
                                // Removes duplicate course_id values within the new page, keeping
                                // the first of each.
                                val distinctCategories = docSampleData.distinctBy { it.course_id }
                                val result = distinctCategories.toMutableList()
                                // Appends the new page. A course already shown and repeated in
                                // this page is still duplicated at this point; the later-page
                                // branch below removes that.
                                courseList = (courseList + result).toMutableList()
                                courseAdapter!!.apply {
                                    // On the first page, the empty-state layout is swapped for the
                                    // list or shown instead of it, depending on whether any course
                                    // arrived.
                                    if (page == 1) {
                                        if (courseList.isNotEmpty()) {
                                            if (noDataLayout!!.visibility == View.VISIBLE) {
                                                noDataLayout!!.visibility = View.GONE
                                                courseRecycler.visibility = View.VISIBLE
                                            }
                                            courseList.distinctBy { it.course_id }
                                            submitList(courseList)
                                        } else {
                                            noDataLayout!!.visibility = View.VISIBLE
                                            courseRecycler.visibility = View.GONE
                                        }
                                    } else {
                                        // On later pages the whole list is deduplicated by
                                        // course_id before it is submitted. For example, page 1
                                        // with ids [1,2] and page 2 with ids [2,3] give [1,2,3],
                                        // and that result becomes the list the next page appends
                                        // to.
                                        val tempList = courseList.distinctBy { it.course_id }.toMutableList()
                                        submitList(tempList)
                                        courseList = tempList
                                    }
                                }
                            }
                        }
                        // Another page is allowed only after a response whose status is true.
                        loading = true
                    } else {


                         // When status is not true, a later page is treated as the end of the list
                         // and page is stepped back, while a first page shows the empty layout. In
                         // both cases loading stays false, so scrolling requests no more pages
                         // until reloadCourses resets it.
                         if (page > 1)
                             page--
                         else {
                             noDataLayout?.visibility = View.VISIBLE
                             courseRecycler.visibility = View.GONE
                         }

                        // The auth dialog appears only when the response carries a non-empty
                        // auth_code. Inside this branch the repeated has check always passes.
                        if (jsonstring.has("auth_code") && !isEmptyText(jsonstring.getString("auth_code"))){
                            context.showAuthDialog(
                                if (jsonstring.has("auth_code"))
                                    jsonstring.getString("auth_code")
                                else "", jsonstring.getString("message"),
                                false
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }finally {
                     loadingBar?.visibility = View.GONE
                     updateUi()
                 }
            }

            "https://api.example/index.php/api/payment/get_subscription_charges" -> {
                // A successful charges response opens a bottom sheet for buying the course stored
                // in courseDataTable. It opens only when at least one plan is returned.
                if (jsonstring.getString("status") == "true") {
                    jsonstring.optJSONArray("data")?.let { it ->
                        val courseChargeListModel = object : TypeToken<List<SubscribeModel>>() {}.type
                        val gson = Gson()
                        val docSampleData: MutableList<SubscribeModel> =
                            gson.fromJson(
                                it.toString(),
                                courseChargeListModel
                            )
                        if (docSampleData.isNotEmpty()) {
                            val data = courseDataTable
                            val bottomSheetDialog =
                                BottomSheetDialog(
                                    requireContext(),
                                    R.style.videosheetDialogTheme
                                )
                            bottomSheetDialog.setContentView(R.layout.subscribe_now)
                            bottomSheetDialog.window!!.attributes.windowAnimations =
                                R.style.PauseDialogAnimation
                            bottomSheetDialog.setCancelable(false)
                            bottomSheetDialog.setCanceledOnTouchOutside(true)
                            val close_bottom_btn =
                                bottomSheetDialog.findViewById<TextView>(R.id.cname)
                            val buy_now = bottomSheetDialog.findViewById<TextView>(R.id.buy_now)
                            val validity = bottomSheetDialog.findViewById<RecyclerView>(R.id.recycler_view_validy)
                            val imageView =
                                bottomSheetDialog.findViewById<ImageView>(R.id.ibt_single_vd_iv)
                            bottomSheetDialog.setOnShowListener(ExpandBottomSheetListener)

                            // Spaces are removed from the cover image URL before loading. Glide
                            // shows the progress drawable while loading and the course placeholder
                            // if loading fails.
                            Glide.with(this).load(data.cover_image.replace(" ", ""))
                                .placeholder(R.drawable.progress_animation)
                                .error(R.mipmap.course_placeholder)
                                .into(imageView!!)
                            // The first plan is marked selected and stored, so buying without
                            // touching the list uses it. Any later selection arrives through
                            // onSubscribed.
                            docSampleData.get(0).selected = true
                            subscribeModel = docSampleData.get(0)
                            // The adapter is given this fragment as its SubscribeListener, so plan
                            // choices update subscribeModel.
                            validity!!.adapter = SubscribeAdapter(
                                requireContext(),
                                docSampleData,
                                this
                            )

                            close_bottom_btn?.text = data.title

                            if (buy_now != null) {
                                // Buy taps go through a debounced click handler that receives the
                                // dialog, the course and this fragment.
                                buy_now.setOnSafeClickListener(onDebounced = CoursePurchaseClickHandler(
                                        bottomSheetDialog,
                                        data,
                                        this
                                    ))
                            }

                            // The sheet is shown only if it is not already on screen.
                            if (!bottomSheetDialog.isShowing)
                                bottomSheetDialog.show()
                        }
                    }
                } else {

                    if (jsonstring.has("auth_code") && !isEmptyText(jsonstring.getString("auth_code"))){
                        context.showAuthDialog(
                            if (jsonstring.has("auth_code"))
                                jsonstring.getString("auth_code")
                            else "", jsonstring.getString("message"),
                            false
                        )
                    }
                }
            }

            "https://api.example/index.php/api/payment/add_to_cart" ->
            {
                if (jsonstring.getString("status") == "true")
                {
                    // A successful add acts only when the data object contains a cart_id.
                    jsonstring.optJSONObject("data")?.takeIf { it.has("cart_id") }
                        ?.let {


                            // Uses courseId as it stands when the response arrives.
                            val course_id = courseId
                            val cart_Id = it.optString("cart_id")

                            // Convert courseList to a mutable list
                            val mutableCourseList = courseList.toMutableList()

                            // Find the course with the given course_id
                            val courseToUpdate = mutableCourseList.find { it.course_id == course_id }

                            // This loop finds the same first match as find above. The index is
                            // therefore valid whenever courseToUpdate is not null, which is the
                            // only case in which it is used.
                            var index = 0
                            var courseToUpdateIndex = -1 // Default value indicating not found
                            for (course in courseList) {
                                if (course.course_id == course_id) {
                                    courseToUpdateIndex = index
                                    break // Exit the loop once found
                                }
                                index++ // Increment index for each element
                            }

                            // Update the course in the mutable list
                            val updatedCourse = courseToUpdate?.clone() // Clone the found course object

                            if (updatedCourse != null) {
                                updatedCourse.cart_id = cart_Id // Update the cart_id directly in the cloned object
                                mutableCourseList[courseToUpdateIndex] = updatedCourse // Replace the item in the list
                                courseAdapter!!.submitList(mutableCourseList)
                                courseList = mutableCourseList
                                // Stores the new cart id through UpdateCartCoroutine on the IO
                                // dispatcher without waiting for it. The list and the cart count
                                // update right away.
                                CoroutineScope(Dispatchers.IO).launch { UpdateCartCoroutine(requireActivity() as SubCatActivity, course_id, cart_Id, null).invokeSuspend(Unit) }
                                // A null cart count is treated as empty, so the first added course
                                // sets it to 1. Otherwise the count goes up by one.
                                val cartCount = (requireActivity() as SubCatActivity).testLangViewModel.cartCount.value
                                if (cartCount != null) {
                                    (requireActivity() as SubCatActivity).testLangViewModel.updateCartCount(cartCount+1)
                                }
                                else
                                {
                                    (requireActivity() as SubCatActivity).testLangViewModel.updateCartCount(1)
                                }
                            }
                        }
                }
                else
                {

                    if (jsonstring.has("auth_code") && !isEmptyText(jsonstring.getString("auth_code"))){
                        context.showAuthDialog(
                            if (jsonstring.has("auth_code"))
                                jsonstring.getString("auth_code")
                            else "", jsonstring.getString("message"),
                            false
                        )
                    }

                }
            }

            "https://api.example/index.php/api/payment/remove_from_cart" ->
            {
                // On a successful removal, the item's cart_id becomes "0". Unlike the add branch,
                // the removal is stored and the count is lowered even when the course is not in
                // the list.
                if (jsonstring.getString("status") == "true")
                {
                    val course_id = courseId

                    // Convert courseList to a mutable list
                    val mutableCourseList = courseList.toMutableList()

                    // Find the course with the given course_id
                    val courseToUpdate = mutableCourseList.find { it.course_id == course_id }

                    var index = 0
                    var courseToUpdateIndex = -1 // Default value indicating not found
                    for (course in courseList) {
                        if (course.course_id == course_id) {
                            courseToUpdateIndex = index
                            break // Exit the loop once found
                        }
                        index++ // Increment index for each element
                    }

                    // Update the course in the mutable list
                    val updatedCourse = courseToUpdate?.clone() // Clone the found course object

                    if (updatedCourse != null) {
                        updatedCourse.cart_id = "0" // Update the cart_id directly in the cloned object
                        mutableCourseList[courseToUpdateIndex] = updatedCourse // Replace the item in the list
                        courseAdapter!!.submitList(mutableCourseList)
                        courseList = mutableCourseList
                    }
                    CoroutineScope(Dispatchers.IO).launch { RemoveCartCoroutine(requireActivity() as SubCatActivity, course_id, null).invokeSuspend(Unit) }
                    val cartCount = (requireActivity() as SubCatActivity).testLangViewModel.cartCount.value
                    // The count never goes below zero: 3 becomes 2, and a count of 0 or null
                    // becomes 0.
                    if (cartCount != null && cartCount > 0) {
                        (requireActivity() as SubCatActivity).testLangViewModel.updateCartCount(cartCount-1)
                    }
                    else
                    {
                        (requireActivity() as SubCatActivity).testLangViewModel.updateCartCount(0)
                    }

                }
                else
                {

                    if (jsonstring.has("auth_code") && !isEmptyText(jsonstring.getString("auth_code"))){
                        context.showAuthDialog(
                            if (jsonstring.has("auth_code"))
                                jsonstring.getString("auth_code")
                            else "", jsonstring.getString("message"),
                            false
                        )
                    }

                }
            }
        }
    }

    /**
     * Builds the request for the given endpoint. It fills only the fields that endpoint needs,
     * serializes them with Gson, encrypts the JSON, and passes it to the matching service method.
     */
    override fun getAPIB(
        type: String?,
        DocId: String?,
        serviceCall: ApiService
    ): retrofit2.Call<String> {
        val data = EncryptionData()
        when (type) {
            "https://api.example/index.php/api/course/get_courses" -> {
                data.course_type = courseType
                data.sub_cat = subcatId
                data.lang = ""
                // Sends the current page value, which the scroll listener has already raised for a
                // next-page load.
                data.page = page.toString()
                data.revert_api = getRevertApi()
                data.api_version = "1"
                data.is_paid = ""
            }

            "https://api.example/index.php/api/payment/get_subscription_charges" -> {
                data.course_id = courseId
            }

            "https://api.example/index.php/api/payment/add_to_cart" -> {
                data.course_id = courseId
                data.price = price
                data.price_sp = priceSp
            }

            "https://api.example/index.php/api/payment/remove_from_cart" -> {
                // Removal is keyed by the cartId field, not by the cart_id stored on the list
                // item.
                data.cart_id = cartId
            }
        }
        val json = Gson().toJson(data)
        val jsondata = EncryptionUtil.encrypt(json)
        when (type) {
            "https://api.example/index.php/api/course/get_courses" -> {
                return serviceCall.getCourses(jsondata)
            }

            "https://api.example/index.php/api/payment/get_subscription_charges" -> {
                return serviceCall.getSubscriptionCharges(jsondata)
            }

            "https://api.example/index.php/api/payment/add_to_cart" -> {
                return serviceCall.addToCart(jsondata)
            }
            "https://api.example/index.php/api/payment/remove_from_cart" -> {
                return serviceCall.removeFromCart(jsondata)
            }
        }
        // An endpoint not listed above falls back to the course request, carrying whatever fields
        // EncryptionData holds by default.
        return serviceCall.getCourses(jsondata)
    }

    fun getRevertApi(): String {
        return revertApi
    }

    /**
     * Purchased courses open their details. Unpurchased courses are routed by course_type: "7"
     * stores the course and asks for subscription charges, whose response opens the plan sheet;
     * "8" opens details; any other type starts a purchase.
     */
    override fun onCourseDataChanged(data: CourseDataTable?) {
        data?.let {
            if(it.is_purchased == "1")
            {
                openCourseDetails(it)
            }
            else
            {
                when(it.course_type)
                {
                    "7" ->{
                        courseDataTable = it
                        courseId = it.course_id
                        networkCall.callApi("https://api.example/index.php/api/payment/get_subscription_charges", "", true, false)
                    }
                    "8" -> {
                        openCourseDetails(it)
                    }
                    else -> {
                        // Wraps the course in a CourseDetailTable with a single NotesType whose id
                        // is "0" and which carries the list item's prices.
                        val notesType = mutableListOf<NotesType>()
                        val data = CourseDetailTable()
                        data.course_id = it.course_id
                        data.course_title = it.title
                        data.desc_header_image = it.cover_image
                        data.course_id = it.course_id
                        data.course_type = it.course_type
                        data.is_purchased = it.is_purchased
                        val sampleData = NotesType()
                        sampleData.id = "0"
                        sampleData.mrp = it.mrp
                        sampleData.tax = it.tax
                        sampleData.course_sp = it.course_sp
                        notesType.add(sampleData)
                        data.notes_type = notesType
                        // The price decides the purchase path. An mrp of "0" or "0.00" parses to
                        // 0.0 and goes to startFreeOrPurchase, while "499" goes to startPurchase.
                        if(it.mrp.toDouble() == 0.0)
                            (requireActivity() as SubCatActivity).startFreeOrPurchase(data)
                        else
                            (requireActivity() as SubCatActivity).startPurchase(data)
                    }
                }

            }

        }
    }

    /**
     * Routes a course exactly as onCourseDataChanged does, including the subscription request for
     * type "7" and the purchase paths.
     */
    override fun onCourseDataRemoved(data: CourseDataTable?) {
        data?.let {
            if(it.is_purchased == "1")
            {
                openCourseDetails(it)
            }
            else
            {
                when(it.course_type)
                {
                    "7" ->{
                        courseDataTable = it
                        courseId = it.course_id
                        networkCall.callApi("https://api.example/index.php/api/payment/get_subscription_charges", "", true, false)
                    }
                    "8" -> {
                        openCourseDetails(it)
                    }
                    else -> {
                        val notesType = mutableListOf<NotesType>()
                        val data = CourseDetailTable()
                        data.course_id = it.course_id
                        data.course_title = it.title
                        data.desc_header_image = it.cover_image
                        data.course_id = it.course_id
                        data.course_type = it.course_type
                        data.is_purchased = it.is_purchased
                        val sampleData = NotesType()
                        sampleData.id = "0"
                        sampleData.mrp = it.mrp
                        sampleData.tax = it.tax
                        sampleData.course_sp = it.course_sp
                        notesType.add(sampleData)
                        data.notes_type = notesType
                        if(it.mrp.toDouble() == 0.0)
                            (requireActivity() as SubCatActivity).startFreeOrPurchase(data)
                        else
                            (requireActivity() as SubCatActivity).startPurchase(data)
                    }
                }

            }

        }
    }

    /**
     * Keeps the plan the user picked in the subscription sheet.
     */
    override fun onSubscribed(
        subscribeType: SubscribeModel,
        value: Int
    ) {
        subscribeModel = subscribeType
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When arguments are present, the course type defaults to "0" before the decode below may
        // replace it.
        arguments?.let {
            courseType = "0"
            subcatId = it.getString("sub_cate_id", "")
            subcat = it.getString("sub_cat", "")
            tabId = it.getString("tab_id", "")
            revertApi = it.getString("revert_api", "")
            CourseDetailsFragment.isPurchased =  "0"
            try {

                // Decodes revertApi from Base64 into UTF-8 text and reads course_type_master from
                // it as JSON. A missing key gives an empty string. Any decoding or parsing failure
                // is ignored and leaves courseType at "0".
                if (getRevertApi().isNotEmpty()) {
                    val data: ByteArray = Base64.decode(getRevertApi(), Base64.DEFAULT)
                    val text = String(data, charset("UTF-8"))
                    courseType = JSONObject(text).optString("course_type_master")

                }
            }
            catch (ignored: Exception){}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated only once. Later calls return the cached root view.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_subcat_course, container, false)
        return rootView!!
    }

    /**
     * Clears the adapter's list, detaches the adapter from the RecyclerView if that view was
     * bound, and drops the cached view.
     */
    override fun onDestroy() {
        super.onDestroy()
        courseAdapter?.submitList(null)
        if (::courseRecycler.isInitialized) getCourseRecycler().adapter = null
        rootView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        courseRecycler = view.findViewById(R.id.course_recycler)
        loadingBar = view.findViewById(R.id.idPBLoading)
        noDataLayout = view.findViewById(R.id.no_data_found_RL)
         swipeRefresh = view.findViewById(R.id.swipeRefresh)

        (requireActivity() as SubCatActivity).setToolbarTitle(subcat)

        // A new NetworkCall is created for each new view. The adapter and the first load are set
        // up only once per fragment instance, and only when subcat is not empty.
        networkCall = NetworkCall(this, requireContext())
        if (courseAdapter == null){
            if(subcat.isNotEmpty()) {
                // Tab "12" uses a vertical list and adapter mode "1". Every other tab uses a
                // two-column grid and mode "".
                if (tabId == "12") {
                    getCourseRecycler().layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                    courseAdapter = CourseListAdapter(requireContext(), this, "1")
                } else {
                    getCourseRecycler().layoutManager = GridLayoutManager(requireContext(), 2)
                    courseAdapter = CourseListAdapter(requireContext(), this , "")
                }
                getCourseRecycler().adapter = courseAdapter
                // Flips the refresh spinner. From its starting state this turns it on during the
                // first load.
                swipeRefresh.isRefreshing = !swipeRefresh.isRefreshing
                reloadCourses()
            }

        }

        // Loads the next page when the list is scrolled to its end
        getCourseRecycler().setOnReachedBottomListener({
            // At most one page request is in flight at a time. A request is also skipped while the
            // device is offline, and in that case loading stays true so a later scroll can try
            // again.
            if (loading) {
                if(AppUtils.isNetworkAvailable(requireActivity())){
                    loading = false
                    loadingBar!!.visibility = View.VISIBLE

                    // Raises page before the request, because getAPIB reads it when building the
                    // request.
                    page++
                    networkCall.callApi("https://api.example/index.php/api/course/get_courses", "", false, false)
                }
            }
        })

        swipeRefresh.setOnRefreshListener(SubCatCourseRefreshListener(this))

        // Any positive trigger value clears the shown list and reloads from page 1. The trigger is
        // then set back to 0, so each signal causes only one reload.
        val observer = Observer<Int> { value ->
            // Update UI based on the new value
            if(value>0)
            {
                swipeRefresh.isRefreshing = !swipeRefresh.isRefreshing
                courseAdapter!!.submitList(null)
                reloadCourses()
                (requireActivity() as SubCatActivity).testLangViewModel.updateRefreshTrigger(0)
            }

        }
        (requireActivity() as SubCatActivity).testLangViewModel.refreshTrigger.observe(viewLifecycleOwner, observer)

    }

    /**
     * Resets paging and empties courseList, then requests page 1 after a 400 ms delay on a Timer
     * thread. The adapter keeps its current list until the page 1 response replaces it.
     */
    fun reloadCourses() {
        loading = true
        page = 1
        courseList.clear()

        Timer().schedule(object : TimerTask() {
            override fun run() {
                networkCall.callApi("https://api.example/index.php/api/course/get_courses", "", false, false)
            }
        }, 400)
    }



    /**
     * Navigates to course details, passing the course id and title as a single, non-combo,
     * non-batch course with an empty parent id.
     */
    private fun openCourseDetails(
        data: CourseDataTable?
    ) {

        data?.let {
            val args = Bundle().apply {
                putString("course_id_main", it.course_id)
                putString(
                    "course_parent_id",
                    ""
                )
                putBoolean("is_combo", false)
                putString("course_name", it.title)
                putBoolean(
                    "isBatch", false
                )

            }
            androidx.navigation.fragment.NavHostFragment.findNavController(this)
                .navigate(R.id.action_subCatCourseFragment_to_courseDetailsFragment, args)
        }

    }

    private fun getCourseRecycler(): RecyclerView {
        return courseRecycler
    }
}
