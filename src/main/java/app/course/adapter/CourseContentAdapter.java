/*
 * Picks one of three row layouts per item from its file type and binds click handlers that read
 * back into this adapter's fields. All network work goes through the one NetworkCall: getAPIB
 * builds the request body from selectedVideo or from courseId and testId, and SuccessCallBack
 * routes the reply by the endpoint that answered. selectedVideo, isFetchingBitrate and the test
 * fields are shared by every row, so a new request overwrites them and a reply is handled against
 * whatever they hold when it arrives. requestMetaSource sets its fields itself; the test fields
 * must be set before requestInstructions, because getAPIB reads them only when it runs.
 */
package app.course.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DownloadListAdapter;
import app.databinding.TestItemBinding;
import app.download.listener.VideoDownloadListener;
import app.extensions.AppExtensions;
import app.launcher.InstructionPopup;
import app.list.diff.VideoDiffCallback;
import app.listener.VideoActionListener;
import app.network.api.ApiService;
import app.network.api.NetworkCall;
import app.util.AppUtils;
import app.utils.EncryptionUtil;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.model.UrlObject;
import com.myapp.android.model.Video;
import com.myapp.android.testSerise.model.InstructionData;
import com.myapp.android.utils.MyApp;
import com.myapp.android.youtubeExtractor.downloader.YoutubeDownloader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import retrofit2.Call;

/**
 * The lessons of a tile page or folder (course/get_master_data's "list"): videos, live classes,
 * PDFs and concepts in a content row, tests in a test row, folders in a folder row. The row's
 * click handlers read the adapter's fields; a video, live class or PDF opens through the meta
 * source (meta_distributer/on_request_meta_source), whose reply this adapter receives; asked for a
 * download (isFetchingBitrate), the reply's streams (through the YouTube lookup for a YouTube
 * lesson) go to the download sheet.
 */
public final class CourseContentAdapter extends ListAdapter<Video, RecyclerView.ViewHolder>
        implements NetworkCall.ApiCallback {

    /**
     * Also serves as the apiType that getAPIB and SuccessCallBack compare with equals to tell this
     * request from the test one.
     */
    public static final String META_SOURCE = "https://api.example/index.php/api/meta_distributer/on_request_meta_source";
    public static final String TEST_INSTRUCTIONS = "https://api.example/index.php/api/test/get_instructions";

    /**
     * View types returned by getItemViewType; onCreateViewHolder maps each one to a single holder
     * class, and onBindViewHolder relies on that mapping.
     */
    private static final int CONTENT = 0;
    private static final int TEST = 1;
    private static final int FOLDER = 2;

    public final Activity activity;
    /**
     * Only "1" unlocks every lesson; see isLocked.
     */
    public final String isPurchased;
    /**
     * mainCourseId and parentCourseId build the PDF key and go with downloads; parentCourseId is
     * also copied onto a lesson before it plays.
     */
    public final String mainCourseId;
    public final String parentCourseId;
    public final VideoDownloadListener downloadListener;
    public final VideoActionListener itemClickListener;
    /**
     * subjectId and topicId become the download topic when the reply has no download_meta.
     */
    public final String subjectId;
    public final String topicId;
    public final String folderId;
    /**
     * One helper serves both requests; this adapter is its callback, so every reply lands in
     * SuccessCallBack or ErrorCallBack.
     */
    public final NetworkCall requestHelper;

    /** The lesson whose meta source was asked for; its reply is handled against it. */
    public Video selectedVideo;
    /** True when the meta source is asked for a download rather than for playing. */
    public boolean isFetchingBitrate;
    public int selectedPosition = -1;

    /** The test whose instructions are asked for, and what its instructions popup is given (the reply shows it). */
    public String courseId = "";
    public String testId = "";
    public String pageTitle = "";
    public String pageSubtitle = "";
    public String pageStatus = "";
    public String pageNote = "";

    public CourseContentAdapter(Activity activity, String isPurchased, String mainCourseId, String parentCourseId,
            VideoDownloadListener downloadListener, VideoActionListener itemClickListener, String subjectId,
            String topicId, String folderId) {
        super(new VideoDiffCallback());
        this.activity = activity;
        this.isPurchased = isPurchased;
        this.mainCourseId = mainCourseId;
        this.parentCourseId = parentCourseId;
        this.downloadListener = downloadListener;
        this.itemClickListener = itemClickListener;
        this.subjectId = subjectId;
        this.topicId = topicId;
        this.folderId = folderId;
        this.requestHelper = new NetworkCall(this, activity);
    }

    @Override
    public int getItemViewType(int position) {
        // getFile_type must be non-null, since equals is called on it.
        String fileType = getItem(position).getFile_type();
        if (fileType.equals("folder")) {
            return FOLDER;
        }
        // "t" or "st" gives TEST; any other value, including "1" for a PDF and "7" for a concept,
        // gives CONTENT.
        return fileType.equals("t") || fileType.equals("st") ? TEST : CONTENT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TEST) {
            // The test holder gets the adapter, because its bind and requestInstructions reach the
            // adapter's fields and request helper.
            return new TestViewHolder(TestItemBinding.inflate(inflater, parent, false), this);
        }
        if (viewType == FOLDER) {
            return new FolderViewHolder(inflater.inflate(R.layout.course_folder_item, parent, false));
        }
        // Every type that is not a test or a folder uses the content row.
        return new LiveClassViewHolder(inflater.inflate(R.layout.course_content_item, parent, false), this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Video video = getItem(position);
        // The holder's class, not the item's type, decides the bind; onCreateViewHolder keeps the
        // two matched.
        if (holder instanceof TestViewHolder) {
            ((TestViewHolder) holder).bind(video, position);
        } else if (holder instanceof FolderViewHolder) {
            FolderViewHolder folderHolder = (FolderViewHolder) holder;
            folderHolder.title.setText(video.getTitle());
            // A folder row gets only a title and a click handler, and the handler is given the
            // holder as well.
            AppExtensions.setOnSafeClickListener(folderHolder.itemView, 500L,
                    new VideoItemClickHandler(this, video, folderHolder));
        } else {
            ((LiveClassViewHolder) holder).bind(video);
        }
    }

    private boolean isLocked(Video video) {
        // A lesson is locked only when the course is not bought and the lesson is marked "1". If
        // isPurchased is "1", every lesson is open; a null or any other value leaves is_locked in
        // charge.
        return !"1".equals(isPurchased) && "1".equals(video.getIs_locked());
    }

    /** Asks for the lesson's meta source; the reply plays or opens it (SuccessCallBack). */
    void requestMetaSource(Video video) {
        // Cleared so the reply plays or opens the lesson instead of offering downloads.
        // selectedVideo is overwritten, so a late reply to an earlier request is handled against
        // this lesson.
        isFetchingBitrate = false;
        selectedVideo = video;
        requestHelper.callApi(META_SOURCE, "", true, false);
    }

    @Override
    public Call<String> getAPIB(String apiType, String typeApi, ApiService service) {
        EncryptionData data = new EncryptionData();
        // Without a selected lesson this branch is skipped, and a meta-source call ends with null
        // below.
        if (apiType.equals(META_SOURCE) && selectedVideo != null) {
            // The name is the lesson's id followed by "_0_0", e.g. "812_0_0".
            data.setName(selectedVideo.getId() + "_0_0");
            data.setDownload_click("0");
            data.setCourse_id(selectedVideo.getPayloadData().getCourse_id());
            data.setTile_id(selectedVideo.getPayloadData().getTile_id());
            String parentId = selectedVideo.getPayloadData().getParent_id();
            // A missing parent id is sent as "0".
            data.setParent_id(parentId == null ? "0" : parentId);
            data.setType(selectedVideo.getPayloadData().getTile_type());
            // A fixed default id is sent when MyApp.androidId is null or empty.
            data.setDevice_id(TextUtils.isEmpty(MyApp.androidId) ? "1234567" : MyApp.androidId);
            // Manufacturer and model are joined with no separator.
            data.setDevice_name(Build.MANUFACTURER + Build.MODEL);
            // The body is the JSON of data passed through EncryptionUtil.encrypt.
            return service.requestMetaSource(EncryptionUtil.encrypt(new Gson().toJson(data)));
        }
        if (apiType.equals(TEST_INSTRUCTIONS)) {
            // Reads the test fields as they stand at this moment.
            data.setTest_id(testId);
            data.setCourse_id(courseId);
            return service.getInstructions(EncryptionUtil.encrypt(new Gson().toJson(data)));
        }
        // Any other apiType, or the meta source with no lesson selected, gives null.
        return null;
    }

    @Override
    public void SuccessCallBack(JSONObject jsonobject, String apiType, String typeApi, boolean showprogress)
            throws JSONException {
        // Instruction replies are handled first and never reach the meta-source code, even while
        // selectedVideo is set.
        if (apiType.equals(TEST_INSTRUCTIONS)) {
            // status must be the string "true". getJSONObject throws JSONException, which this
            // method declares, when data is missing. The parsed InstructionData is shown with the
            // page fields held here.
            if (jsonobject.optString("status").equals("true")) {
                InstructionPopup.INSTANCE.showInstructionPopup(activity, new Gson().fromJson(
                        jsonobject.getJSONObject("data").toString(), InstructionData.class),
                        courseId, pageTitle, pageSubtitle, pageStatus, pageNote);
            } else {
                // optString gives empty strings for an absent auth_code or message.
                AppExtensions.showAuthDialog(activity, jsonobject.optString("auth_code"), jsonobject.optString("message"), false);
            }
            return;
        }
        // Replies of any other type, or arriving with no lesson selected, are ignored.
        if (!apiType.equals(META_SOURCE) || selectedVideo == null) {
            return;
        }
        if (!jsonobject.optString("status").equals("true")) {
            // The flag is reset on failure too, so the next meta-source reply plays rather than
            // offering downloads.
            isFetchingBitrate = false;
            AppExtensions.showAuthDialog(activity, jsonobject.optString("auth_code"), jsonobject.optString("message"), false);
            return;
        }
        JSONObject data = jsonobject.optJSONObject("data");
        // A download request ends here. The flag is reset first, and a missing data object is
        // handed on as an empty one, which yields no streams and so the not-found path.
        if (isFetchingBitrate) {
            isFetchingBitrate = false;
            offerDownloads(data == null ? new JSONObject() : data);
            return;
        }
        // With no data object the link is empty.
        String link = data == null ? "" : data.optString("link");
        Video video = selectedVideo;
        // A PDF opens only when the reply carries download_meta; otherwise the toast is shown and
        // nothing opens.
        if (video.getFile_type().equals("1")) {
            if (data != null && data.has("download_meta")) {
                // A PDF is kept under "<parent>_<course>"; a course with no parent is its own.
                String parentKey = (parentCourseId.isEmpty() ? mainCourseId : parentCourseId) + "_" + mainCourseId;
                // For example, an empty parentCourseId with mainCourseId "45" gives "45_45", and
                // parentCourseId "12" gives "12_45".
                JSONObject downloadMeta = data.optJSONObject("download_meta");
                // Download is offered only when is_download_available is "1". A download_meta that
                // is not a JSON object is passed as an empty string.
                AppUtils.openPdf(activity, video.getId(), link, video.getIs_download_available().equals("1"),
                        video.getTitle(), parentKey, downloadMeta == null ? "" : downloadMeta.toString());
            } else {
                AppExtensions.showToast(activity, "No Download Meta Found");
            }
            return;
        }
        // "0", "5", "6" and "7" open the in-app player with the lesson's JSON and the whole reply.
        // "1" and "4" open a YouTube watch link built from the reply's link in an outside app, and
        // only when open_in_app is "0"; "4" also needs live_status "1". Any other type does
        // nothing.
        switch (video.getVideo_type()) {
            case "0":
            case "5":
            case "6":
            case "7":
                // Set before the lesson is serialized, so the player receives the parent course
                // id.
                video.setParentCourseid(parentCourseId);
                AppUtils.openVideoPlayer(new Gson().toJson(video), jsonobject.toString(), activity);
                break;
            case "1":
                if (video.getOpen_in_app().equals("0")) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + link)));
                }
                break;
            case "4":
                if (video.getLive_status().equals("1") && video.getOpen_in_app().equals("0")) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + link)));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void ErrorCallBack(String jsonstring, String apiType, String typeApi) {
        // Any failure clears the download flag, so the next meta-source reply counts as a play
        // request; the raw error text is shown as a toast.
        isFetchingBitrate = false;
        AppExtensions.showToast(activity, jsonstring);
    }

    /**
     * The selected lesson's streams for the download sheet, with its subject and topic: the reply's
     * download_meta (ids and names, as a PDF keeps them), else the page's ids.
     */
    private void offerDownloads(JSONObject data) throws JSONException {
        // When download_meta is present, getJSONObject throws if it is not an object. Otherwise a
        // new object carries this adapter's subjectId and topicId.
        JSONObject topic = data.has("download_meta") ? data.getJSONObject("download_meta")
                : new JSONObject().put("subject_id", subjectId).put("topic_id", topicId);
        // A YouTube lesson skips download_urls: its link goes to the YouTube lookup. The callback
        // is given the lesson and course now, because selectedVideo may be replaced before the
        // lookup answers.
        if ("1".equals(selectedVideo.getVideo_type())) {
            YoutubeDownloader.getVideoInfo(data.optString("link"),
                    new YoutubeExtractCallback(this, selectedVideo, mainCourseId, topic));
            return;
        }
        ArrayList<UrlObject> urlObjects = new ArrayList<>();
        JSONArray files = data.optJSONArray("download_urls");
        // A missing download_urls array leaves the list empty. getJSONObject(i) throws for an
        // entry that is not an object, and an entry's absent title, url, size or token becomes an
        // empty string.
        for (int i = 0; files != null && i < files.length(); i++) {
            JSONObject file = files.getJSONObject(i);
            UrlObject urlObject = new UrlObject();
            urlObject.setTitle(file.optString("title"));
            urlObject.setUrl(file.optString("url"));
            urlObject.setSize(file.optString("size"));
            urlObject.setToken(file.optString("token"));
            urlObjects.add(urlObject);
        }
        if (urlObjects.isEmpty()) {
            // With no streams, DownloadNotFoundTask runs at once on this thread and no sheet is
            // shown.
            new DownloadNotFoundTask(this).run();
        } else {
            showDownloadSheet(urlObjects, selectedVideo, mainCourseId, topic);
        }
    }

    /** The sheet of the lesson's qualities; its button downloads the selected one. */
    public void showDownloadSheet(ArrayList<UrlObject> urlObjects, Video video, String courseId, JSONObject topic) {
        // Each call builds a new sheet and a new quality adapter. The chosen quality lives only in
        // that adapter's selectedPosition, which DownloadOptionClick is given along with the
        // dialog.
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        // Inflated with no parent, since setContentView makes the dialog its container.
        View sheet = activity.getLayoutInflater().inflate(R.layout.download_quality_sheet, null);
        DownloadListAdapter qualities = new DownloadListAdapter(activity, urlObjects);
        ((RecyclerView) sheet.findViewById(R.id.qualityList)).setAdapter(qualities);
        AppExtensions.setOnSafeClickListener(sheet.findViewById(R.id.downloadBtn), 500L,
                new DownloadOptionClick(qualities, dialog, topic, this, video, courseId));
        dialog.setContentView(sheet);
        dialog.show();
    }

    /** Shows a toast with the given message and the date of epoch seconds. */
    static void showDateToast(Activity activity, int messageId, String seconds) {
        // seconds must be decimal epoch seconds, or Long.parseLong throws NumberFormatException.
        // The value is multiplied by 1000 for milliseconds, e.g. "120" becomes 120000. The pattern
        // is a 12-hour clock with AM/PM, in the default locale and time zone.
        String date = new SimpleDateFormat("dd MMM yyyy hh:mm a").format(new Date(Long.parseLong(seconds) * 1000));
        AppExtensions.showToast(activity, activity.getString(messageId) + date);
    }

    /** A video, live class, audio, PDF or concept. */
    public static final class LiveClassViewHolder extends RecyclerView.ViewHolder {
        public final CourseContentAdapter contentAdapter;
        public final ImageView thumbnail;
        public final TextView title;
        public final TextView info;
        public final ImageView lock;
        public final ImageView audio;
        /** The download choice starts from this icon. */
        public final ImageView download;
        public final ImageView share;

        public LiveClassViewHolder(View view, CourseContentAdapter contentAdapter) {
            super(view);
            this.contentAdapter = contentAdapter;
            thumbnail = view.findViewById(R.id.content_thumbnail);
            title = view.findViewById(R.id.content_title);
            info = view.findViewById(R.id.content_info);
            lock = view.findViewById(R.id.content_lock);
            audio = view.findViewById(R.id.content_audio);
            download = view.findViewById(R.id.content_download);
            share = view.findViewById(R.id.content_share);
        }

        void bind(Video video) {
            CourseContentAdapter adapter = contentAdapter;
            title.setText(video.getTitle());
            // The lock shows only when isLocked holds, but the row's click is bound either way.
            lock.setVisibility(adapter.isLocked(video) ? View.VISIBLE : View.GONE);
            Glide.with(adapter.activity).load(video.getThumbnail_url()).placeholder(R.mipmap.placeholder_16_9)
                    .error(R.mipmap.placeholder_16_9).into(thumbnail);
            // Reset to visible on each bind, because concept rows hide it and rows are recycled.
            share.setVisibility(View.VISIBLE);
            switch (video.getFile_type()) {
                // For a PDF, the row asks for the meta source, whose reply opens the file, and the
                // share icon gets the PDF handler.
                case "1":
                    info.setText(R.string.course_pdf);
                    AppExtensions.setOnSafeClickListener(itemView, 500L, new VideoMetaRequestClickHandler(adapter, video));
                    AppExtensions.setOnSafeClickListener(share, 500L, new PdfOpenClickHandler(adapter, video));
                    break;
                case "7":
                    // For a concept, only the row is clickable.
                    info.setText(R.string.course_concept);
                    share.setVisibility(View.GONE);
                    AppExtensions.setOnSafeClickListener(itemView, 500L, new ConceptActivityClickHandler(adapter, video));
                    break;
                default:
                    // Every other file type is treated as a video; percentage 100 shows it as
                    // downloaded.
                    info.setText(video.getPercentage() == 100 ? R.string.course_downloaded : R.string.course_video);
                    AppExtensions.setOnSafeClickListener(itemView, 500L, new AudioPercentClickHandler(adapter, video, this));
                    AppExtensions.setOnSafeClickListener(audio, 500L, new AudioToggleClickHandler(adapter, video, this));
                    AppExtensions.setOnSafeClickListener(share, 500L, new VideoLaunchClickHandler(adapter, video));
                    // The position is read at bind time and captured by the handler together with
                    // this holder.
                    AppExtensions.setOnSafeClickListener(download, 500L,
                            new AsyncLaunchClickHandler(adapter, video, getAbsoluteAdapterPosition(), this));
                    break;
            }
        }

        /**
         * Opens a video or live class: most play from their meta source; a YouTube video set to
         * open in the app opens its player at once, and a live class that has not started, has
         * ended or was cancelled says so.
         */
        public void handleLiveClick(Video video) {
            CourseContentAdapter adapter = contentAdapter;
            // The listener is told first, with an empty action string, whatever happens below.
            adapter.itemClickListener.onVideoAction(getAbsoluteAdapterPosition(), video, "");
            String liveStatus = video.getLive_status();
            switch (video.getVideo_type()) {
                case "1":
                    // When open_in_app is "1", the YouTube player opens with the lesson's JSON.
                    // Any other value asks for the meta source, whose reply may open the outside
                    // watch link.
                    if (video.getOpen_in_app().equals("1")) {
                        AppUtils.openYoutubePlayer(new Gson().toJson(video), adapter.activity);
                    } else {
                        adapter.requestMetaSource(video);
                    }
                    return;
                case "4":
                case "5":
                case "7":
                    // live_status "0" shows the start date, "2" says finished and "3" says
                    // cancelled. Otherwise a type "4" lesson set to open in the app opens the
                    // YouTube player, and the rest ask for the meta source; e.g. type "5" with
                    // status "1" asks for the meta source.
                    if (liveStatus.equals("0")) {
                        showDateToast(adapter.activity, R.string.liveclassstarton, video.getStart_date());
                    } else if (liveStatus.equals("2")) {
                        AppExtensions.showToast(adapter.activity, adapter.activity.getString(R.string.classfinished));
                    } else if (liveStatus.equals("3")) {
                        AppExtensions.showToast(adapter.activity, adapter.activity.getString(R.string.classcancel));
                    } else if (video.getVideo_type().equals("4") && video.getOpen_in_app().equals("1")) {
                        AppUtils.openYoutubePlayer(new Gson().toJson(video), adapter.activity);
                    } else {
                        adapter.requestMetaSource(video);
                    }
                    return;
                default:
                    // Every other video type goes straight to the meta source.
                    adapter.requestMetaSource(video);
            }
        }

        /** A downloaded lesson plays from the device (the offline player). */
        public static void launchLiveCheck(LiveClassViewHolder holder, Video video) {
            // Each call launches on a newly made scope on the IO dispatcher; the coroutine is
            // given the adapter and the lesson.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (scope, continuation) ->
                            OfflinePlayerCoroutineKt.offlinePlayerCoroutine(holder.contentAdapter, video, continuation));
        }
    }

    /** A test ("t") or subjective test ("st") of the tile. */
    public static final class TestViewHolder extends RecyclerView.ViewHolder {
        public final TestItemBinding binding;
        public final CourseContentAdapter contentAdapter;

        public TestViewHolder(TestItemBinding binding, CourseContentAdapter contentAdapter) {
            // The root is containerLayout, which also takes the row's main click.
            super(binding.containerLayout);
            this.binding = binding;
            this.contentAdapter = contentAdapter;
        }

        void bind(Video video, int position) {
            CourseContentAdapter adapter = contentAdapter;
            binding.testName.setText(video.getTitle());
            binding.lockBadge.setVisibility(adapter.isLocked(video) ? View.VISIBLE : View.GONE);
            // An empty question count leaves testTime blank; otherwise the count is formatted
            // through course_questions.
            binding.testTime.setText(video.getTotal_questions().isEmpty() ? ""
                    : adapter.activity.getString(R.string.course_questions, video.getTotal_questions()));
            // State "1" means attempted: it shows the label and the rank button, and any other
            // state hides both.
            binding.statusName.setText(video.getState().equals("1") ? adapter.activity.getString(R.string.course_attempted) : "");
            binding.viewRank.setVisibility(video.getState().equals("1") ? View.VISIBLE : View.GONE);
            Glide.with(adapter.activity).load(video.getImage()).placeholder(R.drawable.subject_default)
                    .error(R.drawable.subject_default).into(binding.iconImage);
            // A subjective test takes only a marks click and hides shareCount; no viewRank or
            // shareCount listener is set for it.
            if (video.getFile_type().equals("st")) {
                AppExtensions.setOnSafeClickListener(binding.containerLayout, 500L, new MarksClickHandler(adapter, video));
                binding.shareCount.setVisibility(View.GONE);
                return;
            }
            // For any other test, the row starts the test, viewRank shows its result and
            // shareCount opens it.
            AppExtensions.setOnSafeClickListener(binding.containerLayout, 500L, new TestStartClick(adapter, video, position, this));
            AppExtensions.setOnSafeClickListener(binding.viewRank, 500L, new TestResultClick(adapter, video));
            AppExtensions.setOnSafeClickListener(binding.shareCount, 500L, new TestOpenClick(adapter, video));
        }

        /** Asks for the instructions of the adapter's test (courseId, testId) before it starts. */
        public static void requestInstructions(TestViewHolder holder) {
            // Sends the adapter's courseId and testId as they are when getAPIB runs; the reply
            // shows the instructions popup through SuccessCallBack.
            holder.contentAdapter.requestHelper.callApi(TEST_INSTRUCTIONS, "", true, false);
        }
    }

    /** A folder inside the folder; a tap opens it. */
    public static final class FolderViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public FolderViewHolder(View view) {
            super(view);
            // A folder row only shows its title; the adapter sets its click at bind.
            title = view.findViewById(R.id.folder_title);
        }
    }
}
