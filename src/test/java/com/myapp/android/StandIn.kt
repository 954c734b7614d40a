package com.myapp.android

import app.util.PrefsHelper
import backend.BackendServer
import com.myapp.android.config.Constants
import com.myapp.android.model.Userinfo.Data
import com.myapp.android.utils.MyApp
import org.junit.rules.ExternalResource

/** The backend stand-in for one test, on a free port with the API host pointed at it; user 1 is signed in. */
class StandIn : ExternalResource() {
    lateinit var backend: BackendServer

    override fun before() {
        // Port 0 takes a free port; the next line points the app's API calls at it.
        backend = BackendServer.start(0, "stubs/backend/data.json")
        System.setProperty("api.host", "http://127.0.0.1:" + backend.port())
        // Dropping the cached instance makes getInstance build one afresh for this test; after()
        // does the same so the next test sees no user from this one.
        PrefsHelper.instance = null
        PrefsHelper.getInstance().saveUser(Data().apply { id = "1"; name = "Asha Verma" })
    }

    /** Gives user 1 a session as the app keeps one (jwt, user id); the home reply is fetched afresh. */
    fun signIn() {
        backend.store().find("users", "id", "1").put("jwt", "jwt-1")
        // commit writes synchronously, so the jwt is there before any screen reads it.
        PrefsHelper.getInstance().editor.putString("jwt", "jwt-1").commit()
        MyApp.userId = "1"
        Constants.HOME_DATA = ""
    }

    override fun after() {
        // The property is cleared before stopping, so nothing built later targets the closed port.
        System.clearProperty("api.host")
        backend.stop()
        PrefsHelper.instance = null
    }
}
