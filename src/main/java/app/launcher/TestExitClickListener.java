/*
 * Dialog button handler that closes the dialog and then finishes the test activity.
 */
package app.launcher;

import android.content.DialogInterface;

import com.myapp.android.testSerise.TestSeriseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TestExitClickListener implements DialogInterface.OnClickListener {
  public final TestSeriseActivity activity;

  public TestExitClickListener(TestSeriseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    // A null activity fails Kotlin's check here before the dialog is touched.
    Intrinsics.checkNotNullParameter(this.activity, "this$0");
    dialogInterface.dismiss();
    this.activity.finish();
  }
}
