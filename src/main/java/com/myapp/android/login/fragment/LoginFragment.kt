/*
 * Validates the mobile and password fields, then asks NetworkCall for the login call. NetworkCall
 * calls getAPIB, which builds an encrypted body from the current field text plus the host
 * activity's device id and device token. The reply comes back to SuccessCallBack. A good reply
 * stores the token and passes the whole reply to LoginModuleActivity.startSession. Any other reply
 * goes down the same toast path as a network error.
 */
package com.myapp.android.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.extensions.setOnSafeClickListener
import app.extensions.showToast
import app.network.api.ApiService
import app.network.api.NetworkCall
import app.util.AppUtils
import app.util.PrefsHelper
import app.utils.EncryptionUtil
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.login.activity.LoginModuleActivity
import org.json.JSONObject
import retrofit2.Call

/**
 * Login with mobile number and password (users/login_auth); the reply's profile sets up the
 * session.
 */
class LoginFragment : Fragment(), NetworkCall.ApiCallback {
    private lateinit var networkCall: NetworkCall
    /**
     * Both fields are set in onViewCreated and read again in getAPIB, so the request uses the text
     * present at send time.
     */
    private lateinit var etMobile: EditText
    private lateinit var passwordET: EditText

    companion object {
        const val LOGIN_AUTH = "https://api.backend.example/index.php/api/users/login_auth"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_login_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        networkCall = NetworkCall(this, requireContext())
        etMobile = view.findViewById(R.id.etMobile)
        passwordET = view.findViewById(R.id.passwordET)
        view.findViewById<View>(R.id.loginBtn).setOnSafeClickListener(500) {
            // The number is trimmed here and again in getAPIB, so leading and trailing spaces
            // never reach either the check or the request.
            val mobile = etMobile.text.toString().trim()
            if (mobile.isEmpty()) {
                AppUtils.showValidationError(etMobile, 1)
            } else if (AppUtils.isInvalidPhone(mobile)) {
                AppUtils.showValidationError(etMobile, 2)
            } else if (passwordET.text.toString().isEmpty()) {
                AppUtils.showValidationError(passwordET, 1)
            } else {
                networkCall.callApi(LOGIN_AUTH, "", true, false)
            }
        }
    }

    override fun getAPIB(apiType: String?, typeApi: String?, service: ApiService?): Call<String> {
        val data = EncryptionData()
        data.mobile = etMobile.text.toString().trim()
        data.password = passwordET.text.toString()
        // The cast requires LoginModuleActivity as the host. Any other host throws
        // ClassCastException here.
        data.device_id = (requireActivity() as LoginModuleActivity).deviceId
        data.device_tokken = AppUtils.getDeviceToken()
        return service!!.loginAuth(EncryptionUtil.encrypt(Gson().toJson(data)))
    }

    override fun SuccessCallBack(jsonObject: JSONObject, apiType: String?, typeApi: String?, showProgress: Boolean) {
        if (jsonObject.optString("status") == "true") {
            // The token is committed synchronously, before startSession runs. A "true" status
            // without a data object makes getJSONObject throw JSONException.
            PrefsHelper.getInstance().editor.putString("jwt", jsonObject.getJSONObject("data").optString("jwt")).commit()
            (requireActivity() as LoginModuleActivity).startSession(jsonObject)
        } else {
            // A rejected login reuses ErrorCallBack, so server messages and network errors appear
            // the same way.
            ErrorCallBack(jsonObject.optString("message"), apiType, typeApi)
        }
    }

    override fun ErrorCallBack(message: String?, apiType: String?, typeApi: String?) {
        message?.let { requireContext().showToast(it) }
    }
}
