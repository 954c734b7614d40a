/*
 * Inflates or binds the fragment_stepper layout and holds its header and four steps. The header is
 * the icon, subjectTitle, testTime and testEndtime. Each step has a gray circle ImageView, a name
 * TextView and an action TextView, and plain Views view1 to view3 sit between the steps. bind
 * looks up all 19 children in one requireViews call, and the private constructor unpacks that
 * array by fixed index. The id list in bind and the indices in the constructor must therefore stay
 * in the same order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;

import app.util.ViewUtils;

/**
 * The subjective test's steps (layout fragment_stepper): the paper, the answer sheet, the answer
 * key and the result, each with its circle, name and button, joined by view1..view3.
 */
public final class FragmentStepperBinding {
  @NonNull
  public final LinearLayout root;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final TextView subjectTitle;
  @NonNull
  public final TextView testTime;
  @NonNull
  public final TextView testEndtime;
  @NonNull
  public final ImageView grayCircle1;
  @NonNull
  public final TextView paperName;
  @NonNull
  public final TextView downloadPaper;
  @NonNull
  public final View view1;
  @NonNull
  public final ImageView grayCircle2;
  @NonNull
  public final TextView testName;
  @NonNull
  public final TextView uploadAnswer;
  @NonNull
  public final View view2;
  @NonNull
  public final ImageView grayCircle3;
  @NonNull
  public final TextView answerKeyName;
  @NonNull
  public final TextView downloadAnswerkey;
  @NonNull
  public final View view3;
  @NonNull
  public final ImageView grayCircle4;
  @NonNull
  public final TextView resultName;
  @NonNull
  public final TextView result;

  /**
   * Index n here is the n-th id passed in bind. Adding or moving an id means shifting every later
   * index, or a view lands in the wrong field or the cast throws ClassCastException.
   */
  private FragmentStepperBinding(@NonNull LinearLayout root, @NonNull View[] v) {
    this.root = root;
    this.icon = (ImageView) v[0];
    this.subjectTitle = (TextView) v[1];
    this.testTime = (TextView) v[2];
    this.testEndtime = (TextView) v[3];
    this.grayCircle1 = (ImageView) v[4];
    this.paperName = (TextView) v[5];
    this.downloadPaper = (TextView) v[6];
    // The connectors are stored as plain View, so whatever view kind holds these ids needs no
    // cast; the same holds for view2 and view3.
    this.view1 = v[7];
    this.grayCircle2 = (ImageView) v[8];
    this.testName = (TextView) v[9];
    this.uploadAnswer = (TextView) v[10];
    this.view2 = v[11];
    this.grayCircle3 = (ImageView) v[12];
    this.answerKeyName = (TextView) v[13];
    this.downloadAnswerkey = (TextView) v[14];
    this.view3 = v[15];
    this.grayCircle4 = (ImageView) v[16];
    this.resultName = (TextView) v[17];
    this.result = (TextView) v[18];
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentStepperBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent gives layout params only. The view is added by hand when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_stepper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStepperBinding bind(@NonNull View root) {
    // The root must be a LinearLayout for this cast. The 19 ids are listed header first, then the
    // four steps, with view1 to view3 between them, matching indices 0 to 18 in the constructor.
    return new FragmentStepperBinding((LinearLayout) root, ViewUtils.requireViews(root, R.id.icon,
        R.id.subjectTitle, R.id.testTime, R.id.testEndtime, R.id.grayCircle1, R.id.paperName,
        R.id.downloadPaper, R.id.view1, R.id.grayCircle2, R.id.testName, R.id.uploadAnswer,
        R.id.view2, R.id.grayCircle3, R.id.answerKeyName, R.id.downloadAnswerkey, R.id.view3,
        R.id.grayCircle4, R.id.resultName, R.id.result));
  }
}
