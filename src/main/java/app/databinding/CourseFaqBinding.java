/*
 * Holds typed references to the FAQ screen's title bar and list. bind starts from an already
 * inflated root RelativeLayout, finds four children by id and casts them by index.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

import app.util.ViewUtils;

/**
 * The course FAQ screen (layout fragment_course_faq): its title bar and the list of questions.
 */
public final class CourseFaqBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView toolbarTitleTV;

  /**
   * Filled from id comboList, the fourth id in bind.
   */
  @NonNull
  public final RecyclerView comboList;

  public CourseFaqBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout llTitle,
      @NonNull ImageView ivBack, @NonNull TextView toolbarTitleTV,
      @NonNull RecyclerView comboList) {
    this.root = root;
    this.llTitle = llTitle;
    this.ivBack = ivBack;
    this.toolbarTitleTV = toolbarTitleTV;
    this.comboList = comboList;
  }

  @NonNull
  public static CourseFaqBinding bind(@NonNull View root) {
    // The order here fixes the indices read below: llTitle 0, ivBack 1, toolbarTitleTV 2,
    // comboList 3.
    View[] views = ViewUtils.requireViews(root, R.id.llTitle, R.id.ivBack, R.id.toolbarTitleTV,
        R.id.comboList);
    return new CourseFaqBinding((RelativeLayout) root, (RelativeLayout) views[0],
        (ImageView) views[1], (TextView) views[2], (RecyclerView) views[3]);
  }
}
