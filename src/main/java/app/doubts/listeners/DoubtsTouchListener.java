/*
 * Touch listener that switches the doubts screen's pull-to-refresh on or off by gesture phase,
 * without consuming the touch.
 */
package app.doubts.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.myapp.android.askForDoubts.fragment.DoubtsMainFragment;

public final class DoubtsTouchListener implements View.OnTouchListener {
  public final DoubtsMainFragment fragment;

  public DoubtsTouchListener(DoubtsMainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    // pull-to-refresh is disabled while the finger moves and enabled again on up or cancel
    switch (motionEvent.getAction()) {
      // 1 and 3 are MotionEvent.ACTION_UP and ACTION_CANCEL, and 2 is ACTION_MOVE.
      case 1:
      case 3:
        this.fragment.binding.swipeRefresh.setEnabled(true);
        break;
      case 2:
        this.fragment.binding.swipeRefresh.setEnabled(false);
        break;
      default:
    }
    // Returning false leaves the event to the view, so scrolling still works.
    return false;
  }
}
