/*
 * Applies a post's Data and two option adapters to its views through the data binding runtime.
 * Each setter stores a variable, sets its bit in mDirtyFlagsWeb and requests a rebind.
 * executeBindings later takes and clears all bits under the lock and updates only the views whose
 * inputs changed. Bit 0x1 is data, 0x2 the option adapter, 0x4 the web adapter, and 0x8 marks the
 * full first bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.feeds.adapter.OptionAdapter;
import com.myapp.android.feeds.adapter.OptionWebAdapter;
import com.myapp.android.feeds.model.Data;
import com.myapp.android.feeds.model.DataKt;
import com.myapp.android.feeds.model.Json;

import de.hdodenhof.circleimageview.CircleImageView;

import app.adapters.BindingAdapters;
import app.binding.BindingComponent;
import app.util.ViewUtils;

public class OptionPostWebBinding extends OptionPostBinding {
  
  /**
   * Maps views with no binding expression to slots 12 to 20 of the bindings array. Slot 0 holds
   * the root, and slots 1 to 11 are filled from the layout's binding tags.
   */
  public static final SparseIntArray sViewIdsWeb;
  
  public final RelativeLayout mRootWeb;
  
  /**
   * Starts with every bit set, but the constructor replaces it with 8 before the first pass.
   */
  public long mDirtyFlagsWeb = -1L;
  
  static  {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewIdsWeb = sparseIntArray;
    sparseIntArray.put(R.id.post_subject, 12);
    sViewIdsWeb.put(R.id.questionLayout, 13);
    sViewIdsWeb.put(R.id.constraint, 14);
    sViewIdsWeb.put(R.id.like_comment_count_layout, 15);
    sViewIdsWeb.put(R.id.view, 16);
    sViewIdsWeb.put(R.id.like_comment_layout, 17);
    sViewIdsWeb.put(R.id.post_comment, 18);
    sViewIdsWeb.put(R.id.postShare, 19);
    sViewIdsWeb.put(R.id.view1, 20);
  }
  
  public OptionPostWebBinding(BindingComponent paramc, View paramView) {
    // 21 is the array size, one past the highest slot of 20. mapBindings walks the view tree once
    // to fill it.
    this(paramc, paramView, ViewDataBinding.mapBindings(paramc, paramView, 21, null, sViewIdsWeb));
  }
  
  // Receives the views mapped once by the public constructor
  private OptionPostWebBinding(BindingComponent paramc, View paramView, Object[] bindings) {
    // Slots are cast in the order the superclass constructor expects. A layout whose views have
    // other types fails here with ClassCastException.
    super(paramc, paramView, 0, (ConstraintLayout)bindings[14], (TextView)bindings[11], (LinearLayout)bindings[15], (LinearLayout)bindings[17], (ImageView)bindings[3], (TextView)bindings[8], (TextView)bindings[18], (TextView)bindings[10], (TextView)bindings[9], (TextView)bindings[19], (TextView)bindings[12], (TextView)bindings[4], (CircleImageView)bindings[1], (RelativeLayout)bindings[13], (WebView)bindings[5], (RecyclerView)bindings[6], (RecyclerView)bindings[7], (TextView)bindings[2], (View)bindings[16], (View)bindings[20]);
    // Clearing each tag removes the binding tag that mapBindings used to find the view.
    this.audioText.setTag((Object)null);
    this.mRootWeb = (RelativeLayout)bindings[0];
    this.mRootWeb.setTag((Object)null);
    this.playIcon.setTag((Object)null);
    this.attemptsText.setTag((Object)null);
    this.metaText.setTag((Object)null);
    this.likeText.setTag((Object)null);
    this.createdText2.setTag((Object)null);
    this.avatarImage2.setTag((Object)null);
    this.webView.setTag((Object)null);
    this.optionsList.setTag((Object)null);
    this.optionWebList.setTag((Object)null);
    this.nameText.setTag((Object)null);
    // Registers this binding on the root under the data binding id, so the library can return it
    // for this view later.
    paramView.setTag(androidx.databinding.library.R.id.dataBinding, this);
    synchronized (this) {
      // Only 0x8 is set. The masks 0x9, 0xA and 0xC below each include it, so the first pass binds
      // the post views and both lists even before any setter runs.
      this.mDirtyFlagsWeb = 8L;
    } 
    // Schedules executeBindings for a later pass instead of running it now, so several setters in
    // a row share one pass.
    requestRebind();
  }
  
  @Override
  public void executeBindings() {
    long l;
    // Reading and clearing in one locked block means a setter running after the clear sets its bit
    // again and triggers another pass, so no change is lost.
    synchronized (this) {
      l = this.mDirtyFlagsWeb;
      this.mDirtyFlagsWeb = 0L;
    } 
    Data data = this.data;
    OptionAdapter optionAdapter2 = this.optionAdapter;
    OptionWebAdapter optionWebAdapter2 = this.optionWebAdapter;
    // Nonzero when data changed or on the first pass. Only then are the Data fields read.
    long l2 = l & 0x9L;
    String created;
    String name;
    String myLike;
    String metaUrl;
    String totalLikes;
    String commentCount;
    String totalAttempt;
    // visibility of the web view
    int j;
    // pin icon drawable
    int i;
    String profilePicture;
    if (l2 != 0L) {
      String totalComments;
      Json json;
      String myPinned;
      // A null data leaves every derived value null, so the views below are bound with nulls
      // rather than skipped.
      if (data != null) {
        created = data.getCreated();
        name = data.getName();
        myLike = data.getMy_like();
        totalComments = data.getTotal_comments();
        metaUrl = data.getMeta_url();
        json = data.getJson();
        myPinned = data.getMy_pinned();
        profilePicture = data.getProfile_picture();
        totalLikes = data.getTotal_likes();
      } else {
        totalLikes = null;
        totalComments = null;
        myPinned = null;
        created = null;
        name = null;
        myLike = null;
        metaUrl = null;
        json = null;
        profilePicture = null;
      } 
      commentCount = ViewUtils.concat(totalComments, " Comment");
      // Only an empty, non-null URL hides the web view. An empty string gives j = 8 (View.GONE)
      // below, while null or any non-empty URL gives 0 (View.VISIBLE).
      boolean bool1 = metaUrl != null && metaUrl.isEmpty();
      if (l2 != 0L)
        if (bool1) {
          l |= 0x80L;
        } else {
          l |= 0x40L;
        }  
      if (json != null) {
        totalAttempt = json.getTotal_attempt();
      } else {
        totalAttempt = null;
      } 
      // Calling equals on "1" makes a null myPinned give false, and so the unpinned drawable,
      // instead of throwing.
      boolean bool2 = "1".equals(myPinned);
      if ((l & 0x9L) != 0L)
        if (bool2) {
          l |= 0x20L;
        } else {
          l |= 0x10L;
        }  
      if (bool1) {
        j = 8;
      } else {
        j = 0;
      } 
      if (bool2) {
        i = R.drawable.pinned;
      } else {
        i = R.drawable.unpinned;
      } 
    } else {
      // With no data bit set, the view block below is skipped, so these values are never applied
      // and the views keep their earlier content.
      j = 0;
      totalAttempt = null;
      commentCount = null;
      totalLikes = null;
      i = 0;
      myLike = null;
      created = null;
      profilePicture = null;
      metaUrl = null;
      name = null;
    } 
    // Each mask pairs one adapter's bit with the first-pass bit, so changing one adapter rebinds
    // only its own list.
    long l3 = l & 0xAL;
    long l4 = l & 0xCL;
    if ((l & 0x9L) != 0L) {
      DataKt.viewlike(this.audioText, myLike);
      this.playIcon.setImageResource(i);
      DataKt.attempts(this.attemptsText, totalAttempt);
      BindingAdapters.setText(this.metaText, commentCount);
      DataKt.like(this.likeText, totalLikes);
      DataKt.loadImage(this.createdText2, created);
      DataKt.loadImage(this.avatarImage2, profilePicture);
      this.webView.setVisibility(j);
      DataKt.setwebview(this.webView, metaUrl);
      BindingAdapters.setText(this.nameText, name);
    } 
    if (l3 != 0L)
      DataKt.setAdapter(this.optionsList, optionAdapter2); 
    if (l4 != 0L)
      DataKt.setAdapter(this.optionWebList, optionWebAdapter2); 
  }
  
  @Override
  public boolean hasPendingBindings() {
    // True from construction until the first pass, and again after any setter until the next pass.
    synchronized (this) {
      return (this.mDirtyFlagsWeb != 0L);
    } 
  }

  /**
   * Stores the adapter, then sets bit 0x2 under the same lock executeBindings uses. It then
   * reports the change to property callbacks and schedules a rebind.
   */
  @Override
  public void setOptionAdapter(OptionAdapter optionAdapter) {
    this.optionAdapter = optionAdapter;
    synchronized (this) {
      this.mDirtyFlagsWeb |= 0x2L;
    } 
    notifyPropertyChanged(6);
    requestRebind();
  }
  
  /**
   * Same sequence with bit 0x4, which only the 0xC mask tests, so only optionWebList is rebound
   * for this change.
   */
  @Override
  public void setWebAdapter(OptionWebAdapter optionWebAdapter) {
    this.optionWebAdapter = optionWebAdapter;
    synchronized (this) {
      this.mDirtyFlagsWeb |= 0x4L;
    } 
    notifyPropertyChanged(7);
    requestRebind();
  }
  
  /**
   * Bit 0x1 is the only setter bit that makes executeBindings reread the Data fields and rebind
   * the post views.
   */
  @Override
  public void setData2(Data data) {
    this.data = data;
    synchronized (this) {
      this.mDirtyFlagsWeb |= 0x1L;
    } 
    notifyPropertyChanged(8);
    requestRebind();
  }
}
