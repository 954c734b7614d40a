package com.myapp.android.model

/** A file attached to a doubt or an answer: its uploaded address, name, type and local image. */
class MediaFile {
    var file: String = ""
    var file_name: String? = null
    var file_type: String? = null
    var image: String? = null
}
