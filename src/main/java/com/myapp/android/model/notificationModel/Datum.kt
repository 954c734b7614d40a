package com.myapp.android.model.notificationModel

import com.google.gson.annotations.SerializedName

/**
 * One notification of notification/get_notifications. viewState "0" is unread; actionElement is
 * the code that picks where a tap goes, actionElementId its course; extra holds the target's ids.
 */
class Datum {
    var id: String = ""
    var title: String = ""
    /**
     * message and actionElement alone may be null.
     */
    var message: String? = null
    var created: String = "0"

    /**
     * SerializedName binds these camelCase properties to the snake_case JSON keys; the key strings
     * must match the reply.
     */
    @SerializedName("view_state")
    var viewState: String = "0"

    @SerializedName("action_element")
    var actionElement: String? = null

    @SerializedName("action_element_id")
    var actionElementId: String = ""
    var extra: Extra = Extra()

    class Extra {
        var course_id: String = ""
        var tile_id: String = ""
        var tiletype: String = ""
        var file_id: String = ""
        var topic_id: String = ""
        var image: String = ""
        var url: String = ""
    }
}
