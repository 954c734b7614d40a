package com.myapp.android.home.liveclasses

import com.google.gson.annotations.SerializedName

/**
 * One live class of course/get_live_videos. Dates are epoch seconds; video_type tells how it
 * plays, live_status whether it has started ("0"), is live ("1"), has finished ("2") or was
 * cancelled ("3"); file_url is its YouTube id; audio "1" asks the player for sound only.
 */
class Datum {
    var id: String = ""
    var title: String = ""
    var course_name: String = ""
    @SerializedName("start_date")
    var startdate: String = "0"
    var end_date: String = "0"
    @SerializedName("video_type")
    var videoType: String? = null
    @SerializedName("open_in_app")
    var openInApp: String = ""
    @SerializedName("live_status")
    var liveStatus: String = ""
    /**
     * Forces the Java getter name getIs_live. Without it, Kotlin gives an is-prefixed property the
     * getter is_live().
     */
    @get:JvmName("getIs_live")
    var is_live: String = ""
    @SerializedName("thumbnail_url")
    var thumbnailUrl: String = ""
    var file_url: String = ""
    var audio: String = ""
    var payload: Payload = Payload()
}
