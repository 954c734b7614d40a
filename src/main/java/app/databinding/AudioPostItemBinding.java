/*
 * Fills an audio post layout with the fields of one Data item through the androidx data binding
 * runtime. The public constructor has mapBindings gather the layout's views into a 19-slot array.
 * The private constructor passes them to AudioPostBase, registers this binding on the root and
 * schedules a full bind. setData and invalidateAll only set dirty bits and request a rebind.
 * executeBindings later takes and clears those bits under this object's lock and writes the item's
 * values into the views. mDirtyFlags is the state all of these share.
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
import androidx.databinding.ViewDataBinding;

import com.myapp.android.R;
import com.myapp.android.feeds.model.Data;
import com.myapp.android.feeds.model.DataKt;

import de.hdodenhof.circleimageview.CircleImageView;

public class AudioPostItemBinding extends AudioPostBase{

    /**
     * Slots 8 to 18 of the mapBindings array come from this ID map; slots 0 to 7 are found through
     * the views' binding tags.
     */
    public static final SparseIntArray ViewsWithIds = new SparseIntArray();

    @NonNull
    public final RelativeLayout rootLayout;

    static {
        ViewsWithIds.put(R.id.post_subject, 8);
        ViewsWithIds.put(R.id.auido_layout, 9);
        ViewsWithIds.put(R.id.play_icon, 10);
        ViewsWithIds.put(R.id.audio_text, 11);
        ViewsWithIds.put(R.id.read_more, 12);
        ViewsWithIds.put(R.id.like_comment_count_layout, 13);
        ViewsWithIds.put(R.id.view, 14);
        ViewsWithIds.put(R.id.like_comment_layout, 15);
        ViewsWithIds.put(R.id.post_comment, 16);
        ViewsWithIds.put(R.id.postShare, 17);
        ViewsWithIds.put(R.id.view1, 18);
    }

    public AudioPostItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 19 is the array size, one more than the highest slot used, 18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, ViewsWithIds));
    }

    // the views are looked up once and passed on to the base class
    private AudioPostItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must follow the AudioPostBase constructor. For example, slot 11
        // (audio_text) becomes audioText and slot 9 (auido_layout) becomes audioLayout. A wrong
        // cast throws ClassCastException here.
        super(bindingComponent, root, 0,
                (TextView) bindings[11],
                (RelativeLayout) bindings[9],
                (TextView) bindings[7],
                (LinearLayout) bindings[13],
                (LinearLayout) bindings[15],
                (ImageView) bindings[3],
                (ImageView) bindings[10],
                (TextView) bindings[16],
                (TextView) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[17],
                (TextView) bindings[8],
                (TextView) bindings[4],
                (CircleImageView) bindings[1],
                (TextView) bindings[12],
                (TextView) bindings[2],
                (View) bindings[14],
                (View) bindings[18]
        );
        // Clears the tags on the bound views now that lookup is finished.
        this.likesText.setTag(null);
        // Slot 0 is the layout's root, kept here instead of in the base class.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pinIcon.setTag(null);
        this.commentCountText.setTag(null);
        this.likeButtonText.setTag(null);
        this.createdText.setTag(null);
        this.avatarImage.setTag(null);
        this.titleText.setTag(null);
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
        // The flags are copied and cleared under the lock, so a setData call during this pass sets
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int pinIconDrawable0 = 0;
        String dataTotal_comments = null;
        String dataCommentText = null;
        String dataName = null;
        Data data = mData;
        String dataProfilePicture = null;
        String dataCreated = null;
        String dataMy_like = null;
        String dataMy_pinned = null;
        String dataTotal_likes = null;

        // Either bit 0x1 (new item) or bit 0x2 (full rebind) triggers a fresh read. With neither
        // set, the values stay null and no view is written.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null item leaves every value null, which gives the unpinned icon and null text
            // below.
            if (data != null) {
                // read data.total_comments
                dataTotal_comments = data.getTotal_comments();
                // read data.name
                dataName = data.getName();
                // read data.created
                dataCreated = data.getCreated();
                // read data.my_like
                dataMy_like = data.getMy_like();
                // read data.my_pinned
                dataMy_pinned = data.getMy_pinned();
                // read data.profile_picture
                dataProfilePicture = data.getProfile_picture();
                // read data.total_likes
                dataTotal_likes = data.getTotal_likes();
            }

                // Here the label is built before the pin test. A count of "12" gives "12 Comment",
                // and a null item gives "null Comment".
                dataCommentText = dataTotal_comments + " Comment";
                // read (data.my_pinned).equals("1")
                boolean dataMyPinnedEquals1;
                // Only "1" counts as pinned. A null value is treated as not pinned instead of
                // being dereferenced.
                if (dataMy_pinned != null) {
                    dataMyPinnedEquals1 = dataMy_pinned.equals("1");
                } else {
                    dataMyPinnedEquals1 = false;
                }
        // Marks the branch taken in the local flag copy: 0x8 for pinned, 0x4 otherwise.
        if((dirtyFlags & 0x3L) != 0) {
            if(dataMyPinnedEquals1) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

        // Example: my_pinned "1" selects R.drawable.pinned; any other value, or null, selects
        // R.drawable.unpinned.
        pinIconDrawable0 = dataMyPinnedEquals1 ? R.drawable.pinned : R.drawable.unpinned;
        }
        // Views are written only when a dirty bit in 0x3 was set.
        if ((dirtyFlags & 0x3L) != 0) {
                // Each view gets one field of the item. likesText gets my_like and likeButtonText
                // gets total_likes, both through the DataKt helpers.
                DataKt.viewlike(this.likesText, dataMy_like);
                this.pinIcon.setImageResource(pinIconDrawable0);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentCountText, dataCommentText);
                DataKt.like(this.likeButtonText, dataTotal_likes);
                DataKt.loadImage(this.createdText, dataCreated);
                DataKt.loadImage(this.avatarImage, dataProfilePicture);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dataName);
        }
    }
    // dirty flags: 0x1 data changed, 0x2 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        // Setting 0x2 alone discards other pending bits. Because executeBindings tests 0x3, every
        // view is still rewritten even if the item is unchanged.
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
        notifyPropertyChanged(2);
        // Only schedules the rebind; executeBindings does the actual view updates later.
        super.requestRebind();
    }
}
