/*
 * Inflates or binds a form inside a NestedScrollView and keeps its top icon, submit button and
 * edit text. inflate creates the view tree and hands it to bind, which fetches all ten required
 * children through ViewUtils.requireViews and passes them by position to the constructor.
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

import com.myapp.android.R;

import app.util.ViewUtils;

public final class SearchFormBinding {
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText editText;

  /**
   * icon is filled from the iconTop argument, the fourth view in bind's ID list.
   */
  public SearchFormBinding(@NonNull NestedScrollView scrollView, @NonNull TextView labelText,
      @NonNull ImageView iconLeft, @NonNull ImageView iconRight, @NonNull ImageView iconTop,
      @NonNull LinearLayout iconLayout, @NonNull Button submitButton,
      @NonNull EditText editText, @NonNull TextView pendingText,
      @NonNull TextView solutionText, @NonNull View space) {
    this.scrollView = scrollView;
    this.icon = iconTop;
    this.submitButton = submitButton;
    this.editText = editText;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return scrollView;
  }

  @NonNull
  public static SearchFormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment happens after inflation and only on request; with attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.search_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFormBinding bind(@NonNull View root) {
    // Slot order matches the constructor's parameters after the root, so views[3] is iconTop and
    // views[9], a plain View, is space; inserting an ID shifts every later index.
    View[] views = ViewUtils.requireViews(root, R.id.labelText, R.id.iconLeft, R.id.iconRight,
        R.id.iconTop, R.id.iconLayout, R.id.submitButton, R.id.editText, R.id.pendingText,
        R.id.solutionText, R.id.space);
    return new SearchFormBinding((NestedScrollView) root, (TextView) views[0], (ImageView) views[1],
        (ImageView) views[2], (ImageView) views[3], (LinearLayout) views[4], (Button) views[5],
        (EditText) views[6], (TextView) views[7], (TextView) views[8], views[9]);
  }
}
