/*
 * Declares a Retrofit endpoint table. Every method sends one POST whose body is a String the
 * caller builds, and returns an unexecuted Call whose reply is read back as a String. Each
 * annotation holds a full absolute URL, so Retrofit sends the request to that host whatever base
 * URL the Retrofit instance was built with. No parsing or validation happens here: callers encode
 * their parameters into the body string first and decode the returned text themselves. The methods
 * share no state and fix no call order, and they are grouped by the path segment after api/, such
 * as users, course, payment, test and post.
 */
package app.network.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * An implementation comes from Retrofit.create(ApiService.class) at runtime. Adding an endpoint
 * only takes a new annotated method with the same String-in, Call<String>-out shape; changing the
 * shape also requires a matching converter on the Retrofit instance.
 */
public interface ApiService {

    /**
     * Each method below only builds a request. Nothing is sent until execute() or enqueue() runs
     * on the returned Call, and a Call runs once at most, so a retry needs clone() or a fresh call
     * to the method.
     */
    @POST("https://api.backend.example/index.php/api/users/registration")
    Call<String> registration(@Body String parameters);

    /**
     * The body passes through whichever converter the Retrofit instance registers for String. With
     * a scalar converter the text goes out as it stands, so its format is decided entirely by the
     * caller.
     */
    @POST("https://api.backend.example/index.php/api/users/send_verification_otp")
    Call<String> sendVerificationOtp(@Body String parameters);

    /**
     * A reply with a non-2xx status still reaches onResponse, with a null body() and the server
     * text in errorBody(). Only transport or conversion failures reach onFailure, so callers must
     * check isSuccessful() before reading the string.
     */
    @POST("https://api.backend.example/index.php/api/users/login_auth")
    Call<String> loginAuth(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/users/login_with_otp")
    Call<String> loginWithOtp(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/users/update_password")
    Call<String> updatePassword(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/users/change_password")
    Call<String> changePassword(@Body String parameters);

    /**
     * Logout is a plain POST like the rest. Any local session data has to be cleared by the
     * caller, since this interface keeps none.
     */
    @POST("https://api.backend.example/index.php/api/users/logout")
    Call<String> logout(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/users/get_my_profile")
    Call<String> getMyProfile(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/users/update_profile")
    Call<String> updateProfile(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/users/get_my_addresses")
    Call<String> getMyAddresses(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/users/add_update_address")
    Call<String> addUpdateAddress(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/users/delete_my_address")
    Call<String> deleteMyAddress(@Body String parameters);

    /**
     * The version and change_detector paths sit outside the users group but use the same host and
     * body-in, string-out shape.
     */
    @POST("https://api.backend.example/index.php/api/version/get_version")
    Call<String> getVersion(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/change_detector/get_api_versions")
    Call<String> getApiVersions(@Body String parameters);

    /**
     * The master_hit group covers the home payload, city and state lists and static text pages,
     * from here down to refund. They differ only by path, so the caller must know which reply
     * layout each one returns.
     */
    @POST("https://api.backend.example/index.php/api/master_hit/get_home")
    Call<String> getHome(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/master_hit/get_cities")
    Call<String> getCities(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/master_hit/get_states")
    Call<String> getStates(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/master_hit/content")
    Call<String> getContent(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/master_hit/contact")
    Call<String> getContact(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/master_hit/terms")
    Call<String> getTerms(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/master_hit/policies")
    Call<String> getPolicies(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/master_hit/about")
    Call<String> getAbout(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/master_hit/refund")
    Call<String> refund(@Body String parameters);

    /**
     * The course group runs to update_time_matrix. Listing, live and suggested content and the
     * time update all take the same string body, and the server tells them apart only by path.
     */
    @POST("https://api.backend.example/index.php/api/course/get_master_data")
    Call<String> getMasterData(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/course/get_courses")
    Call<String> getCourses(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/course/get_my_courses")
    Call<String> getMyCourses(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/course/get_live_videos")
    Call<String> getLiveVideos(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/course/get_live_tests")
    Call<String> getLiveTests(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/course/get_suggested_videos")
    Call<String> getSuggestedVideos(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/course/get_suggested_tests")
    Call<String> getSuggestedTests(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/course/update_time_matrix")
    Call<String> updateTimeMatrix(@Body String parameters);

    /**
     * The payment group, down to get_subscription_charges, covers cart, coupon and checkout calls.
     * fPayment maps to the f_payment path as named.
     */
    @POST("https://api.backend.example/index.php/api/payment/add_to_cart")
    Call<String> addToCart(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/payment/apply_coupon")
    Call<String> applyCoupon(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/payment/f_payment")
    Call<String> fPayment(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/payment/free_transaction")
    Call<String> freeTransaction(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/payment/get_my_cart")
    Call<String> getMyCart(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/payment/remove_from_cart")
    Call<String> removeFromCart(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/payment/remove_course")
    Call<String> removeCourse(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/payment/get_subscription_charges")
    Call<String> getSubscriptionCharges(@Body String parameters);

    /**
     * The test group covers instructions, test data, saving, results, subjective reports,
     * leaderboard and the gen_ paths, down to delete_test_generator. retrieve_courses also lives
     * under the test path, not course.
     */
    @POST("https://api.backend.example/index.php/api/test/get_instructions")
    Call<String> getInstructions(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/test/get_test_data")
    Call<String> getTestData(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/test/save_test")
    Call<String> saveTest(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/test/get_test_result")
    Call<String> getTestResult(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/test/get_test_learn")
    Call<String> getTestLearn(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/test/save_subjective_test")
    Call<String> saveSubjectiveTest(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/test/get_subjective_report")
    Call<String> getSubjectiveReport(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/test/gen_get_course_subjects")
    Call<String> genGetCourseSubjects(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/test/gen_get_que_count")
    Call<String> genGetQueCount(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/test/gen_get_questions")
    Call<String> genGetQuestions(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/test/retrieve_courses")
    Call<String> retrieveCourses(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/test/save_report_test_generator")
    Call<String> saveReportTestGenerator(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/test/get_test_leaderboard")
    Call<String> getTestLeaderboard(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/test/delete_test_generator")
    Call<String> deleteTestGenerator(@Body String parameters);

    /**
     * The help_desk group pairs query submission and listing with reply fetching and posting. A
     * reply call needs a query identifier that the caller carries in the body string.
     */
    @POST("https://api.backend.example/index.php/api/help_desk/submit_query")
    Call<String> submitQuery(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/help_desk/get_my_queries")
    Call<String> getMyQueries(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/help_desk/get_query_replies")
    Call<String> getQueryReplies(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/help_desk/submit_query_reply")
    Call<String> submitQueryReply(@Body String parameters);

    /**
     * The notification group reads, marks, bulk-marks and deletes notifications. Which
     * notification is meant is carried only inside the caller's body string.
     */
    @POST("https://api.backend.example/index.php/api/notification/get_notifications")
    Call<String> getNotifications(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/notification/mark_as_read")
    Call<String> markAsRead(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/notification/set_all_read")
    Call<String> setAllRead(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/notification/delete_notification")
    Call<String> deleteNotification(@Body String parameters);

    /**
     * add_video_index and delete_video_index are served under the poll path, next to submit_poll,
     * not under course.
     */
    @POST("https://api.backend.example/index.php/api/poll/submit_poll")
    Call<String> submitPoll(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/poll/add_video_index")
    Call<String> addVideoIndex(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/poll/delete_video_index")
    Call<String> deleteVideoIndex(@Body String parameters);

    /**
     * The post group, down to attempt_mcq, covers feed comments, post lists, comments, likes,
     * pinning, doubts and MCQ attempts. like_unlike_post is one path for both actions, so the body
     * decides which one happens.
     */
    @POST("https://api.backend.example/index.php/api/post/get_feed_comments")
    Call<String> getFeedComments(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/post/get_post_list")
    Call<String> getPostList(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/post/comment_post")
    Call<String> commentPost(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/post/like_unlike_post")
    Call<String> likeUnlikePost(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/post/post_pinned")
    Call<String> postPinned(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/post/save_doubt")
    Call<String> saveDoubt(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/post/same_doubt")
    Call<String> sameDoubt(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/post/get_doubts")
    Call<String> getDoubts(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/post/attempt_mcq")
    Call<String> attemptMcq(@Body String parameters);

    /**
     * The coupon lookup is its own path segment, separate from the apply_coupon path in the
     * payment group.
     */
    @POST("https://api.backend.example/index.php/api/coupon/get_coupon_over_course")
    Call<String> getCouponOverCourse(@Body String parameters);

    /**
     * get_my_orders is served from the course path even though it is declared here, away from the
     * other course calls.
     */
    @POST("https://api.backend.example/index.php/api/course/get_my_orders")
    Call<String> getMyOrders(@Body String parameters);

    /**
     * Course detail and wildcard course are served from the course_deprecated path, not from
     * course.
     */
    @POST("https://api.backend.example/index.php/api/course_deprecated/get_course_detail")
    Call<String> getCourseDetail(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/course_deprecated/get_wildcard_course")
    Call<String> getWildcardCourse(@Body String parameters);

    /**
     * The generate_s3_url path returns its result as plain response text like every other call
     * here. Any upload to the returned address is made by the caller, not through this interface.
     */
    @POST("https://api.backend.example/index.php/api/s3/generate_s3_url")
    Call<String> generateS3Url(@Body String parameters);

    /**
     * The meta_distributer group creates and deletes annotations and requests meta sources through
     * separate paths under the same segment.
     */
    @POST("https://api.backend.example/index.php/api/meta_distributer/create_annotation")
    Call<String> createAnnotation(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/meta_distributer/delete_annotation")
    Call<String> deleteAnnotation(@Body String parameters);

    /**
     * This method and the next post to the same on_request_meta_source path. Editing the URL in
     * one annotation leaves the other unchanged, so both must be updated together to stay the
     * same.
     */
    @POST("https://api.backend.example/index.php/api/meta_distributer/on_request_meta_source")
    Call<String> requestMetaSource(@Body String parameters);

    @POST("https://api.backend.example/index.php/api/meta_distributer/on_request_meta_source")
    Call<String> requestMetaSourceAlt(@Body String parameters);

}
