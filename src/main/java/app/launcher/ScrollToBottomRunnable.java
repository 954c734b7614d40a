/*
 * Runnable that scrolls a nested scroll view to the end of its content. StartTestAction posts it
 * to the view so the scroll runs after the click handler returns.
 */
package app.launcher;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToBottomRunnable implements Runnable {
  public final NestedScrollView nestedScroll;

  public ScrollToBottomRunnable(NestedScrollView nestedScroll) {
    this.nestedScroll = nestedScroll;
  }

  @Override
  public final void run() {
    Intrinsics.checkNotNullParameter(this.nestedScroll, "$nestedScroll");
    // FOCUS_DOWN makes fullScroll jump to the bottom rather than the top.
    this.nestedScroll.fullScroll(View.FOCUS_DOWN);
  }
}
