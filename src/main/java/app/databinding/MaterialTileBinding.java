package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.myapp.android.R;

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

  /** A course tile (layout wild_course_tile_item): the outer card and the tapped inner card. */
  @NonNull
  public static MaterialTileBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.wild_course_tile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.cardTabLayout;
      MaterialCardView cardTabLayout = root.findViewById(id);
      if (cardTabLayout == null) {
        break missingId;
      }
      id = R.id.tile_image;
      ImageView tileImage = root.findViewById(id);
      if (tileImage == null) {
        break missingId;
      }
      id = R.id.tile_title;
      TextView tileTitle = root.findViewById(id);
      if (tileTitle == null) {
        break missingId;
      }
      return new MaterialTileBinding((MaterialCardView) root, cardTabLayout, tileImage, tileTitle);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
