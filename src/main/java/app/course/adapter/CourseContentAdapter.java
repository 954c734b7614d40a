package app.course.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.model.UrlObject;
import com.myapp.android.model.Video;
import com.myapp.android.utils.MyApp;
import com.myapp.android.youtubeExtractor.downloader.YoutubeDownloader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.adapter.DownloadListAdapter;
import app.download.listener.VideoDownloadListener;
import app.extensions.AppExtensions;
import app.listener.VideoActionListener;
import app.network.api.ApiService;
import app.network.api.NetworkCall;
import app.utils.EncryptionUtil;
import retrofit2.Call;

/**
 * A course's content list (shell for the course-content screens, which make it the list adapter
 * of their rows): here, the download of a lesson. Its meta source request (requestHelper) answers
 * the download option with the lesson's streams, through the YouTube lookup for a YouTube lesson,
 * and the download sheet offers them.
 */
public class CourseContentAdapter implements NetworkCall.ApiCallback {

    public static final String META_SOURCE = "meta_distributer/on_request_meta_source";

    public final Activity activity;
    public String isPurchased;
    public final String mainCourseId;
    public final String parentCourseId;
    public final VideoDownloadListener downloadListener;
    public final VideoActionListener itemClickListener;
    public final String subjectId;
    public final String topicId;
    public final String folderId;
    public final NetworkCall requestHelper;
    public Video selectedVideo;
    public boolean isFetchingBitrate;
    public int selectedPosition = -1;

    public CourseContentAdapter(Activity activity, String isPurchased, String mainCourseId, String parentCourseId,
            VideoDownloadListener downloadListener, VideoActionListener itemClickListener, String subjectId,
            String topicId, String folderId) {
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

    /** A row of the list; its click handlers reach the adapter through contentAdapter. */
    public final class LiveClassViewHolder extends RecyclerView.ViewHolder {
        public final CourseContentAdapter contentAdapter = CourseContentAdapter.this;

        public LiveClassViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public Call<String> getAPIB(String apiType, String typeApi, ApiService apiService) {
        if (!apiType.endsWith(META_SOURCE) || selectedVideo == null) {
            return null;
        }
        EncryptionData data = new EncryptionData();
        data.setName(selectedVideo.getId() + "_0_0");
        data.setCourse_id(mainCourseId);
        data.setParent_id(parentCourseId.isEmpty() ? "0" : parentCourseId);
        data.setDevice_id(MyApp.androidId);
        return apiService.requestMetaSource(EncryptionUtil.encrypt(new Gson().toJson(data)));
    }

    @Override
    public void SuccessCallBack(JSONObject jsonObject, String apiType, String typeApi, boolean showprogress)
            throws JSONException {
        if (!apiType.endsWith(META_SOURCE) || !isFetchingBitrate) {
            return;
        }
        isFetchingBitrate = false;
        if (!"true".equalsIgnoreCase(jsonObject.optString("status"))) {
            AppExtensions.showToast(activity, jsonObject.optString("message"));
            return;
        }
        JSONObject data = jsonObject.getJSONObject("data");
        JSONObject topic = new JSONObject().put("subject_id", subjectId).put("topic_id", topicId);
        if ("1".equals(selectedVideo.getVideo_type())) {
            YoutubeDownloader.getVideoInfo(data.optString("link"),
                    new YoutubeExtractCallback(this, selectedVideo, mainCourseId, topic));
            return;
        }
        ArrayList<UrlObject> urlObjects = new ArrayList<>();
        JSONArray files = data.optJSONArray("download_urls");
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
            new DownloadNotFoundTask(this).run();
        } else {
            showDownloadSheet(urlObjects, selectedVideo, mainCourseId, topic);
        }
    }

    @Override
    public void ErrorCallBack(String message, String apiType, String typeApi) {
        isFetchingBitrate = false;
        AppExtensions.showToast(activity, message);
    }

    /** The sheet of the lesson's qualities; its button downloads the selected one. */
    public void showDownloadSheet(ArrayList<UrlObject> urlObjects, Video video, String courseId, JSONObject topic) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        View sheet = activity.getLayoutInflater().inflate(R.layout.download_quality_sheet, null);
        DownloadListAdapter qualities = new DownloadListAdapter(activity, urlObjects);
        ((RecyclerView) sheet.findViewById(R.id.qualityList)).setAdapter(qualities);
        AppExtensions.setOnSafeClickListener(sheet.findViewById(R.id.downloadBtn), 500L,
                new DownloadOptionClick(qualities, dialog, topic, this, video, courseId));
        dialog.setContentView(sheet);
        dialog.show();
    }
}
