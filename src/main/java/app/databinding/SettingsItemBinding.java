/*
 * Holds a settings layout's three checkboxes, label, save button, icon and root. The constructor
 * takes ten views and keeps seven, dropping headerLayout, settingsContent and titleText.
 */
package app.databinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class SettingsItemBinding {
  @NonNull
  public final Button btnSave;

  @NonNull
  public final CheckBox checkboxMail;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final CheckBox notificationCheckbox;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox soundCheckbox;

  /**
   * The three CheckBox arguments come in the order mail, notification, sound. Passing them in
   * another order compiles but mixes up the fields.
   */
  public SettingsItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkboxMail,
      @NonNull CheckBox notificationCheckbox, @NonNull CheckBox soundCheckbox,
      @NonNull TextView labelText, @NonNull Button btnSave, @NonNull ImageView iconImage,
      @NonNull RelativeLayout headerLayout, @NonNull RelativeLayout settingsContent,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.checkboxMail = checkboxMail;
    this.notificationCheckbox = notificationCheckbox;
    this.soundCheckbox = soundCheckbox;
    this.labelText = labelText;
    this.btnSave = btnSave;
    this.iconImage = iconImage;
  }

}
