/*
 * Shared dialog key listener that dismisses its dialog when the back key is released.
 */
package app.launcher;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DismissOnBackKeyListener implements DialogInterface.OnKeyListener {
  /**
   * The listener holds no state, so one instance can serve any number of dialogs.
   */
  public static final DismissOnBackKeyListener instance = new DismissOnBackKeyListener();

  @Override
  public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
    // 4 is the back key; every key event is consumed
    if (keyCode == 4 && keyEvent.getAction() == KeyEvent.ACTION_UP)
      dialogInterface.dismiss();
    return true;
  }
}
