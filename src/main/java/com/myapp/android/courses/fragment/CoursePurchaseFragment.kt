/*
 * Shows a course's checkout bill inside SubCatActivity. The course comes from the fragment
 * arguments, and the mrp and tax of its first notes_type entry set the starting summary and the
 * activity's buy amount. Typing a code or picking one from the fetched list sends a request
 * through NetworkCall. getAPIB builds the encrypted body, and SuccessCallBack routes the JSON
 * reply by endpoint into applyCoupon or the coupon sheet. applyCoupon and showAddress write
 * couponId, couponDiscount, coursesCoupon and deliveryCharge, and the later totals are rebuilt
 * from these fields and notesType. Outside showAddress, the delivery charge is added only for
 * course type "8".
 */
package com.myapp.android.courses.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.coupon.ui.CouponListSheet
import app.courses.background.CouponSelectListener
import app.databinding.CoursePurchaseBinding
import app.network.api.ApiService
import app.network.api.NetworkCall
import app.util.AppUtils
import app.utils.EncryptionUtil
import app.validity.SocialLinks
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.myapp.android.R
import com.myapp.android.address.Address
import com.myapp.android.coupon.models.Available
import com.myapp.android.coupon.models.CoursesCoupon
import com.myapp.android.courses.modal.NotesType
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.table.CourseDetailTable
import com.myapp.android.theme.activity.SubCatActivity
import retrofit2.Call
import org.json.JSONArray
import org.json.JSONObject
import app.extensions.showToast
import app.extensions.setOnSafeClickListener
import app.extensions.showAuthDialog

/**
 * Also implements NetworkCall.ApiCallback, so the same instance builds each request in getAPIB and
 * receives its reply in SuccessCallBack or ErrorCallBack.
 */
class CoursePurchaseFragment : Fragment(), NetworkCall.ApiCallback {
    lateinit var courseDetailJson: String
    /**
     * Created in onCreate only when arguments exist, and every later use dereferences it with !!.
     */
    var networkRequester: NetworkCall? = null
    lateinit var courseDetail: CourseDetailTable
    lateinit var notesType: NotesType
    var binding: CoursePurchaseBinding? = null
    /**
     * "0" means no coupon is applied. It is parsed with toInt() in the checks, so it must always
     * hold a numeric string; applyCoupon sets it from the server's coupon id.
     */
    var couponId: String = "0"
    /**
     * The discount amount as the server sent it, parsed with toFloat() when totals are rebuilt; it
     * goes back to "0" when the coupon is removed.
     */
    var couponDiscount: String = "0"
    lateinit var coursesCouponList: List<CoursesCoupon>
    /**
     * Set only by a successful apply_coupon reply in SuccessCallBack; showAddress reads it
     * whenever couponId is above zero.
     */
    lateinit var coursesCoupon: CoursesCoupon
    /**
     * Written by showAddress, which sets the address's delivery_price or 0 when there is no
     * address. It is added to grand totals for course type "8".
     */
    private var deliveryCharge = 0f

    companion object {
        /**
         * Index of the notes_type entry used as the priced option.
         */
        const val ZERO = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onViewCreated reads courseDetail and notesType, so the arguments must carry a non-empty
        // "courseDetail" JSON with at least one notes_type entry.
        arguments?.let {
            networkRequester = NetworkCall(this, requireActivity())
            courseDetailJson = it.getString("courseDetail", "")
            if (courseDetailJson.isNotEmpty()) {
                courseDetail = Gson().fromJson(courseDetailJson, CourseDetailTable::class.java)
                // With an empty notes_type list, notesType stays uninitialized.
                if (courseDetail.notes_type.isNotEmpty()) notesType =
                    courseDetail.notes_type[ZERO]
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding is created by binding the inflated view, not by inflating through the
        // binding class.
        val view = inflater.inflate(R.layout.activity_purchase_new, container, false)
        binding = CoursePurchaseBinding.bind(view)
        return binding?.root
    }


    /**
     * Resets couponId so the next instance starts with no coupon.
     */
    override fun onDestroy() {
        super.onDestroy()
        couponId = "0"
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The coupon list panel starts hidden, and the coupon list is shown in CouponListSheet
        // instead.
        binding!!.llCouponList.visibility = View.GONE
        courseDetail.apply {
            AppUtils.loadImage(requireActivity(),
                desc_header_image,
                requireActivity().resources.getDrawable(R.mipmap.placeholder_16_9, null),
                binding!!.courseImage)
            binding!!.courseTitle.text = this.course_title
            binding!!.courseTitle.isSelected = true
            binding!!.validityTv.text = "Validity: ${this.validity}"
            // Course type "8" always shows the coupon description. Other types show it only when
            // SocialLinks.couponDescFlag is not "0".
            if (courseDetail.course_type == "8") {
                binding!!.couponDescCover.visibility = View.VISIBLE
            } else binding!!.couponDescCover.visibility =
                if (SocialLinks.couponDescFlag != "0") View.VISIBLE else View.GONE

            // Shows mrp plus tax as a float. For example, mrp "100" and tax "18" give "₹ 118.0",
            // with no delivery charge.
            binding!!.singlePurchasePriceTxt.text = "\u20B9 ${notesType.mrp.toFloat() + notesType.tax.toFloat()}"
            binding!!.applyBtn.setOnSafeClickListener(500L) {
                // An empty field sends nothing. getAPIB later reads and trims the field's text at
                // the time the request body is built.
                if (binding!!.enterCouponCOde.text.toString().isNotEmpty()) {
                    networkRequester!!.callApi("https://api.example/index.php/api/payment/apply_coupon", "", true, false)
                }
            }
            // Removing a coupon restores the entry views, clears couponId and couponDiscount, and
            // recomputes the summary from notesType.
            binding!!.btnSingleAppliedCouponRemove.setOnSafeClickListener(500L) {
                binding!!.let {
                    it.singleCouponAppliedCvr.visibility = View.GONE
                    it.applyCouponCvrMultiple.visibility = View.GONE
                    it.applyCouponCvr.visibility = View.VISIBLE
                }
                couponId = "0"
                couponDiscount = "0"
                updatePriceSummary()
                // The activity gets the undiscounted amount with coupon id "0". For type "8" the
                // current deliveryCharge is added, for example 100 + 18 + 40 = 158.
                if (courseDetail.course_type == "8") {
                    (requireActivity() as SubCatActivity).applyCoupon(
                        notesType.mrp.toFloat() + notesType.tax.toFloat() + deliveryCharge,
                        notesType,
                        "0")
                } else {
                    (requireActivity() as SubCatActivity).applyCoupon(notesType.mrp.toFloat() + notesType.tax.toFloat(),
                        notesType,
                        "0")
                }
            }

            // The reply is handled in SuccessCallBack, which opens CouponListSheet with the parsed
            // list.
            binding!!.getCoupon.setOnSafeClickListener(500L) {
                networkRequester!!.callApi("https://api.example/index.php/api/coupon/get_coupon_over_course", "", true, false)
            }
            (requireActivity() as SubCatActivity).binding!!.let {
                // Fills the summary from notesType before the activity is told the amount, then
                // shows the scroll area and the coupon entry card.
                updatePriceSummary()
                // The activity's buy bar starts with the bill's amount, before any coupon.
                (requireActivity() as SubCatActivity).applyCouponForCourse(
                    notesType.mrp.toFloat() + notesType.tax.toFloat(), notesType, couponId, courseDetail)
                binding!!.purchaseActivityNested.visibility = View.VISIBLE
                binding!!.applyCouponCvr.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Applies a coupon that the server has already checked. It stores the id and discount, swaps
     * the entry card for the applied-coupon card, and writes the bill rows. It then hands
     * coupon.final_mrp to the activity through updateFinalPrice.
     */
    fun applyCoupon(coupon: CoursesCoupon) {
        couponId = coupon.coupon.id
        couponDiscount = coupon.discount
        binding!!.couponLayout.visibility = View.VISIBLE
        binding!!.applyCouponCvr.visibility = View.GONE
        binding!!.singleCouponAppliedCvr.visibility = View.VISIBLE
        binding!!.singleAppliedCouponPrice.text = "- \u20B9 ${coupon.discount.toFloat()}"
        // coupon_type "1" is shown as a rupee amount off, and any other type is shown as a percent
        // off.
        binding!!.singleAppliedCouponTxt.text = if (coupon.coupon.coupon_type == "1") {
            "${coupon.coupon.coupon_title} Code \u20B9 ${coupon.coupon.coupon_value} off applied!"

        } else {
            "${coupon.coupon.coupon_title} Code ${coupon.coupon.coupon_value} % off applied!"

        }
        // This sum includes the discount itself. For example, mrp "100", tax "18" and discount
        // "20" give 138.0.
        val totalAmount = coupon.mrp.toFloat() + coupon.tax.toFloat() + coupon.discount.toFloat()
        binding!!.mainTotalPrice.text = "\u20B9 $totalAmount"
        val couponDisc = coupon.discount.toFloat()
        binding!!.mainCouponPrice.text = "\u20B9 " + couponDisc
        // Taken when the discount is at least mrp + tax + discount. For example, a coupon whose
        // mrp, tax and discount are all "0" gives 0 >= 0, and every bill row shows ₹ 0.0.
        if (couponDisc >= totalAmount) {
            binding!!.mainTaxPrice.text = "\u20B9 0.0"
            binding!!.mainGrandTotal.text = "\u20B9 0.0"
            binding!!.mainTotalPrice.text = "\u20B9 0.0"
            updateFinalPrice(coupon)
        } else {
            // The server's mrp and tax are shown as they are. The grand total is final_mrp to two
            // decimals, for example "98" gives "₹ 98.00".
            binding!!.mainTotalPrice.text = "\u20B9 ${coupon.mrp.toFloat()}"
            binding!!.mainTaxPrice.text = "\u20B9 ${coupon.tax.toFloat()}"
            // For type "8" with an applied coupon, the stored deliveryCharge is added. For
            // example, final_mrp 98 plus delivery 40 shows "₹ 138.00".
            binding!!.mainGrandTotal.text = if (courseDetail.course_type == "8" && couponId.toInt() > 0
            ) {
                val grandTotal = coupon.final_mrp.toFloat() + deliveryCharge
                "\u20B9 ${String.format("%.2f", grandTotal)}"
            } else "\u20B9 ${String.format("%.2f", coupon.final_mrp.toFloat())}"
            updateFinalPrice(coupon)
        }
    }

    // Updates the bill summary, adding the delivery charge when an address is given.
    @SuppressLint("SetTextI18n")
    fun showAddress(address: Address?) {
        // A non-null address shows its text, wires the change button to the activity's address
        // sheet, and adds its delivery_price to every total computed here.
        if (address != null) {
            binding!!.addressLayout.visibility = View.VISIBLE
            val addressOne = " " + address.addressOne + " " + address.addressTwo + "  " + address.state + " " + address.city + " -  " + address.pincode + " -  " + address.phone
            binding!!.address.text = addressOne
            binding!!.chooseAddress.setOnSafeClickListener(1000L) {
                (requireActivity() as SubCatActivity).showAddressSheet()
            }
            binding!!.couponLayout.visibility = View.GONE
            // Stored before any total is computed, so that the later applyCoupon, updateFinalPrice
            // and updatePriceSummary calls for type "8" include this charge.
            deliveryCharge = address.delivery_price.toFloat()
            val amountWithoutCoupon = notesType.mrp.toFloat() + notesType.tax.toFloat() + address.delivery_price.toFloat()
            // With a coupon the activity gets the amount minus the discount. For example, 100 + 18
            // + 40 - 20 = 138.
            if (couponId.toInt() > 0) {
                (requireActivity() as SubCatActivity).applyCouponForCourse(
                    amountWithoutCoupon - couponDiscount.toFloat(), notesType, couponId, courseDetail)
            } else (requireActivity() as SubCatActivity).applyCouponForCourse(
                amountWithoutCoupon, notesType, couponId, courseDetail)

            // A zero amount zeroes the bill rows but still shows the delivery row.
            if (amountWithoutCoupon == 0f) {
                binding!!.mainTaxPrice.text = "\u20B9 0.0"
                binding!!.mainGrandTotal.text = "\u20B9 0.0"
                binding!!.mainTotalPrice.text = "\u20B9 0.0"
                binding!!.deleiveryCharges.visibility = View.VISIBLE
            } else {
                binding!!.deliveryPrice.text = "\u20B9 ${address.delivery_price}"
                binding!!.deleiveryCharges.visibility = View.VISIBLE
                val total = notesType.mrp.toFloat() + notesType.tax.toFloat()
                // With a coupon, the tax and mrp rows come from the server's coupon reply. The
                // grand total is notesType mrp + tax + delivery - couponDiscount, and the
                // applied-coupon card is shown again.
                if (couponId.toInt() > 0) {
                    // These lines read coursesCoupon, which is set by a successful apply_coupon
                    // response, for a typed and for a picked coupon alike.
                    binding!!.mainTaxPrice.text = "\u20B9 ${String.format("%.2f", coursesCoupon.tax.toFloat())}"
                    binding!!.mainTotalPrice.text = "\u20B9 ${String.format("%.2f", coursesCoupon.mrp.toFloat())}"
                    binding!!.mainGrandTotal.text = "\u20B9 ${
                        String.format(
                            "%.2f",
                            (amountWithoutCoupon - couponDiscount.toFloat()))
                    }"
                    binding!!.couponLayout.visibility = View.VISIBLE
                    binding!!.applyCouponCvr.visibility = View.GONE
                    binding!!.singleCouponAppliedCvr.visibility = View.VISIBLE
                    binding!!.singleAppliedCouponPrice.text = "- \u20B9 ${coursesCoupon.discount.toFloat()}"
                    binding!!.singleAppliedCouponTxt.text = if (coursesCoupon.coupon.coupon_type == "1") {
                        "Code \u20B9 ${coursesCoupon.coupon.coupon_value} off applied!"
                    } else "Code  ${coursesCoupon.coupon.coupon_value} % off applied!"
                } else {
                    binding!!.mainTaxPrice.text = "\u20B9 ${notesType.tax}"
                    binding!!.mainTotalPrice.text = "\u20B9 ${notesType.mrp}"
                    binding!!.mainGrandTotal.text = "\u20B9 ${String.format("%.2f", amountWithoutCoupon)}"
                }
            }
        } else {
            // Without an address, the address and delivery rows are hidden and the totals use mrp
            // + tax only.
            binding!!.deleiveryCharges.visibility = View.GONE
            binding!!.addressLayout.visibility = View.GONE
            // With no address, no delivery charge is added to this amount, and the deliveryCharge
            // field is cleared for other course type "8" totals.
            deliveryCharge = 0f
            val amountWithoutCoupon = notesType.mrp.toFloat() + notesType.tax.toFloat()
            // Gives the same activity amount as the address branch, but with no delivery. For
            // example, 100 + 18 - 20 = 98.
            if (couponId.toInt() > 0) {
                (requireActivity() as SubCatActivity).applyCouponForCourse(
                    amountWithoutCoupon - couponDiscount.toFloat(), notesType, couponId, courseDetail)
            } else {
                (requireActivity() as SubCatActivity).applyCouponForCourse(
                    amountWithoutCoupon, notesType, couponId, courseDetail)
            }
            if (amountWithoutCoupon == 0f) {
                binding!!.mainTaxPrice.text = "\u20B9 0.0"
                binding!!.mainGrandTotal.text = "\u20B9 0.0"
                binding!!.mainTotalPrice.text = "\u20B9 0.0"
            } else {
                val total = notesType.mrp.toFloat() + notesType.tax.toFloat()
                // With a coupon only the rows are updated. Unlike the address branch, this branch
                // does not re-show the applied-coupon card.
                if (couponId.toInt() > 0) {
                    binding!!.mainTaxPrice.text = "\u20B9 ${String.format("%.2f", coursesCoupon.tax.toFloat())}"
                    binding!!.mainTotalPrice.text = "\u20B9 ${String.format("%.2f", coursesCoupon.mrp.toFloat())}"
                    binding!!.mainGrandTotal.text = "\u20B9 ${
                        String.format(
                            "%.2f",
                            (amountWithoutCoupon - couponDiscount.toFloat()))
                    }"
                } else {
                    binding!!.mainTaxPrice.text = "\u20B9 ${notesType.tax}"
                    binding!!.mainTotalPrice.text = "\u20B9 ${notesType.mrp}"
                    binding!!.mainGrandTotal.text = "\u20B9 ${String.format("%.2f", amountWithoutCoupon)}"

                }
            }
        }
    }

    /**
     * Rebuilds the bill from notesType alone and ignores any coupon; it hides the coupon row when
     * there is a price.
     */
    fun updatePriceSummary() {
        val amountWithoutCoupon = notesType.mrp.toFloat() + notesType.tax.toFloat()
        // A course priced at zero shows ₹ 0.0 in every row and leaves the coupon row as it is.
        if (amountWithoutCoupon == 0f) {
            binding!!.mainTaxPrice.text = "\u20B9 0.0"
            binding!!.mainGrandTotal.text = "\u20B9 0.0"
            binding!!.mainTotalPrice.text = "\u20B9 0.0"
        } else {
            binding!!.couponLayout.visibility = View.GONE
            binding!!.mainTotalPrice.text = "\u20B9 ${notesType.mrp}"
            binding!!.mainTaxPrice.text = "\u20B9 ${notesType.tax}"
            // Type "8" adds deliveryCharge, for example 118 + 40 gives "₹ 158.00"; other types
            // show "₹ 118.00".
            binding!!.mainGrandTotal.text = if (courseDetail.course_type == "8") {
                "\u20B9 ${String.format("%.2f", (amountWithoutCoupon + deliveryCharge))}"
            } else "\u20B9 ${String.format("%.2f", amountWithoutCoupon)}"
        }
    }

    /**
     * Passes the coupon's final price and the current couponId to the activity.
     */
    fun updateFinalPrice(coupon: CoursesCoupon) {
        // Only the exact string "0" skips the delivery charge, so a free result stays 0 even for
        // type "8".
        if (coupon.final_mrp == "0") {
            (requireActivity() as SubCatActivity).applyCouponForCourse(
                coupon.final_mrp.toFloat(), notesType, couponId, courseDetail)
        } else {
            // For type "8" the stored deliveryCharge is added. For example, final_mrp "98" with
            // delivery 40 passes 138.
            if (courseDetail.course_type == "8") {
                val finalMrp = coupon.final_mrp.toFloat() + deliveryCharge
                (requireActivity() as SubCatActivity).applyCouponForCourse(
                    finalMrp, notesType, couponId, courseDetail)
            } else (requireActivity() as SubCatActivity).applyCouponForCourse(
                coupon.final_mrp.toFloat(),
                notesType, couponId, courseDetail)
        }
    }

    /**
     * Any failed request only shows its message as a toast, and the coupon state stays as it was.
     */
    override fun ErrorCallBack(message: String?, ApiCode: String?, responseBody: String?) {
        requireActivity().showToast(message!!)
    }

    override fun SuccessCallBack(
        jsonstring: JSONObject,
        onApiCall: String?,
        url: String?,
        failure: Boolean
    ) {
        // The reply is routed by the endpoint string that callApi was given, so these strings must
        // match those in the click handlers and in getAPIB.
        if (onApiCall == "https://api.example/index.php/api/payment/apply_coupon") {
            try {
                // optString gives "true" for both a boolean true and the string "true", so either
                // form counts as success.
                if (jsonstring.optString("status") == "true") {
                    val data = jsonstring.getJSONObject("data")
                    binding!!.enterCouponCOde.text.clear()
                    // Stored in the field before it is applied, because showAddress later reads
                    // coursesCoupon to redraw the coupon rows.
                    coursesCoupon = Gson().fromJson(data.toString(), CoursesCoupon::class.java)
                    applyCoupon(coursesCoupon)
                } else if (jsonstring.has("auth_code")) {
                    context.showAuthDialog(
                        if (jsonstring.has("auth_code")) jsonstring.getString("auth_code") else "",
                        jsonstring.getString("message"), false
                    )
                } else {
                    // Other failures clear the typed code and show the server's message.
                    binding!!.enterCouponCOde.text.clear()
                    requireActivity().showToast("${jsonstring.getString("message")}")
                }
            } catch (e: Exception) {
                // A missing key or a parse failure is only logged, so the bill and coupon state
                // stay unchanged.
                e.printStackTrace()
            }
        } else if (onApiCall == "https://api.example/index.php/api/coupon/get_coupon_over_course") {
            try {
                // The "data" array is parsed into coursesCouponList through a TypeToken, because a
                // generic List type needs that to keep its element type.
                if (jsonstring.optString("status") == "true") {
                    val data: JSONArray = jsonstring.getJSONArray("data")
                    coursesCouponList = Gson().fromJson<List<CoursesCoupon>>(
                        data.toString(), object : TypeToken<List<CoursesCoupon>>() {}.type
                    )
                    // A picked coupon is applied like a typed code (apply_coupon), which sets
                    // coursesCoupon.
                    val bottomSheetDialog = CouponListSheet(coursesCouponList, CouponSelectListener(this) as (Available) -> Unit)
                    // The sheet is shown with childFragmentManager, so it belongs to this
                    // fragment.
                    bottomSheetDialog.show(childFragmentManager, bottomSheetDialog.tag)
                } else if (jsonstring.has("auth_code")) {
                    context.showAuthDialog(
                        if (jsonstring.has("auth_code")) jsonstring.getString("auth_code") else "",
                        jsonstring.getString("message"), false
                    )
                } else requireActivity().showToast("${jsonstring.getString("message")}")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Both requests send the same JSON, encrypted by EncryptionUtil; only apply_coupon adds the
     * trimmed code and an empty parent_id. Any other key falls back to the coupon list call with
     * an empty body.
     */
    override fun getAPIB(onCallAPI: String?, data: String?, apiService: ApiService?): Call<String>? {
        // Builds the request named by onCallAPI, with the same endpoint strings as callApi and
        // SuccessCallBack.
        val encryptionData = EncryptionData()
        return if (onCallAPI == "https://api.example/index.php/api/payment/apply_coupon") {
            encryptionData.course_id = courseDetail.course_id
            encryptionData.parent_id = ""
            // Reads the field at the time the body is built, trimmed, so leading and trailing
            // spaces in the code are not sent.
            encryptionData.coupon_code = binding!!.enterCouponCOde.text.toString().trim()
            // type is set only when the notes option has an id; otherwise EncryptionData keeps its
            // default.
            if (notesType.id != null) encryptionData.type = notesType.id
            val free1 = EncryptionUtil.encrypt(Gson().toJson(encryptionData))
            apiService!!.applyCoupon(free1)
        } else if (onCallAPI == "https://api.example/index.php/api/coupon/get_coupon_over_course") {
            encryptionData.course_id = courseDetail.course_id
            if (notesType.id != null) encryptionData.type = notesType.id
            val free1 = EncryptionUtil.encrypt(Gson().toJson(encryptionData))
            apiService!!.getCouponOverCourse(free1)
        } else apiService!!.getCouponOverCourse("")
    }
}
