/*
 * Holds direct references to an article card's views so callers can set the picture and texts
 * without looking them up again; the card root, rounded image, title and subtitle are stored once
 * by the constructor.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ArticleCardBinding {
  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * The caller must already have found every view; the arguments are stored as given, with no
   * check that they belong to one layout.
   */
  public ArticleCardBinding(@NonNull final CardView cardRoot,
      @NonNull final RoundedImageView image, @NonNull final CardView imageCard,
      @NonNull final TextView title, @NonNull final TextView subtitle,
      @NonNull final TextView extraText, @NonNull final LinearLayout textContainer) {
    this.cardRoot = cardRoot;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
  }
}
