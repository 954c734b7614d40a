/*
 * Holds a profile header's root, its inner header layout, the name, email and phone texts and a
 * circular avatar image. Of the eight constructor arguments, mobileText and dobText are not
 * stored.
 */
package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileHeaderBinding {
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Five of the arguments are TextViews, so their positions must match the intended order or the
   * fields point at the wrong text.
   */
  public ProfileHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout headerLayout, @NonNull TextView nameText,
      @NonNull CircleImageView avatarImage, @NonNull TextView mobileText,
      @NonNull TextView emailText, @NonNull TextView phoneText, @NonNull TextView dobText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.emailText = emailText;
    this.phoneText = phoneText;
  }

}
