/*
 * Countdown for a running test. On each tick, it writes the remaining time, formatted by the
 * activity, into the timer text. It also stores the remaining milliseconds on the test's basic
 * info when the loaded series has one. When the countdown ends, it shows a non-cancelable time-out
 * dialog. That dialog's OK button goes to TestTimeoutClickListener, which saves the result.
 */
package app.launcher;

import android.app.AlertDialog;
import android.os.CountDownTimer;
import android.text.Html;

import com.myapp.android.R;
import com.myapp.android.testSerise.TestSeriseActivity;
import com.myapp.android.testSerise.model.Data;
import com.myapp.android.testSerise.model.TestBasic;
import com.myapp.android.testSerise.model.TestseriesBase;

import app.databinding.TestSeriseBinding;

import kotlin.jvm.internal.Intrinsics;

public final class TestCountDownTimer extends CountDownTimer {
  public final TestSeriseActivity activity;

  public TestCountDownTimer(long millisInFuture, TestSeriseActivity activity) {
    // The 1000 ms interval makes onTick fire about once per second.
    super(millisInFuture, 1000L);
    this.activity = activity;
  }

  @Override
  public void onFinish() {
    // No dialog is built for an activity that is finishing, because showing a window for it can
    // throw.
    if (!this.activity.isFinishing()) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
      builder.setTitle((CharSequence)this.activity.getResources().getString(R.string.time_out));
      builder.setMessage((CharSequence)this.activity.getResources().getString(R.string.time_over_message));
      // A non-cancelable dialog cannot be dismissed with back, so OK is the only way out and it
      // always leads to saving.
      builder.setCancelable(false);
      builder.setNegativeButton((CharSequence)Html.fromHtml("<font color='#000000'>Ok</font>"), new TestTimeoutClickListener(this.activity));
      AlertDialog dialog = builder.create();
      // the activity may have begun finishing while the dialog was being built
      if (!this.activity.isFinishing())
        dialog.show();
    }
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // Integer division drops the remainder, so 59,999 ms displays as 59 seconds.
    long seconds = millisUntilFinished / 1000L;
    String formatted = this.activity.formatSeconds((int)seconds);
    TestSeriseBinding binding = this.activity.getBinding();
    Intrinsics.checkNotNull(binding);
    binding.timerText.setText((CharSequence)formatted);
    TestseriesBase base = this.activity.getTestSeriesBase();
    // A null at any step of the series, data or basic-info chain leaves the remaining time
    // unrecorded for this tick.
    TestBasic testBasic = null;
    if (base != null) {
      Data data = base.getData();
      if (data != null)
        testBasic = data.getTestBasic();
    }

    if (testBasic != null)
      testBasic.setTimeRemaining(millisUntilFinished);
  }
}
