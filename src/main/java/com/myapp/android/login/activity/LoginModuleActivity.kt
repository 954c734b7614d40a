package com.myapp.android.login.activity

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity
import com.myapp.android.utils.MyApp

/**
 * The login host: a NavHostFragment on the login graph (OTP login first; change password first
 * when started with is_change_pass). The launch extras (a deep link's target) are kept for the
 * screen opened after sign-in.
 */
class LoginModuleActivity : MyAppBaseActivity() {
    lateinit var navController: NavController
    var deviceId: String? = null
    var extras: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_module)
        deviceId = MyApp.androidId
        extras = intent.extras ?: Bundle()
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.login_nav_host) as NavHostFragment
        navController = navHostFragment.navController
        val graph = navController.navInflater.inflate(R.navigation.login_graph)
        if (extras!!.getBoolean("is_change_pass", false)) {
            graph.setStartDestination(R.id.changePasswordFragment)
        }
        navController.setGraph(graph, extras)
    }
}
