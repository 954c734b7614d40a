package app.network.api;

import o.d_2;
import o.h0.a;
import o.h0.o_2;

public interface ApiService {

    /**
     * Each path is a full absolute address, and every one repeats the same host and index.php
     * prefix. Moving to another host or base path therefore means editing every entry in this
     * file.
     */
    @o_2("https://api.backend.example/index.php/api/users/registration")
    d_2<String> registration(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/users/send_verification_otp")
    d_2<String> sendVerificationOtp(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/users/login_auth")
    d_2<String> loginAuth(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/users/login_with_otp")
    d_2<String> loginWithOtp(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/users/update_password")
    d_2<String> updatePassword(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/users/change_password")
    d_2<String> changePassword(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/users/logout")
    d_2<String> logout(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/users/get_my_profile")
    d_2<String> getMyProfile(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/users/update_profile")
    d_2<String> updateProfile(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/users/get_my_addresses")
    d_2<String> getMyAddresses(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/users/add_update_address")
    d_2<String> addUpdateAddress(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/users/delete_my_address")
    d_2<String> deleteMyAddress(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/version/get_version")
    d_2<String> getVersion(@a String parameters);

    /**
     * The change_detector group is separate from version/get_version above. The two methods reach
     * different server paths even though both deal with versions.
     */
    @o_2("https://api.backend.example/index.php/api/change_detector/get_api_versions")
    d_2<String> getApiVersions(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/master_hit/get_home")
    d_2<String> getHome(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/master_hit/get_cities")
    d_2<String> getCities(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/master_hit/get_states")
    d_2<String> getStates(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/master_hit/content")
    d_2<String> getContent(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/master_hit/contact")
    d_2<String> getContact(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/master_hit/terms")
    d_2<String> getTerms(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/master_hit/policies")
    d_2<String> getPolicies(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/master_hit/about")
    d_2<String> getAbout(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/master_hit/refund")
    d_2<String> refund(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/course/get_master_data")
    d_2<String> getMasterData(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/course/get_courses")
    d_2<String> getCourses(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/course/get_my_courses")
    d_2<String> getMyCourses(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/course/get_live_videos")
    d_2<String> getLiveVideos(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/course/get_live_tests")
    d_2<String> getLiveTests(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/course/get_suggested_videos")
    d_2<String> getSuggestedVideos(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/course/get_suggested_tests")
    d_2<String> getSuggestedTests(@a String parameters);

    /**
     * update_time_matrix is a write-style call placed in the course group, alongside the read-only
     * get_ endpoints.
     */
    @o_2("https://api.backend.example/index.php/api/course/update_time_matrix")
    d_2<String> updateTimeMatrix(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/payment/add_to_cart")
    d_2<String> addToCart(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/payment/apply_coupon")
    d_2<String> applyCoupon(@a String parameters);

    /**
     * The endpoint segment is f_payment exactly as written. The method name mirrors it, so keep
     * the two in step if either changes.
     */
    @o_2("https://api.backend.example/index.php/api/payment/f_payment")
    d_2<String> fPayment(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/payment/free_transaction")
    d_2<String> freeTransaction(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/payment/get_my_cart")
    d_2<String> getMyCart(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/payment/remove_from_cart")
    d_2<String> removeFromCart(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/payment/remove_course")
    d_2<String> removeCourse(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/payment/get_subscription_charges")
    d_2<String> getSubscriptionCharges(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/test/get_instructions")
    d_2<String> getInstructions(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/test/get_test_data")
    d_2<String> getTestData(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/test/save_test")
    d_2<String> saveTest(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/test/get_test_result")
    d_2<String> getTestResult(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/test/get_test_learn")
    d_2<String> getTestLearn(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/test/save_subjective_test")
    d_2<String> saveSubjectiveTest(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/test/get_subjective_report")
    d_2<String> getSubjectiveReport(@a String parameters);

    /**
     * The gen_ endpoints, with the retrieve, save and delete test generator entries below, share
     * the test path prefix and differ only in the final segment.
     */
    @o_2("https://api.backend.example/index.php/api/test/gen_get_course_subjects")
    d_2<String> genGetCourseSubjects(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/test/gen_get_que_count")
    d_2<String> genGetQueCount(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/test/gen_get_questions")
    d_2<String> genGetQuestions(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/test/retrieve_courses")
    d_2<String> retrieveCourses(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/test/save_report_test_generator")
    d_2<String> saveReportTestGenerator(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/test/get_test_leaderboard")
    d_2<String> getTestLeaderboard(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/test/delete_test_generator")
    d_2<String> deleteTestGenerator(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/help_desk/submit_query")
    d_2<String> submitQuery(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/help_desk/get_my_queries")
    d_2<String> getMyQueries(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/help_desk/get_query_replies")
    d_2<String> getQueryReplies(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/help_desk/submit_query_reply")
    d_2<String> submitQueryReply(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/notification/get_notifications")
    d_2<String> getNotifications(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/notification/mark_as_read")
    d_2<String> markAsRead(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/notification/set_all_read")
    d_2<String> setAllRead(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/notification/delete_notification")
    d_2<String> deleteNotification(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/poll/submit_poll")
    d_2<String> submitPoll(@a String parameters);

    /**
     * Video index add and delete live under the poll path, not under course. The server group is
     * taken from the URL, not from what the method name suggests.
     */
    @o_2("https://api.backend.example/index.php/api/poll/add_video_index")
    d_2<String> addVideoIndex(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/poll/delete_video_index")
    d_2<String> deleteVideoIndex(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/post/get_feed_comments")
    d_2<String> getFeedComments(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/post/get_post_list")
    d_2<String> getPostList(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/post/comment_post")
    d_2<String> commentPost(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/post/like_unlike_post")
    d_2<String> likeUnlikePost(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/post/post_pinned")
    d_2<String> postPinned(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/post/save_doubt")
    d_2<String> saveDoubt(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/post/same_doubt")
    d_2<String> sameDoubt(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/post/get_doubts")
    d_2<String> getDoubts(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/post/attempt_mcq")
    d_2<String> attemptMcq(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/coupon/get_coupon_over_course")
    d_2<String> getCouponOverCourse(@a String parameters);

    /**
     * This one is grouped under the course path even though it sits among the coupon and
     * course_deprecated entries. Its position in the file does not match its URL group.
     */
    @o_2("https://api.backend.example/index.php/api/course/get_my_orders")
    d_2<String> getMyOrders(@a String parameters);

    /**
     * This path and the next sit under course_deprecated, not under the course group used by
     * getCourses and getMasterData. Merging them into course would change the address the server
     * sees.
     */
    @o_2("https://api.backend.example/index.php/api/course_deprecated/get_course_detail")
    d_2<String> getCourseDetail(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/course_deprecated/get_wildcard_course")
    d_2<String> getWildcardCourse(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/s3/generate_s3_url")
    d_2<String> generateS3Url(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/meta_distributer/create_annotation")
    d_2<String> createAnnotation(@a String parameters);

    @o_2("https://api.backend.example/index.php/api/meta_distributer/delete_annotation")
    d_2<String> deleteAnnotation(@a String parameters);

    /**
     * This path is shared with requestMetaSourceAlt, so changing it here does not move both.
     */
    @o_2("https://api.backend.example/index.php/api/meta_distributer/on_request_meta_source")
    d_2<String> requestMetaSource(@a String parameters);

    /**
     * This entry and requestMetaSource carry an identical path. Calling either one reaches the
     * same endpoint with the same payload shape, so renaming or retargeting one leaves the other
     * still pointing at on_request_meta_source.
     */
    @o_2("https://api.backend.example/index.php/api/meta_distributer/on_request_meta_source")
    d_2<String> requestMetaSourceAlt(@a String parameters);

}
