/*
 * Lists purchased courses and runs a two-step payment that extends a course's validity. Binding
 * fills each row from its PurchaseHistoryItem and shows the extend button only for unexpired paid
 * items that have prices; the click handlers receive the item and this adapter. startPayment
 * stores postTransactionId and passes the adapter to NetworkCall as the callback: getAPIB builds
 * the request and SuccessCallBack receives the reply. An empty postTransactionId creates an order,
 * and the reply to that request opens the checkout. A later startPayment call with a non-empty id
 * reports the result. course, extenderId, amount and watchlist must be set before any payment
 * call.
 */
package app.purchase.history

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.adapter2.ExtendValidityAdapter
import app.databinding.PurchaseHistoryItemBinding
import app.download.listener.TextListener
import app.network.api.ApiService
import app.network.api.NetworkCall
import app.network.api.NetworkCall.ApiCallback
import app.purchasehistory.diff.PurchaseHistoryDiffCallback
import app.util.AppUtils
import app.utils.EncryptionUtil
import app.util.PrefsHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.purchasehistory.model.PurchaseHistoryItem
import com.myapp.android.theme.activity.ThemeActivity
import com.myapp.android.utils.MyApp
import com.razorpay.Checkout
import java.text.SimpleDateFormat
import java.util.Calendar
import retrofit2.Call
import org.json.JSONObject
import app.extensions.setOnSafeClickListener
import app.extensions.showAuthDialog
import app.extensions.roundToPaise

class PurchaseHistoryAdapter(
    val activity: Activity
) : ListAdapter<PurchaseHistoryItem, PurchaseHistoryAdapter.PurchaseViewHolder>(PurchaseHistoryDiffCallback()),
    TextListener,
    ApiCallback {
    /**
     * Captured once when the adapter is built, converted from milliseconds to seconds to match the
     * item dates (1_700_000_000_123 becomes 1_700_000_000). Rows bound later still compare against
     * this moment.
     */
    val currentTimeInSeconds: Long = MyApp.lastTime / 1000
    var settings: ExtendValidityAdapter? = null
    /**
     * Must be assigned before getAPIB or openCheckout runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var course:PurchaseHistoryItem
    /**
     * Read first thing in startPayment, so it must be assigned before any payment starts.
     */
    lateinit var watchlist: BottomSheetDialog
    var keyId:String=""
    var callback:TextListener = this

    /**
     * Order id from the first reply, reused as the checkout order_id and in both result requests.
     */
    var preTransactionId = ""
    /**
     * Empty means the next request creates an order. Otherwise it holds the result sent in the
     * second request.
     */
    var postTransactionId = ""
    /**
     * Rupee amount as text, parsed with toFloat in openCheckout; non-numeric text throws there.
     */
    var amount = ""
    var extenderId = ""
    var canOpen=true

    override fun SuccessCallBack(
        response: JSONObject?,
        URLName: String?,
        idName: String?,
        isPostCall: Boolean
    ) {
        // Replies from any other URL are ignored. The branch taken mirrors the one getAPIB chose,
        // because both read postTransactionId.
        if (URLName.equals(PAYMENT_URL)) {
            try {
                // A null response throws here and is swallowed by the catch below.
                val message = response!!.optString("message")
                val status = response.optString("status").equals("true")
                if (status) {
                    // First step: the reply must contain a data object, otherwise getJSONObject
                    // throws and checkout never opens.
                    if (this.postTransactionId.equals("",ignoreCase = true)) {
                        val data = response.getJSONObject("data")
                        preTransactionId = data.optString("pre_transaction_id")
                        val rzp = data.optJSONObject("rzp")
                        keyId=rzp?.optString("key").toString()
                        openCheckout()
                    } else {
                        // Marker reply: the id is cleared so the next startPayment with an empty
                        // id creates a fresh order.
                        if (this.postTransactionId.contains("~!@#$%^&")) {
                            postTransactionId = ""
                            Toast.makeText(activity, ""+message, Toast.LENGTH_SHORT)
                                .show()
                        } else {
                            Toast.makeText(activity, ""+message, Toast.LENGTH_SHORT)
                                .show()
                            // A completed payment restarts ThemeActivity and clears the task,
                            // which discards this screen.
                            activity.startActivity(
                                Intent(
                                    activity,
                                    ThemeActivity::class.java
                                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            )
                        }
                    }
                } else {
                    // A false status shows the server message, with auth_code when the reply
                    // includes one.
                    if (response.has("auth_code")) {
                        activity.showAuthDialog(response.getString("auth_code"),
                            response.getString("message"), false)
                    } else {
                        activity.showAuthDialog("", response.getString("message"), false)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }
    }

    override fun ErrorCallBack(URLName: String?, idName: String?, error: String?) {

    }

    override fun onTextSubmit(content: String?) {
       startPayment(content)
    }

    /**
     * Dismissal takes the same path as submit, so the content text alone decides which result is
     * reported.
     */
    override fun onTextDismiss(content: String?) {
       startPayment(content)
 }

    override fun onBindViewHolder(
        holder: PurchaseViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        with(holder.binding) {
            courseName.text = item.title

            // Dates are stored as epoch seconds, so "1700000000" becomes 1_700_000_000_000 ms
            // before formatting. Non-numeric text throws NumberFormatException.
            courseAddedOn.text = format(
                (item.purchase_date.toLong() * 1000),
                "dd MMM, yyyy"
            )

            courseExpireOn.text = format(
                (item.expiry_date.toLong() * 1000),
                "dd MMM, yyyy"
            )

            purchasedOn.text =
                StringBuilder( "Added On: ")
                    .append(AppUtils.formatDate((item.purchase_date.toLong() * 1000), "dd MMM, yyyy"))
                    .toString()

            // Course type "8" hides the expiry line entirely.
            if (item.course_type=="8")
                expiredOn.visibility=View.GONE
            else {
                expiredOn.visibility = View.VISIBLE
                expiredOn.text =
                    StringBuilder("Expired On: ")
                        .append(AppUtils.formatDate((item.expiry_date.toLong() * 1000), "dd MMM, yyyy"))
                        .toString()
            }

            with(Glide.with(activity)) {
                load(item.cover_image)
                    .apply(RequestOptions.placeholderOf(R.mipmap.placeholder_16_9).placeholder(R.mipmap.placeholder_16_9))
                    .into(holder.binding.courseIcon)
            }

            courseTransectionId.text = item.txn_id
            coursePaidAmount.text = activity.resources.getString(R.string.rs) + item.mrp + "/-"

            //check expiration date of course
            if (currentTimeInSeconds > item.expiry_date.toLong()) { //course expired
                extendValidity.visibility = View.GONE
            } else { //course did not yet expired
                // Whole days only: a 30-day span of 2_592_000 seconds gives 30, while anything
                // under 86_400 seconds gives 0.
                val days =
                    ((item.expiry_date.toLong() - item.purchase_date.toLong()) / (24 * 60 * 60)) //calculate number of days
                if (item.expiry_date.toLong() > item.purchase_date.toLong()) {
                    val days2 = currentTimeInSeconds
                    // Only a purchase date at or before the captured time counts as purchased.
                    if (days2 >= item.purchase_date.toLong()) {
                        //purchased
                        if ("1".equals(item.transaction_status, ignoreCase = true)) {
                            extendValidity.visibility = View.GONE
                            if (item.prices != null && item.prices.size > 0) { //if prices were found
                                // Example: expiry is 3_600 seconds after purchase. That passes the
                                // check above, but days is 0, so the button stays hidden.
                                if (days != 0L) {
                                    extendValidity.visibility = View.VISIBLE
                                } else {
                                    extendValidity.visibility =
                                        View.GONE
                                }
                            } else { //no prices found
                                extendValidity.visibility = View.GONE
                            }
                        } else if ("4".equals(item.transaction_status, ignoreCase = true)) {
                            extendValidity.visibility = View.GONE
                        } else {
                            extendValidity.visibility = View.GONE
                        }
                    }
                }
            }

            // Listeners are replaced on every bind, so they always act on the item currently in
            // this row. The 500 ms delay is passed to setOnSafeClickListener.
            extendValidity.setOnSafeClickListener (delay = 500, onDebounced = ExtendValidityClickListener(item,this@PurchaseHistoryAdapter))

            viewMore.paintFlags = Paint.UNDERLINE_TEXT_FLAG

            viewMore.setOnSafeClickListener (delay = 500, onDebounced = ViewMoreClickListener(this@PurchaseHistoryAdapter,holder))

            cardExtendValidity.setOnSafeClickListener (delay = 500, onDebounced = CardExtendValidityClickListener(this@PurchaseHistoryAdapter,item))

            courseExtendValidity.setOnSafeClickListener (delay = 500, onDebounced = CourseExtendValidityClickListener(this@PurchaseHistoryAdapter,item))
        }
    }

    /**
     * A new formatter is built on each call, using the device's default locale and time zone.
     */
    private fun format(timeInMillis: Long, pattern: String): String {
        val simpleDateFormat = SimpleDateFormat(pattern)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeInMillis
        return simpleDateFormat.format(calendar.time)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PurchaseViewHolder =
        PurchaseViewHolder(
            PurchaseHistoryItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    /**
     * Uses keyId and preTransactionId from the first reply, together with course, extenderId and
     * amount, which must already be set.
     */
    fun openCheckout() {
        val checkout = Checkout()
        checkout.setKeyID(keyId)
        checkout.setImage(R.mipmap.both)

        val options = JSONObject()
        try {
            options.put("name", activity.resources?.getString(R.string.app_name))
            options.put("theme.color", activity.resources?.getColor(R.color.colorPrimary))
            // The description embeds course id and extenderId as title #(id~extender).
            options.put(
                "description",
                course.title + " #(" + course.id + "~" + extenderId + ")"
            )
            options.put("currency", "INR")
            // Converts rupees to paise before rounding: "499.5" gives 49950.0.
            options.put("amount", (amount.toFloat() * 100).roundToPaise());
            options.put("image", course.cover_image)
            options.put("order_id", preTransactionId)

            // Email and contact are prefilled from the stored user and passed as read-only.
            val readonly = JSONObject()
            readonly.put("email", "true")
            readonly.put("contact", "true")
            options.put("readonly",readonly)

            val prefill = JSONObject()
            prefill.put("email", PrefsHelper.getInstance().user.email)
            prefill.put("contact", PrefsHelper.getInstance().user.mobile)
            options.put("prefill", prefill)

            checkout.open(activity,options)
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * Chooses one of three encrypted payloads by the state of postTransactionId: empty creates the
     * order (type 3, with extender_id), and the marker or any other text reports the result (type
     * 4).
     */
    override fun getAPIB(
        URLName: String?,
        id: String?,
        apiService: ApiService?
    ): Call<String> {
        val call: Call<String>
        if (URLName.equals(PAYMENT_URL)) {
            if (postTransactionId.equals("",ignoreCase = true)) {
                val data =EncryptionData()
                data.type="3"
                data.course_id=course.id
                data.pay_via="3"
                data.txn_id=course.txn_id
                data.extender_id=extenderId
                data.delivery_price="0"
                data.purchase_type="0"
                data.address_id="0"
                // Each payload is serialized with Gson and then encrypted before it is sent to
                // fPayment.
                val encryptedData = EncryptionUtil.encrypt(Gson().toJson(data))
                call = apiService!!.fPayment(encryptedData)
            }
            else {
                // Marker path: reports status "2"; the reply clears postTransactionId.
                if (postTransactionId.contains("~!@#$%^&")) {
                    val data=EncryptionData()
                    data.pre_transaction_id=preTransactionId
                    data.transaction_status="2"
                    data.post_transaction_id=postTransactionId
                    data.course_id=course.id
                    data.type="4"
                    data.delivery_price="0"
                    data.purchase_type="0"
                    data.address_id="0"
                    data.txn_id=course.txn_id

                    val encryptedData = EncryptionUtil.encrypt(Gson().toJson(data))
                    call = apiService!!.fPayment(encryptedData)
                }
                else {
                    // Any non-marker id is reported as status "1" along with both transaction ids.
                    val data=EncryptionData()
                    data.pre_transaction_id=preTransactionId
                    data.transaction_status="1"
                    data.post_transaction_id=postTransactionId
                    data.course_id=course.id
                    data.type="4"
                    data.delivery_price="0"
                    data.purchase_type="0"
                    data.address_id="0"
                    data.txn_id=course.txn_id
                    val encryptedData = EncryptionUtil.encrypt(Gson().toJson(data))
                    call = apiService!!.fPayment(encryptedData)
                }
            }
        }
        else {
            // Only PAYMENT_URL is supported; any other name throws.
            throw NullPointerException()
        }
        return call
    }

    fun startPayment(tranID:String?) {
        // The bottom sheet is closed before the request so it cannot be submitted twice.
        if (watchlist.isShowing) {
            watchlist.dismiss()
            watchlist.cancel()
        }
        // Must be set before callApi, because getAPIB and SuccessCallBack both branch on it. A
        // null id throws here.
        postTransactionId=tranID!!
        NetworkCall(this@PurchaseHistoryAdapter, activity)
            .callApi(
                PAYMENT_URL, "", true, false)
    }

    inner class PurchaseViewHolder(val binding: PurchaseHistoryItemBinding) :RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Serves both as the request key passed to callApi and as the filter for replies in
         * SuccessCallBack.
         */
        private const val PAYMENT_URL = "https://api.example/index.php/api/payment/f_payment"
    }
}
