package app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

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
}
