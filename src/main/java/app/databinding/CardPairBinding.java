/*
 * Holds two card views, a cover image and an owner text view of one layout. The caller passes them
 * in, and this class does no lookup or inflation.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

public final class CardPairBinding {
  @NonNull
  public final MaterialCardView cardView1;

  @NonNull
  public final MaterialCardView cardView2;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView ownerText;

  public CardPairBinding(@NonNull MaterialCardView cardView1, @NonNull MaterialCardView cardView2,
      @NonNull ImageView coverImage, @NonNull TextView ownerText) {
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.coverImage = coverImage;
    this.ownerText = ownerText;
  }

}
