/*
 * Button handler for the time-out dialog. It closes the dialog and then has the activity save the
 * test result, passing the activity itself as the argument.
 */
package app.launcher;

import android.content.DialogInterface;

import com.myapp.android.testSerise.TestSeriseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TestTimeoutClickListener implements DialogInterface.OnClickListener {
  public final TestSeriseActivity activity;

  public TestTimeoutClickListener(TestSeriseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    Intrinsics.checkNotNullParameter(this.activity, "this$0");
    dialogInterface.cancel();
    dialogInterface.dismiss();
    // The save starts only after the dialog has been cancelled and dismissed.
    this.activity.saveTestResult(this.activity);
  }
}
