/*
 * Turns an inflated subject_result layout into typed fields. inflate creates the view tree and
 * hands it to bind. bind looks up all 24 child ids in one call, and the private constructor casts
 * each result by its array position. Every field is final and set once, so a binding describes
 * exactly one view tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

import app.util.ViewUtils;

/**
 * A subjective test's result (layout subject_result): marks, the three answer bars, the top-three
 * podium (layout1..layout3), the rest of the leaderboard, and the checked copy's download.
 */
public final class SubjectResultBinding {
  @NonNull
  public final LinearLayout root;
  @NonNull
  public final TextView nameTest;
  @NonNull
  public final TextView obtainedMarks;
  @NonNull
  public final TextView scoreValue;
  @NonNull
  public final ProgressBar progrssbarCorrect;
  @NonNull
  public final TextView correctTxtvalue;
  @NonNull
  public final ProgressBar progrssbarIncorrect;
  @NonNull
  public final TextView incorrectTxtvalue;
  @NonNull
  public final ProgressBar progrssbarLeft;
  @NonNull
  public final TextView leftTxtvalue;
  @NonNull
  public final View layout1;
  @NonNull
  public final ImageView stImageFirst;
  @NonNull
  public final TextView stNameFirst;
  @NonNull
  public final TextView stMarksFirst;
  @NonNull
  public final View layout2;
  @NonNull
  public final ImageView stImageSecond;
  @NonNull
  public final TextView stNameSecond;
  @NonNull
  public final TextView stMarksSecond;
  @NonNull
  public final View layout3;
  @NonNull
  public final ImageView stImageThird;
  @NonNull
  public final TextView stNameThird;
  @NonNull
  public final TextView stMarksThird;
  @NonNull
  public final RecyclerView leaderBoardRecycler;
  @NonNull
  public final TextView solutionVideo;
  @NonNull
  public final TextView checkedCopy;

  /**
   * The views arrive by position. Index i of v must be the view for the i-th id passed in bind:
   * for example, the tenth id, R.id.layout1, lands in v[9]. Reordering either list without the
   * other makes the casts fail with ClassCastException or gives a field the wrong view.
   */
  private SubjectResultBinding(@NonNull LinearLayout root, @NonNull View[] v) {
    this.root = root;
    this.nameTest = (TextView) v[0];
    this.obtainedMarks = (TextView) v[1];
    this.scoreValue = (TextView) v[2];
    this.progrssbarCorrect = (ProgressBar) v[3];
    this.correctTxtvalue = (TextView) v[4];
    this.progrssbarIncorrect = (ProgressBar) v[5];
    this.incorrectTxtvalue = (TextView) v[6];
    this.progrssbarLeft = (ProgressBar) v[7];
    this.leftTxtvalue = (TextView) v[8];
    // The three podium containers are kept as plain View with no cast, so the layout may use any
    // view type for them.
    this.layout1 = v[9];
    this.stImageFirst = (ImageView) v[10];
    this.stNameFirst = (TextView) v[11];
    this.stMarksFirst = (TextView) v[12];
    this.layout2 = v[13];
    this.stImageSecond = (ImageView) v[14];
    this.stNameSecond = (TextView) v[15];
    this.stMarksSecond = (TextView) v[16];
    this.layout3 = v[17];
    this.stImageThird = (ImageView) v[18];
    this.stNameThird = (TextView) v[19];
    this.stMarksThird = (TextView) v[20];
    this.leaderBoardRecycler = (RecyclerView) v[21];
    this.solutionVideo = (TextView) v[22];
    this.checkedCopy = (TextView) v[23];
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SubjectResultBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so attachToParent decides the
    // attachment alone. When it is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.subject_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectResultBinding bind(@NonNull View root) {
    // The root must be a LinearLayout, or the cast throws. Keep this id list in the same order as
    // the v[...] indices in the constructor.
    return new SubjectResultBinding((LinearLayout) root, ViewUtils.requireViews(root, R.id.nameTest,
        R.id.obtainedMarks, R.id.scoreValue, R.id.progrssbarCorrect, R.id.correctTxtvalue,
        R.id.progrssbarIncorrect, R.id.incorrectTxtvalue, R.id.progrssbarLeft, R.id.leftTxtvalue,
        R.id.layout1, R.id.stImageFirst, R.id.stNameFirst, R.id.stMarksFirst, R.id.layout2,
        R.id.stImageSecond, R.id.stNameSecond, R.id.stMarksSecond, R.id.layout3,
        R.id.stImageThird, R.id.stNameThird, R.id.stMarksThird, R.id.leaderBoardRecycler,
        R.id.solutionVideo, R.id.checkedCopy));
  }
}
