/*
 * Holds the views of an audio post layout for a data-bound subclass that fills them from a Data
 * item. The constructor passes the binding component, the root and the local field count up to
 * PlainDataBinding. It keeps twelve of its eighteen view parameters in final public fields. The
 * two linear layouts, the play icon, the subject text and the two plain views are accepted but not
 * stored. mData holds the bound item, and setData is left to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.myapp.android.feeds.model.Data;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AudioPostBase extends PlainDataBinding {

    /**
     * Constant zero, assigned in the static block below rather than at the declaration.
     */
    public static final int DEFAULT_VALUE;

    /**
     * The bound item, null until setData is called. AudioPostItemBinding checks it for null before
     * reading any of its fields.
     */
    public Data mData;
    public final TextView audioText;
    public final RelativeLayout audioLayout;
    public final TextView likesText;
    public final ImageView pinIcon;
    public final TextView postComment;
    public final TextView commentCountText;
    public final TextView likeButtonText;
    public final TextView postShare;
    public final TextView createdText;
    public final CircleImageView avatarImage;
    public final TextView readMore;
    public final TextView titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    public AudioPostBase(Object _bindingComponent, View _root, int _localFieldCount,
            TextView audioText,
            RelativeLayout audioLayout,
            TextView likesText,
            LinearLayout likeCommentCountLayout,
            LinearLayout likeCommentLayout,
            ImageView pinIcon,
            ImageView playIcon,
            TextView postComment,
            TextView commentCountText,
            TextView likeButtonText,
            TextView postShare,
            TextView postSubject,
            TextView createdText,
            CircleImageView avatarImage,
            TextView readMore,
            TextView titleText,
            View view,
            View view2
    ) {
        // Must come first. The view fields are final and are each assigned exactly once below.
        super(_bindingComponent, _root, _localFieldCount);
        this.audioText = audioText;
        this.audioLayout = audioLayout;
        this.likesText = likesText;
        this.pinIcon = pinIcon;
        this.postComment = postComment;
        this.commentCountText = commentCountText;
        this.likeButtonText = likeButtonText;
        this.postShare = postShare;
        this.createdText = createdText;
        this.avatarImage = avatarImage;
        this.readMore = readMore;
        this.titleText = titleText;
    }

    /**
     * AudioPostItemBinding implements this by storing the item, setting dirty bit 0x1 and
     * requesting a rebind.
     */
    public abstract void setData(@Nullable Data Data);

}
