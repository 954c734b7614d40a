/*
 * Keeps typed references to a checkout screen's views, from the pay button and total text to the
 * item list and a nested no-data binding, so callers can reach them without further lookups. All
 * are public final fields assigned once in the constructor, so the references stay fixed for the
 * binding's lifetime.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class CheckoutBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final Button payButton;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView totalText;

  /**
   * A nested binding object rather than a raw view, so callers reach the views it wraps through
   * that object's own fields.
   */
  @NonNull
  public final NoDataBinding noDataFound;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public CheckoutBinding(@NonNull final RelativeLayout root,
      @NonNull final RelativeLayout topBar, @NonNull final RelativeLayout bottomBar,
      @NonNull final Button payButton, @NonNull final RecyclerView itemList,
      @NonNull final ImageView icon, @NonNull final LinearLayout totalContainer,
      @NonNull final TextView totalText, @NonNull final NoDataBinding noDataFound,
      @NonNull final RelativeLayout contentLayout, @NonNull final RelativeLayout footer,
      @NonNull final TextView titleText, @NonNull final TextView subtitleText) {
    this.root = root;
    this.bottomBar = bottomBar;
    this.payButton = payButton;
    this.itemList = itemList;
    this.totalText = totalText;
    this.noDataFound = noDataFound;
    this.footer = footer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
