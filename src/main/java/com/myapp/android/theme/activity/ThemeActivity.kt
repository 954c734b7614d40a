/*
 * Hosts the app's main screen: a bottom-navigation host that starts on the home destination, a
 * left drawer menu, social and notification shortcuts, and routing for launch intents that come
 * from notifications. Launch extras are copied into fields in onCreate, and notificationCode then
 * picks a route: open a course, start another screen, show the welcome popup or request master
 * data. Every server call goes through one NetworkCall. That call takes its request body from
 * getAPIB and reports back through SuccessCallBack, and both switch on the endpoint URL constant.
 * A master data reply stores its first item in video, and the meta, instruction and test-result
 * steps that follow all read that field, so it must be set before any of them.
 */
package com.myapp.android.theme.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.Navigation
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.myapp.android.R
import app.auth.callbacks.AuthCallback
import com.myapp.android.baseClass.MyAppBaseActivity
import com.myapp.android.common.PaymentViewModel
import app.validity.SocialLinks
import com.myapp.android.courses.activity.Concept_newActivity
import com.myapp.android.courses.activity.WebFragActivity
import com.myapp.android.databinding.ActivityThemeBinding
import app.launcher.InstructionPopup
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.home.model.Menu
import com.myapp.android.model.Userinfo.Data
import com.myapp.android.model.Video
import com.myapp.android.model.theme.HomeTab
import com.myapp.android.notification.NotificationActivity
import com.myapp.android.notification.NotificationDescription
import com.myapp.android.profile.ProfileActivity
import com.myapp.android.room.MyAppRoom
import com.myapp.android.table.TestTable
import com.myapp.android.testSerise.MyAppTestResult
import com.myapp.android.testSerise.model.InstructionData
import app.courses.adapter.LeftMenuAdapter
import app.ui.callback.MenuCallback
import app.subcat.data.BottomNavItemListener
import app.subcat.data.MenuActionRunnable
import com.myapp.android.appDetailsDesc.AppDetailsActivity
import com.myapp.android.helpDesk.HelpDeskActivity
import com.myapp.android.liveTest.activity.MyAppLiveTestActivity
import com.myapp.android.purchasehistory.PurchaseHistoryNewActivity
import app.utils.EncryptionUtil
import app.util.AppUtils
import com.myapp.android.utils.MyApp
import app.util.PrefsHelper
import app.network.api.ApiService
import app.network.api.NetworkCall
import com.razorpay.PaymentResultListener
import me.leolin.shortcutbadger.ShortcutBadger
import org.json.JSONObject
import retrofit2.Call
import java.text.SimpleDateFormat
import java.util.Date
import app.extensions.showToast
import app.extensions.setOnSafeClickListener
import app.extensions.showAuthDialog

/**
 * Implements the drawer's MenuCallback, an AuthCallback, the ApiCallback used by networkCall and
 * the payment result listener. It extends MyAppBaseActivity, which supplies members used here but
 * not declared here, such as testLangViewModel, logoutInterface, welcomePopup, exitLogoutDialog,
 * openWhatsApp and getAppVersion.
 */
class ThemeActivity : MyAppBaseActivity(), MenuCallback, AuthCallback, NetworkCall.ApiCallback,
    PaymentResultListener {
    /**
     * Adapter for the drawer list; onCreate creates it with this activity and gives it the fixed
     * menu list built there.
     */
    private lateinit var drawerAdapter: LeftMenuAdapter
    /**
     * Created in onCreate with this activity as both context and callback; every API request in
     * this class goes through it.
     */
    lateinit var networkCall: NetworkCall
    /**
     * Index of the bottom tab in use. onBackPressed and the rate menu entry treat 0 as the home
     * tab, and both reset it to 0 after selecting homefrgament. JvmField exposes it to Java as a
     * plain field with no getter or setter.
     */
    @JvmField
    var currentNavItem = 0
    lateinit var navController: NavController
    private lateinit var navGraph: NavGraph
    /**
     * Null until launch extras are read; a missing notification_code extra becomes
     * defaultNotificationCode. onRestart compares it with defaultNotificationCode, so any other
     * value, null included, makes the next restart show the welcome popup once.
     */
    private var notificationCode: Int? = null
    /**
     * Assigned only inside the launch-extras block of onCreate; openSubCat and the master data
     * request body use it.
     */
    lateinit var courseId: String
    private lateinit var isCombo: String
    /**
     * Course parent id from the launch extras, empty by default; an empty value changes how the
     * download key is built in the meta reply handler.
     */
    private lateinit var parentid: String
    /**
     * The fields from url to title hold launch-extra values read in onCreate. Most go into the
     * master data request body, and url, description and title feed the intents built for
     * notification targets.
     */
    private var url: String? = null
    private var description: String? = null
    private var tileType: String? = null
    private var tileId: String? = null
    private var fileId: String? = null
    private var topicId: String? = null
    private var folderId: String? = null
    private var revertApi: String? = null
    private var target: String? = null
    private var title: String? = null
    /**
     * First item of the last master data list that was not locked. The meta, instruction and
     * test-result paths all read it, so it must be assigned before any of them runs.
     */
    lateinit var video: Video
    /**
     * Attempt flag passed to the instruction popup. startTestIfNotSubmitted sets it to 1 for a new
     * attempt, and the master data handler sets it to 0 for a reattempt.
     */
    lateinit var first_attempt: String
    /**
     * Built by the branch for code 90001; each target case assigns it before startActivity reads
     * it.
     */
    lateinit var intentNotification: Intent
    /**
     * Latest value pushed by testLangViewModel.selectedTab, stored by the observer set up in
     * onCreate.
     */
    var homeTab: HomeTab? = null
    /**
     * Receives the payment success and error results forwarded by onPaymentSuccess and
     * onPaymentError.
     */
    var viewModel: PaymentViewModel? = null
    /**
     * View binding. onCreate inflates it first and onDestroy sets it to null, so the binding!!
     * reads in this class hold only between those two calls.
     */
    var binding: ActivityThemeBinding? = null

    override fun onRestart() {
        super.onRestart()

        // Any code other than 0 is reset before the popup shows, so a second restart does not show
        // it again. Example: a launch with code 90001 keeps that value, so coming back from the
        // opened screen shows the popup once. A launch that handled code 101 has already reset the
        // code to 0, so a restart shows nothing.
        if (notificationCode != defaultNotificationCode) {
            notificationCode = defaultNotificationCode

            showWelcomePopup()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reads the saved user each time the screen resumes, so the drawer header picks up a user
        // saved while another screen was in front.
        val currentBinding = binding!!
        val data: Data? = PrefsHelper.getInstance().getUser()
        // A null user leaves the header unchanged. Glide loads the picture only when its URL is
        // present and shows the default picture while loading.
        data?.let { userData ->
            userData.profilePicture?.let { imageUrl ->
                Glide.with(this)
                    .load(imageUrl)
                    .placeholder(R.mipmap.default_pic)
                    .into(currentBinding.profileImage)
            }
            userData.name?.let { currentBinding.profileName.text = it }
            userData.email?.let { currentBinding.profileEmail.text = it }
        }

        // Asks the shared view model to refresh with SocialLinks.countKey; the notification and
        // cart counts observed in onCreate come from the same testLangViewModel.
        testLangViewModel.refreshCounts(SocialLinks.countKey)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request made in onCreate uses this code. One denied entry is enough to show the
        // toast. An empty grantResults array, which a cancelled request can deliver, leaves
        // allGranted true and shows nothing.
        if (requestCode == ALL_PERMISSIONS_RESULT) {
            var allGranted = true
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false
                    break
                }
            }
            if (!allGranted) {
                this.showToast("Please Allow Permission For Downloads And Notify Information")
            }
        }
    }

    /**
     * The endpoint URLs also serve as keys: callApi receives one of them, and getAPIB and
     * SuccessCallBack pick their branch by comparing the returned endpoint string with these
     * constants. A changed URL must still match them exactly.
     */
    companion object {
        /**
         * Default for a missing notification_code extra, and the value the code is reset to once a
         * route has been handled.
         */
        const val defaultNotificationCode = 0
        /**
         * Request code that ties requestPermissions in onCreate to onRequestPermissionsResult.
         */
        private const val ALL_PERMISSIONS_RESULT = 16
        private const val ON_META_REQUEST =
            "https://backend.example/index.php/api/meta_distributer/on_request_meta_source"
        private const val GET_MASTER_DATA =
            "https://backend.example/index.php/api/course/get_master_data"
        private const val GET_TEST_INSTRUCTION =
            "https://backend.example/index.php/api/test/get_instructions"
        private const val LOGOUT = "https://backend.example/index.php/api/users/logout"
    }

    /**
     * Order matters. The binding and content view come first because everything below reads
     * binding, and the nav controller can only be found once the layout holding nav_host_fragment
     * is set. Launch extras are routed next, and the observers and the permission request come
     * last.
     */
    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = layoutInflater
        binding = ActivityThemeBinding.inflate(inflater)
        setContentView(binding!!.root)
        viewModel = ViewModelProvider(this).get(PaymentViewModel::class.java)

        binding!!.bottomNavView.setBackgroundColor(getColor(R.color.colorPrimary))
        binding!!.bottomNavView.inflateMenu(R.menu.menu_bottom_nav)
        val menu: android.view.Menu = binding!!.bottomNavView.getMenu()
        if ("0".equals("1", ignoreCase = true)) {
            for (i in 0 until menu.size()) {
                val item: MenuItem = menu.getItem(i)
                item.setVisible(menu.getItem(i).getItemId() != R.id.downloadFragment)
            }
        }
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        navGraph = navController.navInflater.inflate(R.navigation.fragmentnavggraph)
        // The start destination is set on the inflated graph before setGraph, so the first screen
        // is homefrgament whatever the graph resource declares.
        navGraph.setStartDestination(R.id.homefrgament)
        navController.setGraph(navGraph, null)
        // Needs binding, so it must stay after inflation.
        applyTabColors()

        // Setup the toggle
        val toggle = ActionBarDrawerToggle(
            this,
            binding!!.drawerLayout,
            binding!!.toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )

        // Add the toggle to the drawer layout and sync its state
        binding!!.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // Runs after syncState, which sets the toolbar's navigation icon itself, so this drawable
        // is the one left showing.
        toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_ic_menu_new)

        drawerAdapter = LeftMenuAdapter(this)
        binding!!.navRV.setAdapter(drawerAdapter)
        // List order is the drawer's order on screen. Clicks come back to onMenuSelected, which
        // dispatches on menu.id.
        val menuArrayList = ArrayList<Menu>()
        menuArrayList.add(
            Menu(
                "3",
                "0",
                getString(R.string.live_test),
                getString(R.string.live_test),
                "3",
                "0",
                R.drawable.livetest,
                "3",
                ArrayList()
            )
        )
        menuArrayList.add(
            Menu(
                "6",
                "0",
                getString(R.string.invite),
                getString(R.string.invite),
                "6",
                "0",
                R.drawable.invitefrends,
                "6",
                ArrayList()
            )
        )
        menuArrayList.add(
            Menu(
                "5",
                "0",
                getString(R.string.contact_us),
                getString(R.string.contact_us),
                "5",
                "0",
                R.drawable.contact_us,
                "5",
                ArrayList()
            )
        )
        menuArrayList.add(
            Menu(
                "25", "0",
                getString(R.string.help_support), getString(R.string.help_support),
                "25", "0",
                R.drawable.help_support_icon, "25",
                ArrayList()
            )
        )
        menuArrayList.add(
            Menu(
                "23",
                "0",
                getString(R.string.about),
                getString(R.string.about),
                "23",
                "0",
                R.drawable.aboutus,
                "23",
                ArrayList()
            )
        )
        menuArrayList.add(
            Menu(
                "15",
                "0",
                getString(R.string.purchase_history),
                getString(R.string.purchase_history),
                "15",
                "0",
                R.drawable.purchase_history,
                "15",
                ArrayList()
            )
        )
        menuArrayList.add(
            Menu(
                "22",
                "0",
                getString(R.string.perivacypolicy),
                getString(R.string.perivacypolicy),
                "22",
                "0",
                R.drawable.privacy_policy,
                "22",
                ArrayList()
            )
        )
        menuArrayList.add(
            Menu(
                "21",
                "0",
                getString(R.string.termsservice),
                getString(R.string.termsservice),
                "21",
                "0",
                R.drawable.termscondition,
                "21",
                ArrayList()
            )
        )
        menuArrayList.add(
            Menu(
                "2",
                "0",
                getString(R.string.rate),
                getString(R.string.rate),
                "2",
                "0",
                R.drawable.rateus,
                "2",
                ArrayList()
            )
        )
        // No branch of onMenuSelected has this id, so MenuActionRunnable runs it by its type_code.
        menuArrayList.add(
            Menu(
                "downloads", "0",
                getString(R.string.my_downloads), getString(R.string.my_downloads),
                "1", "0",
                R.drawable.nav_downloads, "1",
                ArrayList()
            )
        )
        menuArrayList.add(
            Menu(
                "9",
                "0",
                getString(R.string.logout),
                getString(R.string.logout),
                "9",
                "0",
                R.drawable.logout,
                "9",
                ArrayList()
            )
        )
        // Submitted once; this class submits no other list, so the drawer entries stay fixed after
        // onCreate.
        drawerAdapter.submitList(menuArrayList)

        // The activity is both the context and the ApiCallback. Each callApi below therefore leads
        // to getAPIB for the request body and to SuccessCallBack or ErrorCallBack for the reply,
        // keyed by the endpoint URL.
        networkCall = NetworkCall(this, this)
        // Registers this activity in the base class field logoutInterface; in this file,
        // onFinished sends the logout request.
        logoutInterface = this

        // Without extras none of these fields is set and no route runs, so notificationCode stays
        // null and the welcome popup waits for the first onRestart.
        intent?.let {
            it.extras?.let { extras ->
                notificationCode = extras.getInt("notification_code", defaultNotificationCode)
                courseId = extras.getString("course_id", "")
                isCombo = extras.getString("is_combo", "false")
                parentid = extras.getString("parentid", "")
                url = extras.getString("url", "")
                description = extras.getString("description", "")
                topicId = extras.getString("topic_id", "0")
                folderId = extras.getString("folder_id", "")
                fileId = extras.getString("file_id", "")
                tileType = extras.getString("tile_type", "")
                tileId = extras.getString("tile_id", "")
                revertApi = extras.getString("revert_api", "")
                title = extras.getString("title", "")
                target = extras.getString("target", "")

                // Routes by the launch code. A code with no branch here does nothing now, but
                // because it is not 0 the welcome popup still appears on the next restart.
                when (notificationCode) {
                    101 -> {
                        // With an empty course id nothing opens and the code stays 101, so the
                        // popup appears on the next restart instead.
                        if (courseId.isNotEmpty()) {
                            notificationCode = defaultNotificationCode
                            openSubCat(courseId, parentid, isCombo)
                        }
                    }

                    124, 90002, 125 -> {
                        // Only fetches the item. The decision is made in SuccessCallBack under
                        // GET_MASTER_DATA, which reads notificationCode again to tell 125 apart
                        // from 124 and 90002 and then resets it to 0.
                        networkCall.callApi(
                            GET_MASTER_DATA,
                            "",
                            true,
                            false
                        )
                    }

                    90001 -> {
                        // target is an empty string when the extra is missing, which falls to the
                        // else branch. Each branch builds a different screen from the same extras.
                        when (target) {
                            "5" -> {
                                intentNotification = Intent(
                                    this,
                                    NotificationDescription::class.java
                                ).also {
                                    it.putExtra("urlType", "IMAGE")
                                    it.putExtra("title", title)
                                    it.putExtra("url", url)
                                    it.putExtra("description", description)
                                }
                            }

                            "6" -> {
                                intentNotification = Intent(this, WebFragActivity::class.java).also {
                                    it.putExtra("title", title)
                                    it.putExtra("url", url)
                                }
                            }

                            "2" -> {
                                // Unlike openSubCat, this branch always sends is_combo as false,
                                // whatever the is_combo extra held.
                                intentNotification = Intent(
                                    this,
                                    SubCatActivity::class.java
                                ).also {
                                    it.putExtra("course_id_main", courseId)
                                    it.putExtra("course_parent_id", parentid)
                                    it.putExtra("course_name", "")
                                    it.putExtra("is_combo", false)
                                    it.putExtra("isBatch", false)
                                    it.putExtra("direct_course_open", true)
                                }
                            }

                            else -> {
                                // The web screen gets description as its url here, together with a
                                // from extra set to noti.
                                intentNotification = Intent(this, WebFragActivity::class.java).also {
                                    it.putExtra("title", title)
                                    it.putExtra("url", description)
                                    it.putExtra("from", "noti")
                                }
                            }
                        }
                        // The code stays 90001 after this, so returning here later shows the
                        // welcome popup through onRestart.
                        startActivity(intentNotification)
                        overridePendingTransition(
                            R.anim.activity_in,
                            R.anim.activity_out
                        )
                    }

                    defaultNotificationCode -> {
                        // The popup is shown directly here because onRestart only reacts to
                        // nonzero codes.
                        notificationCode = defaultNotificationCode

                        showWelcomePopup()
                    }
                }
            }
        }

        // Each social icon is shown only when its link is nonempty. Click listeners are set on all
        // six below, and openUrl ignores an empty link.
        if (SocialLinks.telegram.isNotEmpty()) binding!!.iconTelegram.visibility =
            View.VISIBLE
        if (SocialLinks.youtube.isNotEmpty()) binding!!.iconYoutube.visibility =
            View.VISIBLE
        if (SocialLinks.linkedin.isNotEmpty()) binding!!.iconLinkedIn.visibility =
            View.VISIBLE
        if (SocialLinks.instagram.isNotEmpty()) binding!!.iconInstagram.visibility =
            View.VISIBLE
        if (SocialLinks.twitter.isNotEmpty()) binding!!.iconTwitter.visibility =
            View.VISIBLE
        if (SocialLinks.facebook.isNotEmpty()) binding!!.iconFacebook.visibility =
            View.VISIBLE

        binding!!.iconTelegram.setOnSafeClickListener {
            openUrl(
                SocialLinks.telegram
            )
        }
        binding!!.iconFacebook.setOnSafeClickListener {
            openUrl(
                SocialLinks.facebook
            )
        }
        binding!!.iconTwitter.setOnSafeClickListener {
            openUrl(
                SocialLinks.twitter
            )
        }
        binding!!.iconInstagram.setOnSafeClickListener {
            openUrl(
                SocialLinks.instagram
            )
        }
        binding!!.iconLinkedIn.setOnSafeClickListener {
            openUrl(
                SocialLinks.linkedin
            )
        }
        binding!!.iconYoutube.setOnSafeClickListener {
            openUrl(
                SocialLinks.youtube
            )
        }

        binding!!.logoHeader.visibility = View.VISIBLE
        binding!!.logoHeader.setImageResource(
            R.drawable.header_logo
        )

        binding!!.appTitle.visibility = View.GONE
        binding!!.vNameTV.text = getAppVersion()
        // This listener also runs when onBackPressed or the rate menu entry sets selectedItemId,
        // because setting that property selects the item through the listener.
        binding!!.bottomNavView.setOnNavigationItemSelectedListener(BottomNavItemListener(this))

        binding!!.notificationLL.setOnClickListener {
            startActivity(Intent(this@ThemeActivity, NotificationActivity::class.java))
        }

        // Shows the unread notification count on the toolbar badge and the launcher icon
        val notificationCountObserver: LiveData<Int> = testLangViewModel.notificationCount
        // Example: a count of 150 sets the launcher badge to 150 but the toolbar badge text to
        // 99+. A count of 0 switches to the empty background and hides the badge view.
        notificationCountObserver.observe(this) { count ->
            ShortcutBadger.applyCount(applicationContext, count)
            binding!!.notificaionCount1.text = count.toString()
            if (count == 0) {
                binding!!.cvrNotificationCount1.setBackgroundResource(R.drawable.uncircle_notification_count)
                findViewById<LinearLayout>(R.id.cvrNotificationCount1).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.cvrNotificationCount1)
                    .setBackgroundResource(R.drawable.circle_notification_count)
                findViewById<LinearLayout>(R.id.cvrNotificationCount1).visibility = View.VISIBLE
                if (count > 99) {
                    binding!!.notificaionCount1.text = "99+"
                } else {
                    binding!!.notificaionCount1.text = count.toString()
                }
            }
        }
        val homeTabObserver: LiveData<HomeTab> = testLangViewModel.selectedTab
        // Only stores the latest tab; nothing else in this class reacts to it.
        homeTabObserver.observe(this, {
            homeTab = it
        })
        binding!!.globalSearch.setOnSafeClickListener {
            // Opens SubCatActivity with the search_content extra set to 1.
            val bundle = Bundle()
            bundle.putString("search_content", "1")
            AppUtils.startActivityWithAnim(Intent(this@ThemeActivity, SubCatActivity::class.java).putExtras(bundle), this@ThemeActivity)
        }
        // The safe call is needed because view binding makes a view nullable when it is missing
        // from some layout variants.
        binding!!.whatsapp?.setOnSafeClickListener { openWhatsAppSupport() }
        binding!!.navHeaderLL.setOnSafeClickListener {
            AppUtils.startActivityWithAnim(
                Intent(
                    this@ThemeActivity,
                    ProfileActivity::class.java
                ), this@ThemeActivity
            )
        }
        val cartCountObserver: LiveData<Int> = testLangViewModel.cartCount
        // INVISIBLE rather than GONE keeps the count view's space in the layout when the count is
        // 0 or below.
        cartCountObserver.observe(this) { isvisible ->
            if (isvisible > 0) {
                binding!!.count.visibility = View.VISIBLE
                binding!!.count.text = isvisible.toString()
            } else binding!!.count.visibility = View.INVISIBLE
        }
        binding!!.cartLayout.setOnSafeClickListener {
            val intent = Intent(
                this@ThemeActivity,
                SubCatActivity::class.java
            )
            // The extra key contains a space, so whatever reads it must use exactly the same text.
            intent.putExtra("My Cart", true)
            AppUtils.startActivityWithAnim(intent, this@ThemeActivity)
        }
        // Requests run only above API level S_V2, and on those levels the TIRAMISU check holds, so
        // the media-read and notification permissions are asked for. The result arrives in
        // onRequestPermissionsResult under ALL_PERMISSIONS_RESULT.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            val PERMISSIONS: Array<String>
            PERMISSIONS = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.POST_NOTIFICATIONS
                )
            } else {
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                )
            }

            if (PERMISSIONS.isNotEmpty()) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, ALL_PERMISSIONS_RESULT)
            }
        }
    }

    // Opens a WhatsApp chat with the first help number stored in the preferences
    fun openWhatsAppSupport() {
        val ps = PrefsHelper.getInstance().prefs
        val help = ps.getString("help", "")
        // An empty help preference does nothing. A nonempty one is parsed as a JSON object whose
        // mobile field may hold comma-separated numbers. Only the first number is used: its spaces
        // are removed and the fixed +91 text is put in front. Example: 12345 67890,11111 22222
        // gives +911234567890.
        if (help!!.isNotEmpty() && JSONObject(help).has("mobile")) {
            val phoneNumber = JSONObject(help).getString("mobile")
            val numbers = phoneNumber.split(",").toTypedArray()
            openWhatsApp("+91" + numbers[0].replace(" ", ""))
        }
    }

    override fun onDestroy() {
        // The adapter is detached and the binding dropped before super.onDestroy. From here on
        // binding!! throws, so no callback that reads binding may run after this.
        binding!!.navRV.adapter = null
        binding = null
        super.onDestroy()
    }

    override fun onPaymentError(errorCode: Int, response: String?) {
        // Errors and successes both go to onPaymentResult. An error arrives as the fixed symbol
        // prefix followed by the response text, and a null response becomes the text null through
        // string concatenation. A success arrives as the bare payment id.
        viewModel!!.onPaymentResult("~!@#$%^&" + response)
    }

    override fun onPaymentSuccess(paymentId: String?) {
        // A null payment id is dropped, so the view model receives nothing in that case.
        paymentId?.let {
            viewModel!!.onPaymentResult(it)
        }
    }

    private fun closeDrawer() {
        // Does nothing when the drawer is already closed, so callers can call it without checking
        // first.
        if (binding!!.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding!!.drawerLayout.closeDrawer(GravityCompat.START)
        }
    }

    override fun onBackPressed() {
        // The drawer is closed in both cases, so a back press with the drawer open on the home tab
        // also shows the exit dialog.
        closeDrawer()
        if (currentNavItem != 0) {
            val navigationItemView = binding!!.bottomNavView
            // Group 0 is made non-exclusive so that every item can be unchecked, then made
            // exclusive again. Setting selectedItemId afterwards checks home and runs the bottom
            // bar listener.
            navigationItemView.getMenu().setGroupCheckable(0, true, false)
            for (i in 0 until navigationItemView.getMenu().size()) {
                navigationItemView.getMenu().getItem(i).isChecked = false
            }
            navigationItemView.getMenu().setGroupCheckable(0, true, true)
            binding!!.bottomNavView.selectedItemId = R.id.homefrgament
            currentNavItem = 0
        } else {
            val message = getString(R.string.are_you_sure_you_want_to_exit)
            // ExitApp is the action text handed to the base class dialog; the logout menu entry
            // passes Logout instead.
            exitLogoutDialog(this, message, "ExitApp")
        }
    }

    // Called by the bottom bar (BottomNavItemListener) before it navigates to an in-place tab.
    fun prepareNavigation() {
        closeDrawer()
    }

    fun openUrl(url: String) {
        // An empty url only closes the drawer; a nonempty one is opened with ACTION_VIEW by
        // whatever app handles it.
        closeDrawer()
        if (url.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        }
    }

    private fun showWelcomePopup() {
        // Skipped while the activity is finishing, so no popup is started for a closing screen.
        if (isFinishing) return

        val ps = PrefsHelper.getInstance().prefs
        // Shown only while the isPopUpShow preference is false and both the popup url and its
        // ratio are configured. This class never writes that preference.
        val isPopUpShow = ps.getBoolean("isPopUpShow", false)
        if (!isPopUpShow) {
            if (SocialLinks.popupurl.isNotEmpty() &&
                SocialLinks.ratio.isNotEmpty()
            ) welcomePopup(
                this,
                SocialLinks.popupurl,
                SocialLinks.ratio
            )
        }
    }

    private fun getInstructions() {
        // The reply is handled under GET_TEST_INSTRUCTION, which reads video and first_attempt, so
        // both must be set before this call.
        networkCall.callApi(GET_TEST_INSTRUCTION, "", true, false)
    }

    private fun openTestResult() {
        val intent =
            Intent(
                this,
                MyAppTestResult::class.java
            )
        intent.putExtra("test_id", video.id)
        intent.putExtra("course_id", video.payloadData.course_id)
        intent.putExtra("name", video.title)
        // This path always sends first_attempt 1; the other result path in SuccessCallBack sends
        // 1090 instead.
        intent.putExtra("first_attempt", "1")
        startActivity(intent)
        overridePendingTransition(
            R.anim.activity_in,
            R.anim.activity_out
        )
    }

    private fun startTestIfNotSubmitted() {
        val db = MyAppRoom.getInstance()
        val r = db.testDao()
        var testTable: TestTable? = null
        testTable = r.getTest(video.id, MyApp.userId)
        // A stored row for this test and user with a nonempty status counts as submitted. No row,
        // or a row with an empty status, starts a fresh attempt by fetching instructions.
        if (testTable != null && testTable.status != null && testTable.status.isNotEmpty()) {
            this.showToast(
                getString(R.string.alreadytestsubmit)
            )
        } else {
            first_attempt = "1"
            getInstructions()
        }
    }

    override fun ErrorCallBack(message: String?, APIURL: String?, apitype: String?) {
        // Only shows the message. No state is changed, so after a failed master data call
        // notificationCode keeps its value and the next restart shows the welcome popup.
        if (message != null) {
            this.showToast(message)
        }
    }

    override fun SuccessCallBack(jsonstring: JSONObject, APIURL: String?, apitype: String?, responseFrom: Boolean) {
        // In every branch a status of true runs the success path, and false opens the auth dialog
        // with auth_code, or an empty string, and the message. Any other status, including a
        // missing one, is ignored.
        when (APIURL) {
            GET_MASTER_DATA -> {
                if (jsonstring.optString("status") == "true") {
                    val data = jsonstring.getJSONObject("data")
                    // An empty list does nothing and leaves notificationCode unchanged; only the
                    // first item of a nonempty list is used.
                    if (data.getJSONArray("list").length() > 0) {
                        val listType = object : TypeToken<List<Video?>?>() {}.type
                        val videos = Gson().fromJson<List<Video>>(
                            data.getJSONArray("list").toString(),
                            listType
                        )
                        // A locked item opens the course screen instead and returns before video
                        // is set or notificationCode is reset.
                        if (videos[0].is_locked == "1") {
                            openSubCat(courseId, parentid, isCombo)
                            return
                        }
                        video = videos[0]

                        // Item dates are seconds and are multiplied by 1000 before comparison with
                        // MyApp.lastTime. Trace with state other than 1, start_date 1700, end_date
                        // 1800 and lastTime 1750000: that is below 1800000 and not below 1700000,
                        // so the test starts through startTestIfNotSubmitted.
                        if (notificationCode == 125) {
                            if (video.state == "1") {
                                if (video.start_date == ""
                                    || video.start_date == "0"
                                ) {
                                    // With state 1, an empty or 0 start_date opens the result
                                    // screen straight away.
                                    openTestResult()
                                } else {
                                    // Before end_date, an item that is not a reattempt opens the
                                    // result when result_date is 0, 1, 2 or empty, and any other
                                    // value shows when results come out. A reattempt fetches
                                    // instructions with first_attempt 0.
                                    if (MyApp.lastTime < video.end_date.toLong() * 1000) {
                                        if (video.is_reattempt == ""
                                            || video.is_reattempt == "0"
                                        ) {
                                            when (video.result_date) {
                                                "0", "1", "2", "" -> openTestResult()

                                                else -> this.showToast(getString(R.string.testresulton) + " " + SimpleDateFormat(
                                                        "dd MMM yyyy hh:mm a"
                                                    ).format(
                                                        Date(
                                                            video.result_date.toLong() * 1000
                                                        )
                                                    )
                                                )
                                            }
                                        } else {
                                            first_attempt = "0"
                                            getInstructions()
                                        }
                                    } else if (MyApp.lastTime > (video.result_date.toLongOrNull() ?: 0L) * 1000) {
                                        openTestResult()
                                    } else {
                                        this.showToast(
                                            getString(R.string.alreadytestsubmit)
                                        )
                                    }
                                }
                            } else {
                                if (video.start_date == ""
                                    || video.start_date == "0"
                                ) {
                                    startTestIfNotSubmitted()
                                } else {
                                    // Example: end_date 1800, result_date 2000 and lastTime
                                    // 1900000 shows the result-date toast, because 2000000 is
                                    // later. With an empty result_date, which counts as 0, the
                                    // result screen opens with first_attempt 1090 instead.
                                    if (MyApp.lastTime >= video.end_date.toLong() * 1000) {
                                        if ((video.result_date.toLongOrNull() ?: 0L) * 1000 > MyApp.lastTime) {
                                            this.showToast(
                                                getString(R.string.testresulton) + SimpleDateFormat(
                                                    "dd MMM yyyy hh:mm a"
                                                ).format(
                                                    Date(
                                                        video.result_date.toLong() * 1000
                                                    )
                                                )
                                            )
                                        } else {
                                            val intent =
                                                Intent(
                                                    this,
                                                    MyAppTestResult::class.java
                                                )
                                            intent.putExtra(
                                                "course_id",
                                                video.payloadData.course_id
                                            )
                                            intent.putExtra("test_id", video.id)
                                            intent.putExtra("first_attempt", "1090")
                                            intent.putExtra("name", video.title)
                                            startActivity(intent)
                                            overridePendingTransition(
                                                R.anim.activity_in,
                                                R.anim.activity_out
                                            )
                                        }
                                    } else if (MyApp.lastTime < video.start_date.toLong() * 1000) {
                                        this.showToast(
                                            getString(R.string.teststarton) + SimpleDateFormat(
                                                "dd MMM yyyy hh:mm a"
                                            ).format(
                                                Date(
                                                    video.start_date.toLong() * 1000
                                                )
                                            )
                                        )
                                    } else {
                                        startTestIfNotSubmitted()
                                    }
                                }
                            }
                        } else if (notificationCode == 124 || notificationCode == 90002) {
                            // For codes 124 and 90002, file_type picks the action. Type 1 and most
                            // video types ask ON_META_REQUEST for a link, and its reply is handled
                            // with the same video.
                            when (video.file_type) {
                                "1" -> {
                                    networkCall.callApi(
                                        ON_META_REQUEST,
                                        "",
                                        true,
                                        false
                                    )
                                }

                                "3" -> {
                                    when (video.video_type) {
                                        "0", "6" -> networkCall.callApi(
                                            ON_META_REQUEST,
                                            "",
                                            true,
                                            false
                                        )

                                        "1" -> {
                                            // With open_in_app 1 the video goes straight to the
                                            // in-app player. Any other value goes through the meta
                                            // request, whose reply opens the browser only when
                                            // open_in_app is 0.
                                            if ("1" == video.open_in_app) {
                                                AppUtils.openYoutubePlayer(
                                                    Gson().toJson(
                                                        video
                                                    ), this
                                                )
                                            } else {
                                                networkCall.callApi(
                                                    ON_META_REQUEST,
                                                    "",
                                                    true,
                                                    false
                                                )
                                            }
                                        }

                                        "4" -> when (video.live_status) {
                                            "0" -> {
                                                // A live item with live_status 0 only shows its
                                                // start time, formatted from start_date seconds; 2
                                                // and 3 show the finished and cancelled messages.
                                                val string =
                                                    getString(R.string.liveclassstarton)
                                                val formatter =
                                                    SimpleDateFormat("dd MMM yyyy hh:mm a")
                                                this.showToast(
                                                    string + formatter.format(
                                                        Date(
                                                            video.start_date.toLong() * 1000
                                                        )
                                                    )
                                                )
                                            }

                                            "1" -> if ("1" == video.open_in_app) {
                                                AppUtils.openYoutubePlayer(
                                                    Gson().toJson(
                                                        video
                                                    ), this
                                                )
                                            } else {
                                                networkCall.callApi(
                                                    ON_META_REQUEST,
                                                    "",
                                                    true,
                                                    false
                                                )
                                            }

                                            "2" -> this.showToast(
                                                getString(R.string.classfinished)
                                            )

                                            "3" -> this.showToast(
                                                getString(R.string.classcancel)
                                            )
                                        }

                                        "5", "7" -> when (video.live_status) {
                                            "0" -> {
                                                val string =
                                                    getString(R.string.liveclassstarton)
                                                val formatter =
                                                    SimpleDateFormat("dd MMM yyyy hh:mm a")
                                                this.showToast(
                                                    string + formatter.format(
                                                        Date(
                                                            video.start_date.toLong() * 1000
                                                        )
                                                    )
                                                )
                                            }

                                            "1" -> networkCall.callApi(
                                                ON_META_REQUEST,
                                                "",
                                                true,
                                                false
                                            )

                                            "2" -> this.showToast(
                                                getString(R.string.classfinished)
                                            )

                                            "3" -> this.showToast(
                                                getString(R.string.classcancel)
                                            )
                                        }
                                    }
                                }

                                "7" -> {
                                    // Type 7 opens Concept_newActivity directly, with no meta
                                    // request.
                                    val intent = Intent(
                                        this,
                                        Concept_newActivity::class.java
                                    )
                                    intent.putExtra("id", video.id)
                                    intent.putExtra("name", video.title)
                                    intent.putExtra(
                                        "course_id",
                                        video.payloadData.course_id
                                    )
                                    intent.putExtra(
                                        "modified",
                                        video.modified
                                    )
                                    intent.putExtra(
                                        "tile_id",
                                        video.payloadData.tile_id
                                    )
                                    startActivity(intent)
                                    overridePendingTransition(
                                        R.anim.activity_in,
                                        R.anim.activity_out
                                    )
                                }
                            }
                        }
                        // Reset only after a nonempty, unlocked list, so a later restart does not
                        // show the welcome popup.
                        notificationCode = 0
                    }
                } else if (jsonstring.optString("status") == "false") {
                    this.showAuthDialog(
                        if (jsonstring.has("auth_code")) jsonstring.getString("auth_code") else "",
                        jsonstring.getString("message"),
                        false
                    )
                }
            }

            ON_META_REQUEST -> {
                if (jsonstring.optString("status") == "true") {
                    val data = jsonstring.getJSONObject("data")
                    // The link is read once and used by type: passed to the PDF opener, or
                    // appended to a watch URL for type 1 and type 4 videos.
                    val sUrl = data.optString("link")
                    val fileType = video.file_type
                    if (fileType == "1") {
                        if (data.has("download_meta")) {
                            // Example: parentid empty and course_id 42 give 42_42; parentid 7
                            // gives 7_42.
                            val parentKey = (if (parentid == "") video.payloadData.course_id else parentid) +
                                "_" + video.payloadData.course_id
                            // optJSONObject returns null when download_meta is not an object, and
                            // that falls back to an empty string.
                            val downloadMeta = data.optJSONObject("download_meta")?.toString() ?: ""
                            AppUtils.openPdf(
                                this, video.id,
                                sUrl, video.is_download_available.equals("1"),
                                video.title,
                                parentKey,
                                downloadMeta
                            )
                        } else {
                            this.showToast("No Download Meta Found", 1)
                        }
                    } else if (fileType == "3") {
                        when (video.video_type) {
                            "0", "5", "7" -> {
                                // Only these types get the parent course id copied into video
                                // before it is serialized for the player; type 6 is serialized
                                // without it.
                                video.parentCourseid = parentid
                                AppUtils.openVideoPlayer(
                                    Gson().toJson(
                                        video
                                    ), jsonstring.toString(), this
                                )
                            }

                            "1" -> {
                                // With open_in_app 1 the master data handler already opened the
                                // in-app player and sent no meta request, so only 0 is handled
                                // here.
                                if (video.open_in_app.equals("0", ignoreCase = true)) {
                                    val uri = Uri.parse("http://www.youtube.com/watch?v=" + sUrl)
                                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                                }
                            }

                            "4" -> {
                                if (video.live_status.equals("1") && video.open_in_app.equals("0")) {
                                    val uri = Uri.parse("http://www.youtube.com/watch?v=" + sUrl)
                                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                                }
                            }

                            "6" -> {
                                AppUtils.openVideoPlayer(
                                    Gson().toJson(
                                        video
                                    ), jsonstring.toString(), this
                                )
                            }
                        }
                    }
                } else if (jsonstring.optString("status") == "false") {
                    this.showAuthDialog(
                        if (jsonstring.has("auth_code")) jsonstring.getString("auth_code") else "",
                        jsonstring.getString("message"),
                        false
                    )
                }
            }

            GET_TEST_INSTRUCTION -> {
                if (jsonstring.optString("status") == "true") {
                    // The popup receives the parsed instruction data, video's course id and dates
                    // and first_attempt; the last argument is the fixed text 0.
                    val instructionData = Gson().fromJson(
                        jsonstring.getJSONObject("data").toString(),
                        InstructionData::class.java
                    )

                    val course_id = video.payloadData.course_id
                    InstructionPopup.showInstructionPopup(
                        this,
                        instructionData,
                        course_id,
                        first_attempt,
                        video.result_date,
                        video.end_date,
                        "0"
                    )
                } else if (jsonstring.optString("status") == "false") {
                    this.showAuthDialog(
                        if (jsonstring.has("auth_code")) jsonstring.getString("auth_code") else "",
                        jsonstring.getString("message"),
                        false
                    )
                }
            }

            LOGOUT -> {
                if (jsonstring.optString("status") == "true") {
                    // The local logout runs only after the server reports success; a false status
                    // shows the auth dialog instead.
                    AppUtils.logout(this)
                } else if (jsonstring.optString("status") == "false") {
                    this.showAuthDialog(
                        if (jsonstring.has("auth_code")) jsonstring.getString("auth_code") else "",
                        jsonstring.getString("message"),
                        false
                    )
                }
            }
        }
    }

    /**
     * Builds the request body for each endpoint called through networkCall. The fields are
     * serialized with Gson and then encrypted with EncryptionUtil. Any endpoint not matched below
     * falls through to the logout call with an empty EncryptionData.
     */
    override fun getAPIB(
        APIEndpoint: String?,
        APItype: String?,
        apiCallback: ApiService?
    ): Call<String> {
        // A fresh EncryptionData is built for every request, and only the fields set in the
        // matching branch are filled before it is serialized and encrypted.
        var encryptionData = EncryptionData()
        when (APIEndpoint) {
            ON_META_REQUEST -> {
                // Example: video id 55 gives the name 55_0_0. A null parent id becomes 0, an empty
                // androidId is replaced by the fixed fallback shown, and the device name joins
                // manufacturer and model with no space between them.
                encryptionData.setName(video.id + "_0_0")
                encryptionData.setDownload_click("0")
                encryptionData.setCourse_id(video.payloadData.course_id)
                encryptionData.setTile_id(video.payloadData.tile_id)
                encryptionData.setParent_id(
                    if (video.payloadData?.parent_id == null) "0" else video.payloadData?.parent_id
                )
                encryptionData.setType(video.payloadData.tile_type)
                encryptionData.setDevice_id(if (MyApp.androidId == "") "1234567" else MyApp.androidId)
                encryptionData.setDevice_name(Build.MANUFACTURER + Build.MODEL)
                val encrypted = EncryptionUtil.encrypt(Gson().toJson(encryptionData))
                return apiCallback!!.requestMetaSource(encrypted)
            }

            GET_MASTER_DATA -> {
                // Values come from the launch extras read in onCreate, plus the fixed layer and
                // page values and an empty subject id.
                encryptionData.setTile_id(tileId)
                encryptionData.setType(tileType)
                encryptionData.setRevert_api(revertApi)
                encryptionData.setCourse_id(courseId)
                encryptionData.setFile_id(fileId)
                encryptionData.setParent_id(parentid)
                encryptionData.setFolder_id(folderId)
                encryptionData.setLayer("3")
                encryptionData.setPage("1")
                encryptionData.setSubject_id("")
                encryptionData.setTopic_id(topicId)
                val encrypted = EncryptionUtil.encrypt(Gson().toJson(encryptionData))
                return apiCallback!!.getMasterData(encrypted)
            }

            GET_TEST_INSTRUCTION -> {
                // Built from the stored video, so video must hold the chosen test when
                // getInstructions is called.
                encryptionData.setTest_id(video.id)
                encryptionData.setCourse_id(video.payloadData.course_id)
                val encrypted = EncryptionUtil.encrypt(Gson().toJson(encryptionData))
                return apiCallback!!.getInstructions(encrypted)
            }

            LOGOUT -> {
                // Sends the saved user's id; the reply is handled under LOGOUT in SuccessCallBack.
                encryptionData.setUser_id(PrefsHelper.getInstance().getUser().id)
                val encrypted = EncryptionUtil.encrypt(Gson().toJson(encryptionData))
                return apiCallback!!.logout(encrypted)
            }
        }
        val encrypted = EncryptionUtil.encrypt(Gson().toJson(encryptionData))
        return apiCallback!!.logout(encrypted)
    }

    override fun onFinished() {
        // Sends the logout request; a status of true in the reply runs AppUtils.logout.
        networkCall.callApi(
            LOGOUT,
            "",
            true,
            false
        )
    }

    fun openSubCat(courseId: String, parentid: String, isCombo: String) {
        val intent = Intent(this, SubCatActivity::class.java)
        intent.putExtra("course_id_main", courseId)
        intent.putExtra("course_parent_id", parentid)
        intent.putExtra("course_name", "")
        // Only the exact lowercase text false gives is_combo false; true, an empty string or False
        // all give true.
        if ("false" == isCombo) {
            intent.putExtra("is_combo", false)
        } else {
            intent.putExtra("is_combo", true)
        }
        intent.putExtra("isBatch", false)
        intent.putExtra("direct_course_open", true)
        startActivity(intent)
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
    }

    override fun onMenuSelected(menu: Menu) {
        closeDrawer()
        // The action runs 200 ms after the drawer starts closing, posted to the looper of the
        // calling thread, which the no-argument Handler uses.
        Handler().postDelayed({
            // Ids 1 and 6 both share the app.
            when (menu.id) {
                "0" -> {
                    val intent = Intent(
                        this@ThemeActivity,
                        SubCatActivity::class.java
                    )
                    intent.putExtra("youtubeAll", true)
                    startActivity(intent)
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
                }

                "8" -> {
                    val intent = Intent(this@ThemeActivity, ProfileActivity::class.java)
                    startActivity(intent)
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
                }

                "3" -> {
                    val intent = Intent(
                        this@ThemeActivity,
                        MyAppLiveTestActivity::class.java
                    )
                    startActivity(intent)
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
                }

                "1" -> AppUtils.shareApp(this@ThemeActivity)

                "5" -> AppUtils.showContactBottomSheet(this@ThemeActivity)

                "6" -> AppUtils.shareApp(this@ThemeActivity)

                "16" -> {
                    val intent = Intent(
                        this@ThemeActivity,
                        SubCatActivity::class.java
                    )
                    intent.putExtra("purchase", "cart")
                    startActivity(intent)
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
                }

                "15" -> {
                    val intent = Intent(this@ThemeActivity, PurchaseHistoryNewActivity::class.java)
                    intent.putExtra("title", menu.name)
                    startActivity(intent)
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
                }

                "22" -> {
                    val intent = Intent(
                        this@ThemeActivity,
                        AppDetailsActivity::class.java
                    )
                    intent.putExtra("title", menu.name)
                    // The three info pages share AppDetailsActivity and differ only in the title
                    // and api_url extras.
                    intent.putExtra("api_url", "https://api.appbackend.example/index.php/api/master_hit/policies")
                    startActivity(intent)
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
                }

                "23" -> {
                    val intent = Intent(
                        this@ThemeActivity,
                        AppDetailsActivity::class.java
                    )
                    intent.putExtra("title", menu.name)
                    intent.putExtra("api_url", "https://api.appbackend.example/index.php/api/master_hit/about")
                    startActivity(intent)
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
                }

                "21" -> {
                    val intent = Intent(
                        this@ThemeActivity,
                        AppDetailsActivity::class.java
                    )
                    intent.putExtra("title", menu.name)
                    intent.putExtra("api_url", "https://api.appbackend.example/index.php/api/master_hit/terms")
                    startActivity(intent)
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
                }

                "9" -> {
                    val message = getString(R.string.are_you_sure_you_want_to_Logout)
                    exitLogoutDialog(this@ThemeActivity, message, "Logout")
                }

                "2" -> if (currentNavItem != 0) {
                    binding!!.bottomNavView.selectedItemId = R.id.homefrgament
                    currentNavItem = 0
                } else {
                    AppUtils.openPlayStore(this@ThemeActivity)
                }

                "10" -> {
                    // If the value cannot be parsed or no app handles it, the caught exception
                    // shows the value itself as a toast.
                    try {
                        val uri = Uri.parse(menu.value)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                    } catch (e: Exception) {
                        this@ThemeActivity.showToast(menu.value)
                    }
                }

                "25" -> {
                    val intent = Intent(
                        this@ThemeActivity,
                        HelpDeskActivity::class.java
                    )
                    startActivity(intent)
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
                }

                else -> MenuActionRunnable(menu, this@ThemeActivity).run()
            }
        }, 200)
    }

    /**
     * Context.getColor needs API 23, hence the annotation. The unchecked state set is listed first
     * and the first matching set wins, so unchecked items are black and checked ones white.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private fun applyTabColors() {
        val colorStates = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ),
            intArrayOf(
                getColor(R.color.black),
                getColor(R.color.white)
            )
        )
        binding!!.bottomNavView.setItemIconTintList(colorStates)
        binding!!.bottomNavView.setItemTextColor(colorStates)
    }
}
