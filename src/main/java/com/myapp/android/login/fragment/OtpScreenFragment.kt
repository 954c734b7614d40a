/*
 * Its mode is fixed once in onCreate from the arguments, and it keeps the decoded login request in
 * loginData for the rest of the flow. In login mode, two calls chain through the same callbacks,
 * told apart by apiType. The OTP call's reply, when the user is registered, stores the token and
 * starts the profile call. The profile call's reply then reaches startSession. In the other mode
 * no request is made here: the typed OTP and the mobile number are handed on through navigation.
 */
package com.myapp.android.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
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
 * The OTP screen. From OTP login (loginwithOtp "1", the login request as loginwithotpdata) the OTP
 * goes back with that request: a registered user's profile is fetched and the session set up, a
 * new user goes to sign-up. From forgot password (mobile) the OTP goes on to the new password.
 */
class OtpScreenFragment : Fragment(), NetworkCall.ApiCallback {
    private lateinit var networkCall: NetworkCall
    private lateinit var etOtp: EditText
    /**
     * Starts empty and is replaced in login mode by the request decoded from the arguments.
     * getAPIB writes the OTP into it, and the sign-up branch reads that OTP back, so it carries
     * state between the two steps.
     */
    private var loginData = EncryptionData()
    private var loginWithOtp = false
    private var mobile = ""

    companion object {
        const val LOGIN_WITH_OTP = "https://api.backend.example/index.php/api/users/login_with_otp"
        const val GET_MY_PROFILE = "https://api.backend.example/index.php/api/users/get_my_profile"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // Only the exact string "1" selects login mode. A missing or different value means the
        // forgot-password path.
        loginWithOtp = args.getString("loginwithOtp") == "1"
        if (loginWithOtp) {
            // Login mode needs loginwithotpdata in the arguments. The mobile shown on screen comes
            // from the decoded request.
            loginData = Gson().fromJson(args.getString("loginwithotpdata"), EncryptionData::class.java)
            mobile = loginData.mobile
        } else {
            // Falls back to empty when the argument is missing.
            mobile = args.getString("mobile", "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_otp_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        networkCall = NetworkCall(this, requireContext())
        view.findViewById<TextView>(R.id.otpSentTo).text = getString(R.string.otp_sent_to, mobile)
        etOtp = view.findViewById(R.id.etOtp)
        view.findViewById<View>(R.id.verifyBtn).setOnSafeClickListener(500) {
            val otp = etOtp.text.toString().trim()
            if (otp.isEmpty()) {
                AppUtils.showValidationError(etOtp, 1)
            } else if (loginWithOtp) {
                networkCall.callApi(LOGIN_WITH_OTP, "", true, false)
            } else {
                (requireActivity() as LoginModuleActivity).navController.navigate(
                    R.id.action_otpScreenFragment_to_changePasswordFragment,
                    bundleOf("mobile" to mobile, "otp" to otp)
                )
            }
        }
    }

    override fun getAPIB(apiType: String?, typeApi: String?, service: ApiService?): Call<String> {
        // apiType is the URL given to callApi, so comparing it tells the two calls apart. The
        // profile body sends only the mobile and the device id copied from the login request.
        return if (apiType == LOGIN_WITH_OTP) {
            loginData.otp = etOtp.text.toString().trim()
            service!!.loginWithOtp(EncryptionUtil.encrypt(Gson().toJson(loginData)))
        } else {
            val data = EncryptionData()
            data.mobile = mobile
            data.device_id = loginData.device_id
            service!!.getMyProfile(EncryptionUtil.encrypt(Gson().toJson(data)))
        }
    }

    override fun SuccessCallBack(jsonObject: JSONObject, apiType: String?, typeApi: String?, showProgress: Boolean) {
        // Any status other than "true", from either call, ends on the toast path.
        if (jsonObject.optString("status") != "true") {
            ErrorCallBack(jsonObject.optString("message"), apiType, typeApi)
        } else if (apiType == GET_MY_PROFILE) {
            (requireActivity() as LoginModuleActivity).startSession(jsonObject)
        } else if (jsonObject.getJSONObject("data").optString("is_registered") == "1") {
            // is_registered "1" marks a known user. Their token is committed synchronously before
            // the profile call starts on the next line.
            PrefsHelper.getInstance().editor.putString("jwt", jsonObject.getJSONObject("data").optString("jwt")).commit()
            // The profile reply comes back into this callback with apiType GET_MY_PROFILE and
            // takes the startSession branch. Any other is_registered value, including a missing
            // one, goes to sign-up with the OTP kept in loginData.
            networkCall.callApi(GET_MY_PROFILE, "", true, false)
        } else {
            (requireActivity() as LoginModuleActivity).navController.navigate(
                R.id.action_otpScreenFragment_to_signUpFragment,
                bundleOf("otp" to loginData.otp, "mobile" to mobile, "fill_form" to false)
            )
        }
    }

    override fun ErrorCallBack(message: String?, apiType: String?, typeApi: String?) {
        // A null message shows nothing.
        message?.let { requireContext().showToast(it) }
    }
}
