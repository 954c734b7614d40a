package app.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds the summary views. The topLayout and innerContainer arguments are not stored.
 */
public final class SummaryBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final RelativeLayout container;

  public SummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull LinearLayout topLayout, @NonNull TextView valueText,
      @NonNull RelativeLayout container, @NonNull RelativeLayout innerContainer) {
    this.root = rootView;
    this.titleText = titleText;
    this.valueText = valueText;
    this.container = container;
  }
}
