/*
 * Cancel handler that detaches a list's adapter and then dismisses and cancels its dialog.
 */
package app.launcher;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

public final class TestCancelListener implements DialogInterface.OnCancelListener {
  public final RecyclerView recyclerView;

  public TestCancelListener(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface) {
    // Setting a null adapter clears the list's items before the dialog closes.
    this.recyclerView.setAdapter(null);
    dialogInterface.dismiss();
    dialogInterface.cancel();
  }
}
