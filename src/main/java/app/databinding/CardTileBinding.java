/*
 * Holds the views of a tile built on a MaterialCardView: its title, its icon and a second nested
 * card.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class CardTileBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialCardView secondaryCard;

  /**
   * cardView is the root view itself and secondaryCard takes the inner argument; both are
   * MaterialCardView, so a call with the two swapped would still compile.
   */
  public CardTileBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView title, @NonNull ImageView icon, @NonNull RoundedImageView iconImage,
      @NonNull MaterialCardView inner, @NonNull LinearLayout bottomContainer) {
    this.cardView = rootView;
    this.title = title;
    this.icon = icon;
    this.secondaryCard = inner;
  }
}
