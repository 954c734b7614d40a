package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;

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
    int id;
    missingId: {
      id = R.id.mainBuyNow;
      LinearLayout mainBuyNow = rootView.findViewById(id);
      if (mainBuyNow == null) {
        break missingId;
      }
      id = R.id.priceLayout;
      LinearLayout priceLayout = rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }
      id = R.id.totalPriceText;
      TextView totalPriceText = rootView.findViewById(id);
      if (totalPriceText == null) {
        break missingId;
      }
      id = R.id.mainPriceOld;
      TextView mainPriceOld = rootView.findViewById(id);
      if (mainPriceOld == null) {
        break missingId;
      }
      id = R.id.discountLabel;
      TextView discountLabel = rootView.findViewById(id);
      if (discountLabel == null) {
        break missingId;
      }
      id = R.id.purchaseNow;
      TextView purchaseNow = rootView.findViewById(id);
      if (purchaseNow == null) {
        break missingId;
      }
      return new CartItemBinding((FrameLayout) rootView, mainBuyNow, priceLayout, totalPriceText,
          mainPriceOld, discountLabel, purchaseNow);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
