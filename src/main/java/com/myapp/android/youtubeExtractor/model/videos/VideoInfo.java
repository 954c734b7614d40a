package com.myapp.android.youtubeExtractor.model.videos;

/**
 * What a YouTube video lookup found.
 */
public final class VideoInfo {
    private final VideoDetails details;

    /**
     * A lookup always passes a non-null VideoDetails here.
     */
    public VideoInfo(VideoDetails details) {
        this.details = details;
    }

    public VideoDetails details() {
        return details;
    }
}
