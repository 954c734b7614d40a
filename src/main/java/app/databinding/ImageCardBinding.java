/*
 * Keeps a card's root CardView, its icon and its label so callers can change the picture and text
 * directly; all three are set once in the constructor.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public final class ImageCardBinding {
  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  /**
   * The two ImageView arguments come first and fourth; passing them in swapped order compiles but
   * binds the wrong image.
   */
  public ImageCardBinding(@NonNull final CardView cardRoot, @NonNull final ImageView background,
      @NonNull final RelativeLayout iconContainer, @NonNull final ImageView icon,
      @NonNull final TextView label, @NonNull final RelativeLayout labelContainer) {
    this.cardRoot = cardRoot;
    this.icon = icon;
    this.label = label;
  }
}
