package com.myapp.android.home.livetest

import com.google.gson.annotations.SerializedName
import com.myapp.android.home.liveclasses.Payload

/**
 * One live test of course/get_live_tests. Dates are epoch seconds; state "1" means the user has
 * submitted it; is_reattempt is "0" or the time until which it may be taken again.
 */
class LiveTestData {
    var id: String = ""
    var title: String = ""
    var image: String = ""
    var course_name: String = ""
    @SerializedName("course_id")
    var courseId: String = ""
    @SerializedName("total_questions")
    var totalQuestions: String = ""
    @SerializedName("start_date")
    var startDate: String = "0"
    @SerializedName("end_date")
    var endDate: String = "0"
    /**
     * Unlike the start and end dates, a missing result date stays empty rather than "0".
     */
    @SerializedName("result_date")
    var resultDate: String = ""
    /**
     * Only "1" means submitted.
     */
    var state: String = ""
    var is_reattempt: String = "0"
    var submission_type: String = ""
    var payload: Payload = Payload()
}
