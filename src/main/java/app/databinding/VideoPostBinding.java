/*
 * Binds one Data item to a video post layout through the AndroidX data-binding runtime. The
 * constructor gathers tagged and ID-only views into an array, passes them to VideoPostBase and
 * requests a first pass. setData and invalidateAll mark pending work in dirtyFlags under the
 * object lock. executeBindings snapshots and clears those bits, reads the item's fields and writes
 * them into the views, including the thumbnail through DataKt.imagepost.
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

public class VideoPostBinding extends VideoPostBase {

    @NonNull
    public final RelativeLayout root;


    /**
     * Places ID-only views in slots 9 to 19 of the bindings array; slots 0 to 8 are filled from
     * binding tags.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.post_subject, 9);
        viewIdMap.put(R.id.image_constraint_layout, 10);
        viewIdMap.put(R.id.play_video, 11);
        viewIdMap.put(R.id.video_text, 12);
        viewIdMap.put(R.id.read_more, 13);
        viewIdMap.put(R.id.like_comment_count_layout, 14);
        viewIdMap.put(R.id.view, 15);
        viewIdMap.put(R.id.like_comment_layout, 16);
        viewIdMap.put(R.id.post_comment, 17);
        viewIdMap.put(R.id.postShare, 18);
        viewIdMap.put(R.id.view1, 19);
    }

    // 0x1: data changed, 0x2: first binding pending
    public long dirtyFlags = -1L;
    public VideoPostBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }

    private VideoPostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, 1 profile image, 2 name, 3 pinned icon, 4 created time, 5 thumbnail,
        // 6 like count, 7 comment count and 8 like button. For example, slot 11 (play_video) is
        // passed as playVideo and stored as playIcon.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[10], (TextView) bindings[8], (LinearLayout) bindings[14], (LinearLayout) bindings[16], (ImageView) bindings[3], (ImageView) bindings[11], (TextView) bindings[17], (TextView) bindings[7]
                , (TextView) bindings[6], (TextView) bindings[18], (TextView) bindings[9], (TextView) bindings[4], (CircleImageView) bindings[1], (TextView) bindings[13], (TextView) bindings[2], (TextView) bindings[12], (ImageView) bindings[5], (View) bindings[15], (View) bindings[19]);
        // Clears the binding tags that mapBindings read to find each bound view.
        this.likeButton.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.pinnedIcon.setTag(null);
        this.commentCount.setTag(null);
        this.likeCount.setTag(null);
        this.createdTime.setTag(null);
        this.profileImage.setTag(null);
        this.name.setTag(null);
        this.thumbnail.setTag(null);
        // Attaches this binding to its root under the data-binding key so the runtime can find it
        // from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Overwrites the field's initial -1 with just the full-rebind bit, so the first pass
            // binds every view even with no item set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
        return androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 20, null, viewIdMap);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing inside one lock means a setData that lands during the pass
            // leaves its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String postCommentData = null;
        String nameData = null;
        String likeIconData = null;
        String myPinnedValue = null;
        String likeCountData = null;
        String createdTimeData = null;
        String thumbnailData = null;
        String profileImageData = null;
        String totalCommentsData = null;
        int pinnedIconData = 0;
        Data dataObj = data;

        // The 0x3 mask matches either pending bit, and any match re-reads every field of the item.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item every string stays null, and the pinned check below is false.
            if (dataObj != null) {
                // read data.name
                nameData = dataObj.getName();
                // read data.total_likes
                likeCountData = dataObj.getTotal_likes();
                // read data.total_comments
                totalCommentsData = dataObj.getTotal_comments();
                // read data.my_like
                likeIconData = dataObj.getMy_like();
                // read data.created
                createdTimeData = dataObj.getCreated();
                // read data.thumbnail
                thumbnailData = dataObj.getThumbnail();
                // read data.my_pinned
                myPinnedValue = dataObj.getMy_pinned();
                // read data.profile_picture
                profileImageData = dataObj.getProfile_picture();
            }
            // Hands the comment total and the " Comment" suffix to ViewUtils.concat to build the
            // comment count text.
            postCommentData = ViewUtils.concat(totalCommentsData, " Comment");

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
            // Only the exact string "1" selects the pinned drawable; null, "0" or any other value
            // gives unpinned.
            pinnedIconData = isMyPinned ? R.drawable.pinned : R.drawable.unpinned;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            DataKt.viewlike(this.likeButton,likeIconData );
            this.pinnedIcon.setImageResource(pinnedIconData);
            TextViewBindingAdapter.setText(this.commentCount, postCommentData);
            DataKt.like(this.likeCount,likeCountData );
            // The created value goes to the createdTime view through DataKt.loadImage rather than
            // setText.
            DataKt.loadImage(this.createdTime,createdTimeData );
            DataKt.loadImage(this.profileImage,profileImageData );
            TextViewBindingAdapter.setText(this.name, nameData);
            DataKt.imagepost(this.thumbnail,thumbnailData );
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
            // True after construction, invalidateAll or setData, until executeBindings zeroes the
            // field.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the item, then sets the data-changed bit, notifies observers of this binding's
     * property and schedules a pass that reads it.
     */
    public void setData(@Nullable Data Data) {
        this.data = Data;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }
}
