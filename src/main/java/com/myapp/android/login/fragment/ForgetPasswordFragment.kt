/*
 * Collects a mobile number or an email on the forgotten-password screen, checks it, and asks the
 * server to send a verification OTP. The fragment serves as its own NetworkCall.ApiCallback: the
 * endpoint string given to callApi is the same tag that getAPIB and SuccessCallBack compare
 * against to build the request and handle the reply. The request body is an EncryptionData object
 * turned into JSON by Gson and then encrypted. A reply whose status is "true" moves to the OTP
 * screen with the number in a bundle, while any other reply shows an auth dialog.
 */
package com.myapp.android.login.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.login.activity.LoginModuleActivity
import app.databinding.SearchFormBinding
import app.login.click.ForgotPasswordClickListener
import app.util.AppUtils
import app.utils.EncryptionUtil
import app.network.api.ApiService
import app.network.api.NetworkCall
import retrofit2.Call
import org.json.JSONObject
import app.extensions.showToast
import app.extensions.setOnSafeClickListener
import app.extensions.showAuthDialog

class ForgetPasswordFragment : Fragment(), NetworkCall.ApiCallback {
   /**
    * Set in onCreateView; each use asserts non-null, so those paths need the view to exist.
    */
   private var binding: SearchFormBinding? = null
    /**
     * Built in onViewCreated with this fragment as its callback, before any submit click can reach
     * it.
     */
    private lateinit var networkCall: NetworkCall

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SearchFormBinding.inflate(layoutInflater,container,false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        networkCall = NetworkCall(this,activity)
        binding!!.submitButton.setOnSafeClickListener(1000L) {
            // Validate the entered mobile number before requesting an OTP
            var validate =true
            val phome=AppUtils.getTrimmedText(binding!!.editText)

            // The digits-only branch checks for empty, phone pattern with exactly 10 characters,
            // and isInvalidPhone. The other branch requires an email match.
            if (TextUtils.isDigitsOnly(phome)){
                // An empty field lands in this branch because isDigitsOnly is true for an empty
                // string, so this check reports error 1.
                if (TextUtils.isEmpty(phome)) {
                    validate=false
                    AppUtils.showValidationError(binding!!.editText, 1)
                } else if (!Patterns.PHONE.matcher(phome).matches() || phome.length != 10) {
                    validate=false
                    AppUtils.showValidationError(binding!!.editText,2)
                }else if (AppUtils.isInvalidPhone(phome)){
                    validate=false
                    AppUtils.showValidationError(binding!!.editText,2)
                }

            }else{
                if (TextUtils.isEmpty(phome)) {
                    validate=false
                    AppUtils.showValidationError(binding!!.editText, 1)
                }else if (!Patterns.EMAIL_ADDRESS.matcher(phome).matches()) {
                    validate=false
                    AppUtils.showValidationError(binding!!.editText, 1)
                }
            }

                    // Reached with validate still true only when no branch above found an error.
                    if (validate) {
            networkCall.callApi("https://api.example/index.php/api/users/send_verification_otp", "", true, false)
        }

        }
        binding!!.icon.setOnClickListener(ForgotPasswordClickListener.INSTANCE)

    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun getAPIB(
        REQUEST_TAG: String?,
        data: String?,
        apiService: ApiService?
    ): Call<String?> {
        val apiCall: Call<String?>
        val encryptionData = EncryptionData()
        if (REQUEST_TAG == "https://api.example/index.php/api/users/send_verification_otp") {
            // The number is read again from the field at call time, trimmed as it was validated.
            encryptionData.mobile=binding!!.editText.text.toString().trim()
            // These fields go out as fixed strings: an empty otp and "0" for both flags.
            encryptionData.otp=""
            encryptionData.is_registration="0"
            encryptionData.resend="0"
            val encryptedData = EncryptionUtil.encrypt(Gson().toJson(encryptionData))
            apiCall = apiService!!.sendVerificationOtp(encryptedData)
        } else {
            val encryptedData = EncryptionUtil.encrypt(Gson().toJson(encryptionData))
            apiCall = apiService!!.sendVerificationOtp(encryptedData)
        }

        return apiCall
    }

    override fun SuccessCallBack(
        jsonstring: JSONObject,
        REQUEST_TAG: String?,
        response_1: String?,
        encryptiondecryption: Boolean
    ) {
        if (REQUEST_TAG == "https://api.example/index.php/api/users/send_verification_otp") {
            // optString gives an empty string when "status" is missing, so a reply without it
            // takes the dialog branch.
            if (jsonstring.optString("status")=="true") {
                val bundle = Bundle()
                // The number is read from the field again at reply time and passed under the
                // "mobile" key.
                bundle.putString("mobile", binding!!.editText.text.toString().trim())
                (requireContext() as LoginModuleActivity).navController.navigate(R.id.action_forgetpassword_to_otpScreenFragment, bundle)
            }
            else{
                // A missing auth_code or message arrives here as an empty string, not null.
                activity.showAuthDialog(jsonstring.optString("auth_code"),jsonstring.optString("message"),false)
            }
        }
    }

    override fun ErrorCallBack(error: String?, string: String?, REQUEST_TAG: String?) {
       // Only a non-null error text is shown, as a toast.
       error?.let { requireContext().showToast(it) }
    }

}
