package com.myapp.android.courses.modal

import com.google.gson.annotations.SerializedName
import com.myapp.android.model.Video

/** The reply of course/get_master_data for a tile or folder page: {"data": {"list": [...]}}. */
class Layer3Model {
    var status: String = ""
    var message: String = ""
    var data: Layer3Data? = null

    class Layer3Data {
        /**
         * The JSON key stays "list" whatever this property is named.
         */
        @SerializedName("list")
        var videoList: MutableList<Video>? = null
    }
}
