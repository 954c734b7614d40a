/*
 * Holds the views of one coupon row, all marked non-null, so a holder can reach them without any
 * lookups. root is the row's own layout, and getRoot returns it.
 */
package app.client.core.databinding;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One coupon of the coupon sheet (layout coupon_list_item): its image, title and apply button;
 * CouponAdapter finds the views.
 */
public final class CouponListItemBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final Button applyBtn;

  @NonNull
  public final RelativeLayout applyCouponCvr;

  @NonNull
  public final CircleImageView ivImage;

  @NonNull
  public final TextView tvCouponTitle;

  /**
   * Takes views the caller has already found; nothing is inflated or looked up here.
   */
  public CouponListItemBinding(@NonNull RelativeLayout root, @NonNull Button applyBtn,
      @NonNull RelativeLayout applyCouponCvr, @NonNull CircleImageView ivImage,
      @NonNull TextView tvCouponTitle) {
    this.root = root;
    this.applyBtn = applyBtn;
    this.applyCouponCvr = applyCouponCvr;
    this.ivImage = ivImage;
    this.tvCouponTitle = tvCouponTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
