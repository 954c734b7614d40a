package com.myapp.android.youtubeExtractor.downloader;

/**
 * Told the outcome of a YouTube video lookup: onFinished with its VideoInfo, or onError. Either
 * may come on a background thread.
 */
public interface YoutubeCallback {
    /**
     * videoInfo is typed Object; YoutubeDownloader always passes a VideoInfo.
     */
    void onFinished(Object videoInfo);

    void onError(Throwable throwable);
}
