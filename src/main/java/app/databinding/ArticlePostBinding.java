/*
 * Binds one Data item to an article post layout with the AndroidX data-binding runtime. The
 * constructor gathers views by binding tag and by ID, hands them to ArticlePostBase and requests a
 * first rebind. setData and invalidateAll set bits in dirtyFlags under the object lock.
 * executeBindings takes and clears those bits, reads the item's fields and writes them into the
 * views.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.myapp.android.R;
import com.myapp.android.feeds.model.Data;
import com.myapp.android.feeds.model.DataKt;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.ViewUtils;

public class ArticlePostBinding extends ArticlePostBase{

    @NonNull
    public final RelativeLayout root;


    /**
     * Gives each ID-only view its slot in the bindings array; slots 0 to 7 hold tagged views, so
     * these run from 8 to 17.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.post_subject, 8);
        viewIdMap.put(R.id.article_txt_top, 9);
        viewIdMap.put(R.id.article_txt, 10);
        viewIdMap.put(R.id.read_more, 11);
        viewIdMap.put(R.id.like_comment_count_layout, 12);
        viewIdMap.put(R.id.view, 13);
        viewIdMap.put(R.id.like_comment_layout, 14);
        viewIdMap.put(R.id.post_comment, 15);
        viewIdMap.put(R.id.postShare, 16);
        viewIdMap.put(R.id.view1, 17);
    }

    // 0x1: data changed, 0x2: first binding pending
    public long dirtyFlags = -1L;
    public ArticlePostBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }

    private ArticlePostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, 1 profile image, 2 name, 3 subject, 4 pinned icon, 5 like count, 6
        // comment count and 7 like button. Later slots come from viewIdMap; for example, slot 10
        // (article_txt) becomes articleText.
        super(bindingComponent, root, 0, (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[7], (LinearLayout) bindings[12], (LinearLayout) bindings[14], (ImageView) bindings[4], (TextView) bindings[15], (TextView) bindings[6]
                , (TextView) bindings[5], (TextView) bindings[16], (TextView) bindings[8], (TextView) bindings[3], (CircleImageView) bindings[1], (TextView) bindings[11], (TextView) bindings[2], (View) bindings[13], (View) bindings[17]);
        // Clears the tags that mapBindings used to find each bound view.
        this.likeButton.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.pinnedIcon.setTag(null);
        this.commentCount.setTag(null);
        this.likeCount.setTag(null);
        this.subject.setTag(null);
        this.profileImage.setTag(null);
        this.name.setTag(null);
        // Lets the runtime look this binding up from its root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Replaces the field's initial -1 with only the full-rebind bit, so the first pass
            // binds every view even before setData is called.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
        return androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 18, null, viewIdMap);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing under the lock means a setData that arrives during the pass sets
            // a fresh bit for another pass instead of being lost.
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

        // The 0x3 mask covers both pending bits, so any change re-reads every field of the item.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item every string stays null, and the pinned icon falls back to the
            // unpinned drawable.
            if (dataObj != null) {
                // read data.profile_picture
                profileImageData = dataObj.getProfile_picture();
                // read data.created
                subjectData = dataObj.getCreated();
                // read data.my_like
                likeIconData = dataObj.getMy_like();
                // read data.my_pinned
                myPinnedValue = dataObj.getMy_pinned();
                // read data.total_likes
                likeCountData = dataObj.getTotal_likes();
                // read data.total_comments
                totalCommentsData = dataObj.getTotal_comments();
                // read data.name
                nameData = dataObj.getName();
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
            // Passes the comment total and the " Comment" suffix to ViewUtils.concat to build the
            // comment count text.
            postCommentData = ViewUtils.concat(totalCommentsData, " Comment");
            // Only the exact string "1" selects pinned; "0", "true" or null all give unpinned.
            pinnedIconData = isMyPinned ? R.drawable.pinned : R.drawable.unpinned;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            DataKt.viewlike(this.likeButton,likeIconData );
            this.pinnedIcon.setImageResource(pinnedIconData);
            TextViewBindingAdapter.setText(this.commentCount, postCommentData);
            DataKt.like(this.likeCount,likeCountData );
            // The created value reaches the subject view through DataKt.loadImage, not through
            // setText.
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
            // True from construction, invalidateAll or setData until executeBindings zeroes the
            // field.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the item before setting the data-changed bit, then notifies observers of this
     * binding's property and schedules a pass that reads the new item.
     */
    public void setData(@Nullable Data Data) {
        this.data = Data;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
}
