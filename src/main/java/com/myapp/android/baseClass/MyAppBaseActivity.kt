/*
 * Base activity that subclasses share for several jobs: it applies the saved app language before
 * the activity's context is created, loads flags from preferences in onCreate, and keeps a
 * notification count in a HomeViewModel. That count is updated from local broadcasts, with the
 * receiver registered in onResume and removed in onStop. After login, getMyProfile stores the
 * parsed user, clears the local Room tables, seeds API-tracking rows and starts Firebase account
 * creation. Two dialog helpers inflate their bindings into nullable fields that onDestroy clears.
 * The welcome popup turns a stored advertisement JSON into a screen or link, using the private
 * open* helpers.
 */
package com.myapp.android.baseClass

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.opengl.GLES20
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.LocaleList
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.auth.listeners.SignInCompleteListener
import app.auth.callbacks.AuthCallback
import app.databinding.LogoutDialogBinding
import app.databinding.WelcomePopupBinding
import app.home.viewmodel.HomeViewModel
import app.util.AppUtils
import app.util.PrefsHelper
import app.validity.SocialLinks
import com.bumptech.glide.Glide
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.login.activity.SplashScreen
import com.myapp.android.model.Userinfo.UserData
import com.myapp.android.model.theme.Advertisement
import com.myapp.android.room.MyAppRoom
import com.myapp.android.table.APITABLE
import com.myapp.android.theme.activity.SubCatActivity
import com.myapp.android.utils.MyApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.Calendar
import java.util.Locale
import org.json.JSONObject
import app.extensions.setOnSafeClickListener

abstract class MyAppBaseActivity : AppCompatActivity() {

    /**
     * Nullable backing field for the logout dialog binding; exitLogoutDialog fills it and
     * onDestroy clears it, and the non-null getter below throws if used outside that window.
     */
    private var _dialogBinding: LogoutDialogBinding? = null
    private val dialogBinding get() = _dialogBinding!!

    /**
     * Backing field for the welcome popup binding, set by welcomePopup and cleared in onDestroy;
     * the getter throws when it is null.
     */
    private var _welcomepoupbinding: WelcomePopupBinding? = null
    private val welcomepoupbinding get() = _welcomepoupbinding!!

    /**
     * Assigned in onCreate. mMessageReceiver depends on it, and that receiver is only registered
     * in onResume, so it is initialized by the time a broadcast arrives.
     */
    lateinit var testLangViewModel: HomeViewModel

    /**
     * Opens the advertisement's target_meta with a generic view intent; any failure, including a
     * missing handler, is only printed.
     */
    private fun openFacebookContent(advertisement: Advertisement, context: Context) {
        try {
            val url = advertisement.target_meta
            val facebookIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(facebookIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tries the Instagram app first by pinning the intent's package. If no activity in that
     * package can handle it, the same advertisement goes to openWebLink, so the link still opens
     * in any app that accepts it.
     */
    private fun openInstagramLink(advertisement: Advertisement, context: Context) {
        val uri = Uri.parse(advertisement.target_meta)
        val likeIng = Intent(Intent.ACTION_VIEW, uri)
        likeIng.setPackage("com.instagram.android")
        try {
            context.startActivity(likeIng)
        } catch (e: ActivityNotFoundException) {
            openWebLink(advertisement, context)
        }
    }

    private fun openTelegramContent(advertisement: Advertisement, context: Context) {
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(advertisement.target_meta))
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shared fallback opener. The WhatsApp case, unknown advertisement types and the failed
     * Instagram attempt all end up here.
     */
    private fun openWebLink(advertisement: Advertisement, context: Context) {
        try {
            val url = advertisement.target_meta
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            context.startActivity(i)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Has no WhatsApp-specific handling; it delegates straight to openWebLink.
     */
    private fun openWhatsappLink(advertisement: Advertisement, context: Context) {
        openWebLink(advertisement, context)
    }

    private fun openYoutubeLink(advertisement: Advertisement, context: Context) {
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(advertisement.target_meta)
                )
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called from getMyProfile. The completion listener is tied to this activity, so the Task API
     * delivers it on the main thread and drops it once the activity stops; SignInCompleteListener
     * receives the email that was used.
     */
    private fun createFirebaseEmailPassword(email: String) {
        CoroutineScope(Dispatchers.IO).launch {
            FirebaseAuth.getInstance()
                .createUserWithEmailAndPassword(email, "FIREBASE_PASSWORD")
                .addOnCompleteListener(this@MyAppBaseActivity, SignInCompleteListener(this@MyAppBaseActivity, email))
        }
    }

    /**
     * Signs in with the given email and the same fixed password used when the account is created.
     * The listener is scoped to this activity, and its failure branches only tell exception types
     * apart.
     */
    fun signInFirebaseEmailPassword(email: String) {
        FirebaseAuth.getInstance()
            .signInWithEmailAndPassword(email, "FIREBASE_PASSWORD")
            .addOnCompleteListener(this) {
                if (!it.isSuccessful) {
                    val e = it.exception
                    if (e is FirebaseAuthUserCollisionException) {
                    } else if (e is FirebaseAuthInvalidCredentialsException) {
                    } else if (e is FirebaseException) {
                    } else {
                    }
                }
            }
    }

    /**
     * Picks a greeting from the device's current hour (0–23). For example, hour 14 falls in 12..15
     * and gives "Good Afternoon", and hour 21 gives "Good Night".
     */
    fun getMorningText(): String {
        val c = Calendar.getInstance()
        val timeOfDay = c[Calendar.HOUR_OF_DAY]
        val text = when (timeOfDay) {
            in 0..11 -> "Good Morning"
            in 12..15 -> "Good Afternoon"
            in 16..20 -> "Good Evening"
            in 21..23 -> "Good Night"
            else -> ""
        }
        return text
    }

    /**
     * Handles "MyBroadCast" local broadcasts. A broadcast with no extras is ignored; if there are
     * extras but no notification_count key, getInt gives 0 and the count is set to zero.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val extras = intent.extras
            if (extras != null) {
                testLangViewModel.updateNotificationCount(extras.getInt("notification_count"))
            }
        }

    }


    /*Set the current locale on every activity called*/
    override fun attachBaseContext(base: Context) {
        // Runs before onCreate, so the language comes straight from preferences. An empty or
        // missing app_lang falls back to English; for example, "hi" becomes Locale("hi").
        val appLang: String = PrefsHelper.getInstance().prefs.getString("app_lang", "")
        val language = if (appLang.isEmpty()) "en" else appLang
        val config = base.resources.configuration
        val locale = Locale(language)
        val dc: Context
        // On API 24 and above the whole locale list is replaced and the process-wide default list
        // is also set. Older versions only set the single locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale);
            LocaleList.setDefault(LocaleList(locale));
            config.setLocales(LocaleList(locale));
            dc = base.createConfigurationContext(config);
        } else {
            config.setLocale(locale);
            dc = base.createConfigurationContext(config);
        }
        // The configured context is wrapped so every resource lookup in this activity resolves
        // against the chosen language.
        super.attachBaseContext(ContextWrapper(dc))
    }

    /**
     * Set by subclasses. The logout confirm button checks isInitialized first, so if it is never
     * set, logging out just dismisses the dialog.
     */
    lateinit var logoutInterface: AuthCallback

    /**
     * Shows one dialog layout for several purposes, chosen by caseName. Matching is against
     * localized strings, so callers must pass exactly the text of the resource for the case they
     * want.
     */
    fun exitLogoutDialog(
        context: Context,
        message: String = "",
        caseName: String
    ) {
        try {
            _dialogBinding = LogoutDialogBinding.inflate(LayoutInflater.from(context))
            val dialog = Dialog(context, R.style.ThemeTransparent)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // The first matching branch wins. Only the date-time and developer-option cases hide
            // the icon, set the title and make the dialog impossible to dismiss by back press or
            // outside touch.
            when (caseName) {
                context.getString(R.string.logout) -> {
                    dialogBinding.logoutDesc.text = message
                    dialogBinding.btnSuccess.text = context.resources.getString(R.string.logout)
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.setCancelable(true)
                }
                context.getString(R.string.change_time_title) -> {
                    dialogBinding.ivLogout.visibility = View.GONE
                    dialogBinding.logoutDesc.text = message
                    dialogBinding.logoutTitle.text = caseName
                    dialogBinding.btnSuccess.text =
                        context.resources.getString(R.string.goto_setting)
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setCancelable(false)
                }
                resources.getString(R.string.developerOptionTxt) -> {
                    dialogBinding.ivLogout.visibility = View.GONE
                    dialogBinding.logoutDesc.text = message
                    dialogBinding.logoutTitle.text = caseName
                    dialogBinding.btnSuccess.text =
                        context.resources.getString(R.string.goto_setting)
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setCancelable(false)
                }
                else -> {
                    dialogBinding.logoutDesc.text = message
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.setCancelable(true)
                }
            }
            dialog.setContentView(dialogBinding.root)
            if (!dialog.isShowing) {
                dialog.show()
            }
            // The button action matches caseName again, separately from the layout choice above.
            // The logout action runs only when caseName is the literal "Logout", and "ExitApp"
            // clears the plan fields and then finishes this activity.
            dialogBinding.btnSuccess.setOnSafeClickListener {
                dialog.dismiss()
                if (caseName == "Logout") {
                    SocialLinks.planExpiryDate = ""
                    SocialLinks.planValidity = ""
                    if (::logoutInterface.isInitialized) {
                        logoutInterface.onFinished()
                    }
                } else if (caseName == resources.getString(R.string.change_time_title)) {
                    // Opens the system date and time settings so the user can correct the clock.
                    startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
                } else if (caseName == resources.getString(R.string.developerOptionTxt)) {
                    startActivity(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS))
                } else if (caseName == "ExitApp") {
                    SocialLinks.planExpiryDate = ""
                    SocialLinks.planValidity = ""
                    finish()
                }
            }
            dialogBinding.btnCancel.setOnClickListener {
                dialog.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only SplashScreen forwards results to its developer-option handler, through the smart cast.
     * Other subclasses get just the default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (this is SplashScreen) {
            onDeveloperOptionResult(requestCode)
        }
    }

    /**
     * Expects a response whose "data" object maps onto UserData. The order matters: login flags
     * and the user are saved first, the Firebase account is requested, all local tables are
     * cleared, and then API-tracking rows are seeded from data.change_detector.master.
     */
    fun getMyProfile(jsonObject: JSONObject) {
        // commit() writes both flags synchronously, so they are stored before the rest of the
        // login handling runs.
        PrefsHelper.getInstance().editor.putBoolean("is_user_logged_in", true).commit()
        PrefsHelper.getInstance().editor.putBoolean("is_user_reg_done", true).commit()
        val userInfoFinal = Gson().fromJson(jsonObject.toString(), UserData::class.java)
        MyApp.userId = userInfoFinal.data.id
        PrefsHelper.getInstance().saveUser(userInfoFinal.data)
        val email = if (userInfoFinal.data.email.isNullOrEmpty()) {
            "${userInfoFinal.data.mobile}@gmail.com"
        } else {
            userInfoFinal.data.email
        }

        try {
            createFirebaseEmailPassword(email)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // deleted all table's data
        val room = MyAppRoom.getInstance()
        // Wipes every listed Room table so nothing cached for a previous user survives the new
        // login. These calls run on the calling thread.
        room.masterAllCatDao().deleteAll()
        room.masterCatDao().deleteAll()
        room.courseTypeMasterDao().deleteAll()
        room.mycourseDao().deleteAll()
        room.languagesDao().deleteAll()
        room.cartDao().deleteAll()
        room.homeApiStatusDao().deleteAll()
        room.videoDao().deleteAll()
        room.userCourseDao().deleteAll()
        room.youtubePlayerDao().deleteAll()
        room.bookmarkDao().deleteAll()
        room.downloadDao().deleteAll()
        room.testResultDao().deleteAll()
        room.notificationDao().deleteAll()
        room.apiTableDao().deleteAll()
        room.feedDao().deleteAll()
        // end deleting
        if (jsonObject.getJSONObject("data").has("change_detector")) {
            try {

                if (jsonObject.getJSONObject("data").getJSONObject("change_detector")
                        .getJSONObject("master").has("ut_009")
                ) {
                    // A row is inserted only if this user has none for the code. Interval and
                    // cdtimestamp start at "0", and version is the string from master.
                    if (!MyAppRoom.getInstance().apiTableDao().isExist(userInfoFinal.data.id, "ut_009")) {
                        val apitable1 = APITABLE()
                        apitable1.apicode = "ut_009"
                        apitable1.apiname = "master_content"
                        apitable1.interval = "0"
                        apitable1.user_id = userInfoFinal.data.id
                        // optLong gives 0 when "time" is missing, so the stored timestamp is then
                        // "0"; a "time" of 42 is stored as "42".
                        apitable1.timestamp = jsonObject.optLong("time").toString()
                        apitable1.cdtimestamp = "0"
                        apitable1.version =
                            jsonObject.getJSONObject("data").getJSONObject("change_detector")
                                .getJSONObject("master").getString("ut_009")
                        MyAppRoom.getInstance().apiTableDao().insert(apitable1)
                    }
                }
                if (jsonObject.getJSONObject("data").getJSONObject("change_detector")
                        .getJSONObject("master").has("ut_012")
                ) {
                    if (!MyAppRoom.getInstance().apiTableDao().isExist(userInfoFinal.data.id, "ut_012")) {
                        val apitable = APITABLE()
                        apitable.apicode = "ut_012"
                        apitable.apiname = "get_my_courses"
                        apitable.interval = "0"
                        apitable.user_id = userInfoFinal.data.id
                        apitable.timestamp = jsonObject.optLong("time").toString()
                        apitable.cdtimestamp = "0"
                        apitable.version =
                            jsonObject.getJSONObject("data").getJSONObject("change_detector")
                                .getJSONObject("master").getString("ut_012")
                        MyAppRoom.getInstance().apiTableDao().insert(apitable)
                    }
                }
                if (jsonObject.getJSONObject("data").getJSONObject("change_detector")
                        .getJSONObject("master").has("ut_010")
                ) {
                    if (!MyAppRoom.getInstance().apiTableDao().isExist(userInfoFinal.data.id, "ut_010")) {
                        val apitable1 = APITABLE()
                        apitable1.apicode = "ut_010"
                        apitable1.apiname = "get_courses"
                        apitable1.interval = "0"
                        apitable1.user_id = userInfoFinal.data.id
                        apitable1.timestamp = jsonObject.optLong("time").toString()
                        apitable1.cdtimestamp = "0"
                        apitable1.version =
                            jsonObject.getJSONObject("data").getJSONObject("change_detector")
                                .getJSONObject("master").getString("ut_010")
                        MyAppRoom.getInstance().apiTableDao().insert(apitable1)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Builds a score from device build properties and returns true once it passes 3. Each of the
     * seven property checks adds at most 1, whatever the number of patterns matched, and each
     * optional check adds 10.
     */
    fun isInEmulator(considerEmulatorByWindowsSharedFolder: Boolean = false): Boolean {
        var cpt = 0

        var product: String
        try {
            product = Build.PRODUCT
        } catch (e: Exception) {
            product = ""
        }

        // For example, a product containing "sdk" adds 1 here even if several listed patterns
        // match, because the whole condition counts as one hit.
        if (product.contains("sdk")
            || product.contains("Andy")
            || product.contains("ttVM_Hdragon")
            || product.contains("google_sdk")
            || product.contains("Droid4X")
            || product.contains("nox")
            || product.contains("sdk_x86")
            || product.contains("sdk_google")
            || product.contains("vbox86p")
        )
            cpt++

        var manufacturer: String
        try {
            manufacturer = Build.MANUFACTURER
        } catch (e: Exception) {
            manufacturer = ""
        }
        // The if/else-if chain means a manufacturer contributes at most 1. The same holds for
        // brand, model and hardware below.
        if (manufacturer.equals("unknown", ignoreCase = true)
            || manufacturer.equals("Genymotion", ignoreCase = true)
        )
            cpt++
        else if (manufacturer.contains("Andy") || manufacturer.contains("MIT") || manufacturer.contains("nox") || manufacturer.contains(
                "TiantianVM"
            )
        )
            cpt++

        var brand: String
        try {
            brand = Build.BRAND
        } catch (e: Exception) {
            brand = ""
        }
        if (brand.equals("generic", ignoreCase = true)
            || brand.equals("generic_x86", ignoreCase = true)
            || brand.equals("TTVM", ignoreCase = true)
        )
            cpt++
        else if (brand.contains("Andy"))
            cpt++

        var device: String
        try {
            device = Build.DEVICE
        } catch (e: Exception) {
            device = ""
        }
        if (device.contains("generic")
            || device.contains("generic_x86")
            || device.contains("Andy")
            || device.contains("ttVM_Hdragon")
            || device.contains("Droid4X")
            || device.contains("nox")
            || device.contains("generic_x86_64")
            || device.contains("vbox86p")
        )
            cpt++

        var model: String
        try {
            model = Build.MODEL
        } catch (e: Exception) {
            model = ""
        }
        if (model.equals("sdk", ignoreCase = true)
            || model.equals("google_sdk", ignoreCase = true)
        )
            cpt++
        else if (model.contains("Droid4X")
            || model.contains("TiantianVM")
            || model.contains("Andy")
            || model.equals("Android SDK built for x86_64", ignoreCase = true)
            || model.equals("Android SDK built for x86", ignoreCase = true)
        )
            cpt++

        var hardware: String
        try {
            hardware = Build.HARDWARE
        } catch (e: Exception) {
            hardware = ""
        }
        if (hardware.equals("goldfish", ignoreCase = true)
            || hardware.equals("vbox86", ignoreCase = true)
        )
            cpt++
        else if (hardware.contains("nox") || hardware.contains("ttVM_x86"))
            cpt++

        var fingerprint: String
        try {
            fingerprint = Build.FINGERPRINT
        } catch (e: Exception) {
            fingerprint = ""
        }
        if (fingerprint.contains("generic")
            || fingerprint.contains("generic/sdk/generic")
            || fingerprint.contains("generic_x86/sdk_x86/generic_x86")
            || fingerprint.contains("Andy")
            || fingerprint.contains("ttVM_Hdragon")
            || fingerprint.contains("generic_x86_64")
            || fingerprint.contains("generic/google_sdk/generic")
            || fingerprint.contains("vbox86p")
            || fingerprint.contains("generic/vbox86p/vbox86p")
        )
            cpt++

        if (considerEmulatorByWindowsSharedFolder) {
            try {
                val glRendered = GLES20.glGetString(GLES20.GL_RENDERER)

                if (glRendered != null) {
                    try {
                        if (glRendered.contains("Bluestacks") || glRendered.contains("Translator")) {
                            cpt += 10
                        }
                    } catch (ee: Exception) {
                    }
                }
            } catch (e: Exception) {
            }


            try {
                val sharedFolder = File(
                    "" + Environment
                        .getExternalStorageDirectory()
                        + File.separatorChar
                        + "windows"
                        + File.separatorChar
                        + "BstSharedFolder"
                )

                if (sharedFolder.exists()) {
                    cpt += 10
                }
            } catch (e: Exception) {
            }
        }

        // Without the optional checks, at least four of the seven properties must match. For
        // example, brand, device and fingerprint alone give 3, which returns false, and one more
        // hardware match gives 4, which returns true.
        return cpt > 3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // Called before super.onCreate, before any window content is created.
            AppUtils.disableScreenshots(this)
            super.onCreate(savedInstanceState)
            testLangViewModel =
                ViewModelProvider(this).get(HomeViewModel::class.java)
            // Starts from the stored count, defaulting to 1 when nothing has been saved. Later
            // broadcasts update it through mMessageReceiver.
            val notificationC: Int =
                PrefsHelper.getInstance().prefs.getInt("notification_count", 1)
            testLangViewModel.updateNotificationCount(notificationC)
            FirebaseCrashlytics.getInstance().setUserId(MyApp.userId)
            // Copies stored string flags into SocialLinks fields. Every default is "0" except the
            // subjective upload size, which defaults to "2". Any exception skips the remaining
            // assignments but is only printed.
            SocialLinks.videoLimitSec = PrefsHelper.getInstance().prefs.getString(
                "video_time_limitation",
                "0"
            )
            SocialLinks.ytOnExoEnable =
                PrefsHelper.getInstance().prefs.getString("yt_on_exo", "0")
            SocialLinks.chattingEnable = PrefsHelper.getInstance().prefs.getString(
                "enable_1tom_chatting",
                "0"
            )
            SocialLinks.subjMaxSize =
                PrefsHelper.getInstance().prefs.getString("subjective_upload_max_size", "2")
            SocialLinks.couponEnable =
                PrefsHelper.getInstance().prefs.getString("coupon_on_invoice", "0")
            SocialLinks.lblEnable =
                PrefsHelper.getInstance().prefs.getString("lbl_enabled", "0")


        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /**
     * Dropping both bindings releases their view trees; the dialogs are not dismissed here.
     */
    override fun onDestroy() {
        this._dialogBinding = null
        this._welcomepoupbinding = null
        super.onDestroy()

    }

    /**
     * Returns a fixed literal and does not read the installed package's version name.
     */
    fun getAppVersion(): String {
        return "12.3.2"
    }

    public override fun onResume() {
        super.onResume()
        // Registered on every resume and removed in onStop, so the count is only updated while the
        // activity is visible.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            mMessageReceiver,
            IntentFilter("MyBroadCast")
        )
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)
    }

    /**
     * The package lookup throws NameNotFoundException when WhatsApp is missing, which leads to the
     * toast. Otherwise a wa.me link for the number is opened, pinned to that package.
     */
    fun openWhatsApp(number: String) {
        val pm = packageManager
        try {
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
            val url = "https://wa.me/${number}"
            val i = Intent(Intent.ACTION_VIEW)
            i.setPackage("com.whatsapp")
            i.data = Uri.parse(url)
            startActivity(i)
        } catch (e: PackageManager.NameNotFoundException) {
            Toast.makeText(
                this,
                "Whatsapp app not installed in your phone",
                Toast.LENGTH_SHORT
            ).show()
            e.printStackTrace()
        }
    }

    /**
     * Shows a popup that cannot be dismissed by back press or outside touch, containing an image
     * loaded from url. The ratio string goes straight into the ConstraintLayout dimensionRatio,
     * for example "16:9".
     */
    fun welcomePopup(context: Context, url: String, ratio: String) {
        try {
            _welcomepoupbinding = WelcomePopupBinding.inflate(LayoutInflater.from(context))
            val dialog = Dialog(context, R.style.ThemeTransparentWelcomePopup)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.setContentView(welcomepoupbinding.root)
            // The shown flag is committed as soon as the dialog is built, before the image
            // finishes loading.
            PrefsHelper.getInstance().editor.putBoolean("isPopUpShow", true).commit()
            val layoutParams = welcomepoupbinding.imageView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.dimensionRatio = ratio //Set Image Ratio here
            Glide.with(context)
                .load(url) //file path, can be a url address or local resource
                .into(welcomepoupbinding.imageView)
            welcomepoupbinding.imageView.setOnSafeClickListener(500L) {
                // Image taps do nothing while SocialLinks.popUpJson is empty. Otherwise the dialog
                // closes and the JSON is parsed as an Advertisement.
                if (SocialLinks.popUpJson.length > 0) {
                    dialog.dismiss()
                    dialog.cancel()
                    val advertisement =
                        Gson().fromJson(SocialLinks.popUpJson, Advertisement::class.java)
                    // Type "1" opens a course screen with target_meta as the course id, and "2" to
                    // "7" go to the matching link opener. Any other value, including null, falls
                    // back to openWebLink.
                    when (advertisement.type) {
                        "1" -> {
                            // Opens the course directly as a single, non-combo, non-batch course
                            // with an empty parent id. The advertisement title is used as the
                            // course name.
                            val intent = Intent(context, SubCatActivity::class.java)
                            intent.putExtra("course_id_main", advertisement.target_meta)
                            intent.putExtra("course_parent_id", "")
                            intent.putExtra("is_combo", false)
                            intent.putExtra(
                                "direct_course_open",
                                true
                            )
                            intent.putExtra("isBatch", false)
                            intent.putExtra("course_name", advertisement.title)
                            context.startActivity(intent)
                        }
                        "2" -> openWebLink(advertisement, context)
                        "3" -> openYoutubeLink(advertisement, context)
                        "4" -> openInstagramLink(advertisement, context)
                        "5" -> openTelegramContent(advertisement, context)
                        "6" -> openFacebookContent(advertisement, context)
                        "7" -> openWhatsappLink(advertisement, context)
                        else -> {
                            openWebLink(advertisement, context)
                        }
                    }
                }
            }
            welcomepoupbinding.btnCancel.setOnSafeClickListener(500L) {
                dialog.dismiss()
                dialog.cancel()
            }
            dialog.setOnCancelListener { di ->
                di.cancel()
                di.dismiss()
            }
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
