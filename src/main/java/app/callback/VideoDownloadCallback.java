/*
 * Callback contract reporting a video download request with its list position and a token string.
 */
package app.callback;

import com.myapp.android.table.VideosDownload;

public interface VideoDownloadCallback {
    void onVideoDownload(int position , VideosDownload video , String token);
}
