/*
 * Groups the views of a form screen, with name, email, phone and OTP inputs, a submit button,
 * header text and footer text, and can build one from the form layout. inflate inflates that
 * layout with no parent, looks up ten views by id and passes them with the root into the
 * positional constructor, leaving every other field null. Callers therefore have to null-check any
 * field that inflate does not look up.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.myapp.android.R;

public final class FormBinding {
  public final RelativeLayout rootLayout;

  public final RelativeLayout containerLayout;

  public final TextView messageText;

  public final RelativeLayout headerLayout;

  public final RelativeLayout inputContainerLayout;

  public final RelativeLayout resendLayout;

  public final TextView otpMessageText;

  public final EditText emailInputEditText;

  public final EditText nameInputEditText;

  public final ImageView emailStatusIcon;

  public final ImageView lottieIcon;

  public final EditText phoneInputEditText;

  public final ImageView tickIcon;

  public final RelativeLayout userImageLayout;

  public final TextView resendText;

  public final Button submitButton;

  public final TextView titleText;

  public final EditText otpInputEditText;

  public final ImageView userImage;

  /** The profile's state, district and constituency labels, which open their pickers. */
  public final TextView captionText;

  public final TextView subtitleText;

  public final TextView footerText;

  /**
   * There are thirty-six positional parameters, many of the same type, so inserting or reordering
   * one silently shifts every later view into the wrong field. timerIcon, backIcon, footerLayout,
   * scrollView, timerText, divider and the other arguments without a matching field are not kept.
   */
  public FormBinding(RelativeLayout rootLayout, RelativeLayout containerLayout,
      ImageView timerIcon, TextView messageText, RelativeLayout headerLayout,
      RelativeLayout inputContainerLayout, ImageView backIcon, RelativeLayout footerLayout,
      RelativeLayout resendLayout, TextView otpMessageText, ImageView emailIcon,
      ImageView editIcon, EditText emailInputEditText, EditText nameInputEditText,
      ImageView nameIcon, ImageView emailStatusIcon, ImageView lottieIcon,
      RelativeLayout nameLayout, ImageView phoneIcon, ImageView logoIcon,
      RelativeLayout phoneLayout, EditText phoneInputEditText, ImageView tickIcon,
      RelativeLayout userImageLayout, ScrollView scrollView, TextView resendText,
      Button submitButton, TextView timerText, TextView subtitleText,
      RelativeLayout titleLayout, ImageView userImage, TextView titleText, View divider,
      EditText otpInputEditText, TextView captionText, TextView footerText) {
    this.rootLayout = rootLayout;
    this.containerLayout = containerLayout;
    this.messageText = messageText;
    this.headerLayout = headerLayout;
    this.inputContainerLayout = inputContainerLayout;
    this.resendLayout = resendLayout;
    this.otpMessageText = otpMessageText;
    this.emailInputEditText = emailInputEditText;
    this.nameInputEditText = nameInputEditText;
    this.emailStatusIcon = emailStatusIcon;
    this.lottieIcon = lottieIcon;
    this.phoneInputEditText = phoneInputEditText;
    this.tickIcon = tickIcon;
    this.userImageLayout = userImageLayout;
    this.resendText = resendText;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.otpInputEditText = otpInputEditText;
    this.userImage = userImage;
    this.captionText = captionText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  /** The profile form (layout form); the views of the sign-in forms that it lacks are null. */
  public static FormBinding inflate(LayoutInflater inflater) {
    // Inflating with a null parent and attachToParent false returns the layout's own root
    // detached, so the caller must add it somewhere. The layout_ attributes on that root have no
    // parent to apply to.
    View root = inflater.inflate(R.layout.form, null, false);
    // The root is cast to RelativeLayout, so a different root type throws ClassCastException. Each
    // findViewById returns null when its id is absent and the result is not checked, so a layout
    // without R.id.footerText yields a null footerText. containerLayout, messageText,
    // headerLayout, the OTP and resend views, tickIcon, lottieIcon and emailStatusIcon are null on
    // every call through this path.
    return new FormBinding((RelativeLayout) root, null, null, null, null, null, null, null, null,
        null, null, null, root.findViewById(R.id.emailInputEditText),
        root.findViewById(R.id.nameInputEditText), null, null, null, null, null, null, null,
        root.findViewById(R.id.phoneInputEditText), null, root.findViewById(R.id.userImageLayout),
        null, null, root.findViewById(R.id.submitButton), null, root.findViewById(R.id.subtitleText),
        null, root.findViewById(R.id.userImage), root.findViewById(R.id.titleText), null, null,
        root.findViewById(R.id.captionText), root.findViewById(R.id.footerText));
  }
}
