/*
 * Click action behind the start-test button. With no network, it only shows a long toast. If the
 * total question count is "0", it shows a short toast. If the confirmation checkbox is unticked,
 * it scrolls to the bottom and marks the checkbox with an error. Otherwise it dismisses the quiz
 * info dialog if one is showing. It then opens TestSeriseActivity with the test id, course,
 * attempt, dates, state and the chosen language.
 */
package app.launcher;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import com.myapp.android.R;
import com.myapp.android.testSerise.TestSeriseActivity;
import com.myapp.android.testSerise.model.TestBasicInst;

import app.util.AppUtils;

import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.extensions.AppExtensions;

public final class StartTestAction extends Lambda implements Function1 {
  public final CheckBox checkBox;

  public final Context context;

  public final String courseId;

  public final String endDate;

  public final String firstAttempt;

  public final NestedScrollView scrollView;

  public final String  testState;

  public final TestBasicInst testBasic;

  public final String  resultDate;

  /**
   * The values are stored unchanged and only read when the action runs. The checkbox state and
   * selected language are therefore taken at click time.
   */
  public StartTestAction(Context context, TestBasicInst testBasic, CheckBox checkBox, NestedScrollView scrollView, String courseId, String firstAttempt, String endDate, String resultDate, String testState) {
    super(1);
    this.context = context;
    this.testBasic = testBasic;
    this.checkBox = checkBox;
    this.scrollView = scrollView;
    this.courseId = courseId;
    this.firstAttempt = firstAttempt;
    this.endDate = endDate;
    this.resultDate = resultDate;
    this.testState = testState;
  }
	
	@Override
	public Object invoke(Object obj) {
		View view = (View)obj;
		Intrinsics.checkNotNullParameter(view, "it");
      // Connectivity is checked first, so no other check runs while offline.
      if (AppUtils.isNetworkAvailable(this.context)) {
          // The count is compared as text, ignoring case, so only the exact string "0" blocks the
          // start. A null count is not equal to "0" and lets it through.
          if (kotlin.text.StringsKt.equals(this.testBasic.getTotalQuestions(), "0", true)) {
            Toast.makeText(this.context, "Please add Question.", Toast.LENGTH_SHORT).show();
          } else if (this.checkBox.isChecked()) {
            try {
              // A dialog that was never set triggers Kotlin's uninitialized-property error. The
              // catch below swallows it, so the test still starts.
              if (InstructionPopup.quizBasicInfoDialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("quizBasicInfoDialog");
                throw null;
              }
              Dialog dialog = InstructionPopup.quizBasicInfoDialog;
              // Only a dialog currently on screen is dismissed.
              if (dialog != null && dialog.isShowing()) {
                if (InstructionPopup.quizBasicInfoDialog == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("quizBasicInfoDialog");
                  throw null;
                }

                dialog = InstructionPopup.quizBasicInfoDialog;
                if (dialog != null)
                  dialog.dismiss();
              }
            } catch (UninitializedPropertyAccessException e) {
              // the info dialog was never created, so there is nothing to dismiss
            }

            Intent intent = new Intent(this.context, TestSeriseActivity.class);
            intent.putExtra("test_id", this.testBasic.getId());
            intent.putExtra("course_id", this.courseId);
            intent.putExtra("first_attempt", this.firstAttempt);
            intent.putExtra("enddate", this.endDate);
            // Lang carries the int last stored by the language actions: 1 for the first language,
            // 2 for the second.
            intent.putExtra("Lang", InstructionPopup.selectedLang);
            intent.putExtra("result_date", this.resultDate);
            intent.putExtra("test_state", this.testState);
            this.context.startActivity(intent);
          } else {
            // The scroll is posted, so it happens after this handler returns. The error text is
            // set on the checkbox immediately.
            this.scrollView.post((Runnable)(new ScrollToBottomRunnable(this.scrollView)));
            this.checkBox.setError("Please Select This CheckBox");
          }
      } else {
        Context toastContext = this.context;
        // The string is read through the context cast to FragmentActivity, so an activity context
        // is required here too.
        String message = ((FragmentActivity)this.context).getResources().getString(R.string.no_internet_connection);
        AppExtensions.showToast(toastContext, message, 1);
      }
      // Unit is returned as Kotlin's Function1 contract expects.
      return Unit.INSTANCE;
	}
}
