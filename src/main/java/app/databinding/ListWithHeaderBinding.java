package app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The header is a nested binding, so its views are reached as header.<field> rather than directly
 * from here.
 */
public final class ListWithHeaderBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final DescRefreshBinding header;

  @NonNull
  public final RecyclerView itemList;

  public ListWithHeaderBinding(@NonNull final RelativeLayout root,
      @NonNull final DescRefreshBinding header, @NonNull final RecyclerView itemList) {
    this.root = root;
    this.header = header;
    this.itemList = itemList;
  }
}
