/*
 * Declares the view references and the model slot shared by comment-row bindings. Concrete
 * subclasses supply setCommentData, the only abstract member here.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.myapp.android.feeds.model.comment.Data;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CommentItemBinding extends PlainDataBinding {
    public static final int DEFAULT_VALUE;

    /**
     * The bound comment; subclasses set it through setCommentData.
     */
    public Data mCommentData;

    public final TextView author;

    public final CircleImageView avatar;

    public final TextView likeCount;

    public final TextView dateText;

    public final TextView bodyText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * obj, view and i are handed unchanged to PlainDataBinding. The four TextViews and the avatar
     * are kept as final references for subclasses to fill.
     */
    public CommentItemBinding(Object obj, View view, int i, TextView author, RelativeLayout rl, CircleImageView avatar, TextView likeCount, TextView dateTxt, TextView bodyText) {
        super(obj, view, i);
        this.author = author;
        this.avatar = avatar;
        this.likeCount = likeCount;
        this.dateText = dateTxt;
        this.bodyText = bodyText;
    }

    public abstract void setCommentData(Data data);
}
