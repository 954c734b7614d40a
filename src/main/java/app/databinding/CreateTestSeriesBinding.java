/*
 * Inflates the create_test_series layout and holds its RelativeLayout root; no child views are
 * looked up.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.myapp.android.R;

/** The create-test question fragment's view (layout create_test_series): only its root. */
public final class CreateTestSeriesBinding {
  @NonNull
  public final RelativeLayout root;

  public CreateTestSeriesBinding(@NonNull RelativeLayout root) {
    this.root = root;
  }

  @NonNull
  public static CreateTestSeriesBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets parent supply layout params without adding the
    // view. The view is then added by hand only when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.create_test_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new CreateTestSeriesBinding((RelativeLayout) root);
  }
}
