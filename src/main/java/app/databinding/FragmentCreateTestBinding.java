/*
 * Inflates or binds the fragment_create_test layout and holds its spinnerLL row, typeSpinner and
 * topText TextViews, the createTestRV RecyclerView, the nested no-data block and the Proceed
 * button. inflate builds the view tree and hands it to bind. bind looks up the six children in one
 * requireViews call and casts each one by its position. The no-data child is wrapped in its own
 * NoDataBinding, so its message view is reached through nodata.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

import app.util.ViewUtils;

/** The create-test chapter screen (layout fragment_create_test): language, chapters, Proceed. */
public final class FragmentCreateTestBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout spinnerLL;

  @NonNull
  public final TextView typeSpinner;

  @NonNull
  public final TextView topText;

  @NonNull
  public final RecyclerView createTestRV;

  @NonNull
  public final NoDataBinding nodata;

  @NonNull
  public final Button buttonProceed;

  public FragmentCreateTestBinding(@NonNull LinearLayout root, @NonNull LinearLayout spinnerLL,
      @NonNull TextView typeSpinner, @NonNull TextView topText,
      @NonNull RecyclerView createTestRV, @NonNull NoDataBinding nodata,
      @NonNull Button buttonProceed) {
    this.root = root;
    this.spinnerLL = spinnerLL;
    this.typeSpinner = typeSpinner;
    this.topText = topText;
    this.createTestRV = createTestRV;
    this.nodata = nodata;
    this.buttonProceed = buttonProceed;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCreateTestBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params here without the view being attached. The view is added by
    // hand only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateTestBinding bind(@NonNull View root) {
    // Each cast below takes the view at the same index as its id in this list. Index 4 is the
    // included no-data root, which goes through NoDataBinding.bind rather than a cast. Inserting
    // or moving an id shifts every later index.
    View[] views = ViewUtils.requireViews(root, R.id.spinnerLL, R.id.typeSpinner, R.id.topText,
        R.id.createTestRV, R.id.noDataFoundRL, R.id.buttonProceed);
    return new FragmentCreateTestBinding((LinearLayout) root, (LinearLayout) views[0],
        (TextView) views[1], (TextView) views[2], (RecyclerView) views[3],
        NoDataBinding.bind(views[4]), (Button) views[5]);
  }
}
