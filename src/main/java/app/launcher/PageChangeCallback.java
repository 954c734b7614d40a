/*
 * ViewPager2 page-change callback whose page-selected handler does nothing.
 */
package app.launcher;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
  @Override
  public void onPageSelected(final int position) {
  }
}
