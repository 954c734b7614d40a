/*
 * A mutable item model. Its string fields default to empty text and its flag-like fields to "0",
 * so a reply that omits a key leaves a usable value rather than null, provided the field
 * initialisers run. clone() is shallow: the copy shares its PayloadData and TestAssets objects
 * with the original, so only changes to top-level fields stay separate. The two nested classes
 * follow the same empty-string defaults, except parent_id, which starts null.
 */
package com.myapp.android.model;

/**
 * One content item of course/get_master_data's "list" (a video, live class, audio, PDF, test,
 * concept or folder, told apart by file_type), with where it sits in its course (payloadData).
 * The lists copy an item with clone() before changing it, so the adapter sees the change.
 */
public class Video implements Cloneable {
    private String id = "";
    private String title = "";
    private String file_type = "";
    private String video_type = "";
    private String file_url = "";
    private String thumbnail_url = "";
    private String image = "";
    /**
     * These flag strings start at "0" rather than empty, so an omitted flag reads as the "0" state
     * instead of an unknown one.
     */
    private String is_locked = "0";
    private String is_live = "0";
    private String live_status = "";
    private String open_in_app = "";
    private String is_download_available = "0";
    private String audio = "";
    private String state = "";
    private String start_date = "";
    private String end_date = "";
    private String result_date = "";
    private String is_reattempt = "";
    private String total_questions = "";
    private String total_marks = "";
    private String submission_type = "";
    private String modified = "";
    private String created = "";
    /**
     * Also starts at "0" rather than empty, unlike the neighbouring date strings.
     */
    private String attached_at = "0";
    private String parentCourseid = "";
    /**
     * The only primitive field. It defaults to 0, and clone copies it by value.
     */
    private int percentage;
    private String video_status = "";
    /**
     * Both nested objects are created with the item, so their getters return non-null until a
     * setter or a mapper stores null there.
     */
    private PayloadData payloadData = new PayloadData();
    private TestAssets test_assets = new TestAssets();

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getFile_type() { return file_type; }
    public void setFile_type(String file_type) { this.file_type = file_type; }
    public String getVideo_type() { return video_type; }
    public void setVideo_type(String video_type) { this.video_type = video_type; }
    public String getFile_url() { return file_url; }
    public void setFile_url(String file_url) { this.file_url = file_url; }
    public String getThumbnail_url() { return thumbnail_url; }
    public void setThumbnail_url(String thumbnail_url) { this.thumbnail_url = thumbnail_url; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getIs_locked() { return is_locked; }
    public void setIs_locked(String is_locked) { this.is_locked = is_locked; }
    public String getIs_live() { return is_live; }
    public void setIs_live(String is_live) { this.is_live = is_live; }
    public String getLive_status() { return live_status; }
    public void setLive_status(String live_status) { this.live_status = live_status; }
    public String getOpen_in_app() { return open_in_app; }
    public void setOpen_in_app(String open_in_app) { this.open_in_app = open_in_app; }
    public String getIs_download_available() { return is_download_available; }
    public void setIs_download_available(String is_download_available) { this.is_download_available = is_download_available; }
    public String getAudio() { return audio; }
    public void setAudio(String audio) { this.audio = audio; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getStart_date() { return start_date; }
    public void setStart_date(String start_date) { this.start_date = start_date; }
    public String getEnd_date() { return end_date; }
    public void setEnd_date(String end_date) { this.end_date = end_date; }
    public String getResult_date() { return result_date; }
    public void setResult_date(String result_date) { this.result_date = result_date; }
    public String getIs_reattempt() { return is_reattempt; }
    public void setIs_reattempt(String is_reattempt) { this.is_reattempt = is_reattempt; }
    public String getTotal_questions() { return total_questions; }
    public void setTotal_questions(String total_questions) { this.total_questions = total_questions; }
    public String getTotal_marks() { return total_marks; }
    public void setTotal_marks(String total_marks) { this.total_marks = total_marks; }
    public String getSubmission_type() { return submission_type; }
    public void setSubmission_type(String submission_type) { this.submission_type = submission_type; }
    public String getModified() { return modified; }
    public void setModified(String modified) { this.modified = modified; }
    public String getCreated() { return created; }
    public void setCreated(String created) { this.created = created; }
    public String getAttached_at() { return attached_at; }
    public void setAttached_at(String attached_at) { this.attached_at = attached_at; }
    public String getParentCourseid() { return parentCourseid; }
    public void setParentCourseid(String parentCourseid) { this.parentCourseid = parentCourseid; }
    public int getPercentage() { return percentage; }
    public void setPercentage(int percentage) { this.percentage = percentage; }
    public String getVideo_status() { return video_status; }
    public void setVideo_status(String video_status) { this.video_status = video_status; }
    public PayloadData getPayloadData() { return payloadData; }
    /**
     * Because clone shares this object, setting a fresh PayloadData on a copy is the way to change
     * it without altering the original.
     */
    public void setPayloadData(PayloadData payloadData) { this.payloadData = payloadData; }
    public TestAssets getTest_assets() { return test_assets; }
    public void setTest_assets(TestAssets test_assets) { this.test_assets = test_assets; }

    @Override
    public Object clone() {
        // Object.clone copies each field's reference, so the strings and the nested objects are
        // shared. Implementing Cloneable on the class is what lets super.clone succeed.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen while the class implements Cloneable, so the checked exception
            // becomes an error instead of being declared by clone.
            throw new AssertionError(e);
        }
    }

    /** Where the item sits: its course, tile, subject and topic, and the tile's revert_api. */
    public static class PayloadData {
        private String course_id = "";
        private String tile_id = "";
        /**
         * The one field in this class without a default. It stays null when absent.
         */
        private String parent_id;
        private String tile_type = "";
        private String subject_id = "";
        private String topic_id = "";
        private String revert_api = "";

        public String getCourse_id() { return course_id; }
        public void setCourse_id(String course_id) { this.course_id = course_id; }
        public String getTile_id() { return tile_id; }
        public void setTile_id(String tile_id) { this.tile_id = tile_id; }
        public String getParent_id() { return parent_id; }
        public void setParent_id(String parent_id) { this.parent_id = parent_id; }
        public String getTile_type() { return tile_type; }
        public void setTile_type(String tile_type) { this.tile_type = tile_type; }
        public String getSubject_id() { return subject_id; }
        public void setSubject_id(String subject_id) { this.subject_id = subject_id; }
        public String getTopic_id() { return topic_id; }
        public void setTopic_id(String topic_id) { this.topic_id = topic_id; }
        public String getRevert_api() { return revert_api; }
        public void setRevert_api(String revert_api) { this.revert_api = revert_api; }
    }

    /** A subjective test's files: the question paper, the user's answer sheet, the key, the checked copy. */
    public static class TestAssets {
        /**
         * Only my_copy has a setter. The question paper, key and checked copy can be read but not
         * changed once filled.
         */
        private String question_paper = "";
        private String my_copy = "";
        private String answer_key = "";
        private String checked_copy = "";

        public String getQuestion_paper() { return question_paper; }
        public String getMy_copy() { return my_copy; }
        public void setMy_copy(String my_copy) { this.my_copy = my_copy; }
        public String getAnswer_key() { return answer_key; }
        public String getChecked_copy() { return checked_copy; }
    }
}
