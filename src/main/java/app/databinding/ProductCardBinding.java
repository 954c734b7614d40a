/*
 * Keeps a product card's views for direct access: its two CardViews, four text views, a rounded
 * image and a tag RecyclerView. Callers fill these directly instead of looking views up, and the
 * constructor assigns each field from its same-named argument.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ProductCardBinding {
  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final TextView name;

  /**
   * Shows no tags until the caller gives it an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final TextView price;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView rating;

  @NonNull
  public final CardView actionCard;

  /**
   * Four TextView arguments are spread through the list, so keeping their order straight matters
   * at each call site.
   */
  public ProductCardBinding(@NonNull final CardView cardRoot, @NonNull final TextView name,
      @NonNull final RelativeLayout headerLayout, @NonNull final ConstraintLayout contentLayout,
      @NonNull final RecyclerView tagList, @NonNull final TextView price,
      @NonNull final View divider, @NonNull final RoundedImageView image,
      @NonNull final TextView oldPrice, @NonNull final TextView rating,
      @NonNull final CardView actionCard, @NonNull final ImageView icon) {
    this.cardRoot = cardRoot;
    this.name = name;
    this.tagList = tagList;
    this.price = price;
    this.image = image;
    this.oldPrice = oldPrice;
    this.rating = rating;
    this.actionCard = actionCard;
  }
}
