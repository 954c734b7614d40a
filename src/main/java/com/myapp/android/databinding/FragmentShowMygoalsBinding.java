/*
 * Holds typed references to the goals screen: the active goals list, the header text, the
 * completed goals section with its arrow and list, and the add button. inflate is the only way to
 * build it. It inflates fragment_show_mygoals, and the private constructor resolves every child by
 * id on the new root.
 */
package com.myapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.myapp.android.R;

/**
 * The goals screen (layout fragment_show_mygoals): the active goals, the empty-state header, the
 * collapsible completed goals and the add button.
 */
public final class FragmentShowMygoalsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final LinearLayout secondListView;

  @NonNull
  public final RecyclerView stickyRecyclerView;

  @NonNull
  public final LinearLayout doneCvr;

  @NonNull
  public final ImageView arrowBtn;

  @NonNull
  public final RecyclerView goalsDoneRecyclerView;

  @NonNull
  public final FloatingActionButton addIcon;

  /**
   * Lookups run on the root just inflated, so each field refers to a view in this one inflation
   * and not to any other copy of the layout.
   */
  private FragmentShowMygoalsBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
    this.headerText = rootView.findViewById(R.id.headerText);
    this.secondListView = rootView.findViewById(R.id.secondListView);
    this.stickyRecyclerView = rootView.findViewById(R.id.stickyRecyclerView);
    this.doneCvr = rootView.findViewById(R.id.doneCvr);
    this.arrowBtn = rootView.findViewById(R.id.arrowBtn);
    this.goalsDoneRecyclerView = rootView.findViewById(R.id.goalsDoneRecyclerView);
    this.addIcon = rootView.findViewById(R.id.addIcon);
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowMygoalsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, inflate returns parent itself, and the cast only succeeds when
    // parent is a RelativeLayout.
    return new FragmentShowMygoalsBinding((RelativeLayout) inflater.inflate(
        R.layout.fragment_show_mygoals, parent, attachToParent));
  }
}
