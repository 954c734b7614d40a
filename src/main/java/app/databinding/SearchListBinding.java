package app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * searchButton is accepted but not stored, so it cannot be reached from this binding.
 */
public final class SearchListBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RecyclerView resultList;

  public SearchListBinding(@NonNull final RelativeLayout root, @NonNull final EditText searchField,
      @NonNull final ImageView searchIcon, @NonNull final RecyclerView resultList,
      @NonNull final Button searchButton) {
    this.root = root;
    this.searchField = searchField;
    this.searchIcon = searchIcon;
    this.resultList = resultList;
  }
}
