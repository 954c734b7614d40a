/*
 * Extractor callback that passes results back to the adapter's activity on the UI thread. On error
 * it posts DownloadNotFoundTask. On success it parses the details' JSON video string into a
 * JSONObject and posts StreamingFormatsTask with that object and an empty format list, together
 * with the adapter, video, tile type and the original video JSON. A null result does nothing.
 * Parsing runs on the calling thread, and only the posted tasks run on the UI thread.
 */
package app.course.adapter;

import com.myapp.android.model.Video;
import com.myapp.android.youtubeExtractor.downloader.YoutubeCallback;
import com.myapp.android.youtubeExtractor.model.videos.VideoDetails;
import com.myapp.android.youtubeExtractor.model.videos.VideoInfo;

import java.util.ArrayList;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class YoutubeExtractCallback implements YoutubeCallback {
    public final CourseContentAdapter adapter;
    public final Video video;
    public final String tileType;
    public final JSONObject videoJson;

    public YoutubeExtractCallback(CourseContentAdapter adapter, Video video, String tileType, JSONObject videoJson) {
        this.adapter = adapter;
        this.video = video;
        this.tileType = tileType;
        this.videoJson = videoJson;
    }

    @Override // com.myapp.android.youtubeExtractor.downloader.YoutubeCallback
    public void onError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        CourseContentAdapter courseContentAdapter = this.adapter;
        // The throwable is dropped: every error takes the same not-found path on the UI thread.
        courseContentAdapter.activity.runOnUiThread(new DownloadNotFoundTask(courseContentAdapter));
    }

    @Override // com.myapp.android.youtubeExtractor.downloader.YoutubeCallback
    public void onFinished(Object videoInfo) {
        try {
            // A null result casts without error and is skipped below. A result of any other type
            // throws ClassCastException, which the catch rethrows.
            VideoInfo info = (VideoInfo) videoInfo;
            if (info != null) {
                VideoDetails vdetails = info.details();
                // The list starts empty. StreamingFormatsTask gets it together with the parsed
                // object.
                ArrayList formatList = new ArrayList();
                JSONObject o = new JSONObject(vdetails.getJsonVideo());
                this.adapter.activity.runOnUiThread(new StreamingFormatsTask(o, formatList, this.adapter, this.video, this.tileType, this.videoJson));
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw is never reached; it only lets the catch
            // block end in a throw. Failures such as a JSONException from a malformed string
            // escape onFinished as they are.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as the JSON parse error) unwrapped.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the original throwable object is
        // thrown.
        throw (T) thrown;
    }
}
