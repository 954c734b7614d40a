/*
 * Holds two LinearLayouts and a label, set once by the constructor; the argument named right is
 * stored as sectionLayout.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class SplitRowBinding {
  @NonNull
  public final LinearLayout left;

  @NonNull
  public final LinearLayout sectionLayout;

  @NonNull
  public final TextView label;

  public SplitRowBinding(@NonNull LinearLayout left, @NonNull LinearLayout right,
      @NonNull TextView label) {
    this.left = left;
    this.sectionLayout = right;
    this.label = label;
  }
}
