/*
 * Holds typed references to the views of the player layout. inflate builds the layout and hands it
 * to bind. bind looks up eight child views by id through ViewUtils.requireViews and passes the
 * array to the private constructor, which casts each slot to its view type by index.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.player.YTubePlayerView;

import app.util.ViewUtils;

/**
 * Views of the YouTube class player (layout activity_youtube_emded): the player, its polls, the
 * chat and its input.
 */
public final class ActivityYoutubeEmdedBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final YTubePlayerView playerView;
    @NonNull
    public final TextView videoTitle;
    @NonNull
    public final RecyclerView pollList;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final TextView chatLocked;
    @NonNull
    public final LinearLayout messageBar;
    @NonNull
    public final EditText messageInput;
    @NonNull
    public final Button sendMessage;

    /**
     * views must list the children in the order of the ids in bind; a shift of one slot makes a
     * cast throw ClassCastException.
     */
    private ActivityYoutubeEmdedBinding(@NonNull LinearLayout root, View[] views) {
        this.root = root;
        this.playerView = (YTubePlayerView) views[0];
        this.videoTitle = (TextView) views[1];
        this.pollList = (RecyclerView) views[2];
        this.itemList = (RecyclerView) views[3];
        this.chatLocked = (TextView) views[4];
        this.messageBar = (LinearLayout) views[5];
        this.messageInput = (EditText) views[6];
        this.sendMessage = (Button) views[7];
    }

    @NonNull
    public static ActivityYoutubeEmdedBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout_ attributes of the layout's root are not applied
        // during inflation.
        return bind(inflater.inflate(R.layout.activity_youtube_emded, null, false));
    }

    @NonNull
    public static ActivityYoutubeEmdedBinding bind(@NonNull View root) {
        // The root view must itself be a LinearLayout, or this cast throws.
        return new ActivityYoutubeEmdedBinding((LinearLayout) root, ViewUtils.requireViews(root,
                R.id.player_view, R.id.video_title, R.id.poll_list, R.id.item_list,
                R.id.chat_locked, R.id.message_bar, R.id.message_input, R.id.send_message));
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
