/*
 * Declares the reads and writes on table VideosDownload that track downloads and list them by
 * subject and topic; DownloadDaoImpl runs each one as SQL.
 */
package app.dao;

import com.myapp.android.table.VideosDownload;

import java.util.List;

/**
 * The video downloads in table VideosDownload. is_complete is "0" while a download runs or is
 * paused and "1" once the file is whole.
 */
public interface DownloadDao {
    void insert(VideosDownload video);

    VideosDownload getVideoByIdAndUser(String video_id, String user_id);

    /**
     * Matches the video in any user's row.
     */
    VideosDownload getVideoDownloadByCompleteStatus(String video_id, String is_complete);

    boolean checkVideoExists(String video_id, String user_id);

    boolean hasDownloadedBytes(String video_id, String is_complete, String user_id);

    List<VideosDownload> getAllVideos(String user_id);

    List<VideosDownload> getAllVideoList();

    List<VideosDownload> getTopicVideos(String user_id, String subject_id, String topic_id);

    List<VideosDownload> getAllVideoTopicId(String user_id, String subject_id);

    List<VideosDownload> getAllSubjects(String user_id);

    void updateStatus(String video_id, String is_complete, String video_status, String user_id);

    /**
     * Unlike the overload above, this one also sets percentage and matches on video_id alone, so
     * it changes that video's row for every user.
     */
    void updateStatus(String video_id, String is_complete, String video_status, int percentage);

    void updateVideoStatus(String video_id, String video_status, String user_id);

    /**
     * Records a video's progress (sizes, bytes so far, percentage, state, duration and URL),
     * matched on video_id alone.
     */
    void updateDownload(String video_id, String originalFileLengthString, long toal_downloadlocale,
            String lengthInMb, int percentage, String is_complete, String video_status, String videotime,
            String mp4_download_url);

    void markDownloaded(String video_id, String mp4_download_url, String video_status, int percentage,
            String is_complete);

    void deleteVideo(String video_id, String user_id);

    void deleteAll();
}
