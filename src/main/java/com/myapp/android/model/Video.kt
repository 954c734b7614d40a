package com.myapp.android.model

/**
 * Shell for issue 9: a content item of course/get_master_data (video, PDF, test, concept), with
 * the fields the current-affairs list and the notification inbox read.
 */
class Video {
    var id: String = ""
    var title: String = ""
    var thumbnail_url: String = ""
    var attached_at: String = "0"
    var modified: String = ""
    var file_type: String = ""
    var file_url: String = ""
    var video_type: String = ""
    var is_locked: String = ""
    var is_download_available: String = ""
    var open_in_app: String = ""
    var live_status: String = ""
    var state: String = ""
    var start_date: String = ""
    var end_date: String = ""
    var result_date: String = ""
    var is_reattempt: String = ""
    var submission_type: String = ""
    var payloadData: PayloadData = PayloadData()

    /** Where the item sits: its course, tile, parent and tile type. */
    class PayloadData {
        var course_id: String = ""
        var tile_id: String = ""
        var parent_id: String? = null
        var tile_type: String = ""
    }
}
