/*
 * Passes a swipe-to-refresh gesture on the doubts screen to the fragment's action-events handler,
 * along with the fragment's swipe-refresh layout.
 */
package app.doubts.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.android.askForDoubts.fragment.DoubtsMainFragment;
import com.myapp.android.askForDoubts.interfaces.DoubtActionEvents;

public final class DoubtsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  public final DoubtsMainFragment fragment;

  public DoubtsRefreshListener(DoubtsMainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onRefresh() {
    DoubtActionEvents events = this.fragment.doubtActionEvents;
    // If the fragment has no events handler set, the gesture is silently ignored.
    if (events != null) {
      events.pullToRefresh(this.fragment.binding.swipeRefresh);
    }
  }
}
