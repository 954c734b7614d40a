package com.myapp.android.courses.fragment

import android.os.Bundle
import android.text.Spannable
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import shared.core.app.course.adapter.ViewCartAdapter
import app.course.callback.CourseDataListener
import shared.core.app.databinding.CartPurchaseBinding
import app.network.api.ApiService
import app.network.api.NetworkCall
import app.subcat.data.NoOpViewLambda
import app.utils.EncryptionUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.myapp.android.R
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
import java.util.Timer
import java.util.TimerTask
import app.extensions.showToast
import app.extensions.setOnSafeClickListener
import app.extensions.showAuthDialog

class CartPurchaseFragment : Fragment(), NetworkCall.ApiCallback, CourseDataListener {

    lateinit var networkCall: NetworkCall
    lateinit var viewCartAdapter: ViewCartAdapter
    private var binding: CartPurchaseBinding? = null
    private var cartCourses: MutableList<CourseDataTable> = mutableListOf()
    private var cartId: String = ""
    var courseId: String = ""
    private var courseDetail: CourseDetailTable?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        networkCall = NetworkCall(this, requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.cart_purchase, container, false)
        binding = CartPurchaseBinding.bind(rootView)

        // The cart request is sent half a second after the view is inflated, on the Timer thread.
        // By then onViewCreated has normally set up viewCartAdapter, which the success handler
        // needs.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                networkCall.callApi("https://api.coursecart.example/index.php/api/payment/get_my_cart", "", true, false)
            }
        }, 500)

        return binding!!.root
    }

    /**
     * The binding is cleared only in onDestroy, so it stays set between onDestroyView and
     * onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCartAdapter = ViewCartAdapter(requireContext(),this)
        binding!!.coursesRv.adapter = viewCartAdapter
        (requireActivity() as SubCatActivity).binding!!.purchaseLayout.mainBuyNow.visibility= View.GONE
        (requireActivity() as SubCatActivity).setToolbarTitle(resources.getString(R.string.viewcart))
    }


    override fun ErrorCallBack(message: String?, service: String?, extra: String?) {
        // The message is force-unwrapped, so a null error message throws here.
        requireActivity().showToast(message!!)
    }

    override fun SuccessCallBack(jsonstring: JSONObject, service: String?, extra: String?, auth_code: Boolean) {
        when (service) {
            "https://api.coursecart.example/index.php/api/payment/get_my_cart" -> {

                // Only the string "true" in status counts as success. With any other value, an
                // auth_code brings up an alert, and without one the empty-cart view is shown.
                if (jsonstring.optString("status") == "true") {
                    val courseArray = jsonstring.getJSONArray("data")
                    val listType = object : TypeToken<ArrayList<CourseDataTable>>() {}.type
                    if (courseArray.length()>0){

                        binding!!.purchaseActivityNested.visibility= View.VISIBLE
                        val courseLists: ArrayList<CourseDataTable> = Gson().fromJson(courseArray.toString(), listType)
                        // Keep only the first entry for each course id
                        val seenCourseIds = HashSet<String>()
                        val uniqueCourseLists = ArrayList<CourseDataTable>()

                        // A course id met again later in the response is dropped, so only its
                        // first entry reaches the list and the totals.
                        for (course in courseLists) {
                            if (!seenCourseIds.contains(course.course_id)) {
                                uniqueCourseLists.add(course)
                                seenCourseIds.add(course.course_id)
                            }
                        }
                        // This appends to whatever cartCourses already holds, so a second
                        // get_my_cart response on the same instance would add its rows again.
                        cartCourses.addAll(uniqueCourseLists)
                        (requireActivity() as SubCatActivity).testLangViewModel.updateCartCount(cartCourses.size)
                        viewCartAdapter.submitList(cartCourses)

                        updateTotals()
                        updateBillSummary()
                    }
                    else {

                        // An empty data array leaves cartCourses as it was and hides the cart
                        // section.
                        binding!!.purchaseActivityNested.visibility= View.GONE
                        binding!!.noDataFound.noDataFoundRL.visibility = View.VISIBLE
                        binding!!.noDataFound.emptyText.text = getString(R.string.emptycart)

                    }

                }else if (jsonstring.has("auth_code")) {

                    context.showAuthDialog(
                        if (jsonstring.has("auth_code")) jsonstring.getString("auth_code") else "",
                        jsonstring.getString("message"),false)

                }
                else {
                    // Bill summary runs first, so if cartCourses is already empty the activity's
                    // buy button is hidden.
                    updateBillSummary()
                    binding!!.purchaseActivityNested.visibility= View.GONE
                    binding!!.noDataFound.noDataFoundRL.visibility = View.VISIBLE
                    binding!!.noDataFound.emptyText.text = getString(R.string.emptycart)
                }

            }
            "https://api.coursecart.example/index.php/api/payment/remove_from_cart" -> {
                if (jsonstring.optString("status") == "true") {
                    (requireActivity() as SubCatActivity).testLangViewModel.updateRefreshTrigger(1)
                    // The new list is a copy, so the adapter gets a different list instance than
                    // the one it showed before.
                    val oldCarList= cartCourses.toMutableList()
                    val courselists = oldCarList?.find { it.course_id == courseId }
                    val removedCourselists =courselists?.clone()
                    // The index is looked up in cartCourses, which has the same order as the copy,
                    // so it points at the matching row in oldCarList. Removal happens only if a
                    // course with courseId was found, so -1 is never passed to removeAt.
                    val indexListToRemove = cartCourses.indexOfFirst { it.course_id == courseId }

                        if (removedCourselists != null) {
                            oldCarList.removeAt(indexListToRemove)
                            viewCartAdapter.submitList(oldCarList)
                            cartCourses=oldCarList
                        }
                    // onCourseDataChanged has an empty body here, so this launch has no effect
                    // inside this class.
                    CoroutineScope(Dispatchers.IO).launch {
                        onCourseDataChanged(
                            CourseDataTable().apply {
                                this.isSubscribed = false
                            }
                        )
                    }
                    (requireActivity() as SubCatActivity).testLangViewModel.updateCartCount(cartCourses.size)
                    // Totals are refreshed only while items remain. An empty cart shows the
                    // empty-cart view instead.
                    if (cartCourses.isNotEmpty()) {
                        updateTotals()
                    } else {
                        binding!!.purchaseActivityNested.visibility= View.GONE
                        binding!!.noDataFound.noDataFoundRL.visibility = View.VISIBLE
                    }

                    updateBillSummary()


                } else {

                    if (jsonstring.has("auth_code")) {

                        context.showAuthDialog(
                            if (jsonstring.has("auth_code")) jsonstring.getString("auth_code") else "",
                            jsonstring.getString("message"),false)

                    } else {
                        // A failed removal with no auth_code clears the coupon field and toasts
                        // the server message.
                        binding!!.enterCouponCOde.text.clear()
                        requireActivity().showToast(jsonstring.getString("message"))
                    }

                }

            }
            "https://api.coursecart.example/index.php/api/payment/apply_coupon" -> {


                // Any JSON or view error while handling the coupon reply is caught and only
                // printed.
                try {
                    if (jsonstring.optString("status") == "true") {
                        binding!!.enterCouponCOde.text.clear()

                    }  else {

                        if (jsonstring.has("auth_code")) {

                            context.showAuthDialog(
                                if (jsonstring.has("auth_code")) jsonstring.getString("auth_code") else "",
                                jsonstring.getString("message"),false)

                        } else {
                            binding!!.enterCouponCOde.text.clear()
                            requireActivity().showToast(jsonstring.getString("message"))
                        }


                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

    }

    override fun getAPIB(url: String?, extra: String?, service: ApiService): Call<String?> {
        val encryptionData = EncryptionData()
        return when (url) {
            "https://api.coursecart.example/index.php/api/payment/get_my_cart" -> {
                val data = Gson().toJson(encryptionData)
                service.getMyCart(EncryptionUtil.encrypt(data))
                }
            "https://api.coursecart.example/index.php/api/payment/apply_coupon" -> {
                val data = Gson().toJson(encryptionData)
                service.applyCoupon(EncryptionUtil.encrypt(data))
            }
            "https://api.coursecart.example/index.php/api/payment/remove_from_cart" -> {
                // Only remove_from_cart sends the cart id, taken from the last onCourseDataRemoved
                // call.
                encryptionData.cart_id = cartId
                val data = Gson().toJson(encryptionData)
                service.removeFromCart(EncryptionUtil.encrypt(data))
            }
            else -> service.applyCoupon("")
        }
    }

    override fun onCourseDataRemoved(courselists: CourseDataTable) {
        cartId= courselists.cart_id
        courseId = courselists.course_id
        // Removal is requested only for a non-empty cart id other than "0".
        if (cartId.isNotEmpty()) {
            if (cartId!="0")
                networkCall.callApi("https://api.coursecart.example/index.php/api/payment/remove_from_cart","", false, false)
        }

    }
    override fun onCourseDataChanged(courselists: CourseDataTable) {

    }

    private fun updateTotals() {
        var totalPrice = 0.0
        cartCourses.forEach {
            totalPrice+=it.mrp.toDouble()
        }

        val totalPriceString = String.format("%.2f", totalPrice)
        val mixedCurrencyString = "\u20B9 " + totalPriceString

        binding!!.mainTotalPrice.text = mixedCurrencyString

        var totalTax = 0.0
        cartCourses.forEach {
            totalTax+=it.tax.toDouble()
        }

        val totalTaxString = String.format("%.2f", totalTax)
        val mixedTaxString = "\u20B9 " + totalTaxString

        binding!!.mainTaxPrice.text = mixedTaxString

        // The grand total adds the already-rounded two-decimal strings, not the raw sums, so the
        // footer matches the two amounts shown above it. The result is not reformatted, so 100.0 +
        // 18.0 shows as "₹ 118.0".
        val totalFooterString = "\u20B9 " + (totalPriceString.toDouble() + totalTaxString.toDouble())

        binding!!.mainGrandTotal.text = totalFooterString

    }

    private fun updateBillSummary()
    {
        if (cartCourses.isNotEmpty()) {
            val code = (requireActivity() as SubCatActivity)
            val Priceinfo = code.binding!!.purchaseLayout
            Priceinfo.mainBuyNow.visibility= View.VISIBLE
            var totalPriceDouble = 0.0
            cartCourses.forEach {
                totalPriceDouble+=it.mrp.toDouble()
            }
            // These plain toString() values are kept unrounded in the NotesType entry and read
            // back just below for the displayed prices.
            val totalPrice=totalPriceDouble.toString()
            var totalTaxDouble = 0.0
            cartCourses.forEach {
                totalTaxDouble+=it.tax.toDouble()
            }
            val totalTax=totalTaxDouble.toString()

            var spPriceDouble = 0.0
            cartCourses.forEach {
                spPriceDouble+=it.course_sp.toDouble()
            }
            val spPrice=spPriceDouble.toString()
            courseDetail= CourseDetailTable().apply {
                // All cart course ids are joined with ", " into one id, and the whole cart is
                // priced as a single NotesType entry with id "0". If any course_id is null, this
                // throws.
                course_id = cartCourses.joinToString { it.course_id!! }
                notes_type  = ArrayList<NotesType>().apply {

                    add(NotesType().apply {
                        id =  "0"
                        mrp =  totalPrice
                        tax =  totalTax
                        course_sp  =  spPrice

                    })
                }

            }

        // Payable amount is MRP plus tax. Here the course_sp sum is shown struck through as the
        // old price, beside this total.
        val purchaseAmt = totalPrice.toDouble() + totalTax.toDouble()

        val salePrice = spPrice.toDouble()


            Priceinfo.apply {

                discountLabel.visibility= View.VISIBLE
                purchaseNow.visibility= View.VISIBLE

                mainPriceOld.visibility= View.VISIBLE
                priceLayout.visibility= View.GONE
            }



            // toInt() truncates toward zero, so 1180.75 is shown as 1180.
            Priceinfo.totalPriceText.text = String.format(
                "%s %s %s",
                requireActivity().resources.getString(R.string.rs),
                "" + purchaseAmt.toInt(),
                "/-"
            )


            Priceinfo.purchaseNow.text = code.getString(R.string.purchase_now)

            Priceinfo.mainPriceOld.setText(String.format(
                "%s %s %s",
                requireActivity().resources.getString(R.string.rs),
                salePrice.toInt().toString().trim(),
                "/-"
            ), TextView.BufferType.SPANNABLE)

            Priceinfo.mainPriceOld.apply {
                val text = text as Spannable
                val strike = StrikethroughSpan()

                visibility= View.VISIBLE

            // Strike through the amount that follows the currency prefix
            text.setSpan(strike, 2, salePrice.toInt().toString().length+2 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        }


            // Repeated taps within 1000 ms are ignored.
            Priceinfo.purchaseNow.setOnSafeClickListener(1000L, NoOpViewLambda(code))

        }
        else
        {
            // With no items, only the activity's buy button is hidden, and the fragment's own
            // views are left unchanged.
            val code = (requireActivity() as SubCatActivity)
            val Priceinfo = code.binding!!.purchaseLayout
            Priceinfo.mainBuyNow.visibility= View.GONE

        }
    }

}
