package com.myapp.android.model

/**
 * Shell for issue 9: a content item of course/get_master_data (PDF, video, test, concept), with
 * the fields ThemeActivity's notification deep-open, the lesson download, the subjective test,
 * current affairs and the notification inbox read.
 */
class Video {
    var id: String = ""
    var title: String = ""
    var thumbnail_url: String = ""
    var attached_at: String = "0"
    var file_url: String = ""
    var file_type: String = ""
    var video_type: String = ""
    @get:JvmName("getIs_locked") @set:JvmName("setIs_locked")
    var is_locked: String = ""
    var state: String = ""
    var start_date: String = ""
    var end_date: String = ""
    var result_date: String = ""
    var is_reattempt: String = ""
    var submission_type: String = ""
    var open_in_app: String = ""
    var live_status: String = ""
    var modified: String = ""
    var is_download_available: String = ""
    var parentCourseid: String = ""
    var payloadData: PayloadData = PayloadData()
    var test_assets: TestAssets = TestAssets()

    /** A subjective test's files: the question paper, the user's answer sheet, the key, the checked copy. */
    class TestAssets {
        var question_paper: String = ""
        var my_copy: String = ""
        var answer_key: String = ""
        var checked_copy: String = ""
    }

    /** Where the item sits: its course, tile, parent and tile type. */
    class PayloadData {
        var course_id: String = ""
        var tile_id: String = ""
        var parent_id: String? = null
        var tile_type: String = ""
    }
}
