/*
 * Holds selection state and a tick Handler for its nested helpers: a bookmark-save click listener,
 * a per-second ticker over a shared counter, and a title comparator for UrlObject.
 */
package com.myapp.android.player

import android.app.Dialog
import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.network.api.NetworkCall
import app.util.AppUtils
import com.myapp.android.model.UrlObject

class ExoYoutubeActivity : AppCompatActivity() {
    var selectedVideoId: String? = null
    var selectedTitle: String? = null
    var networkCall: NetworkCall? = null
    var tickHandler: Handler? = null

    internal class AddVideoClickListener(
        val txtTitle: EditText, val dialog: Dialog, val activity: ExoYoutubeActivity,
        val videoId: String?
    ) : View.OnClickListener {
        /**
         * An empty title only shows the "Add Title" toast and leaves the dialog open. A non-empty
         * title (not trimmed, so spaces count) dismisses the dialog, stores videoId and title on
         * the activity and sends the add_video_index request, which throws if networkCall is
         * unset.
         */
        override fun onClick(view: View) {
            val title = txtTitle.text.toString()
            if (title.length > 0) {
                dialog.dismiss()
                AppUtils.hideKeyboard(activity)
                activity.selectedVideoId = videoId
                activity.selectedTitle = title
                activity.networkCall!!.callApi(
                    "https://api.example/index.php/api/poll/add_video_index",
                    "", false, false
                )
            } else {
                Toast.makeText(activity, "Add Title", Toast.LENGTH_SHORT).show()
            }
        }
    }

    internal class PlaybackTicker(val ticks: LongArray, val activity: ExoYoutubeActivity) :
        Runnable {
        override fun run() {
            // Adds one to the shared counter and posts itself again every 1000 ms; tickHandler
            // must be set beforehand.
            ticks[0] += 1
            activity.tickHandler!!.postDelayed(this, 1000)
        }
    }


    object TitleComparator : (UrlObject, UrlObject) -> Int {
        /**
         * Orders by title with String.compareTo, which is case-sensitive, so "Zeta" sorts before
         * "alpha".
         */
        override fun invoke(o1: UrlObject, o2: UrlObject): Int = o1.title.compareTo(o2.title)
    }

}
