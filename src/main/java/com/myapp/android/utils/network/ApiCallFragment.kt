package com.myapp.android.utils.network

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import app.network.api.NetworkCall

/**
 * A screen fragment that makes its backend requests itself: it is the NetworkCall's callback and
 * holds the activity it is attached to.
 */
abstract class ApiCallFragment : Fragment(), NetworkCall.ApiCallback {

    lateinit var mActivity: Activity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set on every attach. Calling callApi before the first attach throws, since mActivity is
        // lateinit.
        mActivity = requireActivity()
    }

    fun callApi(apiType: String, jsonparam: String, isLoaderNeeded: Boolean, isDataObjectNeeded: Boolean) {
        // Each request gets a new NetworkCall, with this fragment as its callback.
        NetworkCall(this, mActivity).callApi(apiType, jsonparam, isLoaderNeeded, isDataObjectNeeded)
    }
}
