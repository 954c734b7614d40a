/*
 * Inflates or binds the password_form layout and exposes its scroll-view root, a clear icon, a
 * TextInputLayout, three EditTexts, a hint text and a submit button. inflate creates the view tree
 * and passes it to bind, which fetches ten children by id in a single requireViews call and casts
 * each array entry by position. getRoot returns that NestedScrollView for callers that need the
 * top view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputLayout;
import com.myapp.android.R;

import app.util.ViewUtils;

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

  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static SearchFormBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent here only supplies layout params for the new view; attaching is done separately
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.password_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFormBinding2 bind(@NonNull View root) {
    // This id order fixes the indices used below: logo is views[0] and submitButton views[9], so
    // an id inserted in the middle shifts every later cast.
    View[] views = ViewUtils.requireViews(root, R.id.logo, R.id.clearIcon, R.id.firstContainer,
        R.id.secondContainer, R.id.inputLayout, R.id.firstField, R.id.secondField, R.id.hintText,
        R.id.thirdField, R.id.submitButton);
    // Each cast throws ClassCastException if the layout's view at that id has another type, for
    // example a plain TextView where an EditText is expected.
    return new SearchFormBinding2((NestedScrollView) root, (ImageView) views[0],
        (ImageView) views[1], (LinearLayout) views[2], (LinearLayout) views[3],
        (TextInputLayout) views[4], (EditText) views[5], (EditText) views[6], (TextView) views[7],
        (EditText) views[8], (Button) views[9]);
  }
}
