package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

/**
 * Two separate MaterialCardView references; which is the outer card is set only by the caller's
 * argument order.
 */
public final class MaterialTileBinding {
  @NonNull
  public final MaterialCardView firstCard;

  @NonNull
  public final MaterialCardView secondCard;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  public MaterialTileBinding(@NonNull final MaterialCardView firstCard,
      @NonNull final MaterialCardView secondCard, @NonNull final ImageView icon,
      @NonNull final TextView label) {
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.icon = icon;
    this.label = label;
  }
}
