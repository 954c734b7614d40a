/*
 * Inflates or binds purchase_history_item and holds its courseIcon, courseName, purchasedOn,
 * expiredOn, extendValidity and viewMore views. It also holds the cardExtendValidity LinearLayout
 * and five more TextViews: courseAddedOn, courseExpireOn, courseTransectionId, coursePaidAmount
 * and courseExtendValidity. inflate hands the new tree to bind, which finds the twelve children in
 * one requireViews call and casts each by position into the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;

import app.util.ViewUtils;

/**
 * One order of the purchase history (layout purchase_history_item); "view more" shows its card of
 * details with the validity extension.
 */
public final class PurchaseHistoryItemBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView courseIcon;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final TextView purchasedOn;

  @NonNull
  public final TextView expiredOn;

  @NonNull
  public final TextView extendValidity;

  @NonNull
  public final TextView viewMore;

  /**
   * The only container among the looked-up children. It is typed LinearLayout, so the view with
   * this id must be one, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout cardExtendValidity;

  @NonNull
  public final TextView courseAddedOn;

  @NonNull
  public final TextView courseExpireOn;

  @NonNull
  public final TextView courseTransectionId;

  @NonNull
  public final TextView coursePaidAmount;

  @NonNull
  public final TextView courseExtendValidity;

  public PurchaseHistoryItemBinding(@NonNull LinearLayout root, @NonNull ImageView courseIcon,
      @NonNull TextView courseName, @NonNull TextView purchasedOn, @NonNull TextView expiredOn,
      @NonNull TextView extendValidity, @NonNull TextView viewMore,
      @NonNull LinearLayout cardExtendValidity, @NonNull TextView courseAddedOn,
      @NonNull TextView courseExpireOn, @NonNull TextView courseTransectionId,
      @NonNull TextView coursePaidAmount, @NonNull TextView courseExtendValidity) {
    this.root = root;
    this.courseIcon = courseIcon;
    this.courseName = courseName;
    this.purchasedOn = purchasedOn;
    this.expiredOn = expiredOn;
    this.extendValidity = extendValidity;
    this.viewMore = viewMore;
    this.cardExtendValidity = cardExtendValidity;
    this.courseAddedOn = courseAddedOn;
    this.courseExpireOn = courseExpireOn;
    this.courseTransectionId = courseTransectionId;
    this.coursePaidAmount = coursePaidAmount;
    this.courseExtendValidity = courseExtendValidity;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PurchaseHistoryItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent gives layout params only. The view is added by hand when asked, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.purchase_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is public as well, so a root inflated elsewhere can be bound the same way, provided it
    // is a LinearLayout.
    return bind(root);
  }

  @NonNull
  public static PurchaseHistoryItemBinding bind(@NonNull View root) {
    // Twelve ids map to indices 0 to 11: courseIcon at 0 is the ImageView, cardExtendValidity at 6
    // is the LinearLayout, and all the rest are TextViews. Inserting an id shifts every later
    // index in the cast list below.
    View[] views = ViewUtils.requireViews(root, R.id.courseIcon, R.id.courseName, R.id.purchasedOn,
        R.id.expiredOn, R.id.extendValidity, R.id.viewMore, R.id.cardExtendValidity,
        R.id.courseAddedOn, R.id.courseExpireOn, R.id.courseTransectionId, R.id.coursePaidAmount,
        R.id.courseExtendValidity);
    // Each cast must match the view kind at its index. A TextView left where the LinearLayout is
    // expected, for example, throws ClassCastException at bind time, not later.
    return new PurchaseHistoryItemBinding((LinearLayout) root, (ImageView) views[0],
        (TextView) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4],
        (TextView) views[5], (LinearLayout) views[6], (TextView) views[7], (TextView) views[8],
        (TextView) views[9], (TextView) views[10], (TextView) views[11]);
  }
}
