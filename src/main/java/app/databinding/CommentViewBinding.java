/*
 * Shows one comment object in a row of views: a circular avatar, an author view and three text
 * views. setCommentData saves the object, flags it dirty and asks for a rebind, and
 * executeBindings then reads the saved object and writes each view. The dirty-flag field links the
 * two calls, and it is read and changed under the instance lock in every method.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.myapp.android.R;
import com.myapp.android.feeds.model.comment.Data;
import com.myapp.android.feeds.model.comment.DataKt;

public class CommentViewBinding extends CommentItemBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.cvrRight is the one view found by id rather than by binding tag, and it is stored
        // at index 6.
        sViewsWithIds.put(R.id.cvrRight, 6);
    }
    // views
    public final android.widget.RelativeLayout mboundView0;

    public CommentViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The private constructor casts slots 0 through 6 of this array, so the order of views in
        // the layout must stay in step with those indices.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private CommentViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Registering this instance as the root's tag lets the framework find this binding again
        // from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // An initial flag of 0x2 makes executeBindings write all five views on its first
                // run, before any comment exists.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, including the initial 0x2, until the first
            // executeBindings clears it.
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
            // Reading and clearing in one synchronized step means a comment set during a pass
            // leaves bit 0x1 for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String commentDataProfile_picture = null;
        java.lang.String commentDataName = null;
        java.lang.String commentDataComment = null;
        java.lang.String commentDataCreated = null;
        Data commentData = mCommentData;

        // Either bit triggers the reads. A bare setCommentData gives 0x1 & 0x3 = 1.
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
