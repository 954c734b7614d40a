/*
 * Fills a feed post layout with the fields of one Data item, using the androidx data binding
 * runtime. The public constructor has ViewDataBinding.mapBindings collect the layout's views into
 * an 18-slot array. The private constructor passes those views to ArticlePostBase, registers this
 * binding on the root and schedules a first full bind. setData stores the item and sets a dirty
 * bit. executeBindings runs later, takes and clears the dirty bits under this object's lock, reads
 * the item and writes each value into its view. mDirtyFlags is the state these methods share.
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

public class ArticlePostItemBinding extends ArticlePostBase{

    /**
     * Maps layout view IDs to slots in the array that mapBindings fills. Slots 8 to 17 come from
     * this map; slots 0 to 7 are found by mapBindings through the views' binding tags.
     */
    public static final SparseIntArray ViewsWithIds = new SparseIntArray();

    @NonNull
    public final RelativeLayout rootLayout;

    static {
        ViewsWithIds.put(R.id.post_subject, 8);
        ViewsWithIds.put(R.id.article_txt_top, 9);
        ViewsWithIds.put(R.id.article_txt, 10);
        ViewsWithIds.put(R.id.read_more, 11);
        ViewsWithIds.put(R.id.like_comment_count_layout, 12);
        ViewsWithIds.put(R.id.view, 13);
        ViewsWithIds.put(R.id.like_comment_layout, 14);
        ViewsWithIds.put(R.id.post_comment, 15);
        ViewsWithIds.put(R.id.postShare, 16);
        ViewsWithIds.put(R.id.view1, 17);
    }

    public ArticlePostItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 18 is the array size and must be one more than the highest slot used here, 17. The null
        // argument means no included layouts are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, ViewsWithIds));
    }

    // the views are looked up once and passed on to the base class
    private ArticlePostItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the real type of the view in that slot, or a ClassCastException is
        // thrown here. The argument order must follow the ArticlePostBase constructor's
        // parameters.
        super(bindingComponent, root, 0,
                (TextView) bindings[10],
                (TextView) bindings[9],
                (TextView) bindings[7],
                (LinearLayout) bindings[12],
                (LinearLayout) bindings[14],
                (ImageView) bindings[4],
                (TextView) bindings[15],
                (TextView) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[16],
                (TextView) bindings[8],
                (TextView) bindings[3],
                (CircleImageView) bindings[1],
                (TextView) bindings[11],
                (TextView) bindings[2],
                (View) bindings[13],
                (View) bindings[17]
        );
        // Clears the tags on the bound views now that lookup is finished.
        this.likeButton.setTag(null);
        // Slot 0 is the layout's root view, and it is kept in this class rather than in the base
        // class.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pinnedIcon.setTag(null);
        this.commentCount.setTag(null);
        this.likeCount.setTag(null);
        this.subject.setTag(null);
        this.profileImage.setTag(null);
        this.name.setTag(null);
        // Storing this binding under the dataBinding tag lets the library find it again from the
        // root view, for example through DataBindingUtil.getBinding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // 0x2 requests a full rebind. It replaces the all-ones start value of mDirtyFlags, which
        // the field initializer set after super() returned and before this part of the constructor
        // ran.
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Only schedules executeBindings, so the views are filled on a later frame or on
        // executePendingBindings, not during construction.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock. A setData call made while this pass
        // runs then sets fresh bits for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int pinnedIconDrawable0 = 0;
        Data data = mData;
        String dataTotal_comments = null;
        String dataCommentText = null;
        String dataProfilePicture = null;
        String dataCreated = null;
        String dataMy_like = null;
        String dataMy_pinned = null;
        String dataTotal_likes = null;
        String dataName = null;

        // The mask 0x3 covers both bits, so a new item (0x1) or a full rebind (0x2) makes the item
        // be read again. With neither bit set, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
                boolean dataMyPinnedEquals1 = false;

                // With a null item every value stays null. The pin test below then gives false,
                // and the views receive nulls and the unpinned icon.
                if (data != null) {
                    // read data.profile_picture
                    dataProfilePicture = data.getProfile_picture();
                    // read data.created
                    dataCreated = data.getCreated();
                    // read data.my_like
                    dataMy_like = data.getMy_like();
                    // read data.my_pinned
                    dataMy_pinned = data.getMy_pinned();
                    // read data.total_likes
                    dataTotal_likes = data.getTotal_likes();
                    // read data.total_comments
                    dataTotal_comments = data.getTotal_comments();
                    // read data.name
                    dataName = data.getName();
                }

                // read (data.my_pinned).equals("1")
                if (dataMy_pinned != null) {
                    // Only the exact string "1" counts as pinned; "0", "true" or an empty string
                    // all give false.
                    dataMyPinnedEquals1 = dataMy_pinned.equals("1");
                }
        // Records in the local flag copy which branch of the pin test was taken: 0x8 when pinned,
        // 0x4 otherwise.
        if((dirtyFlags & 0x3L) != 0) {
            if(dataMyPinnedEquals1) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

        // String concatenation builds the label: a count of "5" gives "5 Comment", and a null
        // count gives "null Comment".
        dataCommentText = dataTotal_comments + " Comment";
        // Example: my_pinned "1" selects R.drawable.pinned, while "0" or null selects
        // R.drawable.unpinned.
        pinnedIconDrawable0 = dataMyPinnedEquals1 ? R.drawable.pinned : R.drawable.unpinned;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Views are written only inside this mask check, so a pass with no dirty bits
                // leaves them as they were.
                DataKt.viewlike(this.likeButton, dataMy_like);
                this.pinnedIcon.setImageResource(pinnedIconDrawable0);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentCount, dataCommentText);
                DataKt.like(this.likeCount, dataTotal_likes);
                DataKt.loadImage(this.subject, dataCreated);
                DataKt.loadImage(this.profileImage, dataProfilePicture);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, dataName);
        }
    }
    // dirty flags: 0x1 data changed, 0x2 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that executeBindings and setData use, so it sees a
        // complete value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setData(@Nullable Data Data) {
        // The item is stored before the dirty bit is set, so the next executeBindings pass reads
        // this item.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notify observers of the bound variable
        notifyPropertyChanged(1);
        // Only schedules the rebind; the views change when executeBindings runs.
        super.requestRebind();
    }
}
