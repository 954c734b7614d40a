/*
 * Holds the views of an option row: two radio buttons, a title, an icon and two linear layouts.
 * The constructor takes ten views and keeps seven, dropping optionIcon, contentLayout and
 * labelText.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class PollOptionBinding {
  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final TextView titleText;

  /**
   * The two RadioButtons share a type, as do the two ImageViews, so only the argument order
   * decides which view lands in which field.
   */
  public PollOptionBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
      @NonNull RadioButton firstRadio, @NonNull LinearLayout optionsLayout,
      @NonNull LinearLayout actionsLayout, @NonNull RadioButton secondRadio,
      @NonNull ImageView optionIcon, @NonNull ImageView iconImage,
      @NonNull RelativeLayout contentLayout, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.firstRadio = firstRadio;
    this.optionsLayout = optionsLayout;
    this.actionsLayout = actionsLayout;
    this.secondRadio = secondRadio;
    this.iconImage = iconImage;
  }

}
