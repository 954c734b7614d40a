package com.myapp.android.community

import android.os.Looper
import app.util.PrefsHelper
import backend.BackendServer
import com.myapp.android.config.Constants
import com.myapp.android.utils.MyApp
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The backend stand-in on a free port, with its user 1 signed in as the app stores a session. */
class SignedInBackend {
    val server: BackendServer = BackendServer.start(0, "stubs/backend/data.json")

    init {
        System.setProperty("api.host", "http://127.0.0.1:" + server.port())
        server.store().find("users", "id", "1").put("jwt", "jwt-1")
        PrefsHelper.instance = null
        PrefsHelper.getInstance().editor.putString("jwt", "jwt-1")
            .putString("user_logged_in", "{\"id\":\"1\",\"name\":\"Asha Verma\"}").commit()
        MyApp.userId = "1"
        Constants.HOME_DATA = "" // the home reply is fetched again, as at a fresh start
    }

    fun stop() {
        System.clearProperty("api.host")
        server.stop()
    }

    /** Runs the main looper until the condition holds (replies arrive on it from the HTTP thread). */
    fun await(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15000 // a busy machine answers slowly
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }
}
