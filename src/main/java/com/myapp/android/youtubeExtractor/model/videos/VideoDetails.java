package com.myapp.android.youtubeExtractor.model.videos;

/**
 * A YouTube video's description as the host gives it, kept as its JSON text (videoDetails and
 * streamingData with its formats).
 */
public final class VideoDetails {
    private final String jsonVideo;

    /**
     * Holds the response body unparsed; nothing checks that it is JSON.
     */
    public VideoDetails(String jsonVideo) {
        this.jsonVideo = jsonVideo;
    }

    public String getJsonVideo() {
        return jsonVideo;
    }
}
