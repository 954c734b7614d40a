/*
 * Lists the user's orders from one request and passes payment outcomes on to that list. onCreate
 * sets the optional title, wires the view model and sends the orders call; SuccessCallBack parses
 * the data array, builds a new adapter and shows the empty view when there are no orders. Payment
 * results that reach this activity go into ExtendValidityViewModel, whose observer forwards them
 * to the current adapter's callback.
 */
package com.myapp.android.purchasehistory

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.extensions.showAuthDialog
import app.extensions.showToast
import app.network.api.ApiService
import app.network.api.NetworkCall
import app.purchase.history.PurchaseHistoryAdapter
import app.utils.EncryptionUtil
import app.validity.ExtendValidityViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.myapp.android.R
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.purchasehistory.model.PurchaseHistoryItem
import com.razorpay.PaymentResultListener
import org.json.JSONObject
import retrofit2.Call

/**
 * The user's orders (course/get_my_orders), from the drawer. A validity extension is paid through
 * Razorpay from here: its outcome goes through ExtendValidityViewModel to the list's payment step.
 */
class PurchaseHistoryNewActivity : AppCompatActivity(), NetworkCall.ApiCallback, PaymentResultListener {

    companion object {
        const val ORDERS = "https://api.appbackend.example/index.php/api/course/get_my_orders"
    }

    private lateinit var list: RecyclerView
    private lateinit var viewModel: ExtendValidityViewModel
    var adapter: PurchaseHistoryAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase_history)
        intent.getStringExtra("title")?.let { findViewById<TextView>(R.id.historyTitle).text = it }
        list = findViewById(R.id.historyList)
        viewModel = ViewModelProvider(this)[ExtendValidityViewModel::class.java]
        // adapter is null until the orders reply and callback may be null, so an outcome that
        // comes before then is dropped.
        viewModel.posTxtIdLiveData.observe(this) { adapter?.callback?.onTextSubmit(it) }
        NetworkCall(this, this).callApi(ORDERS, "", true, false)
    }

    override fun getAPIB(apiType: String, typeApi: String, service: ApiService): Call<String>? =
        if (apiType == ORDERS) service.getMyOrders(EncryptionUtil.encrypt(Gson().toJson(EncryptionData()))) else null

    override fun SuccessCallBack(jsonobject: JSONObject, apiType: String, typeApi: String, showprogress: Boolean) {
        // status is compared as the string "true"; any other status, or a missing data array,
        // gives an empty list, so for example status false shows the empty view.
        val orders: List<PurchaseHistoryItem> = if (jsonobject.optString("status") == "true") Gson().fromJson(
            jsonobject.optJSONArray("data")?.toString() ?: "[]", object : TypeToken<List<PurchaseHistoryItem>>() {}.type
        ) else emptyList()
        // auth_code is checked on success too; the dialog shows over the list built below.
        if (jsonobject.has("auth_code")) showAuthDialog(jsonobject.getString("auth_code"), jsonobject.optString("message"), false)
        // Built after the reply, so its expiry checks use the server's time of this reply.
        adapter = PurchaseHistoryAdapter(this)
        list.adapter = adapter
        adapter!!.submitList(orders)
        findViewById<View>(R.id.historyEmpty).visibility = if (orders.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun ErrorCallBack(jsonstring: String, apiType: String, typeApi: String) {
        showToast(jsonstring)
    }

    override fun onPaymentSuccess(paymentId: String?) {
        paymentId?.let { viewModel.setPosTxtId(it) }
    }

    override fun onPaymentError(errorCode: Int, response: String?) {
        // A failure travels through the same LiveData as a success, marked by a fixed prefix
        // before the response text; a null response becomes the text "null".
        viewModel.setPosTxtId("~!@#$%^&" + response)
    }
}
