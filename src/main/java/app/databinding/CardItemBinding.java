/*
 * Keeps typed references to the views of a card item: an outer layout, a CardView with a
 * container, an image, a rounded image, title and subtitle text, a footer layout, label and value
 * text and a badge image. Only the constructor fills the fields, from views the caller has already
 * found.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.makeramen.roundedimageview.RoundedImageView;

public final class CardItemBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RoundedImageView roundedImage;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ImageView badgeImage;

  /**
   * Arguments are matched by position, so order matters: roundedImage takes headerImage,
   * subtitleText takes valueText, valueText takes captionText and badgeImage takes labelIcon.
   */
  public CardItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull RelativeLayout container, @NonNull ImageView imageView,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull RoundedImageView headerImage, @NonNull RelativeLayout footer,
      @NonNull TextView labelText, @NonNull TextView valueText,
      @NonNull TextView captionText, @NonNull ImageView labelIcon,
      @NonNull RelativeLayout sideLayout) {
    this.root = rootView;
    this.cardView = cardView;
    this.container = container;
    this.imageView = imageView;
    this.titleText = titleText;
    this.roundedImage = headerImage;
    this.footer = footer;
    this.labelText = labelText;
    this.subtitleText = valueText;
    this.valueText = captionText;
    this.badgeImage = labelIcon;
  }
}
