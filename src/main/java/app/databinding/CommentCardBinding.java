/*
 * Binds one comment object onto a row of views: an author view, a circular avatar and three text
 * views. setCommentData stores the object and raises a dirty bit, and the binding framework later
 * runs executeBindings. That pass reads the object once and writes every view. mDirtyFlags is the
 * only state shared between these steps, and every method here reads or writes it inside a
 * synchronized block.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.myapp.android.R;
import com.myapp.android.feeds.model.comment.Data;
import com.myapp.android.feeds.model.comment.DataKt;

public class CommentCardBinding extends CommentItemBinding  {

    /**
     * Only R.id.cvrRight is located by id, and it lands in slot 6. mapBindings fills the other
     * slots, and the casts in the private constructor depend on these slot numbers matching the
     * layout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cvrRight, 6);
    }
    // views
    public final android.widget.RelativeLayout mboundView0;

    public CommentCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private CommentCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.author.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.avatar.setTag(null);
        this.likeCount.setTag(null);
        this.dateText.setTag(null);
        this.bodyText.setTag(null);
        // Tagging the root with this binding lets the framework return this instance for the same
        // view rather than build another one.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Starting at 0x2 makes the first pass write every view even if no comment was
                // ever set. In that case every text is written as null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setCommentData(Data CommentData) {
        this.mCommentData = CommentData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen together under the lock, so a setter that runs
            // during binding leaves a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String commentDataProfile_picture = null;
        java.lang.String commentDataName = null;
        java.lang.String commentDataComment = null;
        java.lang.String commentDataCreated = null;
        Data commentData = mCommentData;

        // 0x3 matches either bit. After setCommentData alone the flags are 0x1, and 0x1 & 0x3 = 1,
        // so the comment is read and bound.
        if ((dirtyFlags & 0x3L) != 0) {

                if (commentData != null) {
                    // read commentData.profile_picture
                    commentDataProfile_picture = commentData.getProfile_picture();
                    // read commentData.name
                    commentDataName = commentData.getName();
                    // read commentData.comment
                    commentDataComment = commentData.getComment();
                    // read commentData.created
                    commentDataCreated = commentData.getCreated();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            DataKt.viewVisible(this.author, commentData);
            com.myapp.android.feeds.model.DataKt.loadImage(this.avatar, commentDataProfile_picture);
            TextViewBindingAdapter.setText(this.likeCount, commentDataComment);
            DataKt.date(this.dateText, commentDataCreated);
            TextViewBindingAdapter.setText(this.bodyText, commentDataName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commentData
        flag 1 (0x2L): null
    flag mapping end*/
}
