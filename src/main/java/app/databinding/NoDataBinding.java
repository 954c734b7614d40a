package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;

import app.util.ViewUtils;

/**
 * The "no data found" block (layout no_data_found), included in list screens; its root is the
 * layout shown or hidden (noDataFoundRL) and noDataMessage carries the text.
 */
public final class NoDataBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout noDataFoundRL;

  @NonNull
  public final TextView noDataMessage;

  /** The root under the name the create-test screen uses. */
  @NonNull
  public final RelativeLayout nodata;

  /**
   * root, noDataFoundRL and nodata are one object, so hiding any of them hides the whole block.
   * noDataMessage is the only separate child.
   */
  public NoDataBinding(@NonNull final RelativeLayout root, @NonNull final TextView noDataMessage) {
    this.root = root;
    this.noDataFoundRL = root;
    this.noDataMessage = noDataMessage;
    this.nodata = root;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static NoDataBinding bind(@NonNull final View rootView) {
    // rootView itself must be the RelativeLayout; only noDataMessage is looked up beneath it.
    View[] views = ViewUtils.requireViews(rootView, R.id.noDataMessage);
    return new NoDataBinding((RelativeLayout) rootView, (TextView) views[0]);
  }
}
