package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;

/**
 * The included empty state (layout no_data): its container, hidden until a list is empty, and its
 * message.
 */
public final class NoDataBinding {
  @NonNull
  public final RelativeLayout noDataContainer;

  @NonNull
  public final TextView noDataText;

  public NoDataBinding(@NonNull RelativeLayout noDataContainer, @NonNull TextView noDataText) {
    this.noDataContainer = noDataContainer;
    this.noDataText = noDataText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return noDataContainer;
  }

  @NonNull
  public static NoDataBinding bind(@NonNull View root) {
    TextView noDataText = root.findViewById(R.id.noDataText);
    if (noDataText == null) {
      String missingId = root.getResources().getResourceName(R.id.noDataText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new NoDataBinding((RelativeLayout) root, noDataText);
  }
}
