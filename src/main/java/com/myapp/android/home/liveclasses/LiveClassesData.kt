package com.myapp.android.home.liveclasses

/** The reply of course/get_live_videos: a page of live classes. */
class LiveClassesData {
    var status: String = ""
    var message: String = ""
    /**
     * Null when the reply carries no data array.
     */
    var data: List<Datum>? = null
}
