/*
 * Fetches one static page's HTML from the server and shows it in a WebView under a title taken
 * from the intent. onCreate stores the page path from the extras and starts a NetworkCall whose
 * callbacks come back to this activity. getAPIB picks the service call from the path's last
 * segment. SuccessCallBack renders the reply's description, or shows the server's auth message,
 * and ErrorCallBack shows the error as a toast.
 */
package com.myapp.android.appDetailsDesc

import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import app.extensions.showAuthDialog
import app.extensions.showToast
import app.network.api.ApiService
import app.network.api.NetworkCall
import app.utils.EncryptionUtil
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity
import com.myapp.android.encryptionModel.EncryptionData
import org.json.JSONObject
import retrofit2.Call

/**
 * Terms of service, privacy policy or about page: the "api_url" extra names which master_hit page
 * (terms, policies, about) to fetch; its HTML "description" is shown under the "title" extra.
 */
class AppDetailsActivity : MyAppBaseActivity(), NetworkCall.ApiCallback {
    private lateinit var webView: WebView
    private var apiUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_details)
        webView = findViewById(R.id.detailsWebView)
        findViewById<TextView>(R.id.detailsTitle).text = intent.getStringExtra("title")
        // A missing extra becomes empty; its last segment then matches no page, and getAPIB
        // returns null.
        apiUrl = intent.getStringExtra("api_url") ?: ""
        NetworkCall(this, this).callApi(apiUrl, "", true, false)
    }

    override fun getAPIB(apiType: String, typeApi: String, service: ApiService): Call<String>? {
        val body = EncryptionUtil.encrypt(Gson().toJson(EncryptionData()))
        // The segment after the last '/' picks the request, e.g. "master_hit/about" gives "about";
        // a path without '/' is used whole. Every request sends the same encrypted, default
        // EncryptionData.
        return when (apiType.substringAfterLast('/')) {
            "terms" -> service.getTerms(body)
            "policies" -> service.getPolicies(body)
            "about" -> service.getAbout(body)
            else -> null
        }
    }

    override fun SuccessCallBack(jsonObject: JSONObject, apiType: String, typeApi: String, showprogress: Boolean) {
        if (jsonObject.optString("status") == "true") {
            val html = jsonObject.getJSONObject("data").optString("description")
            // With a null base URL the HTML loads as about:blank, so relative links and images in
            // it do not resolve against the server.
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        } else {
            showAuthDialog(jsonObject.optString("auth_code"), jsonObject.optString("message"), false)
        }
    }

    override fun ErrorCallBack(message: String?, apiType: String, typeApi: String) {
        showToast(message)
    }
}
