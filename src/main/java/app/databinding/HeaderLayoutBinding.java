/*
 * Binds an already inflated header whose root is a RelativeLayout, checking that the header_ll
 * child exists. bind throws when that child is missing, naming its resource ID.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.myapp.android.R;

public final class HeaderLayoutBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * The root field is filled from the second argument; bind passes the same view for both rootView
   * and root.
   */
  public HeaderLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout root,
      @NonNull RelativeLayout headerLayout) {
    this.root = root;
  }

  @NonNull
  public static HeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.header_ll;
      RelativeLayout headerLl = rootView.findViewById(R.id.header_ll);
      if (headerLl == null) {
        break missingId;
      }

      return new HeaderLayoutBinding((RelativeLayout) rootView, root, headerLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
