/*
 * Keeps the root, icon, title and an embedded empty-state binding of a header item, all supplied
 * by the caller; the constructor does no lookups.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ItemHeaderBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView icon;

  /**
   * A nested binding, so its views are reached through it rather than directly from this class.
   */
  @NonNull
  public final NoDataBinding emptyState;

  @NonNull
  public final TextView title;

  public ItemHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout headerLayout, @NonNull NoDataBinding emptyState,
      @NonNull TextView title) {
    this.root = rootView;
    this.icon = icon;
    this.emptyState = emptyState;
    this.title = title;
  }
}
