/*
 * Holds the goal form's views, each found by id once when the binding is made. inflate passes its
 * arguments straight to LayoutInflater and hands the result to bind, which casts it to
 * LinearLayout.
 */
package com.myapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;

/**
 * The add/edit goal form (layout fragment_add_goals): title, description, the picked time, the
 * time picker button and submit.
 */
public final class FragmentAddGoalsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText txtTitle;

  @NonNull
  public final EditText txtDescription;

  @NonNull
  public final TextView selectedTimeTv;

  @NonNull
  public final ImageView ivCalendarBtn;

  @NonNull
  public final Button btnSubmit;

  /**
   * Each field is whatever findViewById returns under this root, so the layout must contain all
   * five ids.
   */
  private FragmentAddGoalsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.txtTitle = rootView.findViewById(R.id.txtTitle);
    this.txtDescription = rootView.findViewById(R.id.txtDescription);
    this.selectedTimeTv = rootView.findViewById(R.id.selectedTimeTv);
    this.ivCalendarBtn = rootView.findViewById(R.id.ivCalendarBtn);
    this.btnSubmit = rootView.findViewById(R.id.btnSubmit);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddGoalsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, LayoutInflater returns parent rather than the new layout, and bind
    // receives parent; with false it returns the form's own root.
    return bind(inflater.inflate(R.layout.fragment_add_goals, parent, attachToParent));
  }

  @NonNull
  public static FragmentAddGoalsBinding bind(@NonNull View rootView) {
    // The view passed in must be a LinearLayout, or the cast throws.
    return new FragmentAddGoalsBinding((LinearLayout) rootView);
  }
}
