/*
 * Holds a row layout's root, icon, body layout and title text, all passed in and stored without
 * any lookup.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ImageRowBinding2 {
  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Every parameter is kept, and the constructor does no checks of its own.
   */
  public ImageRowBinding2(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull LinearLayout bodyLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.bodyLayout = bodyLayout;
    this.titleText = titleText;
  }

}
