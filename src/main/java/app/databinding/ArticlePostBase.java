/*
 * Declares the view references shared by an article post's data-binding class, together with the
 * Data item it shows. A concrete subclass finds the views and hands them to this constructor. It
 * also implements setData, which stores the item in the public data field and schedules a rebind;
 * its executeBindings then reads that field. Every stored view is final and marked non-null, so
 * the set of widgets is fixed once the binding is built.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.myapp.android.feeds.model.Data;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ArticlePostBase extends PlainDataBinding {

    public static final int layoutVariable = 0;


    public Data data;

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
    public final TextView articleText;

    @NonNull
    public final TextView articleTextTop;

    /**
     * Parameters arrive in the order the subclass collects its views, and several are renamed when
     * stored: postComment becomes commentButton and postShare becomes shareButton.
     */
    public ArticlePostBase(Object _bindingComponent, View _root, int _localFieldCount,
                           TextView articleText,
                           TextView articleTextTop, TextView likeButton,
                           LinearLayout likeCommentCountLayout,
                           LinearLayout likeCommentLayout, ImageView pinnedIcon,
                           TextView postComment, TextView commentCount,
                           TextView likeCount, TextView postShare, TextView postSubject,
                           TextView subject, CircleImageView profileImage, TextView readMore,
                           TextView name, View view, View view1) {
        // The parent receives the binding component, root view and local field count before any
        // view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);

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
        this.articleText=articleText;
        this.articleTextTop=articleTextTop;
    }

    public abstract void setData(@Nullable Data data);
}
