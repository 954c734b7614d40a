/*
 * Inflates the fragment_wild_subject layout, optionally adds it to a parent, then checks for the
 * combo list and the no-data layout before building the binding. A missing view breaks out of the
 * labeled block, skipping the return, and the code after it throws with that view's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

public final class WildSubjectBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView comboList;

  @NonNull
  public final NoDataBinding noDataFound;

  public WildSubjectBinding(@NonNull final RelativeLayout root,
      @NonNull final RecyclerView comboList, @NonNull final NoDataBinding noDataFound) {
    this.root = root;
    this.comboList = comboList;
    this.noDataFound = noDataFound;
  }

  @NonNull
  public static WildSubjectBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; it is attached
    // below, which needs a non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.fragment_wild_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id tracks the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.combo_list;
      RecyclerView comboList = root.findViewById(R.id.combo_list);
      if (comboList == null) {
        break missingId;
      }

      id = R.id.noDataFoundLayout;
      View noDataFoundLayout = root.findViewById(R.id.noDataFoundLayout);
      if (noDataFoundLayout == null) {
        break missingId;
      }
      // Reached only after the null check, so NoDataBinding.bind is always given an existing view.
      NoDataBinding noDataFound = NoDataBinding.bind(noDataFoundLayout);

      return new WildSubjectBinding((RelativeLayout) root, comboList, noDataFound);
    }
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
