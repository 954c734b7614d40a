package app.launcher;

import androidx.core.widget.NestedScrollView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Scrolls a nested scroll view toward the bottom.
 */
public final class ScrollToBottomRunnable implements Runnable {
  public final NestedScrollView nestedScroll;

  public ScrollToBottomRunnable(NestedScrollView nestedScroll) {
    this.nestedScroll = nestedScroll;
  }

  @Override
  public final void run() {
    Intrinsics.checkNotNullParameter(this.nestedScroll, "$nestedScroll");
    // 130 is View.FOCUS_DOWN, so this scrolls downward.
    this.nestedScroll.fullScroll(130);
  }
}
