/*
 * Binds a feed post's Data to a list item layout, with steps matching PostItemBinding but its own
 * flag field and id table. setData records the item and marks bit 0x1. The first-pass bit 0x2 is
 * set by the constructor. executeBindings applies both, under the lock, to the views inherited
 * from FeedItemBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.myapp.android.R;
import com.myapp.android.feeds.model.Data;
import com.myapp.android.feeds.model.DataKt;

import de.hdodenhof.circleimageview.CircleImageView;

import app.adapters.BindingAdapters;
import app.binding.BindingComponent;
import app.util.ViewUtils;

public class PostItemCompactBinding extends FeedItemBinding {
  
  /**
   * Assigns slots 8 to 18 to views found only by id. The root takes slot 0, and tagged views take
   * slots 1 to 7.
   */
  public static final SparseIntArray sViewIdsCompact;
  
  public final RelativeLayout mRootCompact;
  
  /**
   * Initially all ones, then set to 2 by the constructor. Bit 0x1 means the item changed.
   */
  public long mDirtyFlagsCompact = -1L;
  
  static  {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewIdsCompact = sparseIntArray;
    sparseIntArray.put(R.id.post_subject, 8);
    sViewIdsCompact.put(R.id.auido_layout, 9);
    sViewIdsCompact.put(R.id.play_icon, 10);
    sViewIdsCompact.put(R.id.audio_text, 11);
    sViewIdsCompact.put(R.id.read_more, 12);
    sViewIdsCompact.put(R.id.like_comment_count_layout, 13);
    sViewIdsCompact.put(R.id.view, 14);
    sViewIdsCompact.put(R.id.like_comment_layout, 15);
    sViewIdsCompact.put(R.id.post_comment, 16);
    sViewIdsCompact.put(R.id.postShare, 17);
    sViewIdsCompact.put(R.id.view1, 18);
  }
  
  public PostItemCompactBinding(BindingComponent paramc, View paramView) {
    // mapBindings fills an array of 19 slots in a single walk of the view tree, and that array is
    // passed to the private constructor.
    this(paramc, paramView, ViewDataBinding.mapBindings(paramc, paramView, 19, null, sViewIdsCompact));
  }
  
  // Receives the views mapped once by the public constructor
  private PostItemCompactBinding(BindingComponent paramc, View paramView, Object[] bindings) {
    // Each slot is cast to the type the superclass expects. If the layout has a different view
    // type there, construction fails with ClassCastException.
    super(paramc, paramView, 0, (TextView)bindings[11], (RelativeLayout)bindings[9], (TextView)bindings[7], (LinearLayout)bindings[13], (LinearLayout)bindings[15], (ImageView)bindings[3], (ImageView)bindings[10], (TextView)bindings[16], (TextView)bindings[6], (TextView)bindings[5], (TextView)bindings[17], (TextView)bindings[8], (TextView)bindings[4], (CircleImageView)bindings[1], (TextView)bindings[12], (TextView)bindings[2], (View)bindings[14], (View)bindings[18]);
    // Clearing these tags removes the markers that mapBindings matched on.
    this.likesText.setTag((Object)null);
    this.mRootCompact = (RelativeLayout)bindings[0];
    this.mRootCompact.setTag((Object)null);
    this.pinIcon.setTag((Object)null);
    this.commentCountText.setTag((Object)null);
    this.likeButtonText.setTag((Object)null);
    this.createdText.setTag((Object)null);
    this.avatarImage.setTag((Object)null);
    this.titleText.setTag((Object)null);
    // Stores this binding on the root view under the data binding id so it can be looked up from
    // the view.
    paramView.setTag(androidx.databinding.library.R.id.dataBinding, this);
    synchronized (this) {
      // Mask 0x3 in executeBindings includes bit 2, so the first pass writes every item view, with
      // nulls if no item was set.
      this.mDirtyFlagsCompact = 2L;
    } 
    // Defers the pass instead of running it now, so a setData right after construction is folded
    // into the same pass.
    requestRebind();
  }
  
  @Override
  public void executeBindings() {
    long l1;
    // Reading and resetting under the lock means a setData arriving afterwards is kept for the
    // following pass.
    synchronized (this) {
      l1 = this.mDirtyFlagsCompact;
      this.mDirtyFlagsCompact = 0L;
    } 
    Data data = this.item;
    long l2 = l1 & 0x3L;
    // Left null when the item is null, since only the non-null branch assigns it.
    String myLike = null;
    String commentText;
    String created;
    String name;
    String profilePicture;
    String totalLikes;
    int j;
    if (l2 != 0L) {
      String totalComments;
      String myPinned;
      // A null item yields null for every field, and those nulls are still pushed to the views.
      if (data != null) {
        totalComments = data.getTotal_comments();
        name = data.getName();
        created = data.getCreated();
        myLike = data.getMy_like();
        myPinned = data.getMy_pinned();
        profilePicture = data.getProfile_picture();
        totalLikes = data.getTotal_likes();
      } else {
        totalComments = null;
        totalLikes = null;
        name = null;
        created = null;
        myPinned = null;
        profilePicture = null;
      } 
      commentText = ViewUtils.concat(totalComments, " Comment");
      // Only the exact string "1" counts as pinned. For example, "1" gives R.drawable.pinned,
      // while null or "0" gives R.drawable.unpinned.
      boolean bool = "1".equals(myPinned);
      if (l2 != 0L)
        if (bool) {
          l1 |= 0x8L;
        } else {
          l1 |= 0x4L;
        }  
      if (bool) {
        j = R.drawable.pinned;
      } else {
        j = R.drawable.unpinned;
      } 
    } else {
      // These defaults are never written, because with no relevant bit set the view block below
      // does not run.
      j = 0;
      commentText = null;
      totalLikes = null;
      created = null;
      name = null;
      profilePicture = null;
    } 
    // Entered on the first pass or after setData. It refreshes all item views together from the
    // values computed above.
    if ((l1 & 0x3L) != 0L) {
      DataKt.viewlike(this.likesText, myLike);
      this.pinIcon.setImageResource(j);
      BindingAdapters.setText(this.commentCountText, commentText);
      DataKt.like(this.likeButtonText, totalLikes);
      DataKt.loadImage(this.createdText, created);
      DataKt.loadImage(this.avatarImage, profilePicture);
      BindingAdapters.setText(this.titleText, name);
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    // Reports pending work while any flag bit is set, including the first-pass bit before the
    // first executeBindings.
    synchronized (this) {
      return (this.mDirtyFlagsCompact != 0L);
    } 
  }

  /**
   * Records the item, raises bit 0x1 under the lock, notifies property callbacks and requests a
   * rebind. Repeated calls before the pass bind only the latest item.
   */
  @Override
  public void setData(Data item) {
    this.item = item;
    synchronized (this) {
      this.mDirtyFlagsCompact |= 1L;
    } 
    notifyPropertyChanged(2);
    requestRebind();
  }
}
