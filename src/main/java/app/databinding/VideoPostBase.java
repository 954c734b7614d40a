/*
 * Declares the view references shared by a video post's data-binding class, along with the Data
 * item it shows. A subclass finds the views and passes them here. It also implements setData,
 * which stores the item in the public data field and schedules a rebind that reads it. The views
 * are final and marked non-null, so they are set exactly once, in this constructor, and the
 * subclass's binding pass writes into them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.myapp.android.feeds.model.Data;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class VideoPostBase extends PlainDataBinding {

    public static final int layoutVariable = 0;


    public Data data;

    @NonNull
    public final ImageView pinnedIcon;

    @NonNull
    public final TextView likeButton;

    @NonNull
    public final TextView commentButton;

    @NonNull
    public final TextView commentCount;

    @NonNull
    public final TextView likeCount;

    @NonNull
    public final TextView shareButton;

    @NonNull
    public final TextView videoText;

    @NonNull
    public final CircleImageView profileImage;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView createdTime;

    @NonNull
    public final TextView readMore;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final ImageView playIcon;

    /**
     * Takes views in the subclass's collection order. playVideo is stored as playIcon, postComment
     * as commentButton and postShare as shareButton, while createdTime and thumbnail keep their
     * names.
     */
    public VideoPostBase(Object _bindingComponent, View _root, int _localFieldCount,
                         ConstraintLayout imageConstraintLayout, TextView likeButton,
                         LinearLayout likeCommentCountLayout, LinearLayout likeCommentLayout,
                         ImageView pinnedIcon, ImageView playVideo,
                         TextView postComment, TextView commentCount,
                         TextView likeCount, TextView postShare,
                         TextView postSubject, TextView createdTime, CircleImageView profileImage,
                         TextView readMore, TextView name, TextView videoText, ImageView thumbnail,
                         View view, View view1) {
        // The parent gets the binding component, root and local field count before any view field
        // is assigned.
        super(_bindingComponent, _root, _localFieldCount);

        this.likeButton = likeButton;
        this.videoText = videoText;
        this.name = name;
        this.thumbnail = thumbnail;
        this.createdTime = createdTime;
        this.commentCount = commentCount;
        this.likeCount = likeCount;
        this.profileImage = profileImage;
        this.readMore = readMore;
        this.commentButton = postComment;
        this.shareButton = postShare;
        this.pinnedIcon = pinnedIcon;
        this.playIcon = playVideo;
    }

    public abstract void setData(@Nullable Data data);
}
