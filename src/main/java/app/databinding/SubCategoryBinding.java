/*
 * Inflates the activity_sub_cat layout without a parent and checks, one by one, that each required
 * child view exists before building the binding. The lookups run inside a labeled block: a missing
 * view breaks out of it, skipping the return, so control reaches the exception that names the
 * missing id. The purchase_layout child is further wrapped in its own CartItemBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;

public final class SubCategoryBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FrameLayout cartLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final CartItemBinding purchaseLayout;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView titleText;

  public SubCategoryBinding(@NonNull final RelativeLayout root, @NonNull final ImageView cartIcon,
      @NonNull final FrameLayout frame, @NonNull final TextView countText,
      @NonNull final ImageView backIcon, @NonNull final LinearLayout childLayout,
      @NonNull final RelativeLayout titleBar, @NonNull final CartItemBinding purchaseLayout,
      @NonNull final ImageView shareIcon, @NonNull final TextView storageText,
      @NonNull final TextView titleText) {
    this.root = root;
    // The FrameLayout argument named frame feeds cartLayout, and the argument shareIcon feeds
    // share.
    this.cartLayout = frame;
    this.countText = countText;
    this.backIcon = backIcon;
    this.purchaseLayout = purchaseLayout;
    this.share = shareIcon;
    this.titleText = titleText;
  }

  @NonNull
  public static SubCategoryBinding inflate(@NonNull final LayoutInflater inflater) {
    // With a null parent the layout's root attributes have no parent to apply to; the result is
    // cast to RelativeLayout only when the binding is built.
    final View root = inflater.inflate(R.layout.activity_sub_cat, null, false);
    // id tracks the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in a fixed order, so when several views are missing only the first one in this
    // order is reported.
    missingId: {
      id = R.id.cart;
      ImageView cart = root.findViewById(R.id.cart);
      if (cart == null) {
        break missingId;
      }

      id = R.id.cartLayout;
      FrameLayout cartLayout = root.findViewById(R.id.cartLayout);
      if (cartLayout == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = root.findViewById(R.id.count);
      if (count == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = root.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutChild;
      LinearLayout layoutChild = root.findViewById(R.id.layoutChild);
      if (layoutChild == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout llTitle = root.findViewById(R.id.ll_title);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.purchase_layout;
      View purchaseLayout = root.findViewById(R.id.purchase_layout);
      if (purchaseLayout == null) {
        break missingId;
      }
      // Reached only after the null check above, so CartItemBinding.bind is never handed a null
      // view.
      CartItemBinding binding_purchaseLayout = CartItemBinding.bind(purchaseLayout);

      id = R.id.share;
      ImageView share = root.findViewById(R.id.share);
      if (share == null) {
        break missingId;
      }

      id = R.id.storage;
      TextView storage = root.findViewById(R.id.storage);
      if (storage == null) {
        break missingId;
      }

      id = R.id.toolbarTitleTV;
      TextView toolbarTitleTV = root.findViewById(R.id.toolbarTitleTV);
      if (toolbarTitleTV == null) {
        break missingId;
      }

      // Reaching this return means all ten lookups succeeded; the variables must be passed in the
      // constructor's parameter order.
      return new SubCategoryBinding((RelativeLayout) root, cart, cartLayout, count, ivBack,
          layoutChild, llTitle, binding_purchaseLayout, share, storage, toolbarTitleTV);
    }
    // Reached only by a break; getResourceName turns id into its full package:type/entry name, so
    // a missing share view gives a message ending in id/share.
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
