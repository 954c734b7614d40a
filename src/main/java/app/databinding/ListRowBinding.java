/*
 * Holds the views of a list row: a label, an inner container, left and right icons and two text
 * views, each stored under the name of the argument it came from.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ListRowBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  /**
   * Several arguments share a type, so passing iconLeft and iconRight, or textOne and textTwo, in
   * swapped order still compiles and fills the wrong fields.
   */
  public ListRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView labelText,
      @NonNull RelativeLayout container, @NonNull ImageView iconLeft,
      @NonNull ImageView iconRight, @NonNull TextView textOne,
      @NonNull TextView textTwo) {
    this.root = rootView;
    this.labelText = labelText;
    this.container = container;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }
}
