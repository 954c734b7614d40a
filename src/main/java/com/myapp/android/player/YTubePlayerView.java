package com.myapp.android.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.myapp.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's YouTube player view. YouTube's player is a renderer that can't be had here, so this is
 * a plain stand-in: it takes the video id, shows it with the player's status, and plays or pauses
 * from its control button (or from play()/pause()), telling its listeners of each change.
 */
public final class YTubePlayerView extends FrameLayout {

    /** Told each time the video starts or stops playing. */
    public interface PlaybackListener {
        void onPlaybackChanged(boolean playing);
    }

    public final LinearLayout controls;
    private final TextView screen;
    private final Button playPause;
    private final List<PlaybackListener> listeners = new ArrayList<>();
    private String videoId = "";
    private String status = "";
    private boolean playing;

    public YTubePlayerView(Context context) {
        this(context, null);
    }

    public YTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        screen = new TextView(context);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controls = new LinearLayout(context);
        controls.setGravity(Gravity.CENTER);
        playPause = new Button(context);
        playPause.setOnClickListener(new PlayPauseClickListener(this));
        controls.addView(playPause);
        addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Last, once screen and playPause exist.
        show();
    }

    /** Cues the video and starts it. */
    public void loadVideo(String id) {
        videoId = id;
        // videoId is set before play() so the redraw and listeners see the new id.
        play();
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        setPlaying(true);
    }

    public void pause() {
        setPlaying(false);
    }

    public void addPlaybackListener(PlaybackListener listener) {
        listeners.add(listener);
    }

    public void setStatus(String status) {
        this.status = status;
        show();
    }

    private void setPlaying(boolean playing) {
        // No change, no redraw and no callbacks: calling pause() twice tells listeners once.
        if (this.playing == playing) {
            return;
        }
        // State is set before the listeners run, so isPlaying() in a callback gives the new value.
        this.playing = playing;
        show();
        // Loops over a copy, so a listener that adds another during the callback doesn't break the
        // loop; the new one hears from the next change.
        for (PlaybackListener listener : new ArrayList<>(listeners)) {
            listener.onPlaybackChanged(playing);
        }
    }

    private void show() {
        screen.setText("YouTube " + videoId + "\n" + status);
        playPause.setText(playing ? R.string.live_pause : R.string.live_play);
    }

    /** Hides the controls again after a tap showed them. */
    public final class HideControlsRunnable implements Runnable {
        @Override
        public void run() {
            controls.setVisibility(View.GONE);
        }
    }

    private static final class PlayPauseClickListener implements View.OnClickListener {
        /**
         * A static class holding the view, which may reach its private state as a nested class.
         */
        private final YTubePlayerView player;

        PlayPauseClickListener(YTubePlayerView player) {
            this.player = player;
        }

        @Override
        public void onClick(View view) {
            player.setPlaying(!player.playing);
        }
    }
}
