/*
 * Holds a profile header's root layout, follow button, circular avatar image and name text,
 * assigned once in the constructor for direct use by callers.
 */
package app.databinding;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileHeaderBinding2 {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final Button followButton;

  /**
   * CircleImageView from the de.hdodenhof library draws the image it is given cropped to a circle.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView nameText;

  public ProfileHeaderBinding2(@NonNull final RelativeLayout root,
      @NonNull final Button followButton, @NonNull final RelativeLayout avatarContainer,
      @NonNull final CircleImageView avatar, @NonNull final TextView nameText) {
    this.root = root;
    this.followButton = followButton;
    this.avatar = avatar;
    this.nameText = nameText;
  }
}
