package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Keeps every argument, so each view handed in is reachable afterwards.
 */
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
}
