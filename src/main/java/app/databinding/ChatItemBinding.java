/*
 * Holds typed references to the twenty child views of one chat row. inflate inflates the row
 * against the parent, adds it only when asked, and calls bind. bind fetches the children by id in
 * a fixed order, and the private constructor casts them slot by slot. The views come in four
 * groups of five, a container, avatar, name, message and time for each bubble: left text at 0-4,
 * left image at 5-9, right text at 10-14 and right image at 15-19.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;

import app.util.ViewUtils;

/**
 * Views of one chat row (layout chat_item): a text and an image bubble on each side, one shown at
 * a time.
 */
public final class ChatItemBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout cvrLeft;
    @NonNull
    public final ImageView profileImage;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView leftMessageTv;
    @NonNull
    public final TextView leftTextTime;
    @NonNull
    public final LinearLayout cvrLeftImage;
    @NonNull
    public final ImageView profileImageimage;
    @NonNull
    public final TextView userNameImage;
    /**
     * An ImageView, the picture of the left image bubble.
     */
    @NonNull
    public final ImageView leftMessageTvImage;
    @NonNull
    public final TextView leftImageTime;
    @NonNull
    public final LinearLayout cvrRight;
    @NonNull
    public final ImageView profileImage2;
    @NonNull
    public final TextView userNameRight;
    @NonNull
    public final TextView rightMessage;
    @NonNull
    public final TextView rightTextTime;
    @NonNull
    public final LinearLayout cvrRightImage;
    @NonNull
    public final ImageView profileImage2Image;
    @NonNull
    public final TextView userNameRightImage;
    /**
     * An ImageView, the picture of the right image bubble.
     */
    @NonNull
    public final ImageView rightMessageImage;
    @NonNull
    public final TextView rightImageTime;

    /**
     * views[i] must be the view of the i-th id in bind; inserting or removing an id there shifts
     * every later cast.
     */
    private ChatItemBinding(@NonNull LinearLayout root, View[] views) {
        this.root = root;
        this.cvrLeft = (LinearLayout) views[0];
        this.profileImage = (ImageView) views[1];
        this.userName = (TextView) views[2];
        this.leftMessageTv = (TextView) views[3];
        this.leftTextTime = (TextView) views[4];
        this.cvrLeftImage = (LinearLayout) views[5];
        this.profileImageimage = (ImageView) views[6];
        this.userNameImage = (TextView) views[7];
        this.leftMessageTvImage = (ImageView) views[8];
        this.leftImageTime = (TextView) views[9];
        this.cvrRight = (LinearLayout) views[10];
        this.profileImage2 = (ImageView) views[11];
        this.userNameRight = (TextView) views[12];
        this.rightMessage = (TextView) views[13];
        this.rightTextTime = (TextView) views[14];
        this.cvrRightImage = (LinearLayout) views[15];
        this.profileImage2Image = (ImageView) views[16];
        this.userNameRightImage = (TextView) views[17];
        this.rightMessageImage = (ImageView) views[18];
        this.rightImageTime = (TextView) views[19];
    }

    @NonNull
    public static ChatItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the row layout params from it, while false holds off attaching; the
        // row is added below only when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.chat_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatItemBinding bind(@NonNull View root) {
        // Twenty ids, in the same index order the constructor reads.
        return new ChatItemBinding((LinearLayout) root, ViewUtils.requireViews(root,
                R.id.cvr_left, R.id.profile_image, R.id.user_name, R.id.left_message_tv,
                R.id.left_text_time, R.id.cvr_left_image, R.id.profile_imageimage,
                R.id.user_name_image, R.id.left_message_tv_image, R.id.left_image_time,
                R.id.cvr_right, R.id.profile_image2, R.id.user_name_right, R.id.right_message,
                R.id.right_text_time, R.id.cvr_right_image, R.id.profile_image2_image,
                R.id.user_name_right_image, R.id.right_message_image, R.id.right_image_time));
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
