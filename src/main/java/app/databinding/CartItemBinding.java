/*
 * Holds typed references to the buy-now bar's views, built by bind from an already inflated root.
 * bind finds the six children by id and casts each one, by its index, into the matching
 * constructor argument.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;

import app.util.ViewUtils;

/**
 * The buy-now bar at the foot of the course host (layout cart_item): the price, the struck-through
 * old price and the purchase button.
 */
public final class CartItemBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout mainBuyNow;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView totalPriceText;

  @NonNull
  public final TextView mainPriceOld;

  @NonNull
  public final TextView discountLabel;

  @NonNull
  public final TextView purchaseNow;

  public CartItemBinding(@NonNull final FrameLayout root, @NonNull final LinearLayout mainBuyNow,
      @NonNull final LinearLayout priceLayout, @NonNull final TextView totalPriceText,
      @NonNull final TextView mainPriceOld, @NonNull final TextView discountLabel,
      @NonNull final TextView purchaseNow) {
    this.root = root;
    this.mainBuyNow = mainBuyNow;
    this.priceLayout = priceLayout;
    this.totalPriceText = totalPriceText;
    this.mainPriceOld = mainPriceOld;
    this.discountLabel = discountLabel;
    this.purchaseNow = purchaseNow;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CartItemBinding bind(@NonNull final View rootView) {
    // The casts below read the returned array by index 0 to 5 in the order of the ids given here,
    // so adding or moving an id shifts every later cast.
    View[] views = ViewUtils.requireViews(rootView, R.id.mainBuyNow, R.id.priceLayout,
        R.id.totalPriceText, R.id.mainPriceOld, R.id.discountLabel, R.id.purchaseNow);
    // The root must be the layout's FrameLayout; the two LinearLayouts are views 0 and 1 and the
    // four TextViews views 2 to 5.
    return new CartItemBinding((FrameLayout) rootView, (LinearLayout) views[0],
        (LinearLayout) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4],
        (TextView) views[5]);
  }
}
