/*
 * Holds the views of a profile card rooted in a LinearLayoutCompat: an icon, a divider, a rounded
 * icon and three text views, all stored exactly as passed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ProfileCardBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View divider;

  @NonNull
  public final RoundedImageView roundedIcon;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  /**
   * title1, title2 and title3 are all TextViews, so their order in a call is checked only by
   * position, not by the compiler.
   */
  public ProfileCardBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView icon,
      @NonNull View divider, @NonNull RoundedImageView roundedIcon,
      @NonNull TextView title1, @NonNull TextView title2,
      @NonNull TextView title3) {
    this.root = rootView;
    this.icon = icon;
    this.divider = divider;
    this.roundedIcon = roundedIcon;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
  }
}
