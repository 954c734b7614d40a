package com.myapp.android.home.liveclasses

/** Where a live class or live test sits: its course, topic, tile and the list it came from. */
class Payload {
    var course_id: String = ""
    var topic_id: String = ""
    var tile_id: String = ""
    var tile_type: String = ""
    /**
     * Only parent_id may be null. The other fields default to empty strings.
     */
    var parent_id: String? = null
    var revert_api: String = ""
}
