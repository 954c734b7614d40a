package com.myapp.android.model.overview

/**
 * The meta of a course's overview tile: the description in English (description) and Hindi
 * (description2), and which to show ("0" either, "1" English, "2" Hindi).
 */
class Data {
    /**
     * visibility alone may be null; a missing description keeps an empty Description, not null.
     */
    var visibility: String? = null
    var description: Description = Description()
    var description2: Description = Description()

    class Description {
        var heading: String = ""
        var data: String = ""
    }
}
