package com.myapp.android.login.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.util.AppUtils
import app.util.PrefsHelper
import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity
import com.myapp.android.theme.activity.ThemeActivity
import com.myapp.android.utils.MyApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The login host: a NavHostFragment on the login graph (OTP login first; change password first
 * when started with is_change_pass). The launch extras (a deep link's target) are kept for the
 * screen opened after sign-in.
 */
class LoginModuleActivity : MyAppBaseActivity() {
    lateinit var navController: NavController
    var deviceId: String? = null
    var extras: Bundle? = null

    companion object {
        const val THEME_ACTIVITY = "com.myapp.android.theme.activity.ThemeActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_module)
        deviceId = MyApp.androidId
        // After this line extras is never null: it is an empty Bundle when the launch carried no
        // extras. The later !! uses rely on that.
        extras = intent.extras ?: Bundle()
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.login_nav_host) as NavHostFragment
        navController = navHostFragment.navController
        val graph = navController.navInflater.inflate(R.navigation.login_graph)
        // The flag defaults to false, which keeps the graph's own start destination (OTP login).
        if (extras!!.getBoolean("is_change_pass", false)) {
            graph.setStartDestination(R.id.changePasswordFragment)
        }
        // Passing extras makes the launch extras the start destination's arguments, so the first
        // fragment sees the link target.
        navController.setGraph(graph, extras)
    }

    /**
     * Session setup from a sign-in reply carrying the profile: then the home shell, or the
     * profile form while the profile has no name.
     */
    fun startSession(profile: JSONObject) {
        // getMyProfile runs on an IO thread. The user is read from the preferences only after it
        // returns. Navigation switches to the main thread, as NavController requires.
        CoroutineScope(Dispatchers.IO).launch {
            getMyProfile(profile)
            withContext(Dispatchers.Main) {
                val user = PrefsHelper.getInstance().user
                if (user.name.isNullOrEmpty()) {
                    navController.navigate(R.id.signUpFragment, bundleOf("fill_form" to true, "mobile" to user.mobile))
                } else {
                    openThemeActivity()
                }
            }
        }
    }

    /** The home shell as a new task, with the launch extras. */
    fun openThemeActivity() {
        // NEW_TASK with CLEAR_TASK removes the login screens from the task, so Back from the home
        // shell does not return to them.
        AppUtils.startActivityWithAnim(
            Intent(this, ThemeActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtras(extras!!), this
        )
    }
}
