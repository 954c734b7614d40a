/*
 * Callback interface for a download tap on a video row, given its position and record.
 */
package app.download.listener;

import com.myapp.android.table.VideosDownload;

public interface VideoDownloadListener {

    void onVideoDownloadClick(int position, VideosDownload videosDownload);

}
