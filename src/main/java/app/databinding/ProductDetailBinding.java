/*
 * Keeps a product detail card's MaterialCardView root, rounded image, badge image and three texts
 * in public final fields, set once in the constructor so callers can fill them without lookups.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ProductDetailBinding {
  @NonNull
  public final MaterialCardView cardRoot;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView price;

  /**
   * The image card argument shares its MaterialCardView type with cardRoot, so swapping those two
   * compiles but stores the wrong card as the root.
   */
  public ProductDetailBinding(@NonNull final MaterialCardView cardRoot,
      @NonNull final RoundedImageView image, @NonNull final ImageView badge,
      @NonNull final MaterialCardView imageCard, @NonNull final TextView title,
      @NonNull final TextView subtitle, @NonNull final TextView price,
      @NonNull final LinearLayout textContainer) {
    this.cardRoot = cardRoot;
    this.image = image;
    this.badge = badge;
    this.title = title;
    this.subtitle = subtitle;
    this.price = price;
  }
}
