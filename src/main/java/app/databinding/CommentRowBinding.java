/*
 * Copies the fields of a comment object into an avatar, an author view and three text views. A
 * setter records the object and sets a dirty bit, and executeBindings later turns that bit into
 * view updates. invalidateAll forces a full rewrite. mDirtyFlags carries the pending work between
 * these calls and is only touched inside synchronized blocks in the methods here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.myapp.android.R;
import com.myapp.android.feeds.model.comment.Data;
import com.myapp.android.feeds.model.comment.DataKt;

public class CommentRowBinding extends CommentItemBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only R.id.cvrRight needs an id lookup, and it goes to slot 6. The casts in the private
        // constructor assume this numbering.
        sViewsWithIds.put(R.id.cvrRight, 6);
    }
    // views
    public final android.widget.RelativeLayout mboundView0;

    public CommentRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots are requested, indices 0 to 6, which matches the highest index the private
        // constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private CommentRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // 0x2 is the rebind-everything bit, so the first pass binds all views even when
                // setCommentData was never called.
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
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 instead of OR-ing it in is enough, because 0x2 alone passes the 0x3
            // test in executeBindings and every view is rewritten.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
            // Taking and zeroing the flags in one locked step keeps a concurrent setCommentData
            // from being lost, because its bit survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String commentDataProfile_picture = null;
        java.lang.String commentDataName = null;
        java.lang.String commentDataComment = null;
        java.lang.String commentDataCreated = null;
        Data commentData = mCommentData;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null comment the four strings stay null and are still passed to the view
                // helpers. viewVisible receives the comment object itself, null included.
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
