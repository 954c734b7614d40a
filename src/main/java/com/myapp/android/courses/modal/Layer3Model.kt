package com.myapp.android.courses.modal

import com.google.gson.annotations.SerializedName
import com.myapp.android.model.Video

/** Shell for issue 9: a course/get_master_data layer 3 reply, its content items under data.list. */
class Layer3Model {
    var data: Data? = null

    class Data {
        @SerializedName("list")
        var videoList: MutableList<Video>? = null
    }
}
