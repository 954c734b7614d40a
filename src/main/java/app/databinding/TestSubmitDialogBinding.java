/*
 * Inflates the test-submission dialog and binds its submit button, close icon and the text views
 * for attempted, not attempted, marked-for-review, unattempted, total and timer values. inflate
 * checks fifteen child IDs in a fixed order inside one labelled block; the first lookup that
 * returns null breaks out, and the code after the block turns the ID that failed into a
 * NullPointerException naming its resource. Only when every lookup succeeds is the binding built,
 * so callers never get one with a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;

public final class TestSubmitDialogBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final TextView attemptedText;

  @NonNull
  public final TextView notAttemptedText;

  @NonNull
  public final TextView markReviewText;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView unAttemptedText;

  /**
   * Arguments map to fields by position: btnSubmit takes submitButton, ivCross takes closeIcon and
   * timerText takes tvTime; six RelativeLayout and seven TextView parameters after the root share
   * types, so the call in inflate must keep this order.
   */
  public TestSubmitDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button submitButton,
      @NonNull ImageView closeIcon, @NonNull RelativeLayout rlAttempted,
      @NonNull RelativeLayout rlDetails, @NonNull RelativeLayout rlMarkNotAttempt,
      @NonNull RelativeLayout rlMarkReview, @NonNull RelativeLayout rlTotalQues,
      @NonNull RelativeLayout rlUnAttempted, @NonNull TextView timeTitle,
      @NonNull TextView attemptedText,
      @NonNull TextView notAttemptedText, @NonNull TextView markReviewText,
      @NonNull TextView tvTime, @NonNull TextView totalText,
      @NonNull TextView unAttemptedText) {
    this.root = rootView;
    this.btnSubmit = submitButton;
    this.ivCross = closeIcon;
    this.attemptedText = attemptedText;
    this.notAttemptedText = notAttemptedText;
    this.markReviewText = markReviewText;
    this.timerText = tvTime;
    this.totalText = totalText;
    this.unAttemptedText = unAttemptedText;
  }

  @NonNull
  public static TestSubmitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are generated for the root; the cast at the
    // return assumes the root is a RelativeLayout.
    View root = inflater.inflate(R.layout.test_submit_dialog, null, false);
    // id records the ID being looked up, so after a break it names the missing view; for example,
    // if rl_markreview is absent, the lookups before it succeeded and the message names
    // rl_markreview.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = root.findViewById(R.id.btn_submit);
      if (btnSubmit == null) {
        break missingId;
      }
      id = R.id.iv_cross;
      ImageView ivCross = root.findViewById(R.id.iv_cross);
      if (ivCross == null) {
        break missingId;
      }
      id = R.id.rl_attempted;
      RelativeLayout rlAttempted = root.findViewById(R.id.rl_attempted);
      if (rlAttempted == null) {
        break missingId;
      }
      id = R.id.rl_details;
      RelativeLayout rlDetails = root.findViewById(R.id.rl_details);
      if (rlDetails == null) {
        break missingId;
      }
      id = R.id.rl_mark_not_attempt;
      RelativeLayout rlMarkNotAttempt = root.findViewById(R.id.rl_mark_not_attempt);
      if (rlMarkNotAttempt == null) {
        break missingId;
      }
      id = R.id.rl_markreview;
      RelativeLayout rlMarkreview = root.findViewById(R.id.rl_markreview);
      if (rlMarkreview == null) {
        break missingId;
      }
      id = R.id.rl_total_ques;
      RelativeLayout rlTotalQues = root.findViewById(R.id.rl_total_ques);
      if (rlTotalQues == null) {
        break missingId;
      }
      id = R.id.rl_unattempted;
      RelativeLayout rlUnattempted = root.findViewById(R.id.rl_unattempted);
      if (rlUnattempted == null) {
        break missingId;
      }
      id = R.id.time_title;
      TextView timeTitle = root.findViewById(R.id.time_title);
      if (timeTitle == null) {
        break missingId;
      }
      id = R.id.tv_attempted;
      TextView tvAttempted = root.findViewById(R.id.tv_attempted);
      if (tvAttempted == null) {
        break missingId;
      }
      id = R.id.tv_mark_not_attempt;
      TextView tvMarkNotAttempt = root.findViewById(R.id.tv_mark_not_attempt);
      if (tvMarkNotAttempt == null) {
        break missingId;
      }
      id = R.id.tv_markReview;
      TextView tvMarkReview = root.findViewById(R.id.tv_markReview);
      if (tvMarkReview == null) {
        break missingId;
      }
      id = R.id.tv_timer;
      TextView tvTimer = root.findViewById(R.id.tv_timer);
      if (tvTimer == null) {
        break missingId;
      }
      id = R.id.tv_total_ques;
      TextView tvTotalQues = root.findViewById(R.id.tv_total_ques);
      if (tvTotalQues == null) {
        break missingId;
      }
      id = R.id.tv_unattempted;
      TextView tvUnattempted = root.findViewById(R.id.tv_unattempted);
      if (tvUnattempted == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null; tvAttempted goes to
      // attemptedText, tvMarkNotAttempt to notAttemptedText, tvMarkReview to markReviewText,
      // tvTimer to timerText, tvTotalQues to totalText and tvUnattempted to unAttemptedText.
      return new TestSubmitDialogBinding((RelativeLayout) root, btnSubmit, ivCross, rlAttempted,
          rlDetails, rlMarkNotAttempt, rlMarkreview, rlTotalQues, rlUnattempted, timeTitle,
          tvAttempted, tvMarkNotAttempt, tvMarkReview, tvTimer, tvTotalQues,
          tvUnattempted);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message, using
    // the inflated root's resources.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
