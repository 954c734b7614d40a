/*
 * Holds typed references to a filter panel's root layout, its left and right columns and an icon,
 * all supplied by the caller through the constructor and fixed afterwards in public final fields.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class FilterPanelBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout leftColumn;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout rightColumn;

  /**
   * Several arguments share the LinearLayout type, so their order must match the parameter list
   * exactly or the wrong columns end up in the fields.
   */
  public FilterPanelBinding(@NonNull final RelativeLayout root,
      @NonNull final LinearLayout leftColumn, @NonNull final LinearLayout middleColumn,
      @NonNull final FilterContentBinding content, @NonNull final ImageView icon,
      @NonNull final LinearLayout firstRow, @NonNull final LinearLayout rightColumn,
      @NonNull final TextView label, @NonNull final LinearLayout secondRow) {
    this.root = root;
    this.leftColumn = leftColumn;
    this.icon = icon;
    this.rightColumn = rightColumn;
  }
}
