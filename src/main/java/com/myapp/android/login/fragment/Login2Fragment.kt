/*
 * Runs a mobile-number login screen that checks the typed number and then requests an OTP through
 * NetworkCall, with this fragment acting as its ApiCallback. The login button's handler calls
 * callApi with the login-with-OTP method name. getAPIB fills the shared encryptionData with the
 * number, device and location details and posts it as encrypted JSON. SuccessCallBack stores the
 * have_password flag and opens the OTP screen, passing that same encryptionData as JSON; failure
 * messages appear as toasts through ErrorCallBack. networkCall and encryptionData only exist after
 * onViewCreated, and binding only between onCreateView and onDestroy.
 */
package com.myapp.android.login.fragment

import android.content.SharedPreferences.Editor
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.encryptionModel.LocationInfo
import com.myapp.android.login.activity.LoginModuleActivity


import app.util.PrefsHelper
import app.utils.EncryptionUtil
import app.util.AppUtils
import app.network.api.ApiService
import app.network.api.NetworkCall
import app.databinding.Login2Binding

import retrofit2.Call

import org.json.JSONException
import org.json.JSONObject
import app.extensions.showToast
import app.extensions.setOnSafeClickListener

class Login2Fragment : Fragment(), NetworkCall.ApiCallback {
    /**
     * Every use dereferences this with !!, so touching the views outside the onCreateView to
     * onDestroy window throws.
     */
    private var binding: Login2Binding? = null
    lateinit var networkCall: NetworkCall
    /**
     * Assigned in onViewCreated and then changed by getAPIB; SuccessCallBack serializes its
     * current state, so reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var encryptionData: EncryptionData

    /**
     * A null error_code shows nothing; SuccessCallBack also sends the server's message text here
     * when status is not "true".
     */
    override fun ErrorCallBack(error_code: String?, method_name: String?, header_type: String?) {
        error_code?.let { requireContext().showToast(it) }
    }

    /**
     * Only the login-with-OTP method name is handled; a success for any other name is ignored.
     */
    @Throws(JSONException::class)
    override fun SuccessCallBack(
        `object`: JSONObject,
        method_name: String?,
        header_type: String?,
        isProgressShowing: Boolean
    ) {
        if (method_name == "https://api.service.example/index.php/api/users/login_with_otp") {
            // optString returns an empty string when status is missing, so a missing status takes
            // the else path, where getString("message") throws JSONException if there is no
            // message.
            if (`object`.optString("status") == "true") {
                // Throws JSONException when data or have_password is absent, before anything is
                // stored or navigated.
                var is_create_pass = `object`.getJSONObject("data").getString("have_password")
                val editor: Editor = PrefsHelper.getInstance().editor
                    .putString("is_create_pass", is_create_pass)
                // commit writes synchronously, so the flag is already stored when the OTP screen
                // opens.
                editor.commit()

                val bundle = Bundle()
                // The OTP screen receives the exact payload getAPIB built, including the mobile
                // number and device details.
                bundle.putString("loginwithotpdata", Gson().toJson(encryptionData))
                bundle.putString("loginwithOtp", "1")
                (requireContext() as LoginModuleActivity).navController.navigate(R.id.action_login2Fragment_to_otpScreenFragment, bundle)
            } else {
                ErrorCallBack(
                    `object`.getString("message"),
                    method_name,
                    header_type
                )
            }
        }
    }

    /**
     * Builds the request for NetworkCall; the payload is JSON-encoded and passed through
     * EncryptionUtil.encrypt before posting.
     */
    override fun getAPIB(
        method_name: String?,
        header_type: String?,
        service: ApiService?
    ): Call<String>? {
        // is_social is set to "0" for every method name, before the branch.
        encryptionData.setIs_social("0")
        // For any other method name, the existing encryptionData is encrypted and posted without
        // refreshing its fields.
        return if (method_name == "https://api.service.example/index.php/api/users/login_with_otp") {
            // Trimmed here, but the click validation checked the untrimmed text, so surrounding
            // spaces count toward the 10-character rule.
            encryptionData.setMobile(binding!!.etMobile.text.toString().trim())
            // The cast throws ClassCastException if the host is not LoginModuleActivity; a null or
            // empty device id is replaced by a fixed literal.
            encryptionData.setDevice_id(
                    if (((requireContext() as LoginModuleActivity).deviceId.isNullOrEmpty())) {
                        "1234"
                    } else {
                        (requireContext() as LoginModuleActivity).deviceId
                    }
            )
            encryptionData.setIs_social("0")
            // The OTP is sent empty in this request.
            encryptionData.setOtp("")
            encryptionData.setIs_registration("1")
            // The stored Firebase token wins; if it is null or empty, AppUtils.getDeviceToken()
            // supplies the token.
            encryptionData.setDevice_tokken(if (PrefsHelper.getInstance().prefs.getString("firebase_token_id", "")
                            .isNullOrEmpty()) AppUtils.getDeviceToken() else PrefsHelper.getInstance().prefs.getString("firebase_token_id", ""))
            encryptionData.setResend("0")
            // Each location and device field falls back to "N/A" when its source is null or empty,
            // for example lat is "N/A" if location_lat was never saved; ip is always empty.
            val locationInfo = LocationInfo()
            locationInfo.setLat(if (PrefsHelper.getInstance().prefs.getString("location_lat", "")
                            .isNullOrEmpty()) "N/A"
                        else PrefsHelper.getInstance().prefs.getString("location_lat", ""))
            locationInfo.setLng(if (PrefsHelper.getInstance().prefs.getString("location_lng", "")
                            .isNullOrEmpty()) "N/A"
                        else PrefsHelper.getInstance().prefs.getString("location_lng", ""))
            locationInfo.setIp("")
            locationInfo.setManufacturer(if (Build.MANUFACTURER
                            .isNullOrEmpty()) "N/A"
                        else Build.MANUFACTURER)
            locationInfo.setDevice_model(if (Build.MODEL
                            .isNullOrEmpty()) "N/A"
                        else Build.MODEL)
            locationInfo.setOs_version(if (Build.VERSION.RELEASE.isNullOrEmpty()) "N/A" else Build.VERSION.RELEASE)
            encryptionData.setLocation(locationInfo)
            // Gson serializes the whole payload, EncryptionUtil.encrypt encodes it, and the result
            // goes to loginWithOtp; a null service throws at service!!.
            service!!.loginWithOtp(EncryptionUtil.encrypt(Gson().toJson(encryptionData)))
        } else {
            service!!.loginWithOtp(EncryptionUtil.encrypt(Gson().toJson(encryptionData)))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching; the binding is then assembled by hand from individual view
        // lookups.
        val rootView = layoutInflater.inflate(R.layout.fragment_login_2, container, false)
        // The views are checked in a fixed order, etMobile through wlecontext, and the first
        // missing one throws NullPointerException naming its resource, so only one missing view is
        // ever reported.
        val binding = rootView.findViewById<View>(R.id.etMobile) as EditText?
        if(binding != null) {
            val binding1 = rootView.findViewById<View>(R.id.forgetpasswordTV) as TextView?
            if(binding1 != null) {
                val binding2 = rootView.findViewById<View>(R.id.insertmobile) as TextView?
                if(binding2 != null) {
                    val binding3 = rootView.findViewById<View>(R.id.loginBtn) as Button?
                    if(binding3 != null) {
                        val binding4 = rootView.findViewById<View>(R.id.login_with_pass_ll) as LinearLayout?
                        if(binding4 != null) {
                            val binding5 = rootView.findViewById<View>(R.id.tv_code) as TextView?
                            if(binding5 != null) {
                                val binding6 = rootView.findViewById<View>(R.id.view) as View?
                                if(binding6 != null) {
                                    val binding7 = rootView.findViewById<View>(R.id.wlecontext) as TextView?
                                    if(binding7 != null) {
                                        // The root view must be a NestedScrollView, otherwise the
                                        // cast throws ClassCastException.
                                        this.binding = Login2Binding(
                                            rootView as NestedScrollView,
                                            binding,
                                            binding1,
                                            binding2,
                                            binding3,
                                            binding4,
                                            binding5,
                                            binding6,
                                            binding7
                                        )
                                        return this.binding!!.root
                                    } else {
                                        val id = R.id.wlecontext
                                        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
                                    }
                                } else {
                                    val id = R.id.view
                                    throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
                                }
                            } else {
                                val id = R.id.tv_code
                                throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
                            }
                        } else {
                            val id = R.id.login_with_pass_ll
                            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
                        }
                    } else {
                        val id = R.id.loginBtn
                        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
                    }
                } else {
                    val id = R.id.insertmobile
                    throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
                }
            } else {
                val id = R.id.forgetpasswordTV
                throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            }
        } else {
            val id = R.id.etMobile
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding releases its view references once the fragment itself is destroyed.
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(frgamentView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(frgamentView, savedInstanceState)
        // Both objects are recreated whenever the view is created, so a recreated view starts with
        // an empty payload.
        networkCall = NetworkCall(this, requireContext())
        encryptionData = EncryptionData()
        // Validates the mobile number before requesting an OTP
        binding!!.loginBtn.setOnSafeClickListener(500) {
            // The checks run in order: empty text gives error kind 1; otherwise the text must
            // match Patterns.PHONE, be exactly 10 characters, and pass AppUtils.isInvalidPhone,
            // and any failure gives error kind 2.
            var errorcheck = true
            if (TextUtils.isEmpty(binding!!.etMobile.text.toString())) {
                AppUtils.showValidationError(binding!!.etMobile, 1)
                errorcheck = false
            } else if (Patterns.PHONE.matcher(binding!!.etMobile.text.toString())
                    .matches()
            ) {
                // The length counts raw characters, so "98765 43210" matches Patterns.PHONE but
                // has 11 characters and is rejected.
                if (binding!!.etMobile.text.toString()
                        .length == 10
                ) {
                    if (AppUtils.isInvalidPhone(binding!!.etMobile.text.toString())) {
                        AppUtils.showValidationError(binding!!.etMobile, 2)
                        errorcheck = false
                    }
                } else {
                    AppUtils.showValidationError(binding!!.etMobile, 2)
                    errorcheck = false
                }
            } else {
                AppUtils.showValidationError(binding!!.etMobile, 2)
                errorcheck = false
            }
            // This method name must equal the string compared in getAPIB and SuccessCallBack;
            // otherwise the payload is not filled and the success response is ignored.
            if (errorcheck) networkCall.callApi(
                "https://api.service.example/index.php/api/users/login_with_otp", "", true, false
            )
        }
        // Both navigation handlers are top-level lambdas that navigate from the clicked view's
        // NavController.
        binding!!.forgetpasswordTV.setOnSafeClickListener(500, ForgetPasswordClick)
        binding!!.loginWithPassLl.setOnSafeClickListener(500, LoginWithPasswordClick)
    }
}
