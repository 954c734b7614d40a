/*
 * Collects the new password twice in the binding's second and third fields, plus the old password
 * in the first field when changing. It checks them locally, then asks NetworkCall for one of two
 * requests. NetworkCall calls back into getAPIB to build the encrypted body, and into
 * SuccessCallBack or ErrorCallBack with the reply. Only one thing decides between reset and
 * change: whether a non-empty otp arrived in the arguments. mobile and otp are read once in
 * onCreate and reused when the body is built.
 */
package com.myapp.android.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.SearchFormBinding2
import app.extensions.setOnSafeClickListener
import app.extensions.showToast
import app.login.click.ChangePasswordNavigation
import app.network.api.ApiService
import app.network.api.NetworkCall
import app.util.AppUtils
import app.utils.EncryptionUtil
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.utils.MyApp
import org.json.JSONObject
import retrofit2.Call

/**
 * A new password: after forgot password (mobile and otp given) it resets the password
 * (users/update_password); started with is_change_pass it changes the signed-in user's
 * (users/change_password). Either way the login module then starts afresh.
 */
class ChangePasswordFragment : Fragment(), NetworkCall.ApiCallback {
    /**
     * Nullable because onDestroyView drops it. getAPIB reads the fields through it with !!, so a
     * request has to be built while the view still exists.
     */
    private var binding: SearchFormBinding2? = null
    private lateinit var networkCall: NetworkCall
    /**
     * Both stay empty when the arguments lack them. An empty otp is what selects change mode.
     */
    private var mobile = ""
    private var otp = ""

    companion object {
        const val REQUEST_CODE = 0
        const val UPDATE_PASSWORD = "https://api.backend.example/index.php/api/users/update_password"
        const val CHANGE_PASSWORD = "https://api.backend.example/index.php/api/users/change_password"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mobile = arguments?.getString("mobile", "") ?: ""
        otp = arguments?.getString("otp", "") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchFormBinding2.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        networkCall = NetworkCall(this, requireContext())
        // In reset mode the first field, which holds the old password, is hidden, and its
        // emptiness check below is skipped.
        val reset = otp.isNotEmpty()
        binding!!.run {
            if (reset) firstField.visibility = View.GONE
            clearIcon.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            submitButton.setOnSafeClickListener(1000) {
                val password = secondField.text.toString()
                if (!reset && firstField.text.toString().isEmpty()) {
                    AppUtils.showValidationError(firstField, 1)
                } else if (password.length < 8 || password.length > 13) {
                    requireContext().showToast(getString(R.string.pwd8to13))
                } else if (password != thirdField.text.toString()) {
                    requireContext().showToast(getString(R.string.pwdnotmatch))
                } else {
                    // The URL also serves as apiType, and getAPIB compares it against
                    // UPDATE_PASSWORD to choose the body.
                    networkCall.callApi(if (reset) UPDATE_PASSWORD else CHANGE_PASSWORD, "", true, false)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun getAPIB(apiType: String?, typeApi: String?, service: ApiService?): Call<String> {
        val data = EncryptionData()
        data.password = binding!!.secondField.text.toString()
        // Both bodies carry the new password from the second field. A reset adds mobile and otp
        // from the arguments. A change adds the user id and the old password from the first field.
        return if (apiType == UPDATE_PASSWORD) {
            data.mobile = mobile
            data.otp = otp
            service!!.updatePassword(EncryptionUtil.encrypt(Gson().toJson(data)))
        } else {
            data.user_id = MyApp.userId
            data.old_password = binding!!.firstField.text.toString()
            service!!.changePassword(EncryptionUtil.encrypt(Gson().toJson(data)))
        }
    }

    override fun SuccessCallBack(jsonObject: JSONObject, apiType: String?, typeApi: String?, showProgress: Boolean) {
        // The server's message is shown whatever the status. Only status "true" moves on to the
        // next screen.
        requireContext().showToast(jsonObject.optString("message"))
        if (jsonObject.optString("status") == "true") {
            ChangePasswordNavigation(this).onNavigate()
        }
    }

    override fun ErrorCallBack(message: String?, apiType: String?, typeApi: String?) {
        // A null message shows nothing.
        message?.let { requireContext().showToast(it) }
    }
}
