/*
 * Inflates the myapp_all_course_adapter layout and holds the course card's views: imageLayout and
 * image, courseName, offerPrice and mainPrice, the buyNowBtn TextView and a nested
 * contentRecycler. inflate looks up the seven children in one requireViews call, casts each one by
 * position, and passes them to the constructor. The constructor also stores the root as
 * parentLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

import app.util.ViewUtils;

/**
 * A course card of the two-column course grid (layout myapp_all_course_adapter); imageLayout is
 * sized from the screen width.
 */
public final class MyappAllCourseAdapterBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final TextView offerPrice;

  @NonNull
  public final TextView mainPrice;

  @NonNull
  public final TextView buyNowBtn;

  @NonNull
  public final RecyclerView contentRecycler;

  public MyappAllCourseAdapterBinding(@NonNull final RelativeLayout root,
      @NonNull final RelativeLayout imageLayout,
      @NonNull final ImageView image, @NonNull final TextView courseName,
      @NonNull final TextView offerPrice, @NonNull final TextView mainPrice,
      @NonNull final TextView buyNowBtn, @NonNull final RecyclerView contentRecycler) {
    this.root = root;
    // parentLayout is not a separate view but the root itself, so changes made through either
    // field reach the same RelativeLayout.
    this.parentLayout = root;
    this.imageLayout = imageLayout;
    this.image = image;
    this.courseName = courseName;
    this.offerPrice = offerPrice;
    this.mainPrice = mainPrice;
    this.buyNowBtn = buyNowBtn;
    this.contentRecycler = contentRecycler;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MyappAllCourseAdapterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent gives layout params only. The view is added by hand when asked, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.myapp_all_course_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Index i of views is the i-th id here, from imageLayout at 0 to contentRecycler at 6.
    // Reordering the ids without the casts below puts a view into the wrong field or throws
    // ClassCastException.
    View[] views = ViewUtils.requireViews(root, R.id.imageLayout, R.id.image, R.id.courseName,
        R.id.offerPrice, R.id.mainPrice, R.id.buyNowBtn, R.id.contentRecycler);
    return new MyappAllCourseAdapterBinding((RelativeLayout) root, (RelativeLayout) views[0],
        (ImageView) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4],
        (TextView) views[5], (RecyclerView) views[6]);
  }
}
