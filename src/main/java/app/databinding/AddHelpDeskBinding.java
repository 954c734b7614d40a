/*
 * Groups the form's views in one object; unlike the bindings with a bind method, nothing here
 * finds the views, so the caller must look up each one and pass it in.
 */
package app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/**
 * The raise-a-query form (layout fragment_add_help_desk): title, type, description and submit.
 */
public final class AddHelpDeskBinding {
    @NonNull
    public final NestedScrollView root;
    @NonNull
    public final EditText desc;
    @NonNull
    public final Spinner spinner;
    @NonNull
    public final Button submitBtn;
    @NonNull
    public final EditText title;

    /**
     * Arguments come as desc, spinner, submitBtn, title, not in form order; swapping the two
     * EditTexts still compiles but swaps the title and description fields.
     */
    public AddHelpDeskBinding(@NonNull NestedScrollView root, @NonNull EditText desc,
            @NonNull Spinner spinner, @NonNull Button submitBtn, @NonNull EditText title) {
        this.root = root;
        this.desc = desc;
        this.spinner = spinner;
        this.submitBtn = submitBtn;
        this.title = title;
    }
}
