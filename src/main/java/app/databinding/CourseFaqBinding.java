package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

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
    return new CourseFaqBinding((RelativeLayout) root,
        (RelativeLayout) root.findViewById(R.id.llTitle), (ImageView) root.findViewById(R.id.ivBack),
        (TextView) root.findViewById(R.id.toolbarTitleTV),
        (RecyclerView) root.findViewById(R.id.comboList));
  }
}
