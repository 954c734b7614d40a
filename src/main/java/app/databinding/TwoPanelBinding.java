/*
 * Inflates the topic_chip layout and wraps its RelativeLayout root, an inner RelativeLayout panel
 * and a label text, with getRoot returning the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.myapp.android.R;

public final class TwoPanelBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout panel;

  @NonNull
  public final TextView label;

  public TwoPanelBinding(@NonNull final RelativeLayout root, @NonNull final RelativeLayout panel,
      @NonNull final TextView label) {
    this.root = root;
    this.panel = panel;
    this.label = label;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /** A topic chip (layout topic_chip). */
  @NonNull
  public static TwoPanelBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Both arguments go straight to the inflater, which accepts a null parent; with a non-null
    // parent and attachToParent false the parent only provides layout params.
    final View root = inflater.inflate(R.layout.topic_chip, parent, attachToParent);
    return new TwoPanelBinding((RelativeLayout) root, root.findViewById(R.id.panel),
        root.findViewById(R.id.label));
  }
}
