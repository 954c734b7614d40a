/*
 * Holds typed references to the course details screen's views, including a nested binding for the
 * included no-data block. bind passes twelve ids to ViewUtils.requireViews, and the constructor
 * reads the returned array by position into fields. The id list and the index reads must therefore
 * stay in the same order.
 */
package com.myapp.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import app.databinding.NoDataBinding;
import app.util.ViewUtils;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.myapp.android.R;

/**
 * The course details screen (layout fragment_course_details): its title bar, the course header,
 * the "Course included" and "Overview" tabs, and the no-data and loading states.
 */
public final class FragmentCourseDetailsBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView toolbarTitleTV;

  @NonNull
  public final ImageView share;

  @NonNull
  public final LinearLayout courseContent;

  @NonNull
  public final LinearLayout nestedscrollview;

  @NonNull
  public final ImageView courseImage;

  @NonNull
  public final TextView courseTitle;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final MaterialCardView cardValidity;

  @NonNull
  public final TextView tvValidity;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final NoDataBinding noDataFound;

  /** The no-data view itself (noDataFound's root). */
  @NonNull
  public final RelativeLayout noDataLayout;

  @NonNull
  public final FrameLayout loadingLayout;

  /**
   * Each views index matches the position of its id in bind's list: views[0] is toolbarTitleTV,
   * views[10] is viewPager and views[11] is loadingLayout. Inserting or reordering an id without
   * doing the same here casts the wrong view and throws ClassCastException.
   */
  public FragmentCourseDetailsBinding(@NonNull RelativeLayout root, @NonNull View[] views,
      @NonNull NoDataBinding noDataFound) {
    this.root = root;
    this.toolbarTitleTV = (TextView) views[0];
    this.share = (ImageView) views[1];
    this.courseContent = (LinearLayout) views[2];
    this.nestedscrollview = (LinearLayout) views[3];
    this.courseImage = (ImageView) views[4];
    this.courseTitle = (TextView) views[5];
    this.authorName = (TextView) views[6];
    this.cardValidity = (MaterialCardView) views[7];
    this.tvValidity = (TextView) views[8];
    this.tabLayout = (TabLayout) views[9];
    this.viewPager = (ViewPager2) views[10];
    this.loadingLayout = (FrameLayout) views[11];
    this.noDataFound = noDataFound;
    // noDataLayout is the same object as noDataFound.root, so hiding either one hides the other.
    this.noDataLayout = noDataFound.root;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCourseDetailsBinding bind(@NonNull View root) {
    View[] views = ViewUtils.requireViews(root, R.id.toolbarTitleTV, R.id.share, R.id.courseContent,
        R.id.nestedscrollview, R.id.courseImage, R.id.courseTitle, R.id.authorName, R.id.cardValidity,
        R.id.tvValidity, R.id.tabLayout, R.id.viewPager, R.id.loadingLayout);
    // The no-data block is bound through its own binding from the included view, not from the
    // array, and root must be a RelativeLayout or the cast fails.
    return new FragmentCourseDetailsBinding((RelativeLayout) root, views,
        NoDataBinding.bind(root.findViewById(R.id.noDataFound)));
  }
}
