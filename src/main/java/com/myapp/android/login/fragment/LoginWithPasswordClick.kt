/*
 * Click handler that navigates the clicked view's NavController along
 * action_login2Fragment_to_loginFragmwnt, passing no arguments.
 */
package com.myapp.android.login.fragment

import android.view.View

import androidx.navigation.Navigation

import com.myapp.android.R

val LoginWithPasswordClick: (View) -> Unit = {
    Navigation.findNavController(it).navigate(R.id.action_login2Fragment_to_loginFragmwnt, null)
}
