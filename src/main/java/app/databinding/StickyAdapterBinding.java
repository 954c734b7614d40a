/*
 * Holds the five views of one sticky note row, all filled once by the public constructor. It has
 * no inflate, bind or getRoot, so a caller finds the views itself and passes them in.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

/**
 * One sticky note (layout sticky_adapter): the card, the coloured container, delete, title and
 * description.
 */
public final class StickyAdapterBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView title;

  public StickyAdapterBinding(@NonNull CardView rootView, @NonNull RelativeLayout container,
      @NonNull ImageView deleteBtn, @NonNull TextView desc, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.deleteBtn = deleteBtn;
    this.desc = desc;
    this.title = title;
  }
}
