/*
 * Binds a Data item to an image post layout through the AndroidX data-binding runtime.
 * Construction collects tagged and ID-only views into an array, passes them to ImagePostBase and
 * requests a first pass. setData and invalidateAll record pending work in dirtyFlags under the
 * object lock. executeBindings snapshots and clears it, reads the item and updates the views,
 * handing the whole item to DataKt.imagefeedPost for the main image.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.myapp.android.R;
import com.myapp.android.feeds.model.Data;
import com.myapp.android.feeds.model.DataKt;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.ViewUtils;

public class ImagePostBinding extends ImagePostBase{

    @NonNull
    public final RelativeLayout root;


    /**
     * Assigns ID-only views to slots 9 to 18 of the bindings array; slots 0 to 8 come from binding
     * tags.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.post_subject, 9);
        viewIdMap.put(R.id.image_constraint_layout, 10);
        viewIdMap.put(R.id.image_text, 11);
        viewIdMap.put(R.id.read_more, 12);
        viewIdMap.put(R.id.like_comment_count_layout, 13);
        viewIdMap.put(R.id.view, 14);
        viewIdMap.put(R.id.like_comment_layout, 15);
        viewIdMap.put(R.id.post_comment, 16);
        viewIdMap.put(R.id.postShare, 17);
        viewIdMap.put(R.id.view1, 18);
    }

    // 0x1: data changed, 0x2: first binding pending
    public long dirtyFlags = -1L;
    public ImagePostBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }

    private ImagePostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, 1 profile image, 2 name, 3 pinned icon, 4 subject, 5 image, 6 like
        // count, 7 comment count and 8 like button. For example, slot 11 (image_text) is passed as
        // imageText.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[10], (TextView) bindings[11], (ImageView) bindings[5], (TextView) bindings[8], (LinearLayout) bindings[13], (LinearLayout) bindings[15], (ImageView) bindings[3], (TextView) bindings[16], (TextView) bindings[7], (TextView) bindings[6]
                , (TextView) bindings[17], (TextView) bindings[9], (TextView) bindings[4], (CircleImageView) bindings[1], (TextView) bindings[12], (TextView) bindings[2], (View) bindings[14], (View) bindings[18]);
        // Removes the binding tags from the bound views now that mapBindings has read them.
        this.image.setTag(null);
        this.likeButton.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.pinnedIcon.setTag(null);
        this.commentCount.setTag(null);
        this.likeCount.setTag(null);
        this.subject.setTag(null);
        this.profileImage.setTag(null);
        this.name.setTag(null);
        // Registers this binding on the root under the data-binding key so it can be found from
        // the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Sets only the full-rebind bit, dropping the field's initial -1, so the first pass
            // fills every view even if no item is set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
        return androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 19, null, viewIdMap);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and zeroing together under the lock keeps a concurrent setData from being
            // erased; its bit survives for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String postCommentData = null;
        String subjectData = null;
        String nameData = null;
        String likeIconData = null;
        String myPinnedValue = null;
        String likeCountData = null;
        String profileImageData = null;
        String totalCommentsData = null;
        int pinnedIconData = 0;
        Data dataObj = data;

        // Either pending bit leads to a full read of the item; no field is tracked on its own.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves every string null and makes the pinned check false.
            if (dataObj != null) {
                // read data.name
                nameData = dataObj.getName();
                // read data.profile_picture
                profileImageData = dataObj.getProfile_picture();
                // read data.my_pinned
                myPinnedValue = dataObj.getMy_pinned();
                // read data.total_comments
                totalCommentsData = dataObj.getTotal_comments();
                // read data.created
                subjectData = dataObj.getCreated();
                // read data.my_like
                likeIconData = dataObj.getMy_like();
                // read data.total_likes
                likeCountData = dataObj.getTotal_likes();
            }

            // read data.my_pinned == "1"
            boolean isMyPinned = ((myPinnedValue) != null) ? ((myPinnedValue).equals("1")) : (false);
            if((dirtyFlags & 0x3L) != 0) {
                if(isMyPinned) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            postCommentData = ViewUtils.concat(totalCommentsData, " Comment");
            // Chooses pinned only for the exact string "1"; null or any other value, such as "0",
            // selects unpinned.
            pinnedIconData = isMyPinned ? R.drawable.pinned : R.drawable.unpinned;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Receives dataObj itself, which may be null, rather than one of its fields.
            DataKt.imagefeedPost(this.image, dataObj);
            DataKt.viewlike(this.likeButton,likeIconData );
            this.pinnedIcon.setImageResource(pinnedIconData);
            TextViewBindingAdapter.setText(this.commentCount, postCommentData);
            DataKt.like(this.likeCount,likeCountData );
            DataKt.loadImage(this.subject,subjectData );
            DataKt.loadImage(this.profileImage,profileImageData );
            TextViewBindingAdapter.setText(this.name, nameData);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from construction, invalidateAll or setData until executeBindings clears the
            // field.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns the item first, then sets the data-changed bit, notifies observers of this binding's
     * property and schedules a pass.
     */
    public void setData(@Nullable Data data) {
        this.data = data;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }
}
