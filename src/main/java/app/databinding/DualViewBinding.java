/*
 * Holds two views, leftView and rightView, set once through the constructor and never reassigned
 * since both are final.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class DualViewBinding {
  @NonNull
  public final View leftView;

  @NonNull
  public final View rightView;

  public DualViewBinding(@NonNull View leftView, @NonNull View rightView) {
    this.leftView = leftView;
    this.rightView = rightView;
  }
}
