/*
 * Holds typed references to the checkout screen's twenty-six child views, built by bind from an
 * already inflated FrameLayout root. bind fetches the children by id in one fixed order and passes
 * each one, cast by its index, to the constructor. The id list, the casts and the constructor's
 * parameter list must therefore stay in step. The fields group into the course summary, the coupon
 * entry, the applied-coupon row, the address block and the bill lines.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.myapp.android.R;

import app.util.ViewUtils;

/**
 * The checkout of one course (layout activity_purchase_new): the course, the coupon entry and the
 * applied coupon, the delivery address and the bill.
 */
public final class CoursePurchaseBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final NestedScrollView purchaseActivityNested;

  @NonNull
  public final ImageView courseImage;

  @NonNull
  public final TextView courseTitle;

  @NonNull
  public final TextView validityTv;

  @NonNull
  public final TextView singlePurchasePriceTxt;

  /**
   * couponDescCover, applyCouponCvr and applyCouponCvrMultiple are three separate LinearLayout
   * containers, views 5, 6 and 10 in bind.
   */
  @NonNull
  public final LinearLayout couponDescCover;

  @NonNull
  public final LinearLayout applyCouponCvr;

  /**
   * The coupon code box, view 7; applyBtn and getCoupon beside it are TextViews, so their click
   * handlers attach to plain text views.
   */
  @NonNull
  public final EditText enterCouponCOde;

  @NonNull
  public final TextView applyBtn;

  @NonNull
  public final TextView getCoupon;

  @NonNull
  public final LinearLayout applyCouponCvrMultiple;

  @NonNull
  public final LinearLayout llCouponList;

  /**
   * The applied-coupon row; its text, price and remove control are views 13 to 15, all TextViews.
   */
  @NonNull
  public final LinearLayout singleCouponAppliedCvr;

  @NonNull
  public final TextView singleAppliedCouponTxt;

  @NonNull
  public final TextView singleAppliedCouponPrice;

  @NonNull
  public final TextView btnSingleAppliedCouponRemove;

  /**
   * The address block: its container is view 16, and the address text and the chooser are views 17
   * and 18.
   */
  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView chooseAddress;

  /**
   * The bill starts here: total, tax, coupon and delivery lines and then the grand total;
   * couponLayout and deleiveryCharges are the LinearLayouts that hold the coupon and delivery
   * lines.
   */
  @NonNull
  public final TextView mainTotalPrice;

  @NonNull
  public final TextView mainTaxPrice;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final TextView mainCouponPrice;

  @NonNull
  public final LinearLayout deleiveryCharges;

  @NonNull
  public final TextView deliveryPrice;

  @NonNull
  public final TextView mainGrandTotal;

  /**
   * Twenty-seven parameters: root first, then the twenty-six children in the same order as the id
   * list in bind.
   */
  public CoursePurchaseBinding(@NonNull FrameLayout root,
      @NonNull NestedScrollView purchaseActivityNested, @NonNull ImageView courseImage,
      @NonNull TextView courseTitle, @NonNull TextView validityTv,
      @NonNull TextView singlePurchasePriceTxt, @NonNull LinearLayout couponDescCover,
      @NonNull LinearLayout applyCouponCvr, @NonNull EditText enterCouponCOde,
      @NonNull TextView applyBtn, @NonNull TextView getCoupon,
      @NonNull LinearLayout applyCouponCvrMultiple, @NonNull LinearLayout llCouponList,
      @NonNull LinearLayout singleCouponAppliedCvr, @NonNull TextView singleAppliedCouponTxt,
      @NonNull TextView singleAppliedCouponPrice, @NonNull TextView btnSingleAppliedCouponRemove,
      @NonNull LinearLayout addressLayout, @NonNull TextView address,
      @NonNull TextView chooseAddress, @NonNull TextView mainTotalPrice,
      @NonNull TextView mainTaxPrice, @NonNull LinearLayout couponLayout,
      @NonNull TextView mainCouponPrice, @NonNull LinearLayout deleiveryCharges,
      @NonNull TextView deliveryPrice, @NonNull TextView mainGrandTotal) {
    this.root = root;
    this.purchaseActivityNested = purchaseActivityNested;
    this.courseImage = courseImage;
    this.courseTitle = courseTitle;
    this.validityTv = validityTv;
    this.singlePurchasePriceTxt = singlePurchasePriceTxt;
    this.couponDescCover = couponDescCover;
    this.applyCouponCvr = applyCouponCvr;
    this.enterCouponCOde = enterCouponCOde;
    this.applyBtn = applyBtn;
    this.getCoupon = getCoupon;
    this.applyCouponCvrMultiple = applyCouponCvrMultiple;
    this.llCouponList = llCouponList;
    this.singleCouponAppliedCvr = singleCouponAppliedCvr;
    this.singleAppliedCouponTxt = singleAppliedCouponTxt;
    this.singleAppliedCouponPrice = singleAppliedCouponPrice;
    this.btnSingleAppliedCouponRemove = btnSingleAppliedCouponRemove;
    this.addressLayout = addressLayout;
    this.address = address;
    this.chooseAddress = chooseAddress;
    this.mainTotalPrice = mainTotalPrice;
    this.mainTaxPrice = mainTaxPrice;
    this.couponLayout = couponLayout;
    this.mainCouponPrice = mainCouponPrice;
    this.deleiveryCharges = deleiveryCharges;
    this.deliveryPrice = deliveryPrice;
    this.mainGrandTotal = mainGrandTotal;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CoursePurchaseBinding bind(@NonNull View root) {
    // Each id's position here is the slot cast below, purchaseActivityNested at 0 through
    // mainGrandTotal at 25; the R.id names must match the layout's ids exactly as spelled.
    View[] views = ViewUtils.requireViews(root, R.id.purchaseActivityNested, R.id.courseImage,
        R.id.courseTitle, R.id.validityTv, R.id.singlePurchasePriceTxt, R.id.couponDescCover,
        R.id.applyCouponCvr, R.id.enterCouponCOde, R.id.applyBtn, R.id.getCoupon,
        R.id.applyCouponCvrMultiple, R.id.llCouponList, R.id.singleCouponAppliedCvr,
        R.id.singleAppliedCouponTxt, R.id.singleAppliedCouponPrice,
        R.id.btnSingleAppliedCouponRemove, R.id.addressLayout, R.id.address, R.id.chooseAddress,
        R.id.mainTotalPrice, R.id.mainTaxPrice, R.id.couponLayout, R.id.mainCouponPrice,
        R.id.deleiveryCharges, R.id.deliveryPrice, R.id.mainGrandTotal);
    // Each cast must name the view type the layout declares for that id: for example, views[0] is
    // the NestedScrollView and views[7] the EditText for enterCouponCOde, and a mismatch throws
    // ClassCastException here.
    return new CoursePurchaseBinding((FrameLayout) root, (NestedScrollView) views[0],
        (ImageView) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4],
        (LinearLayout) views[5], (LinearLayout) views[6], (EditText) views[7], (TextView) views[8],
        (TextView) views[9], (LinearLayout) views[10], (LinearLayout) views[11],
        (LinearLayout) views[12], (TextView) views[13], (TextView) views[14], (TextView) views[15],
        (LinearLayout) views[16], (TextView) views[17], (TextView) views[18], (TextView) views[19],
        (TextView) views[20], (LinearLayout) views[21], (TextView) views[22],
        (LinearLayout) views[23], (TextView) views[24], (TextView) views[25]);
  }
}
