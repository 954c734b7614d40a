/*
 * Holds the fifteen views of the sign-up form. bind looks them up by id in one call and hands them
 * over as an array, and the private constructor casts each by its position. The id order in bind
 * and the index order in the constructor must match exactly. If one list is reordered without the
 * other, a field gets the wrong view or the cast throws ClassCastException.
 */
package core.shared.base.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.myapp.android.R;

import app.util.ViewUtils;

/**
 * Views of the sign-up / profile form (sign_up_form_fragment).
 */
public final class SignUpFormFragmentBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText nameTV;

  @NonNull
  public final EditText emailTV;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText passwordET;

  @NonNull
  public final EditText confirmPasswordET;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView stateSpinner;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView districtSpinner;

  @NonNull
  public final RelativeLayout rlVidhanSabha;

  @NonNull
  public final TextView vidhanSabhaSpinner;

  @NonNull
  public final EditText villegeEt;

  @NonNull
  public final Button signupBtn;

  /**
   * Only bind creates this. views[i] is the i-th id passed in bind, so views[11] is
   * R.id.rl_vidhan_sabha, cast to RelativeLayout.
   */
  private SignUpFormFragmentBinding(@NonNull NestedScrollView rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.title = (TextView) views[0];
    this.ivBack = (ImageView) views[1];
    this.nameTV = (EditText) views[2];
    this.emailTV = (EditText) views[3];
    this.etMobile = (EditText) views[4];
    this.passwordET = (EditText) views[5];
    this.confirmPasswordET = (EditText) views[6];
    this.state = (TextView) views[7];
    this.stateSpinner = (TextView) views[8];
    this.city = (TextView) views[9];
    this.districtSpinner = (TextView) views[10];
    this.rlVidhanSabha = (RelativeLayout) views[11];
    this.vidhanSabhaSpinner = (TextView) views[12];
    this.villegeEt = (EditText) views[13];
    this.signupBtn = (Button) views[14];
  }

  @NonNull
  public NestedScrollView getRoot() {
    // The same view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static SignUpFormFragmentBinding bind(@NonNull View root) {
    // Keep this order in step with the indexes in the constructor.
    View[] views = ViewUtils.requireViews(root, R.id.title, R.id.ivBack, R.id.nameTV,
        R.id.emailTV, R.id.etMobile, R.id.passwordET, R.id.confirmPasswordET, R.id.state,
        R.id.stateSpinner, R.id.city, R.id.districtSpinner, R.id.rl_vidhan_sabha,
        R.id.vidhan_sabha_spinner, R.id.villegeEt, R.id.signupBtn);
    // The layout's root must be a NestedScrollView, or this cast throws.
    return new SignUpFormFragmentBinding((NestedScrollView) root, views);
  }
}
