/*
 * Shows a web page in a full-screen WebView under a title bar, taking the address and heading from
 * the launching intent's "url" and "title" extras. onCreate inflates the binding, shows a progress
 * dialog, configures the WebView and starts the load. The WebViewClient keeps link navigation
 * inside the same view and closes the dialog when a page finishes or fails. The pause, resume and
 * destroy callbacks stop, restart and release the WebView in step with the activity.
 */
package com.myapp.android.learning_activities.air

import android.annotation.SuppressLint
import android.media.AudioManager
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.myapp.android.baseClass.MyAppBaseActivity
import app.databinding.WebViewBinding
import app.util.AppUtils
import app.extensions.showToast
import app.extensions.setOnSafeClickListener

class AirWebViewActivity  : MyAppBaseActivity(){

    /**
     * Assigned in onCreate; every other callback reads it, so onCreate must run first.
     */
    lateinit var binding: WebViewBinding
    /**
     * Filled from the "url" extra and loaded as-is; it stays empty when the extras or that key are
     * absent.
     */
    var url :String =""
    private var title :String =""

    override fun onBackPressed() {
        super.onBackPressed()
        binding.webView.destroy()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Closed only by onPageFinished or onReceivedError in the client set below.
        AppUtils.showProgressDialog(this)
        val  extas= intent?.extras
        if (extas != null) {
            title= extas.getString("title","")
            url = extas.getString("url","")

        }
        binding.title.text = title
        // A TextView marquee, if the layout sets one, scrolls long titles only while the view is
        // selected.
        binding.title.isSelected = true

        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.builtInZoomControls = false
        webSettings.mediaPlaybackRequiresUserGesture
        webSettings.mediaPlaybackRequiresUserGesture
        webSettings.allowContentAccess = true
        webSettings.setEnableSmoothTransition(true)
        webSettings.loadsImagesAutomatically = true
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(true)
        webSettings.useWideViewPort = true
        // A 1 percent initial scale, together with overview mode and the wide viewport, starts the
        // page zoomed out as far as allowed, so it fits the screen width.
        binding.webView.setInitialScale(1)
        binding.webView.settings.pluginState = WebSettings.PluginState.ON
        binding.webView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                // Loading the link here and returning true keeps every navigation inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url)
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // Runs for each finished page, including pages reached through links, after the
                // first dismissal.
                AppUtils.dismissDialog()
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                AppUtils.dismissDialog()
                // The toast follows the dialog dismissal, so a failed load leaves no spinner on
                // screen.
                this@AirWebViewActivity.showToast("Loading Error", 0)
            }
        }
        )
        binding.webView.loadUrl(url)

        binding.icon.setOnSafeClickListener {
            onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webView.destroy()
    }

    override fun onPause() {
        super.onPause()
        val audioManager: AudioManager =getSystemService(
            AUDIO_SERVICE
            ) as AudioManager
        // Taking transient music focus while paused signals other focus-aware audio to pause or
        // duck.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        binding.webView.onPause()
        // pauseTimers acts on every WebView in the process, which is why onResume must call
        // resumeTimers.
        binding.webView.pauseTimers()
    }
    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        binding.webView.resumeTimers()
    }
}
