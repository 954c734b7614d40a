/*
 * Holds the views of a form layout: two text inputs, a register button, a forgot-password text, an
 * icon and the root. The formLayout parameter is accepted but not kept in any field.
 */
package app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class FormInputBinding {
  @NonNull
  public final Button btnRegister;

  @NonNull
  public final EditText firstInput;

  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText secondInput;

  /**
   * Parameters are positional. The two EditText arguments share a type, so swapping firstInput and
   * secondInput would still compile.
   */
  public FormInputBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRegister,
      @NonNull RelativeLayout formLayout, @NonNull ImageView iconImage,
      @NonNull TextView forgotPasswordText, @NonNull EditText firstInput,
      @NonNull EditText secondInput) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.iconImage = iconImage;
    this.forgotPasswordText = forgotPasswordText;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
  }

}
