/*
 * Binds one feed post's Data to a list item layout through the data binding runtime. setData
 * stores the item, sets bit 0x1 in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears the flags under the lock. If bit 0x1 or the first-pass bit 0x2 is set, it writes
 * values from the post to the views inherited from FeedItemBinding.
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

public class PostItemBinding extends FeedItemBinding {
  
  /**
   * Maps views with no binding expression to slots 8 to 18. Slot 0 is the root, and slots 1 to 7
   * are found through their binding tags.
   */
  public static final SparseIntArray sViewIds;
  
  public final RelativeLayout mRoot;
  
  /**
   * Starts with every bit set, then the constructor replaces it with 2. Bit 0x1 tracks the item.
   */
  public long mDirtyFlags = -1L;
  
  static  {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewIds = sparseIntArray;
    sparseIntArray.put(R.id.post_subject, 8);
    sViewIds.put(R.id.auido_layout, 9);
    sViewIds.put(R.id.play_icon, 10);
    sViewIds.put(R.id.audio_text, 11);
    sViewIds.put(R.id.read_more, 12);
    sViewIds.put(R.id.like_comment_count_layout, 13);
    sViewIds.put(R.id.view, 14);
    sViewIds.put(R.id.like_comment_layout, 15);
    sViewIds.put(R.id.post_comment, 16);
    sViewIds.put(R.id.postShare, 17);
    sViewIds.put(R.id.view1, 18);
  }
  
  public PostItemBinding(BindingComponent paramc, View paramView) {
    // 19 is the bindings array size, one past the highest slot of 18.
    this(paramc, paramView, ViewDataBinding.mapBindings(paramc, paramView, 19, null, sViewIds));
  }
  
  // Receives the views mapped once by the public constructor
  private PostItemBinding(BindingComponent paramc, View paramView, Object[] bindings) {
    // Casts follow the superclass constructor's order. A view of another type in the layout throws
    // ClassCastException here.
    super(paramc, paramView, 0, (TextView)bindings[11], (RelativeLayout)bindings[9], (TextView)bindings[7], (LinearLayout)bindings[13], (LinearLayout)bindings[15], (ImageView)bindings[3], (ImageView)bindings[10], (TextView)bindings[16], (TextView)bindings[6], (TextView)bindings[5], (TextView)bindings[17], (TextView)bindings[8], (TextView)bindings[4], (CircleImageView)bindings[1], (TextView)bindings[12], (TextView)bindings[2], (View)bindings[14], (View)bindings[18]);
    // Clears the binding tags that mapBindings used to locate the root and each bound view.
    this.likesText.setTag((Object)null);
    this.mRoot = (RelativeLayout)bindings[0];
    this.mRoot.setTag((Object)null);
    this.pinIcon.setTag((Object)null);
    this.commentCountText.setTag((Object)null);
    this.likeButtonText.setTag((Object)null);
    this.createdText.setTag((Object)null);
    this.avatarImage.setTag((Object)null);
    this.titleText.setTag((Object)null);
    // Registers this binding on the root so the library can find it again from that view.
    paramView.setTag(androidx.databinding.library.R.id.dataBinding, this);
    synchronized (this) {
      // 2 is the first-pass bit, and the 0x3 mask below includes it. The item views are therefore
      // bound on the first pass even if setData is never called, with null values.
      this.mDirtyFlags = 2L;
    } 
    requestRebind();
  }
  
  @Override
  public void executeBindings() {
    long l1;
    // Taking and clearing the flags in one locked block keeps a concurrent setData from being
    // lost: its bit lands after the clear and triggers another pass.
    synchronized (this) {
      l1 = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    Data data = this.item;
    long l2 = l1 & 0x3L;
    // Starts as null because the null-item branch below does not assign it.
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
      // With a null item, every derived value stays null and is still written to the views.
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
      // "1" selects the pinned drawable. Null, "0" or any other string selects unpinned, and
      // comparing from the constant side avoids a null dereference.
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
      // With neither bit set, the view block below is skipped, so these values are not applied.
      j = 0;
      commentText = null;
      totalLikes = null;
      created = null;
      name = null;
      profilePicture = null;
    } 
    // Runs on the first pass or after setData, and each view here is then rewritten from the
    // values above.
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
    // True from construction until the first pass, and again after setData until the next pass.
    synchronized (this) {
      return (this.mDirtyFlags != 0L);
    } 
  }

  /**
   * Stores the item, sets bit 0x1 under the same lock executeBindings uses, reports the change to
   * property callbacks and schedules a rebind. Several calls before the pass cost a single pass
   * that uses the last item.
   */
  @Override
  public void setData(Data item) {
    this.item = item;
    synchronized (this) {
      this.mDirtyFlags |= 1L;
    } 
    notifyPropertyChanged(2);
    requestRebind();
  }
}
