package com.myapp.android.model

/** A course as the home tabs and a combo list it: id, title and cover. */
class Courselist {
    /**
     * Empty strings by default, so a key missing from a parsed reply reads as "".
     */
    var id: String = ""
    var title: String = ""
    var cover_image: String = ""
}
