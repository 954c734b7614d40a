/*
 * Gives the sticky note add/edit form typed references to its title and description fields, colour
 * picker and submit button, so a screen can read and wire them without repeated lookups. bind
 * casts the given view to the root LinearLayout, and the private constructor resolves each child
 * by id once.
 */
package com.myapp.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.myapp.android.R;

/**
 * The add/edit sticky note form (layout fragment_add_sticky_notes); its root, container, shows the
 * note's colour.
 */
public final class FragmentAddStickyNotesBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText txtTitle;

  @NonNull
  public final EditText txtDescription;

  @NonNull
  public final ImageView ivColorPicker;

  @NonNull
  public final Button btnSubmit;

  private FragmentAddStickyNotesBinding(@NonNull LinearLayout container) {
    this.container = container;
    this.txtTitle = container.findViewById(R.id.txtTitle);
    this.txtDescription = container.findViewById(R.id.txtDescription);
    this.ivColorPicker = container.findViewById(R.id.ivColorPicker);
    this.btnSubmit = container.findViewById(R.id.btnSubmit);
  }

  @NonNull
  public LinearLayout getRoot() {
    return container;
  }

  @NonNull
  public static FragmentAddStickyNotesBinding bind(@NonNull View rootView) {
    // rootView must be the form's LinearLayout root; any other view type throws ClassCastException
    // here.
    return new FragmentAddStickyNotesBinding((LinearLayout) rootView);
  }
}
