/*
 * Inflates the wild_course_tile_item layout into a binding whose root is itself a
 * MaterialCardView, holding an inner MaterialCardView, an icon and a label. inflate looks the
 * three children up by id in one call and casts each entry to its expected type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.myapp.android.R;

import app.util.ViewUtils;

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

  /** A course tile (layout wild_course_tile_item): the outer card and the tapped inner card. */
  @NonNull
  public static MaterialTileBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; it is added to parent below
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.wild_course_tile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    View[] views = ViewUtils.requireViews(root, R.id.cardTabLayout, R.id.tile_image, R.id.tile_title);
    // The array follows the id order just passed, cardTabLayout, tile_image then tile_title; the
    // root must be a MaterialCardView or the first cast throws.
    return new MaterialTileBinding((MaterialCardView) root, (MaterialCardView) views[0],
        (ImageView) views[1], (TextView) views[2]);
  }
}
