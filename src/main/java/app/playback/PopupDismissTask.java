package app.playback;

import com.myapp.android.download.DownloadVideoPlayer;

/**
 * Closes the offline player's speed popup, posted a moment after a speed is picked.
 */
public final class PopupDismissTask implements Runnable {
    public final DownloadVideoPlayer activity;

    public PopupDismissTask(DownloadVideoPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The popup may be null by the time this runs; then there is nothing to close.
        if (activity.getSpeedPopup() != null) {
            activity.getSpeedPopup().dismiss();
        }
    }
}
