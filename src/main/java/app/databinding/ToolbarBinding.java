/*
 * Inflates the category_chip layout and wraps its RelativeLayout root together with an inner
 * RelativeLayout, a divider view and a title text. getRoot exposes the root for callers that need
 * the top view; the children come from findViewById calls made right after inflation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.myapp.android.R;

public final class ToolbarBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  public ToolbarBinding(@NonNull final RelativeLayout root, @NonNull final RelativeLayout toolbar,
      @NonNull final View divider, @NonNull final TextView titleText) {
    this.root = root;
    this.toolbar = toolbar;
    this.divider = divider;
    this.titleText = titleText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /** A subject chip (layout category_chip): the selected one shows its divider. */
  @NonNull
  public static ToolbarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent and attachToParent go straight to the inflater; with attachToParent false a non-null
    // parent only supplies layout params for the new view.
    final View root = inflater.inflate(R.layout.category_chip, parent, attachToParent);
    return new ToolbarBinding((RelativeLayout) root, root.findViewById(R.id.toolbar),
        root.findViewById(R.id.divider), root.findViewById(R.id.titleText));
  }
}
