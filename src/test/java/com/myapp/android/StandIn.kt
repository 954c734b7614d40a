package com.myapp.android

import android.os.Looper
import app.util.PrefsHelper
import backend.BackendServer
import com.myapp.android.model.Userinfo.Data
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The backend stand-in for one test, on a free port with the API host pointed at it; user 1 is signed in. */
class StandIn : ExternalResource() {
    lateinit var backend: BackendServer

    override fun before() {
        backend = BackendServer.start(0, "stubs/backend/data.json")
        System.setProperty("api.host", "http://127.0.0.1:" + backend.port())
        PrefsHelper.instance = null
        PrefsHelper.getInstance().saveUser(Data().apply { id = "1"; name = "Asha Verma" })
    }

    override fun after() {
        System.clearProperty("api.host")
        backend.stop()
        PrefsHelper.instance = null
    }
}

/** Runs the main looper (and its clock) until the condition holds: replies come from other threads. */
fun await(condition: () -> Boolean) {
    for (i in 0 until 400) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}
