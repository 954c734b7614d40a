package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/**
 * Holds the scroll view, an icon, the submit button and the edit text. The icon field receives
 * iconTop. The other arguments are not stored.
 */
public final class SearchFormBinding {
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText editText;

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
}
