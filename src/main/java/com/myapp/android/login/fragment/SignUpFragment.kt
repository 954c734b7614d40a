/*
 * Drives a sign-up and profile-details form: it validates the typed fields, sends encrypted
 * requests, and reacts to each server reply by endpoint. The flow starts in onCreate, which reads
 * the fragment arguments and the saved user. onViewCreated then creates the NetworkCall, wires the
 * pickers and the submit button, and requests the state list. getAPIB turns each endpoint string
 * passed to callApi into an encrypted request body, and SuccessCallBack branches on the same
 * strings, so a new endpoint must be added to all three places. The state, district and vidhan
 * sabha pickers share one dialog builder, and their results come back through onStateCitySelected,
 * which updates the shared selection fields (stateId, selectedState, selectedCity) that later
 * requests read.
 */
package com.myapp.android.login.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.showToast
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.encryptionModel.LocationInfo
import com.myapp.android.login.activity.LoginModuleActivity
import com.myapp.android.model.Userinfo.Data
import com.myapp.android.model.Userinfo.StatesCities.StatesCities
import com.myapp.android.model.Userinfo.StatesCities.StatesCitiesData
import com.myapp.android.theme.activity.ThemeActivity
import com.myapp.android.utils.MyApp
import core.shared.base.databinding.SignUpFormFragmentBinding
import app.statecity.callback.StateCitySelectListener
import app.login.click.CountryClickListener
import app.login.click.CountryTextWatcher
import app.login.click.SignUpBackClickListener
import app.login.click.SignUpClearClickListener
import app.util.AppUtils
import app.utils.EncryptionUtil
import app.util.PrefsHelper
import app.network.api.ApiService
import app.network.api.NetworkCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.HashSet
import app.extensions.setOnSafeClickListener
import app.extensions.isEmptyText

/**
 * Acts as the network callback, as the click handler for every picker view, and as the receiver of
 * items chosen in the search dialog, so one instance holds all form state.
 */
class SignUpFragment : Fragment(), NetworkCall.ApiCallback, View.OnClickListener, StateCitySelectListener {
    companion object {
        const val DEFAULT_INDEX = 0
    }
    private var viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * SupervisorJob keeps one failed child from cancelling the others, and the IO dispatcher keeps
     * profile processing off the main thread; the scope is cancelled in onDestroy.
     */
    private val profileScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Shows the server message as a toast and ignores a null message. SuccessCallBack also calls
     * it directly for a failed status, so it runs on whatever thread delivered that reply.
     * requireContext throws if the fragment is already detached.
     */
    override fun ErrorCallBack(s: String?, str: String?, str2: String?) {
        if (s != null) {
            requireContext().showToast(s)
        }
    }

    /**
     * Fills one EncryptionData per endpoint from the form and shared fields, serialises it with
     * Gson, encrypts the JSON string and hands it to the matching ApiService method. An endpoint
     * string not listed in either when is sent as a registration call carrying only is_social, so
     * both whens must list the same strings.
     */
    override fun getAPIB(str: String?, str2: String?, apiService: ApiService?): retrofit2.Call<String> {
        // Set before the branch so every body, including the fallback, carries is_social.
        val encryptionData = EncryptionData().apply { is_social = "0" }
        val json = Gson().toJson(when (str) {
            "https://api.portal.example/index.php/api/users/registration" -> encryptionData.apply {
                // The registration body takes the field text as typed, without trimming, while the
                // profile lookup below trims mobile and password.
                name = binding!!.nameTV.text.toString()
                email = binding!!.emailTV.text.toString()
                password = binding!!.passwordET.text.toString()
                mobile = binding!!.etMobile.text.toString()
                state = binding!!.stateSpinner.text.toString()
                city = binding!!.districtSpinner.text.toString()
                // The otp comes from the fragment arguments and is an empty string when none was
                // passed.
                otp = this@SignUpFragment.otp
                // The cast requires the host to be LoginModuleActivity, otherwise a
                // ClassCastException is thrown while the request is being built.
                device_id = if ((requireContext() as LoginModuleActivity).deviceId.isNullOrEmpty()) "1234" else (requireContext() as LoginModuleActivity).deviceId
                device_tokken = AppUtils.getDeviceToken()
                location = LocationInfo().apply {
                    // A missing or empty saved value reads back as an empty string and is sent as
                    // "N/A". For example, with no "location_lat" saved, getString returns "",
                    // TextUtils.isEmpty is true, and lat becomes "N/A".
                    lat = if (TextUtils.isEmpty(PrefsHelper.getInstance().prefs.getString("location_lat", ""))) "N/A" else PrefsHelper.getInstance().prefs.getString("location_lat", "")
                    lng = if (TextUtils.isEmpty(PrefsHelper.getInstance().prefs.getString("location_lng", ""))) "N/A" else PrefsHelper.getInstance().prefs.getString("location_lng", "")
                    ip = ""
                    // Build fields that come back empty are replaced by "N/A" in the same way, so
                    // the server never receives an empty device field.
                    manufacturer = if (TextUtils.isEmpty(Build.MANUFACTURER)) "N/A" else Build.MANUFACTURER
                    device_model = if (TextUtils.isEmpty(Build.MODEL)) "N/A" else Build.MODEL
                    os_version = if (TextUtils.isEmpty(Build.VERSION.RELEASE)) "N/A" else Build.VERSION.RELEASE
                }
            }
            "https://api.portal.example/index.php/api/users/get_my_profile" -> encryptionData.apply {
                // The profile lookup that follows a registration reuses the mobile and password
                // still present in the form.
                mobile = binding!!.etMobile.text.toString().trim()
                device_id = if ((requireContext() as LoginModuleActivity).deviceId.isNullOrEmpty()) "1234" else (requireContext() as LoginModuleActivity).deviceId
                password = binding!!.passwordET.text.toString().trim()
            }
            "https://api.portal.example/index.php/api/users/update_profile" -> encryptionData.apply {
                // userData is the saved user, or an empty one when none is saved.
                notification = userData.notification
                // The update body carries the notification value from the saved user plus the
                // edited name, email, state and district. It has no password or mobile.
                name = binding!!.nameTV.text.toString()
                email = binding!!.emailTV.text.toString()
                state = binding!!.stateSpinner.text.toString()
                city = binding!!.districtSpinner.text.toString()
                if ("brightlearnerhub".equals("studyCorner", ignoreCase = true)) {
                    vidhansabha = binding!!.vidhanSabhaSpinner.text.toString()
                    villege = binding!!.villegeEt.text.toString()
                } else {
                    vidhansabha = ""
                    villege = ""
                }
            }
            "https://api.portal.example/index.php/api/master_hit/get_states" -> encryptionData.apply { user_id = MyApp.userId }
            "https://api.portal.example/index.php/api/master_hit/get_cities" -> encryptionData.apply { state_id = stateId }
            else -> encryptionData
        })
        // Each branch passes the encrypted JSON string as the only argument to its Retrofit method
        // and returns the unexecuted Call.
        return when (str) {
            "https://api.portal.example/index.php/api/users/registration" -> apiService!!.registration(EncryptionUtil.encrypt(json))
            "https://api.portal.example/index.php/api/users/get_my_profile" -> apiService!!.getMyProfile(EncryptionUtil.encrypt(json))
            "https://api.portal.example/index.php/api/users/update_profile" -> apiService!!.updateProfile(EncryptionUtil.encrypt(json))
            "https://api.portal.example/index.php/api/master_hit/get_states" -> apiService!!.getStates(EncryptionUtil.encrypt(json))
            "https://api.portal.example/index.php/api/master_hit/get_cities" -> apiService!!.getCities(EncryptionUtil.encrypt(json))
            else -> apiService!!.registration(EncryptionUtil.encrypt(json))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops a profile import that is still running, so it cannot start
        // the next screen after the fragment is gone.
        profileScope.cancel()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any cached views so none of them outlives the layout they came from.
        viewCache.clear()
    }

    @Throws(JSONException::class)
    override fun SuccessCallBack(jsonObject: JSONObject, str: String?, str2: String?, z: Boolean) {
        // Declared once and assigned in exactly one branch per call, which a val allows because
        // the branches are exclusive.
        val asBoolean: Boolean
        when (str) {
            "https://api.portal.example/index.php/api/users/registration" -> {
                if (jsonObject.optString("status") == "true") {
                    // commit writes synchronously, so the token is stored before the profile
                    // request is issued on the next line.
                    PrefsHelper.getInstance().editor.putString("jwt", jsonObject.getJSONObject("data").optString("jwt")).commit()
                    // Chains the two calls: a successful registration is followed straight away by
                    // a profile lookup with the same credentials.
                    networkCall.callApi("https://api.portal.example/index.php/api/users/get_my_profile", "", false, false)
                } else {
                    // getString throws JSONException when "message" is absent, and the exception
                    // leaves this method, as its @Throws declares.
                    ErrorCallBack(jsonObject.getString("message"), str, str2)
                }
            }
            "https://api.portal.example/index.php/api/users/get_my_profile" -> {
                if (jsonObject.optString("status") == "true") {
                    // The activity is resolved on the calling thread before launching, because
                    // requireActivity inside the background coroutine would throw if the fragment
                    // had detached meanwhile.
                    val loginActivity = requireActivity() as LoginModuleActivity
                    profileScope.launch {
                        // The profile JSON is handed to the activity on the IO dispatcher, and
                        // navigation waits until this call returns.
                        loginActivity.getMyProfile(jsonObject)
                        // Starting an activity must happen on the main thread, hence the switch
                        // after the background work.
                        withContext(Dispatchers.Main){
                            // The next screen opens only when the activity holds extras. With null
                            // extras the user stays on this form with no message. NEW_TASK plus
                            // CLEAR_TASK removes the login screens from the back stack.
                            loginActivity.extras?.let { bundle ->
                                AppUtils.startActivityWithAnim(
                                    Intent(loginActivity, ThemeActivity::class.java)
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        .putExtras(bundle), loginActivity)
                            }
                        }
                    }
                } else {
                    ErrorCallBack(jsonObject.getString("message"), str, str2)
                }
            }
            "https://api.portal.example/index.php/api/users/update_profile" -> {
                try {
                    // The whole update branch sits in a try block, so a missing status or any
                    // other exception here is printed and swallowed instead of reaching the
                    // caller.
                    asBoolean = jsonObject.getBoolean("status")
                    if (asBoolean){
                        // Only after the server confirms does the saved user take the trimmed form
                        // values, so the stored profile matches what was accepted.
                        userData.name = binding!!.nameTV.text.toString().trim { it <= ' ' }
                        userData.email = binding!!.emailTV.text.toString().trim()
                        userData.state = binding!!.stateSpinner.text.toString().trim { it <= ' ' }
                        userData.city = binding!!.districtSpinner.text.toString().trim { it <= ' ' }
                        if ("brightlearnerhub".equals("studyCorner", ignoreCase = true)) {
                            userData.vidhansabha = binding!!.vidhanSabhaSpinner.text.toString().trim { it <= ' ' }
                            userData.villege = binding!!.villegeEt.text.toString().trim { it <= ' ' }
                        } else {
                            userData.vidhansabha = ""
                            userData.villege = ""
                        }
                        // Persists the edited user and refreshes the in-memory name that MyApp
                        // keeps.
                        PrefsHelper.getInstance().saveUser(userData)
                        MyApp.userName = binding!!.nameTV.text.toString().trim { it <= ' ' }
                        Toast.makeText(requireContext(), getString(R.string.profileupdated), Toast.LENGTH_SHORT).show()
                        (requireActivity() as LoginModuleActivity).extras?.let { bundle ->
                            AppUtils.startActivityWithAnim(
                                Intent(requireActivity(), ThemeActivity::class.java)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    .putExtras(bundle), requireActivity())
                        }
                    }
                    else{
                        // optString yields "" when the reply has no message, so the toast may be
                        // empty.
                        Toast.makeText(requireContext(), jsonObject.optString("message"), Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "https://api.portal.example/index.php/api/master_hit/get_states" -> {
                // Unlike the update branch, there is no try block here, so a reply without a
                // boolean-like status throws out of the callback.
                asBoolean = jsonObject.getBoolean("status")
                if (asBoolean){
                    // Gson re-reads the whole reply into StatesCities. From this point states
                    // counts as initialized, which the state picker checks before opening.
                    states = Gson().fromJson(jsonObject.toString(), StatesCities::class.java)
                    // An empty list leaves the picker controls as they were.
                    if (states.data.size > 0) {
                        if ("brightlearnerhub".equals("studyCorner", ignoreCase = true)) {
                            binding!!.run {
                                state.isEnabled = false
                                stateSpinner.isEnabled = false
                            }
                            val states2 = states.data.iterator()
                            while (states2.hasNext()) {
                                val country = states2.next()
                                if (country.name.equals("Haryana", ignoreCase = true)) {
                                    selectedState = country.name
                                    stateId = country.id
                                    binding!!.run { stateSpinner.text = country.name
                                        districtSpinner.text = "District"
                                    }
                                    networkCall.callApi("https://api.portal.example/index.php/api/master_hit/get_cities", "", false, false)
                                    break
                                }
                            }
                        } else {
                            // The state picker views are enabled so the user can choose a state.
                            binding!!.run {
                                state.isEnabled = true
                                stateSpinner.isEnabled = true
                            }
                        }
                    }
                }
            }
            "https://api.portal.example/index.php/api/master_hit/get_cities" -> {
                asBoolean = jsonObject.getBoolean("status")
                if (asBoolean){
                    // Until this first succeeds, cities stays uninitialized and a tap on the
                    // district picker only asks for a state.
                    cities = Gson().fromJson(jsonObject.toString(), StatesCities::class.java)
                }
            }

            else -> {}
        }
    }

    /**
     * Non-null from onCreateView until onDestroy, and every access uses !!, so it must not be used
     * outside that window.
     */
    var binding: SignUpFormFragmentBinding? = null

    /**
     * Created in onViewCreated. Any callApi before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var networkCall: NetworkCall
    /**
     * Always set in onCreate, falling back to an empty Data when nothing is saved.
     */
    lateinit var userData: Data
    private var otp: String = ""
    /**
     * A non-empty mobile argument pre-fills the mobile field and locks it.
     */
    private var mobile: String = ""
    /**
     * True switches the form to profile-details mode and makes submitForm send an update instead
     * of a registration.
     */
    private var fillForm: Boolean = false
    /**
     * selectedState and selectedCity let a repeated pick of the same item be ignored. selectedCity
     * also gates the vidhan sabha picker.
     */
    private var selectedState: String = ""
    private var selectedCity: String = ""
    private var stateId: String=""
    /**
     * states and cities are filled from server replies, while vidhansbha is built locally in
     * onClick. Each is read only after an isInitialized check or after being assigned.
     */
    lateinit var states: StatesCities
    lateinit var cities: StatesCities
    lateinit var vidhansbha: StatesCities
    /**
     * The dialog views are reassigned on every showSearchDialog call, so they always refer to the
     * most recent dialog.
     */
    lateinit var etSearch: EditText
    lateinit var ivClearSearch: ImageView
    lateinit var searchRecyclerview: RecyclerView
    var searchAdapter: StateCityAdapter? = null
    @JvmField val searchResults:ArrayList<StatesCitiesData>  = ArrayList<StatesCitiesData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            // Missing keys fall back to "", "" and false, so a plain sign-up needs no arguments.
            otp = arguments.getString("otp", "")
            mobile = arguments.getString("mobile", "")
            fillForm = arguments.getBoolean("fill_form", false)
        }
        val savedData: Data? = PrefsHelper.getInstance().getUser()
        // userData is never left uninitialized, whether or not a user is saved.
        userData = savedData ?: Data()
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        // Inflates with attachToRoot false, letting the fragment manager add the root, and binds
        // the generated binding to it.
        val inflate = getLayoutInflater().inflate(R.layout.sign_up_form_fragment, viewGroup, false)
        binding = SignUpFormFragmentBinding.bind(inflate)
        return binding!!.root
    }

    override fun onViewCreated(frgamentView: View, bundle: Bundle?) {
        super.onViewCreated(frgamentView, bundle)
        // Must run before the states request at the end of this method, because callApi needs this
        // instance.
        networkCall = NetworkCall(this, requireContext())
        // A number passed in from an earlier step is shown but cannot be edited, so the account
        // uses the number that step received.
        if (mobile.isNotEmpty()) {
            binding!!.run {
                etMobile.setText(mobile)
                etMobile.isEnabled = false
            }
        }
        // Only the labels change here; the choice of endpoint is made later in submitForm.
        if (fillForm) {
            binding!!.run {
                title.text = "Profile Details"
                signupBtn.text = "Submit"
            }
        }
        binding!!.run {

            if ("brightlearnerhub".equals("studyCorner", ignoreCase = true)) {
                rlVidhanSabha.visibility = View.VISIBLE
                villegeEt.visibility = View.VISIBLE
            } else {
                rlVidhanSabha.visibility = View.GONE
                villegeEt.visibility = View.GONE
            }
            // Checks run in order and the first failure shows a toast and stops. The mobile must
            // match Patterns.PHONE and also be exactly 10 characters after trimming. For example,
            // "98765 43210" passes the pattern but is 11 long and fails, and "+919876543210" is 13
            // long and fails.
            signupBtn.setOnSafeClickListener(1000) {
                if (nameTV.text.toString().trim { it <= ' ' }.length < 1) {
                    requireActivity().showToast(getString(R.string.namereq))
                } else if (emailTV.text.toString().trim { it <= ' ' }.length < 1) {
                    requireActivity().showToast(getString(R.string.emailreq))
                } else if (!Patterns.EMAIL_ADDRESS.matcher(emailTV.text.toString().trim { it <= ' ' }).matches()) {
                    requireActivity().showToast(getString(R.string.emailnotvalid))
                } else if (etMobile.text.toString().trim { it <= ' ' }.length < 1) {
                    requireActivity().showToast(getString(R.string.mobilevalid))
                } else if (!Patterns.PHONE.matcher(etMobile.text.toString().trim { it <= ' ' }).matches()) {
                    requireActivity().showToast(getString(R.string.mobilevalid))
                } else if (etMobile.text.toString().trim { it <= ' ' }.length != 10) {
                    requireActivity().showToast(getString(R.string.mobilevalid))
                } else if (stateSpinner.text.toString().isEmpty() || stateSpinner.text.toString().equals("State", ignoreCase = true)) {
                    requireActivity().showToast(getString(R.string.selectstate))
                } else if (districtSpinner.text.toString().isEmpty() || districtSpinner.text.toString().equals("District", ignoreCase = true)) {
                    requireActivity().showToast(getString(R.string.selectdistrict))
                } else if ("brightlearnerhub".equals("studyCorner", ignoreCase = true)) {
                    if (vidhanSabhaSpinner.text.toString().isEmpty() || vidhanSabhaSpinner.text.toString()
                            .equals(requireActivity().resources.getString(R.string.vidhansabha), ignoreCase = true)
                    ) {
                        requireActivity().showToast(getString(R.string.selectvidhansabha))
                    } else if (villegeEt.text.toString().trim { it <= ' ' }.length < 1) {
                        requireActivity().showToast(getString(R.string.villege))
                    } else {
                        submitForm()
                    }
                } else {
                    submitForm()
                }

            }

            // Every picker view, including its label row, routes to onClick, which branches on the
            // view id.
            stateSpinner.setOnClickListener(this@SignUpFragment)
            city.setOnClickListener(this@SignUpFragment)
            state.setOnClickListener(this@SignUpFragment)
            districtSpinner.setOnClickListener(this@SignUpFragment)
            vidhanSabhaSpinner.setOnClickListener(this@SignUpFragment)
            rlVidhanSabha.setOnClickListener(this@SignUpFragment)
        }
        // The state list is fetched on every view creation, so states is refreshed when the view
        // is rebuilt.
        networkCall.callApi("https://api.portal.example/index.php/api/master_hit/get_states", "", false, false)
        // The back arrow is handled by a separate listener object that receives this fragment.
        binding!!.ivBack.setOnClickListener(SignUpBackClickListener(this@SignUpFragment))
    }


    override fun onClick(v: View) {
        // Each branch opens the search dialog with a type code: "1" for states, "2" for districts
        // and "3" for vidhan sabha. The same code comes back in onStateCitySelected.
        when (v.id) {
            R.id.city, R.id.districtSpinner -> {
                // The district list exists only after a cities reply has arrived, so before that
                // the user is asked to pick a state.
                if (::cities.isInitialized){
                    if ("brightlearnerhub".equals("studyCorner", ignoreCase = true)) {
                        val cities = StatesCities()
                        val data = ArrayList<StatesCitiesData>()

                        val dis = AppUtils.getDistrictJson(requireContext())
                        try {
                            val obj = JSONArray(dis)
                            var i = 0
                            while (i < obj.length()) {
                                val json: JSONObject
                                json = JSONObject(obj.get(i).toString())
                                val country = StatesCitiesData()
                                country.name = json.optString("District")
                                data.add(country)
                                i++
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // keep only the first entry for each district name
                        val seenNames = HashSet<String>()
                        val uniqueCitiesList = data.filterTo(ArrayList()) { seenNames.add(it.name) }
                        cities.data = uniqueCitiesList
                        showSearchDialog("2", cities)
                    } else {
                        showSearchDialog("2", cities)
                    }
                }
                else{
                    requireActivity().showToast(getString(R.string.selectstate))
                }
            }

            R.id.rl_vidhan_sabha, R.id.vidhan_sabha_spinner -> {
                // A vidhan sabha can be listed only after a district has been picked through the
                // dialog, which sets selectedCity.
                if (selectedCity.equals("", ignoreCase = true)) {
                    requireActivity().showToast(requireActivity().resources.getString(R.string.selectdistrict))
                } else {
                    // The district JSON array is scanned, and each object whose "District" equals
                    // selectedCity, ignoring case, contributes its "Vidhansabha" name. For
                    // example, with selectedCity "north", an entry with District "North" is kept.
                    // A parse error is printed and keeps whatever rows were read before it.
                    val selectedCity = selectedCity
                    val cities = StatesCities()
                    val data: ArrayList<StatesCitiesData> = ArrayList<StatesCitiesData>()
                    val dis = AppUtils.getDistrictJson(requireContext())
                    try {
                        val obj = JSONArray(dis)
                        for (index in 0 until obj.length()) {
                            val json: JSONObject
                            json = JSONObject(obj.get(index).toString())
                            if (selectedCity.equals(json.optString("District"), ignoreCase = true)) {
                                val country = StatesCitiesData()
                                country.name = json.optString("Vidhansabha")
                                data.add(country)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    cities.data = data
                    // Stored in a field because onStateCitySelected checks picks of type "3"
                    // against this list.
                    vidhansbha = cities
                    // An empty match list shows a toast instead of an empty dialog.
                    if (vidhansbha.data.size > 0) {
                        showSearchDialog("3", vidhansbha)
                    } else {
                        requireActivity().showToast("VidhanShabha Not Found")
                    }
                }
            }

            R.id.stateSpinner , R.id.state -> {
                // states exists only after a successful states reply, so a tap before that only
                // shows a toast.
                if (::states.isInitialized) {
                    showSearchDialog("1", states)
                } else {
                    requireActivity().showToast(getString(R.string.nostateavailable))
                }
            }
        }
    }

    /**
     * Checks the password rules and then sends the request. The password must be non-blank and 8
     * to 13 characters counted on the raw text, and the confirmation must be non-blank and equal.
     * For example, "abc12345" (8) passes the length check and "abcdefghijklmn" (14) fails it. The
     * endpoint is update_profile in profile mode, otherwise registration.
     */
    fun submitForm() {
        if (isEmptyText(binding!!.passwordET.text.toString().trim { it <= ' ' })) {
            requireActivity().showToast(getString(R.string.pwdreq))
        } else if (binding!!.passwordET.text.length < 8 || binding!!.passwordET.text.length > 13) {
            requireActivity().showToast(getString(R.string.pwd8to13))
        } else if (isEmptyText(binding!!.confirmPasswordET.text.toString().trim { it <= ' ' })) {
            requireActivity().showToast(getString(R.string.cpwdisreq))
        } else if (binding!!.passwordET.text.toString() != binding!!.confirmPasswordET.text.toString().trim { it <= ' ' }) {
            requireActivity().showToast(getString(R.string.pwdnotmatch))
        } else {
            if (fillForm) {
                networkCall.callApi("https://api.portal.example/index.php/api/users/update_profile", "", false, false)
            } else {
                networkCall.callApi("https://api.portal.example/index.php/api/users/registration", "", true, false)
            }
        }
    }

    /**
     * Applies an item picked in the search dialog, routed by the type code the dialog was opened
     * with.
     */
    override fun onStateCitySelected(searchType: String, country: StatesCitiesData) {
        when (searchType) {
            "1" -> {
                // Re-picking the current state does nothing, so the chosen district is kept.
                if (country.name == selectedState) return
                val states2 = states.data.iterator()
                while (states2.hasNext()) {
                    val state = states2.next()
                    // The state id is found by matching the picked name in states. A name with no
                    // match changes nothing.
                    if (state.name == country.name) {
                        selectedState = country.name
                        // A new state resets the district and its label and reloads cities for
                        // the new stateId.
                        stateId = state.id
                        binding!!.stateSpinner.setText(country.name)
                        binding!!.districtSpinner.setText(R.string.distrcit)
                        // Clearing selectedCity also locks the vidhan sabha picker until a new
                        // district is chosen.
                        selectedCity = ""
                        networkCall.callApi("https://api.portal.example/index.php/api/master_hit/get_cities", "", false, false)
                        return
                    }
                }
            }
            "2" -> {
                // Re-picking the current district does nothing. Otherwise, when cities has at
                // least one entry, the district label and selectedCity are updated and the vidhan
                // sabha label is reset.
                if (country.name == selectedCity) return
                val states2 = cities.data.iterator()
                while (states2.hasNext()) {
                    val city = states2.next()
                    binding!!.districtSpinner.setText(country.name)
                    selectedCity = country.name
                    binding!!.vidhanSabhaSpinner.setText(R.string.vidhansabha)
                    break
                }
            }
            "3" -> {
                // The vidhan sabha label is set only when the picked name is in the current
                // vidhansbha list.
                val states2 = vidhansbha.data.iterator()
                while (states2.hasNext()) {
                    val item = states2.next()
                        if (item.name == country.name) {
                            binding!!.vidhanSabhaSpinner.setText(country.name)
                            return
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Builds a new dialog on each call. str sets the search hint and is passed both to the adapter
     * and to the text watcher, so picks and filtering know which list they serve. The dialog views
     * are kept in fields, and the fragment itself is handed to the clear listener and text
     * watcher.
     */
    fun showSearchDialog(str: String?, countryArrayList:StatesCities) {
        val activity: FragmentActivity = requireActivity()
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(1)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.window!!.attributes.windowAnimations = R.style.DialogTheme
        dialog.setContentView(R.layout.state_city_dialog)
        dialog.setCancelable(true)

        etSearch = dialog.findViewById(R.id.et_search)

        when (str) {
            "1" -> etSearch.hint = "Search State"
            "2" -> etSearch.hint = "Search District"
            "3" -> etSearch.hint = "Search Vidhansabha"
        }

        ivClearSearch = dialog.findViewById(R.id.iv_clear_search)
        val tvCancel = dialog.findViewById<TextView>(R.id.tv_cancel)
        ivClearSearch.setOnClickListener(SignUpClearClickListener(this@SignUpFragment))
        tvCancel.setOnSafeClickListener(1000) {
            // cancel also dismisses the dialog, leaving every selection unchanged.
            dialog.cancel()
        }
        searchRecyclerview = dialog.findViewById(R.id.search_recyclerview)
        searchRecyclerview.setHasFixedSize(true)
        searchRecyclerview.layoutManager = LinearLayoutManager(getActivity())
        // countryArrayList.data!! throws if the list was never set. The adapter gets the dialog
        // and this fragment as its selection listener.
        searchAdapter = StateCityAdapter(requireContext(), countryArrayList.data!!,str!!,dialog,this@SignUpFragment)
        searchRecyclerview.adapter = searchAdapter

        etSearch.addTextChangedListener(CountryTextWatcher(this@SignUpFragment,str))
        dialog.show()

    }
    /**
     * Shows one name per row. A tap hands the adapter and the tapped item to a
     * CountryClickListener, which holds the dialog, search type and listener through this
     * adapter's fields.
     */
    class StateCityAdapter(
        var context: Context,
        @JvmField var countryList: List<StatesCitiesData>,
        @JvmField var searchType: String,
        @JvmField var dialog: Dialog?,
        @JvmField val stateSelection:StateCitySelectListener
    ) : RecyclerView.Adapter<StateCityAdapter.MyViewHolder>(){

        override fun getItemCount(): Int {
            return countryList.size
        }

        override fun onBindViewHolder(myViewHolder: MyViewHolder, i: Int) {
            // A new click listener is set on every bind because recycled rows show different
            // items.
            val country = countryList[i]

            myViewHolder.nameView.text = country.name

            myViewHolder.nameView.setOnClickListener(CountryClickListener(this@StateCityAdapter,country))
        }
        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself.
            val inflate = LayoutInflater.from(context)!!
                .inflate(R.layout.state_city_dialog_adapter_item, viewGroup, false)
            return MyViewHolder(inflate)
        }

        /**
         * The holder looks up the name view once, so binding a row needs no repeated findViewById.
         */
        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val nameView: TextView = itemView.findViewById(R.id.nameTv)
        }
    }
}
