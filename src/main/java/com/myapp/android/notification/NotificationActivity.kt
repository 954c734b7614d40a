/*
 * Loading runs through NetworkCall: loadNotifications hands it the endpoint, NetworkCall asks
 * getAPIB for the Retrofit call, and the reply comes back to SuccessCallBack or ErrorCallBack. The
 * paging state (page, hasMoreData, isLoadingMore) is read by getAPIB and updated by both
 * callbacks. A successful page is appended to the list, or replaces it when page is 1. networkCall
 * must exist before the first load, so onCreate builds it just before loading.
 */
package com.myapp.android.notification

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.extensions.setOnSafeClickListener
import app.extensions.showAuthDialog
import app.extensions.showToast
import app.network.api.ApiService
import app.network.api.NetworkCall
import app.notification.adapter.NotificationAdapter
import app.notification.listener.NotificationRefreshListener
import app.notification.listener.NotificationScrollListener
import app.utils.EncryptionUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.model.notificationModel.Datum
import org.json.JSONObject
import retrofit2.Call

/**
 * The notification inbox (the bell): notification/get_notifications a page at a time, more on
 * scrolling to the end, all again on pull to refresh. A tap is handled by the adapter.
 */
class NotificationActivity : MyAppBaseActivity(), NetworkCall.ApiCallback {

    companion object {
        const val GET_NOTIFICATIONS = "https://api.backend.example/index.php/api/notification/get_notifications"
    }

    @JvmField
    var page = 1
    @JvmField
    var isLoadingMore = false
    @JvmField
    var hasMoreData = true
    @JvmField
    var isLoadMoreEnabled = true
    lateinit var pullToReferesh: SwipeRefreshLayout
    private lateinit var loadMoreView: ProgressBar
    private lateinit var noDataView: View
    private lateinit var networkCall: NetworkCall
    /**
     * This same list instance is handed to the adapter, so it is changed in place and the adapter
     * notified, never replaced.
     */
    private val notifications = ArrayList<Datum>()
    private lateinit var adapter: NotificationAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)
        findViewById<TextView>(R.id.titleText).setText(R.string.notifications_title)
        findViewById<ImageView>(R.id.iv_back).setOnSafeClickListener { finish() }
        pullToReferesh = findViewById(R.id.pullToReferesh)
        loadMoreView = findViewById(R.id.loadMore)
        noDataView = findViewById(R.id.noDataFoundRL)
        adapter = NotificationAdapter(this, notifications)
        findViewById<RecyclerView>(R.id.notificationList).apply {
            layoutManager = LinearLayoutManager(this@NotificationActivity)
            adapter = this@NotificationActivity.adapter
        }
        pullToReferesh.setOnRefreshListener(NotificationRefreshListener(this))
        findViewById<NestedScrollView>(R.id.scrollView).setOnScrollChangeListener(NotificationScrollListener(this))
        networkCall = NetworkCall(this, this)
        loadNotifications(true)
    }

    fun getLoadMoreView(): View = loadMoreView

    /**
     * Puts paging back to the first page, so the next successful reply clears the list before
     * adding and a refresh replaces the list instead of appending to it.
     */
    fun resetPagination() {
        page = 1
        hasMoreData = true
    }

    /** Asks for the current page; the first shows the progress dialog. */
    fun loadNotifications(showLoader: Boolean) {
        networkCall.callApi(GET_NOTIFICATIONS, "", showLoader, false)
    }

    override fun getAPIB(apiType: String, typeApi: String, service: ApiService): Call<String>? {
        val data = EncryptionData()
        data.page = page.toString()
        // The page number is the only field set on EncryptionData; it is serialised to JSON and
        // encrypted before it reaches getNotifications.
        return service.getNotifications(EncryptionUtil.encrypt(Gson().toJson(data)))
    }

    override fun SuccessCallBack(jsonobject: JSONObject, apiType: String, typeApi: String, showprogress: Boolean) {
        loadMoreView.visibility = View.GONE
        if (jsonobject.optString("status") == "true") {
            val type = object : TypeToken<List<Datum>>() {}.type
            // A reply without a data array parses as an empty list rather than failing.
            val list: List<Datum> = Gson().fromJson(jsonobject.optJSONArray("data")?.toString() ?: "[]", type)
            if (page == 1) notifications.clear()
            notifications.addAll(list)
            hasMoreData = list.isNotEmpty()
            adapter.notifyDataSetChanged()
        } else {
            hasMoreData = false
            // A failed status also stops paging, and an auth_code in the reply raises the auth
            // dialog with the server's message.
            if (jsonobject.has("auth_code")) showAuthDialog(jsonobject.getString("auth_code"), jsonobject.optString("message"), false)
        }
        // A load-more that brought nothing gives its page number back: page 4 returning [] sets
        // hasMoreData false and leaves page at 3.
        if (isLoadingMore && !hasMoreData) page--
        isLoadingMore = false
        noDataView.visibility = if (notifications.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun ErrorCallBack(jsonstring: String, apiType: String, typeApi: String) {
        showToast(jsonstring)
        loadMoreView.visibility = View.GONE
        // On a network error only a load-more gives its page back; the empty view keeps whatever
        // state it had.
        if (isLoadingMore) page--
        isLoadingMore = false
    }
}
