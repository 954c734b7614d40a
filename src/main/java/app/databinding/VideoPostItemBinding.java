/*
 * Fills a video post layout with the fields of one Data item through the androidx data binding
 * runtime. The public constructor has mapBindings gather the views into a 20-slot array. The
 * private constructor hands them to VideoPostBase, registers this binding on the root and
 * schedules a full bind. setData sets a dirty bit and requests a rebind. executeBindings later
 * takes and clears the bits under this object's lock and writes the item's values, including the
 * thumbnail, into the views. mDirtyFlags is the state these methods share.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.myapp.android.R;
import com.myapp.android.feeds.model.Data;
import com.myapp.android.feeds.model.DataKt;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoPostItemBinding extends VideoPostBase{

    /**
     * Slots 9 to 19 come from this ID map; slots 0 to 8 are found by mapBindings through the
     * views' binding tags.
     */
    public static final SparseIntArray ViewsWithIds = new SparseIntArray();

    @NonNull
    public final RelativeLayout rootLayout;

    static {
        ViewsWithIds.put(R.id.post_subject, 9);
        ViewsWithIds.put(R.id.image_constraint_layout, 10);
        ViewsWithIds.put(R.id.play_video, 11);
        ViewsWithIds.put(R.id.video_text, 12);
        ViewsWithIds.put(R.id.read_more, 13);
        ViewsWithIds.put(R.id.like_comment_count_layout, 14);
        ViewsWithIds.put(R.id.view, 15);
        ViewsWithIds.put(R.id.like_comment_layout, 16);
        ViewsWithIds.put(R.id.post_comment, 17);
        ViewsWithIds.put(R.id.postShare, 18);
        ViewsWithIds.put(R.id.view1, 19);
    }

    public VideoPostItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 20 is the array size, one more than the highest slot used, 19.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, ViewsWithIds));
    }

    // the views are looked up once and passed on to the base class
    private VideoPostItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must follow the VideoPostBase constructor. For example, slot 10
        // (image_constraint_layout) is the ConstraintLayout and slot 11 (play_video) is an
        // ImageView. A wrong cast throws ClassCastException here.
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[10],
                (TextView) bindings[8],
                (LinearLayout) bindings[14],
                (LinearLayout) bindings[16],
                (ImageView) bindings[3],
                (ImageView) bindings[11],
                (TextView) bindings[17],
                (TextView) bindings[7],
                (TextView) bindings[6],
                (TextView) bindings[18],
                (TextView) bindings[9],
                (TextView) bindings[4],
                (CircleImageView) bindings[1],
                (TextView) bindings[13],
                (TextView) bindings[2],
                (TextView) bindings[12],
                (ImageView) bindings[5],
                (View) bindings[15],
                (View) bindings[19]
        );
        // Clears the tags on the bound views now that lookup is finished.
        this.likeButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.image.setTag(null);
        this.commentCount.setTag(null);
        this.likeCount.setTag(null);
        this.createdTime.setTag(null);
        this.profileImage.setTag(null);
        this.name.setTag(null);
        this.playIcon.setTag(null);
        // Lets the library find this binding again from the root view, for example through
        // DataBindingUtil.getBinding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the all-ones start value from the field initializer with the full-rebind bit
        // 0x2.
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flags under the lock keeps a setData call made during this pass
        // from being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataMyPinned1Drawable0 = 0;
        String dataCreated = null;
        String dataTotal_comments = null;
        String dataCommentText = null;
        String dataMy_pinned = null;
        String dataTotal_likes = null;
        String dataProfilePicture = null;
        String dataThumbnail = null;
        String dataMy_like = null;
        Data data = mData;
        String dataName = null;

        // A new item (0x1) or a full rebind (0x2) triggers a fresh read of every field.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item all values stay null, which gives the unpinned drawable and null
            // texts below.
            if (data != null) {
                dataName = data.getName();
                dataTotal_likes = data.getTotal_likes();
                dataTotal_comments = data.getTotal_comments();
                dataMy_like = data.getMy_like();
                dataCreated = data.getCreated();
                dataThumbnail = data.getThumbnail();
                dataMy_pinned = data.getMy_pinned();
                dataProfilePicture = data.getProfile_picture();
            }
            // A count of "3" gives "3 Comment", and a null count gives "null Comment".
            dataCommentText = dataTotal_comments + " Comment";
            boolean dataMyPinned1;
            if (dataMy_pinned != null) {
                // Only the exact string "1" counts as pinned, and null is treated as not pinned.
                dataMyPinned1 = dataMy_pinned.equals("1");
            } else {
                dataMyPinned1 = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // Marks the branch taken in the local flag copy: 0x8 for pinned, 0x4 otherwise.
                dirtyFlags |= dataMyPinned1 ? 0x8L : 0x4L;
            }
            // Example: "1" selects R.drawable.pinned and anything else selects
            // R.drawable.unpinned. The chosen drawable is set on the image view.
            dataMyPinned1Drawable0 = dataMyPinned1 ? R.drawable.pinned : R.drawable.unpinned;
        }
        // Views are written only when a bit in 0x3 was set.
        if ((dirtyFlags & 0x3L) != 0) {
            DataKt.viewlike(this.likeButton, dataMy_like);
            this.image.setImageResource(dataMyPinned1Drawable0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentCount, dataCommentText);
            DataKt.like(this.likeCount, dataTotal_likes);
            DataKt.loadImage(this.createdTime, dataCreated);
            DataKt.loadImage(this.profileImage, dataProfilePicture);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, dataName);
            // The thumbnail is handed to DataKt.imagepost, which the other post bindings do not
            // call.
            DataKt.imagepost(this.thumbnail, dataThumbnail);
        }
    }
    // dirty flags: 0x1 data changed, 0x2 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as the writers of mDirtyFlags, so the check sees a complete value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setData(@Nullable Data Data) {
        // Stored before the dirty bit is set, so the next pass reads this item.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notify observers of the bound variable
        notifyPropertyChanged(9);
        // Only schedules the rebind; executeBindings does the view updates later.
        super.requestRebind();
    }
}
