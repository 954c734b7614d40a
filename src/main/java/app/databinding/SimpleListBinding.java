package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

/**
 * The smallest binding here: a root with a single list and nothing else.
 */
public final class SimpleListBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView itemList;

  public SimpleListBinding(@NonNull final RelativeLayout root,
      @NonNull final RecyclerView itemList) {
    this.root = root;
    this.itemList = itemList;
  }

  @NonNull
  public static SimpleListBinding bind(@NonNull final View rootView) {
    RecyclerView itemList = rootView.findViewById(R.id.itemList);
    if (itemList == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.itemList);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new SimpleListBinding((RelativeLayout) rootView, itemList);
  }
}
