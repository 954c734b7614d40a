@file:JvmName("AppExtensions")

package app.extensions

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.os.SystemClock
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import app.util.AppUtils
import app.util2.InfiniteScrollListener

import kotlin.math.roundToInt

/**
 * The app's shared extension helpers. Java reaches them as AppExtensions.x(receiver, ...).
 */

/** Shows [message] as a toast; a null context shows nothing. */
@JvmOverloads
fun Context?.showToast(message: String?, duration: Int = Toast.LENGTH_SHORT) {
    // Java callers may pass getContext() after the fragment is detached, which is null.
    if (this == null) return
    Toast.makeText(this, message, duration).show()
}

/** A click listener that drops every tap that comes within [delay] ms of the last one it took. */
private class SafeClickListener(
    private val delay: Long,
    private val onDebounced: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        // lastClickTime 0 means no tap yet, so the first tap always passes. elapsedRealtime does
        // not jump when the wall clock changes. With delay 500, taps at 1000 and 1300 ms keep only
        // the first; a tap at 1600 is taken.
        if (lastClickTime != 0L && now - lastClickTime < delay) return
        lastClickTime = now
        onDebounced(view)
    }
}

@JvmOverloads
fun View.setOnSafeClickListener(delay: Long = 500L, onDebounced: (View) -> Unit) {
    // Replaces any click listener already on the view; each call starts a fresh timer.
    setOnClickListener(SafeClickListener(delay, onDebounced))
}

/** True for null and "". */
fun isEmptyText(text: CharSequence?): Boolean = text.isNullOrEmpty()

/** Signs out on OK when the reply carried an auth code; the dialog closes either way. */
private class AuthDialogClickListener(
    private val context: Context,
    private val signOut: Boolean
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The dialog closes before sign-out starts.
        dialog.dismiss()
        if (signOut) AppUtils.logout(context)
    }
}

/**
 * Shows a server message. A reply with an auth code means the session is no longer valid: OK then
 * signs the user out. With no auth code it is a plain message.
 */
fun Context?.showAuthDialog(authCode: String?, message: String?, cancelable: Boolean) {
    if (this == null) return
    AlertDialog.Builder(this)
        .setMessage(message)
        .setCancelable(cancelable)
        .setPositiveButton(android.R.string.ok, AuthDialogClickListener(this, !isEmptyText(authCode)))
        .show()
}

/** Calls [onBottomReached] on each downward scroll while the last item is visible. */
@JvmOverloads
fun RecyclerView.setOnReachedBottomListener(
    onBottomReached: () -> Unit,
    onError: ((String) -> Unit)? = null
) {
    // Each call adds another listener and earlier ones stay, so repeated calls fire
    // onBottomReached more than once.
    addOnScrollListener(InfiniteScrollListener(this, onBottomReached, onError))
}

/**
 * Whole display width in pixels from the system resources, not the window's width.
 */
fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

fun View.onGone() {
    visibility = View.GONE
}

/**
 * roundToInt rounds ties upward, e.g. 12.5 becomes 13 and -12.5 becomes -12. NaN throws
 * IllegalArgumentException.
 */
fun Float.roundToPaise(): Int = roundToInt()

fun Float.toProgressValue(): Int = roundToInt()
