/*
 * Holds typed references to the views of the cart layout, so callers reach the scroll container,
 * the course list, the coupon field, the three price texts and the empty-state include without
 * repeated lookups. The static bind looks every view up once under the given root and passes them
 * to the constructor, which only stores them in final fields. getRoot returns that root
 * FrameLayout, the view to show as content.
 */
package shared.core.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

import app.databinding.NoDataBinding;
import app.util.ViewUtils;

/**
 * The cart (layout cart_purchase): its courses, the bill and the empty-cart view.
 */
public final class CartPurchaseBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final NestedScrollView purchaseActivityNested;

  @NonNull
  public final RecyclerView coursesRv;

  @NonNull
  public final EditText enterCouponCOde;

  @NonNull
  public final TextView mainTotalPrice;

  @NonNull
  public final TextView mainTaxPrice;

  @NonNull
  public final TextView mainGrandTotal;

  @NonNull
  public final NoDataBinding noDataFound;

  public CartPurchaseBinding(@NonNull FrameLayout root,
      @NonNull NestedScrollView purchaseActivityNested, @NonNull RecyclerView coursesRv,
      @NonNull EditText enterCouponCOde, @NonNull TextView mainTotalPrice,
      @NonNull TextView mainTaxPrice, @NonNull TextView mainGrandTotal,
      @NonNull NoDataBinding noDataFound) {
    this.root = root;
    this.purchaseActivityNested = purchaseActivityNested;
    this.coursesRv = coursesRv;
    this.enterCouponCOde = enterCouponCOde;
    this.mainTotalPrice = mainTotalPrice;
    this.mainTaxPrice = mainTaxPrice;
    this.mainGrandTotal = mainGrandTotal;
    this.noDataFound = noDataFound;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CartPurchaseBinding bind(@NonNull View root) {
    // The order of the ids fixes the array indexes the next statement reads:
    // purchaseActivityNested is views[0], and so on through noDataFound at views[6]. Adding or
    // reordering an id means shifting every index below.
    View[] views = ViewUtils.requireViews(root, R.id.purchaseActivityNested, R.id.coursesRv,
        R.id.enterCouponCOde, R.id.mainTotalPrice, R.id.mainTaxPrice, R.id.mainGrandTotal,
        R.id.noDataFound);
    // The root passed in must itself be a FrameLayout, and each found view must have the type it
    // is cast to, or a ClassCastException is thrown. The no-data view is not stored raw but
    // wrapped by NoDataBinding.bind.
    return new CartPurchaseBinding((FrameLayout) root, (NestedScrollView) views[0],
        (RecyclerView) views[1], (EditText) views[2], (TextView) views[3], (TextView) views[4],
        (TextView) views[5], NoDataBinding.bind(views[6]));
  }
}
