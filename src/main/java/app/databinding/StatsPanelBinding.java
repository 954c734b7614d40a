/*
 * Keeps typed references to a statistics panel rooted in a LinearLayoutCompat: three text views, a
 * container layout and an icon.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class StatsPanelBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView icon;

  /**
   * Fields are filled from arguments with other names: titleText from time, valueText from
   * notAttemptedText, labelText from reviewLabel, container from reviewActionLayout and icon from
   * reviewStatusIcon. With eight TextView parameters, a call that misorders them still compiles
   * and fills the wrong fields.
   */
  public StatsPanelBinding(@NonNull LinearLayoutCompat rootView, @NonNull RelativeLayout panelTop,
      @NonNull TextView time, @NonNull TextView attemptedLabel,
      @NonNull TextView unattemptedLabel, @NonNull TextView notAttemptedText,
      @NonNull TextView unattemptedText, @NonNull LinearLayout panelBottom,
      @NonNull TextView reviewLabel, @NonNull ImageView reviewIcon,
      @NonNull RelativeLayout reviewLayout, @NonNull ImageView reviewActionIcon,
      @NonNull RelativeLayout reviewActionLayout, @NonNull TextView attemptedCount,
      @NonNull TextView reviewCount, @NonNull ImageView reviewStatusIcon) {
    this.root = rootView;
    this.titleText = time;
    this.valueText = notAttemptedText;
    this.labelText = reviewLabel;
    this.container = reviewActionLayout;
    this.icon = reviewStatusIcon;
  }
}
