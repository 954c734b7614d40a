/*
 * Turns a stream-info JSON object into download choices and opens the adapter's download sheet.
 * run first dismisses the shared dialog. It then reads streamingData.formats, appends one
 * UrlObject per entry to the caller's list and, if the list is not empty, hands it to
 * showDownloadSheet with the video, course id and parent course. Missing streamingData ends
 * without a sheet. A missing formats array raises a JSONException, which sneakyThrow rethrows
 * without wrapping it.
 */
package app.course.adapter;

import com.myapp.android.model.UrlObject;
import com.myapp.android.model.Video;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class StreamingFormatsTask implements Runnable {
    public final JSONObject jsonObject;
    public final ArrayList urlObjects;
    public final CourseContentAdapter videoActivity;
    public final Video videoData;
    public final String courseId;
    public final JSONObject parentCourse;

    public StreamingFormatsTask(JSONObject jSONObject, ArrayList arrayList, CourseContentAdapter courseContentAdapter, Video video, String str, JSONObject jSONObject2) {
        jsonObject = jSONObject;
        urlObjects = arrayList;
        videoActivity = courseContentAdapter;
        videoData = video;
        courseId = str;
        parentCourse = jSONObject2;
    }

    @Override
    public final void run() {
        try {
            JSONObject jsonObject2 = jsonObject;
            ArrayList arrayList = urlObjects;
            CourseContentAdapter courseContentAdapter = videoActivity;
            Video video = videoData;
            String str = courseId;
            JSONObject jSONObject = parentCourse;
            Intrinsics.checkNotNullParameter(jsonObject2, "$jsonObject");
            Intrinsics.checkNotNullParameter(arrayList, "$urlObjects");
            Intrinsics.checkNotNullParameter(courseContentAdapter, "this$0");
            Intrinsics.checkNotNullParameter(video, "$videoData");
            Intrinsics.checkNotNullParameter(str, "$courseid");
            // Closing the dialog before parsing means it goes away even when parsing throws or
            // finds no formats.
            AppUtils.dismissDialog();
            if (jsonObject2.has("streamingData")) {
                JSONObject optJSONObject = jsonObject2.optJSONObject("streamingData");
                // has() only proves the key exists; optJSONObject returns null for a non-object
                // value, and checkNotNull then throws.
                Intrinsics.checkNotNull(optJSONObject);
                JSONArray jSONArray = optJSONObject.getJSONArray("formats");
                if (jSONArray.length() > 0) {
                    int length = jSONArray.length();
                    for (int i = 0; i < length; i++) {
                        UrlObject urlObject = new UrlObject();
                        // Each element is re-parsed from its string form. optString returns "" for
                        // a missing key, so incomplete entries are still added. Example:
                        // {qualityLabel:"360p", url:u1} and {url:u2} add the titles "360p" and "".
                        JSONObject jSONObject2 = new JSONObject(jSONArray.get(i).toString());
                        urlObject.setTitle(jSONObject2.optString("qualityLabel"));
                        urlObject.setUrl(jSONObject2.optString("url"));
                        urlObject.setSize("");
                        // Entries are appended, so anything already in the caller's list stays
                        // ahead of them and is shown in the sheet too.
                        arrayList.add(urlObject);
                    }
                    if (!arrayList.isEmpty()) {
                        courseContentAdapter.showDownloadSheet(arrayList, video, str, jSONObject);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked JSON errors unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
