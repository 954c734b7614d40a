package app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * logo and the two containers are dropped; the three EditTexts share a type, so their argument
 * order decides which field is which.
 */
public final class SearchFormBinding2 {
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final EditText firstField;

  @NonNull
  public final EditText secondField;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final EditText thirdField;

  @NonNull
  public final Button submitButton;

  public SearchFormBinding2(@NonNull final NestedScrollView root,
      @NonNull final ImageView logo, @NonNull final ImageView clearIcon,
      @NonNull final LinearLayout firstContainer, @NonNull final LinearLayout secondContainer,
      @NonNull final TextInputLayout inputLayout, @NonNull final EditText firstField,
      @NonNull final EditText secondField, @NonNull final TextView hintText,
      @NonNull final EditText thirdField, @NonNull final Button submitButton) {
    this.root = root;
    this.clearIcon = clearIcon;
    this.inputLayout = inputLayout;
    this.firstField = firstField;
    this.secondField = secondField;
    this.hintText = hintText;
    this.thirdField = thirdField;
    this.submitButton = submitButton;
  }
}
