/*
 * Callback that reports an action, named by a string, taken on a video at a list position.
 */
package app.listener;

import com.myapp.android.model.Video;

public interface VideoActionListener {
    void onVideoAction(int position, Video video, String action);
}
