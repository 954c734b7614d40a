/*
 * Pairs a FrameLayout root with a RecyclerView; the constructor only stores the two views it is
 * given.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerContainerBinding {
  public final FrameLayout rootView;

  public final RecyclerView postRv;

  public RecyclerContainerBinding(FrameLayout rootView, RecyclerView postRv) {
    this.rootView = rootView;
    this.postRv = postRv;
  }
}
