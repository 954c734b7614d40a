package com.myapp.android.theme.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import app.databinding.SubCategoryBinding
import app.extensions.setOnSafeClickListener
import app.extensions.showAuthDialog
import app.extensions.showToast
import app.network.api.ApiService
import app.network.api.NetworkCall
import app.subcat.data.CourseCoursesLoader
import app.subcat.data.CourseDetailOpenLambda
import app.subcat.data.CourseDetailRemoveLambda
import app.subcat.data.DestinationChangeListener
import app.subcat.data.PhotoResultCallback
import app.subcat.data.SubCatInsertData
import app.util.AppUtils
import app.util.AwsUploadViewModel
import app.util.PrefsHelper
import app.utils.EncryptionUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.myapp.android.R
import com.myapp.android.address.Address
import com.myapp.android.address.AddressData
import com.myapp.android.baseClass.MyAppBaseActivity
import com.myapp.android.courses.modal.NotesType
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.room.MyAppRoom
import com.myapp.android.table.CourseDetailTable
import com.myapp.android.table.MycourseTable
import com.myapp.android.utils.MyApp
import com.theartofdev.edmodo.cropper.CropImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Call
import java.io.File

/**
 * The course host: the screens of a course or category run inside its nav graph. The intent's
 * extras pick the first screen (see [chooseStart]); the category browser's start is picked by
 * SubCatInsertData from master_hit/content, a wild course's from its tiles.
 */
class SubCatActivity : MyAppBaseActivity(), NetworkCall.ApiCallback {

    companion object {
        const val defaultIndex = 0
        const val CONTENT = "https://api.example/index.php/api/master_hit/content"
        const val WILD_COURSE = "https://api.example/index.php/api/course_deprecated/get_wildcard_course"
        const val MY_COURSES = "https://api.appbackend.example/index.php/api/course/get_my_courses"
        const val FREE_TRANSACTION = "https://api.service.example/index.php/api/payment/free_transaction"
        const val S3_URL = "https://api.example/index.php/api/s3/generate_s3_url"
    }

    @JvmField
    var binding: SubCategoryBinding? = null
    lateinit var navController: NavController
    lateinit var navGraph: NavGraph
    @JvmField
    var navHostFragment: NavHostFragment? = null
    private lateinit var networkCall: NetworkCall

    /** The subcategory name and the Base64 revert_api the activity was opened with. */
    var subCat: String = ""
    private var revertApi: String = ""

    /** The course shown now (details, purchase) and the last one whose details were loaded. */
    @JvmField
    var selectedCourse: CourseDetailTable? = null
    var lastCourseDetail: CourseDetailTable? = null
    @JvmField
    var isBatch: Boolean = false

    /** Purchase state: the course being bought, its transaction and the payment outcome. */
    var courseId: String = ""
    var courseDetailTable: CourseDetailTable? = null
    var postTransactionId: String = ""
    var paymentState: String? = null
    var couponId: String = "0"
    var finalAmount: Float = 0f
    var selectedNotesType: NotesType? = null

    /** Delivery address state of the address sheet. */
    @JvmField
    var addressForm: Address = Address()
    @JvmField
    var selectedAddresses: MutableList<AddressData> = mutableListOf()
    @JvmField
    var addressIdToDelete: Int = 0
    @JvmField
    var selectedAddressIndex: Int = -1

    /** My courses: whether the list was empty before the request, and how many there were. */
    @JvmField
    var firstLoad: Boolean = false
    @JvmField
    var previousCourseCount: Int = 0

    /** Photo attachments: the request code of the permission ask, the pending pick and its guard. */
    val defaultMode: Int = 1
    @JvmField
    var counter: Int = 0
    @JvmField
    var pendingRequest: String = ""
    @JvmField
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PhotoResultCallback(this))
    var awsUpload: AwsUploadViewModel? = null
    /** The cropped photo being uploaded (s3/generate_s3_url, then a PUT to the URL it gives). */
    private var uploadFile: File? = null

    fun getNetworkCall(): NetworkCall = networkCall

    fun getRevertApi(): String = revertApi

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SubCategoryBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        networkCall = NetworkCall(this, this)
        awsUpload = ViewModelProvider(this)[AwsUploadViewModel::class.java]
        PrefsHelper.getInstance().user?.let { MyApp.userId = it.id }

        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment!!.navController
        navController.addOnDestinationChangedListener(DestinationChangeListener(this))
        navGraph = navController.navInflater.inflate(R.navigation.sub_cat_graph)

        binding!!.backIcon.setOnSafeClickListener { onBackPressedDispatcher.onBackPressed() }
        testLangViewModel.cartCount.observe(this) { count ->
            binding!!.countText.text = count.toString()
            binding!!.countText.visibility = if (count > 0) View.VISIBLE else View.INVISIBLE
        }

        val extras = intent.extras ?: Bundle()
        subCat = extras.getString("title", "") ?: ""
        revertApi = extras.getString("revert_api", "") ?: ""
        isBatch = extras.getBoolean("isBatch", false)
        setToolbarTitle(subCat)
        chooseStart(extras)
    }

    /**
     * The first screen: a home card's isHomeType, the toolbar search, the cart, a course opened
     * directly, a wild course (after its tiles arrive) or else the category browser (after
     * master_hit/content, through SubCatInsertData).
     */
    private fun chooseStart(extras: Bundle) {
        val start = when {
            extras.containsKey("isHomeType") -> when (extras.getString("isHomeType")) {
                "1" -> R.id.activeCourseFragment
                "2" -> R.id.liveClassFragment
                "3" -> R.id.downloadContentFragment
                "1090" -> R.id.doubtsMainFragment
                "1091" -> R.id.feedsFragment
                "1092" -> R.id.createTestByCourseIdFragment
                else -> R.id.homeFragment
            }
            extras.getString("search_content") == "1" -> R.id.searchCourseFragment
            extras.getBoolean("My Cart", false) || extras.getString("purchase") == "cart" -> R.id.cartPurchaseFragment
            extras.getBoolean("direct_course_open", false) -> R.id.courseDetailsFragment
            extras.getBoolean("is_wild", false) -> {
                networkCall.callApi(WILD_COURSE, "", true, false)
                return
            }
            else -> {
                networkCall.callApi(CONTENT, "", true, false)
                return
            }
        }
        navGraph.setStartDestination(start)
        navController.setGraph(navGraph, intent.extras)
    }

    /** Fetches the user's courses when none are stored yet; else counts the stored ones. */
    fun getCourseCourses() {
        lifecycleScope.launch(Dispatchers.IO) { CourseCoursesLoader(this@SubCatActivity, this@SubCatActivity, null).invokeSuspend(Unit) }
    }

    fun setToolbarTitle(title: String) {
        binding!!.titleText.text = title
    }

    /** Shows the buy-now bar for a course that is not bought yet: its price and what a tap does. */
    fun showCourseDetails(course: CourseDetailTable) {
        selectedCourse = course
        val bar = binding!!.purchaseLayout
        val price = course.notes_type?.firstOrNull()
        if (course.is_purchased == "1" || price == null) {
            bar.mainBuyNow.visibility = View.GONE
            return
        }
        val amount = price.mrp.toFloat() + price.tax.toFloat()
        bar.mainBuyNow.visibility = View.VISIBLE
        bar.totalPriceText.text = getString(R.string.rs) + " " + amount
        bar.mainPriceOld.text = getString(R.string.rs) + " " + price.course_sp
        bar.mainPriceOld.paintFlags = bar.mainPriceOld.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        if (amount == 0f) {
            bar.purchaseNow.text = getString(R.string.only_free)
            bar.purchaseNow.setOnSafeClickListener(1000L, CourseDetailOpenLambda(this, course))
        } else {
            bar.purchaseNow.text = getString(R.string.buy_now_btn)
            bar.purchaseNow.setOnSafeClickListener(1000L, CourseDetailRemoveLambda(this, course))
        }
    }

    /** The details screen's course: kept for the purchase and shown in the buy-now bar. */
    fun setCourseDetail(course: CourseDetailTable) {
        courseId = course.course_id
        courseDetailTable = course
        showCourseDetails(course)
    }

    /** Opens the checkout of a priced course. */
    fun startPurchase(course: CourseDetailTable) {
        courseId = course.course_id
        courseDetailTable = course
        selectedCourse = course
        val bundle = Bundle()
        bundle.putString("courseDetail", Gson().toJson(course))
        navController.navigate(R.id.coursePurchaseFragment, bundle)
    }

    /** A free course is added to the library (payment/free_transaction); a priced one goes to checkout. */
    fun startFreeOrPurchase(course: CourseDetailTable) {
        val price = course.notes_type?.firstOrNull()
        if (price != null && price.mrp.toDouble() > 0.0) {
            startPurchase(course)
            return
        }
        courseId = course.course_id
        courseDetailTable = course
        networkCall.callApi(FREE_TRANSACTION, "", true, false)
    }

    /** The bill's total after a coupon (the purchase screen's amounts). */
    fun applyCoupon(amount: Float, notesType: NotesType, couponId: String) {
        this.finalAmount = amount
        this.selectedNotesType = notesType
        this.couponId = couponId
        val bar = binding!!.purchaseLayout
        bar.mainBuyNow.visibility = View.VISIBLE
        bar.totalPriceText.text = getString(R.string.rs) + " " + String.format("%.2f", amount)
        bar.purchaseNow.text = getString(R.string.purchase_now)
    }

    fun applyCouponForCourse(amount: Float, notesType: NotesType, couponId: String, course: CourseDetailTable) {
        courseId = course.course_id
        courseDetailTable = course
        applyCoupon(amount, notesType, couponId)
    }

    /** The delivery addresses of a physical course (course type "8"); the purchase issue builds the sheet. */
    fun showAddressSheet() {
        selectedAddresses.clear()
    }

    /** Tells the user that the profile's name and email are needed before a course opens. */
    fun showFillDetailsMessage(show: Boolean) {
        if (show) showToast(getString(R.string.fill_details_message))
    }

    /** The outcome of a purchase or a library add; its button goes on with CourseActionClickListener. */
    fun showPaymentDialog(canProceed: Boolean, paymentId: String, action: String, activity: Activity) {
        val dialog = Dialog(activity)
        dialog.setContentView(R.layout.payment_status_dialog)
        dialog.setCancelable(false)
        dialog.findViewById<TextView>(R.id.paymentMessage).text = getString(
            if (!canProceed) R.string.payment_failed
            else if (action == "add_to_library") R.string.added_to_library else R.string.payment_success
        )
        dialog.findViewById<TextView>(R.id.paymentOk).setOnSafeClickListener(
            1000L, DismissDialogClickListener(dialog)
        )
        dialog.show()
    }

    override fun getAPIB(apiType: String, typeApi: String, service: ApiService): Call<String>? {
        val data = EncryptionData()
        data.user_id = MyApp.userId
        return when (apiType) {
            CONTENT -> {
                data.revert_api = revertApi
                service.getContent(EncryptionUtil.encrypt(Gson().toJson(data)))
            }
            WILD_COURSE -> {
                data.revert_api = revertApi
                data.id = intent.getStringExtra("tab_id")
                data.type = intent.getStringExtra("tab_type")
                service.getWildcardCourse(EncryptionUtil.encrypt(Gson().toJson(data)))
            }
            MY_COURSES -> service.getMyCourses(EncryptionUtil.encrypt(Gson().toJson(data)))
            FREE_TRANSACTION -> {
                data.course_id = courseId
                service.freeTransaction(EncryptionUtil.encrypt(Gson().toJson(data)))
            }
            S3_URL -> {
                data.key = "doubts/${MyApp.userId}/${uploadFile!!.name}"
                data.size = uploadFile!!.length().toString()
                data.ext = ".jpg"
                service.generateS3Url(EncryptionUtil.encrypt(Gson().toJson(data)))
            }
            else -> null
        }
    }

    override fun SuccessCallBack(jsonobject: JSONObject, apiType: String, typeApi: String, showprogress: Boolean) {
        val ok = jsonobject.optString("status") == "true"
        if (!ok && jsonobject.has("auth_code")) {
            showAuthDialog(jsonobject.getString("auth_code"), jsonobject.optString("message"), false)
        }
        when (apiType) {
            CONTENT -> {
                val data = jsonobject.optJSONObject("data")
                if (ok && data != null) {
                    lifecycleScope.launch(Dispatchers.Default) { SubCatInsertData(data, this@SubCatActivity).insertData() }
                } else startAt(R.id.homeFragment)
            }
            WILD_COURSE -> {
                val data = jsonobject.optJSONObject("data")
                if (ok && data != null) {
                    intent.putExtra("course_id_main", data.optString("course_id"))
                    intent.putExtra("data", data.optJSONArray("tiles")?.toString() ?: "[]")
                    startAt(R.id.wildCourseTileFragment)
                } else {
                    showToast(jsonobject.optString("message"))
                    finish()
                }
            }
            MY_COURSES -> if (ok) saveMyCourses(jsonobject.optJSONArray("data")?.toString() ?: "[]")
            FREE_TRANSACTION -> if (ok) AddToLibraryAction(this).execute()
            else showToast(jsonobject.optString("message"))
            S3_URL -> if (ok) {
                val urls = jsonobject.getJSONObject("data")
                val path = uploadFile!!.path
                AppUtils.showProgressDialog(this)
                lifecycleScope.launch(Dispatchers.IO) {
                    awsUpload!!.uploadToS3(urls.optString("upload_url"), path, urls.optString("accessible_url"), "image/jpeg")
                }
            } else if (!jsonobject.has("auth_code")) showToast(jsonobject.optString("message"))
        }
    }

    override fun ErrorCallBack(jsonstring: String, apiType: String, typeApi: String) {
        showToast(jsonstring)
        when (apiType) {
            CONTENT -> startAt(R.id.homeFragment)
            WILD_COURSE -> finish()
        }
    }

    /** A cropped photo (CropImage, started by PhotoResultCallback) is uploaded for the screen that asked for it. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            val cropped = CropImage.getActivityResult(data).uri ?: return
            uploadFile = File(cropped.path!!)
            networkCall.callApi(S3_URL, "", true, false)
        }
    }

    private fun startAt(destination: Int) {
        navGraph.setStartDestination(destination)
        navController.setGraph(navGraph, intent.extras)
    }

    /** Stores the user's courses and asks the course lists to show them again. */
    private fun saveMyCourses(json: String) {
        val type = object : TypeToken<List<MycourseTable>>() {}.type
        val courses: List<MycourseTable> = Gson().fromJson(json, type)
        lifecycleScope.launch(Dispatchers.IO) {
            val dao = MyAppRoom.getInstance().mycourseDao()
            dao.deleteAll()
            courses.forEach { it.userid = MyApp.userId; dao.insert(it) }
            launch(Dispatchers.Main) {
                previousCourseCount = courses.size
                testLangViewModel.updateRefreshCourses(1)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
