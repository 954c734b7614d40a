/*
 * Declares the view references shared by an image post's data-binding class, together with the
 * Data item it displays. A subclass locates the views and passes them to this constructor. It also
 * implements setData, which puts the item in the public data field and triggers a rebind that
 * reads it. The stored views are final and marked non-null, so they stay fixed for the binding's
 * lifetime.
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

public abstract class ImagePostBase extends PlainDataBinding {

    public static final int layoutVariable = 0;


    public Data data;

    @NonNull
    public final ImageView image;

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
    public final TextView subject;

    @NonNull
    public final CircleImageView profileImage;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView pinnedIcon;

    @NonNull
    public final TextView readMore;

    @NonNull
    public final TextView imageText;

    /**
     * Takes the views in the order the subclass collects them. postComment and postShare are
     * stored as commentButton and shareButton, while imageText keeps its name.
     */
    public ImagePostBase(Object _bindingComponent, View _root, int _localFieldCount,
                         ConstraintLayout imageConstraintLayout,
                         TextView imageText, ImageView image,
                         TextView likeButton, LinearLayout likeCommentCountLayout,
                         LinearLayout likeCommentLayout, ImageView pinnedIcon,
                         TextView postComment, TextView commentCount,
                         TextView likeCount, TextView postShare, TextView postSubject,
                         TextView subject, CircleImageView profileImage, TextView readMore,
                         TextView name, View view, View view1) {
        // The parent receives the binding component, root and local field count before any view
        // field is set.
        super(_bindingComponent, _root, _localFieldCount);

        this.image = image;
        this.likeButton = likeButton;
        this.commentButton = postComment;
        this.commentCount = commentCount;
        this.likeCount = likeCount;
        this.shareButton = postShare;
        this.subject = subject;
        this.profileImage = profileImage;
        this.name = name;
        this.pinnedIcon=pinnedIcon;
        this.readMore=readMore;
        this.imageText=imageText;
    }

    public abstract void setData(@Nullable Data data);
}
