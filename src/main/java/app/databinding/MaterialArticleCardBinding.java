/*
 * Keeps a MaterialCardView-based article card's root, rounded image, title and subtitle in public
 * final fields for direct access, set once in the constructor.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class MaterialArticleCardBinding {
  @NonNull
  public final MaterialCardView cardRoot;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * Unlike ArticleCardBinding, title comes before the image card in this argument list, so calls
   * written for one class do not fit the other.
   */
  public MaterialArticleCardBinding(@NonNull final MaterialCardView cardRoot,
      @NonNull final RoundedImageView image, @NonNull final TextView title,
      @NonNull final MaterialCardView imageCard, @NonNull final TextView subtitle,
      @NonNull final TextView extraText, @NonNull final LinearLayout textContainer) {
    this.cardRoot = cardRoot;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
  }
}
