/*
 * Inflates the search_list layout with no parent and wraps its RelativeLayout root, search field,
 * search icon and result list in a binding. The three children come from plain findViewById calls,
 * each passed straight to a constructor argument.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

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

  /**
   * The profile's state/district picker (layout search_list): the search field, its clear icon
   * and the results. It has no search button.
   */
  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes from the XML are ignored, since there is no
    // parent to turn them into layout params until the view is added to a container.
    RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.search_list, null, false);
    return new SearchListBinding(root, root.findViewById(R.id.searchField),
        root.findViewById(R.id.searchIcon), root.findViewById(R.id.resultList), null);
  }
}
